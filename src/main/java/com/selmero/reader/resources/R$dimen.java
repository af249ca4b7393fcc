package com.selmero.reader.resources;

/**
 * Ids for dimension resources, with type byte 0x04. For example, dp_10 0x73040028 is entry 0x28,
 * which is 40.
 */
public final class R$dimen {
  private R$dimen() {}

  /**
   * This is an id, not a size. Resolve it with getDimension, getDimensionPixelSize or
   * getDimensionPixelOffset. Used directly as a pixel count, 0x73040000 is 1929641984.
   */
  public static final int board_banner_angle = 0x73040000;

  public static final int board_banner_height = 0x73040001;

  public static final int book_author_size = 0x73040002;

  public static final int book_classify_size = 0x73040003;

  public static final int book_cove_audio_size = 0x73040004;

  public static final int book_cove_height_five = 0x73040005;

  public static final int book_cove_height_four = 0x73040006;

  public static final int book_cove_height_one = 0x73040007;

  public static final int book_cove_height_shelf = 0x73040008;

  public static final int book_cove_height_three = 0x73040009;

  public static final int book_cove_height_two = 0x7304000a;

  public static final int book_cove_height_two_one = 0x7304000b;

  public static final int book_cove_width_five = 0x7304000c;

  public static final int book_cove_width_four = 0x7304000d;

  public static final int book_cove_width_one = 0x7304000e;

  public static final int book_cove_width_shelf = 0x7304000f;

  public static final int book_cove_width_three = 0x73040010;

  public static final int book_cove_width_two = 0x73040011;

  public static final int book_cove_width_two_one = 0x73040012;

  public static final int book_intro_size = 0x73040013;

  public static final int book_name_size = 0x73040014;

  public static final int book_source_size = 0x73040015;

  public static final int bookstore_page_end_margin = 0x73040016;

  public static final int bookstore_page_item_card_padding = 0x73040017;

  public static final int bookstore_page_start_margin = 0x73040018;

  public static final int bottom_tab_height = 0x73040019;

  public static final int bottom_tab_text_size = 0x7304001a;

  public static final int button_other_text_size = 0x7304001b;

  public static final int dialog_height = 0x73040023;

  public static final int dialog_left_right = 0x73040024;

  /**
   * The number in a name like dp_0 is part of the identifier only. Nothing checks it against the
   * stored dimension, so read the resource to know the real size.
   */
  public static final int dp_0 = 0x73040025;

  public static final int dp_0_5 = 0x73040026;

  public static final int dp_1 = 0x73040027;

  public static final int dp_10 = 0x73040028;

  /**
   * Indices follow the sorted names, not the numbers in them: dp_10 is 0x28, dp_100 is 0x29 and
   * dp_11 is 0x2c. A rebuild that adds an entry can renumber everything after it, so these ints
   * must not be persisted or compared across builds.
   */
  public static final int dp_100 = 0x73040029;

  public static final int dp_103 = 0x7304002a;

  public static final int dp_108 = 0x7304002b;

  public static final int dp_11 = 0x7304002c;

  public static final int dp_111 = 0x7304002d;

  public static final int dp_113 = 0x7304002e;

  public static final int dp_116 = 0x7304002f;

  public static final int dp_12 = 0x73040030;

  public static final int dp_120 = 0x73040031;

  public static final int dp_125 = 0x73040032;

  public static final int dp_13 = 0x73040033;

  public static final int dp_130 = 0x73040034;

  public static final int dp_136 = 0x73040035;

  public static final int dp_14 = 0x73040036;

  public static final int dp_140 = 0x73040037;

  public static final int dp_148 = 0x73040038;

  public static final int dp_15 = 0x73040039;

  public static final int dp_150 = 0x7304003a;

  public static final int dp_153 = 0x7304003b;

  public static final int dp_159 = 0x7304003c;

  public static final int dp_16 = 0x7304003d;

  public static final int dp_160 = 0x7304003e;

  public static final int dp_17 = 0x7304003f;

  public static final int dp_176 = 0x73040040;

  public static final int dp_18 = 0x73040041;

  public static final int dp_180 = 0x73040042;

  public static final int dp_19 = 0x73040043;

  public static final int dp_19_5 = 0x73040044;

  public static final int dp_2 = 0x73040045;

  public static final int dp_20 = 0x73040046;

  public static final int dp_200 = 0x73040047;

  public static final int dp_204 = 0x73040048;

  public static final int dp_22 = 0x73040049;

  public static final int dp_23 = 0x7304004a;

  public static final int dp_24 = 0x7304004b;

  public static final int dp_25 = 0x7304004c;

  public static final int dp_26 = 0x7304004d;

  public static final int dp_28 = 0x7304004e;

  public static final int dp_280 = 0x7304004f;

  public static final int dp_3 = 0x73040050;

  public static final int dp_30 = 0x73040051;

  public static final int dp_300 = 0x73040052;

  public static final int dp_32 = 0x73040053;

  public static final int dp_34 = 0x73040054;

  public static final int dp_35 = 0x73040055;

  public static final int dp_36 = 0x73040056;

  public static final int dp_38 = 0x73040057;

  public static final int dp_4 = 0x73040058;

  public static final int dp_40 = 0x73040059;

  public static final int dp_44 = 0x7304005a;

  public static final int dp_45 = 0x7304005b;

  public static final int dp_46 = 0x7304005c;

  public static final int dp_48 = 0x7304005d;

  public static final int dp_5 = 0x7304005e;

  public static final int dp_50 = 0x7304005f;

  public static final int dp_52 = 0x73040060;

  public static final int dp_54 = 0x73040061;

  public static final int dp_55 = 0x73040062;

  public static final int dp_56 = 0x73040063;

  public static final int dp_6 = 0x73040064;

  public static final int dp_60 = 0x73040065;

  public static final int dp_62 = 0x73040066;

  public static final int dp_64 = 0x73040067;

  public static final int dp_65 = 0x73040068;

  public static final int dp_66 = 0x73040069;

  public static final int dp_67 = 0x7304006a;

  public static final int dp_68 = 0x7304006b;

  public static final int dp_70 = 0x7304006c;

  public static final int dp_71 = 0x7304006d;

  public static final int dp_72 = 0x7304006e;

  public static final int dp_74 = 0x7304006f;

  public static final int dp_75 = 0x73040070;

  public static final int dp_7_5 = 0x73040071;

  public static final int dp_8 = 0x73040072;

  public static final int dp_80 = 0x73040073;

  public static final int dp_85 = 0x73040074;

  public static final int dp_88 = 0x73040075;

  public static final int dp_90 = 0x73040076;

  public static final int dp_92 = 0x73040077;

  public static final int dp_9_5 = 0x73040078;

  public static final int item_column_text_size = 0x7304009f;

  public static final int item_more_text_size = 0x730400a0;

  public static final int item_notice_content_size = 0x730400a1;

  public static final int item_notice_title_size = 0x730400a2;

  public static final int item_title_padding_top = 0x730400a3;

  public static final int item_title_text_size = 0x730400a4;

  public static final int navbar_item_width = 0x730400a8;

  public static final int page_left_margin = 0x730400b8;

  public static final int page_left_margin_card = 0x730400b9;

  public static final int page_right_margin = 0x730400ba;

  public static final int page_right_margin_card = 0x730400bb;

  public static final int px_1 = 0x730400bc;

  public static final int px_4 = 0x730400bd;

  /**
   * A text size read with getDimension is already in pixels. Pass it to TextView.setTextSize with
   * TypedValue.COMPLEX_UNIT_PX, because setTextSize(float) treats its argument as sp and would
   * scale it a second time.
   */
  public static final int sp_10 = 0x730400be;

  public static final int sp_11 = 0x730400bf;

  public static final int sp_12 = 0x730400c0;

  public static final int sp_13 = 0x730400c1;

  public static final int sp_14 = 0x730400c2;

  public static final int sp_15 = 0x730400c3;

  public static final int sp_16 = 0x730400c4;

  public static final int sp_17 = 0x730400c5;

  public static final int sp_18 = 0x730400c6;

  public static final int sp_20 = 0x730400c7;

  public static final int sp_22 = 0x730400c8;

  public static final int sp_24 = 0x730400c9;

  public static final int sp_8 = 0x730400ca;

  public static final int sp_9 = 0x730400cb;

  /**
   * The value of state_bar_height comes from resources, not from the running device. Code needing
   * the live bar height cannot get it from this id.
   */
  public static final int state_bar_height = 0x730400cc;

  public static final int tab_indicator_height = 0x730400cd;

  public static final int tab_indicator_radius = 0x730400ce;

  public static final int tab_indicator_width = 0x730400cf;

  public static final int title_bar_height = 0x730400d0;

  public static final int title_bar_title_back = 0x730400d1;

  public static final int title_bar_title_size = 0x730400d2;

  public static final int top_search_bg_height = 0x730400d3;

  public static final int top_search_height = 0x730400d4;
}
