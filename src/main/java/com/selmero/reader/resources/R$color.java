package com.selmero.reader.resources;

/**
 * Ids for color resources. Each value packs three fields: the top byte is the package id, the next
 * byte is the type id, and the low 16 bits are the entry index. For example, app_theme2_color
 * 0x73030002 is package 0x73, type 0x03, entry 2. Every entry here carries type 0x03.
 */
public final class R$color {
  /**
   * This class only holds constants, so the private constructor keeps it from ever being
   * instantiated.
   */
  private R$color() {}

  /**
   * These are static final int literals, so the Java compiler copies each value into every class
   * that reads it. If an id changes, the classes that use it must be recompiled, or they keep the
   * old number and resolve the wrong resource.
   */
  public static final int app_theme2_color = 0x73030002;

  public static final int app_theme_color = 0x73030003;

  public static final int app_theme_select_color = 0x73030004;

  public static final int app_theme_select_color_bg_text_color = 0x73030005;

  public static final int bg_bottom_dialog_color = 0x73030006;

  public static final int bg_center_dialog_color = 0x73030007;

  public static final int bg_cheek_color = 0x73030008;

  public static final int bg_color = 0x73030009;

  public static final int bg_shelf_bottom_menu = 0x7303000a;

  public static final int black = 0x7303000b;

  public static final int book_author_color = 0x7303000c;

  public static final int book_classify_color = 0x7303000d;

  public static final int book_cove_default_bg = 0x7303000e;

  public static final int book_intro_color = 0x7303000f;

  public static final int book_name_color = 0x73030010;

  public static final int book_source_color = 0x73030011;

  public static final int bottom_tab_bg_color = 0x73030012;

  public static final int button_add_book_shelf_text_color = 0x73030013;

  public static final int button_content_bg_color = 0x73030014;

  public static final int button_no_add_book_shelf_text_color = 0x73030015;

  public static final int button_other_text_color = 0x73030016;

  public static final int button_tenant_select_text_color = 0x73030017;

  public static final int chapter_title_color = 0x73030018;

  public static final int classify_item_font_color = 0x73030019;

  public static final int comment_user_name_color = 0x7303001a;

  public static final int comment_user_time_color = 0x7303001b;

  public static final int four_level_color = 0x73030024;

  public static final int frame_dialog_color = 0x73030025;

  public static final int import2_bg_color = 0x73030026;

  public static final int import_bg_color = 0x73030027;

  public static final int import_content_bg = 0x73030028;

  public static final int import_hint_text_color = 0x73030029;

  public static final int import_stroke_bg_color = 0x7303002a;

  public static final int import_text_color = 0x7303002b;

  public static final int item_banner_point_nor = 0x7303002c;

  public static final int item_banner_point_select = 0x7303002d;

  public static final int item_bg_color = 0x7303002e;

  public static final int item_bg_stroke_color = 0x7303002f;

  public static final int item_column_text_color = 0x73030030;

  public static final int item_more_text_color = 0x73030031;

  public static final int item_notice_content_color = 0x73030032;

  public static final int item_notice_title_color = 0x73030033;

  public static final int item_select_masking_color = 0x73030034;

  public static final int item_title_text_color = 0x73030035;

  public static final int msg_point_out = 0x73030036;

  public static final int one2_level_color = 0x7303003a;

  public static final int one_level_color = 0x7303003b;

  public static final int segment_line_color = 0x73030043;

  public static final int shelf_scan_local_path_bg = 0x73030044;

  public static final int swipe_refresh_color = 0x73030045;

  public static final int switch_thumb_off_color = 0x73030046;

  public static final int switch_thumb_on_color = 0x73030047;

  public static final int switch_thumb_stroke_off_color = 0x73030048;

  public static final int switch_thumb_stroke_on_color = 0x73030049;

  public static final int switch_track_off_color = 0x7303004a;

  public static final int switch_track_on_color = 0x7303004b;

  public static final int switch_track_stroke_off_color = 0x7303004c;

  public static final int switch_track_stroke_on_color = 0x7303004d;

  public static final int text_activity_color = 0x7303004e;

  public static final int text_four_level_color = 0x7303004f;

  public static final int text_one2_level_color = 0x73030050;

  public static final int text_one_level_color = 0x73030051;

  public static final int text_selector_color = 0x73030052;

  public static final int text_selector_default_color = 0x73030053;

  public static final int text_three_level_color = 0x73030054;

  public static final int text_two_level_color = 0x73030055;

  public static final int three_level_color = 0x73030056;

  public static final int title_bar_bg_color = 0x73030057;

  public static final int title_bar_title_color = 0x73030058;

  public static final int toast_bg_color = 0x73030059;

  public static final int toast_text_color = 0x7303005a;

  /**
   * transparent, white and black are ids like the rest. The actual color is read from resources at
   * run time, so the id itself never encodes an ARGB value.
   */
  public static final int transparent = 0x7303005b;

  public static final int two_level_color = 0x7303005c;

  public static final int white = 0x7303005d;
}
