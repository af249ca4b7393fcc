package com.selmero.reader.media;

/**
 * Color resource IDs under package byte 0x73 and type byte 0x03. Entries run from 0x00 to 0x5d in
 * ascending name order, 94 in all. Each int names a color resource; it is not an ARGB value.
 * Resolve it through the resources, for example with getColor, before drawing with it. These are
 * compile-time constants, so javac inlines them into readers, and those readers must be rebuilt
 * when a value changes.
 */
public final class R$color {
  /**
   * Holds constants only; the private constructor blocks instantiation.
   */
  private R$color() {}

  /**
   * Entry 0: this name sorts first among the colors.
   */
  public static final int androidx_core_ripple_material_light = 0x73030000;

  public static final int androidx_core_secondary_text_default_material_light = 0x73030001;

  public static final int app_theme2_color = 0x73030002;

  public static final int app_theme_color = 0x73030003;

  public static final int app_theme_select_color = 0x73030004;

  public static final int app_theme_select_color_bg_text_color = 0x73030005;

  public static final int bg_bottom_dialog_color = 0x73030006;

  public static final int bg_center_dialog_color = 0x73030007;

  public static final int bg_cheek_color = 0x73030008;

  public static final int bg_color = 0x73030009;

  public static final int bg_shelf_bottom_menu = 0x7303000a;

  /**
   * Passing 0x7303000b directly as a paint color gives whatever ARGB those bits encode, not the
   * resource's value. The ID has to be looked up first.
   */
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

  public static final int exo_black_opacity_60 = 0x7303001c;

  public static final int exo_black_opacity_70 = 0x7303001d;

  public static final int exo_bottom_bar_background = 0x7303001e;

  public static final int exo_edit_mode_background_color = 0x7303001f;

  public static final int exo_error_message_background_color = 0x73030020;

  public static final int exo_styled_error_message_background = 0x73030021;

  public static final int exo_white = 0x73030022;

  public static final int exo_white_opacity_70 = 0x73030023;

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

  public static final int notification_action_color_filter = 0x73030037;

  public static final int notification_icon_bg_color = 0x73030038;

  public static final int notification_material_background_media_default_color = 0x73030039;

  public static final int one2_level_color = 0x7303003a;

  public static final int one_level_color = 0x7303003b;

  public static final int primary_text_default_material_dark = 0x7303003c;

  public static final int progress_bg_color = 0x7303003d;

  public static final int progress_bg_interval_color = 0x7303003e;

  public static final int progress_color = 0x7303003f;

  public static final int progress_text_color = 0x73030040;

  public static final int progress_thumb_color = 0x73030041;

  public static final int secondary_text_default_material_dark = 0x73030042;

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

  public static final int transparent = 0x7303005b;

  public static final int two_level_color = 0x7303005c;

  /**
   * Last color: entry 0x5d is 93, the 94th.
   */
  public static final int white = 0x7303005d;
}
