package com.selmero.reader.resources;

public final class R {

    /**
     * Ids for color resources. Each value packs three fields: the top byte is the package id, the next
     * byte is the type id, and the low 16 bits are the entry index. For example, app_theme2_color
     * 0x73030002 is package 0x73, type 0x03, entry 2. Every entry here carries type 0x03.
     */
    public static final class color {
      /**
       * This class only holds constants, so the private constructor keeps it from ever being
       * instantiated.
       */
      private color() {}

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

    /**
     * Ids for dimension resources, with type byte 0x04. For example, dp_10 0x73040028 is entry 0x28,
     * which is 40.
     */
    public static final class dimen {
      private dimen() {}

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

      public static int dp_20 = 0x73040046;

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

    /**
     * Ids for drawable resources, with type byte 0x05. Pass them to drawable loaders such as
     * setBackgroundResource or getDrawable, never to color or dimension getters.
     */
    public static final class drawable {
      private drawable() {}

      public static final int bg_blr = 0x73050001;

      public static final int bg_dashed = 0x73050002;

      public static final int bg_item = 0x73050003;

      public static final int bg_item_90 = 0x73050004;

      public static final int bg_tlr = 0x73050005;

      public static final int dialog_bg = 0x73050007;

      public static final int dialog_bottom_bg = 0x73050008;

      public static final int et1_bg = 0x73050009;

      public static final int et_bg = 0x7305000a;

      public static final int shape1_bg = 0x7305006a;

      public static final int shape_bg = 0x7305006b;

      public static final int shelf_button = 0x7305006c;
    }

    /**
     * Ids for mipmap resources, with type byte 0x0b. For example, icon_audio 0x730b0004 is entry 4.
     */
    public static final class mipmap {
      private mipmap() {}

      public static final int default_head = 0x730b0000;

      /**
       * Callers refer to these fields by their exact spelling, so renaming one breaks every reference
       * to it.
       */
      public static final int defualt_banner = 0x730b0001;

      public static final int defualt_book = 0x730b0002;

      public static final int defualt_square = 0x730b0003;

      public static final int icon_audio = 0x730b0004;
    }

    /**
     * Ids for string resources, with type byte 0x0d. Most names start with ic_ or icon_, but these are
     * string ids, not drawable ids. Resolve them with getString or setText, not setImageResource or
     * getDrawable.
     */
    public static final class string {
      private string() {}

      /**
       * Entries run from 0x35 to 0xd0. For example, ic_about 0x730d0035 is entry 53 and
       * icon_volume_open 0x730d00d0 is entry 208.
       */
      public static final int ic_about = 0x730d0035;

      public static final int ic_activity = 0x730d0036;

      public static final int ic_add = 0x730d0037;

      public static final int ic_bi = 0x730d0038;

      public static final int ic_bluetooth = 0x730d0039;

      public static final int ic_certificate = 0x730d003a;

      public static final int ic_clear = 0x730d003b;

      public static final int ic_close = 0x730d003c;

      public static final int ic_data = 0x730d003d;

      public static final int ic_home = 0x730d003e;

      public static final int ic_identity = 0x730d003f;

      public static final int ic_listening = 0x730d0040;

      /**
       * A name and its _select variant sit one index apart only because the names sort next to each
       * other. Refer to each field by name. Deriving one id from another by adding 1 breaks as soon as
       * a rebuild inserts an entry between them.
       */
      public static final int ic_menu_bottom_brightness = 0x730d0041;

      public static final int ic_menu_bottom_brightness_select = 0x730d0042;

      public static final int ic_menu_bottom_catalogue = 0x730d0043;

      public static final int ic_menu_bottom_catalogue_select = 0x730d0044;

      public static final int ic_menu_bottom_setting = 0x730d0045;

      public static final int ic_menu_bottom_setting_select = 0x730d0046;

      public static final int ic_menu_bottom_sign = 0x730d0047;

      public static final int ic_menu_bottom_sign_select = 0x730d0048;

      public static final int ic_mine_msg = 0x730d0049;

      public static final int ic_more_mm = 0x730d004a;

      public static final int ic_personalbook = 0x730d004b;

      public static final int ic_player1 = 0x730d004c;

      public static final int ic_player2 = 0x730d004d;

      public static final int ic_qr_code = 0x730d004e;

      public static final int ic_rank_title_left = 0x730d004f;

      public static final int ic_rank_title_right = 0x730d0050;

      public static final int ic_read_record = 0x730d0051;

      public static final int ic_recommend_1 = 0x730d0052;

      public static final int ic_recommend_2 = 0x730d0053;

      public static final int ic_recommend_3 = 0x730d0054;

      public static final int ic_scan = 0x730d0055;

      public static final int ic_see_add_shelf = 0x730d0056;

      public static final int ic_see_in = 0x730d0057;

      public static final int ic_see_like = 0x730d0058;

      public static final int ic_see_out = 0x730d0059;

      public static final int ic_see_share = 0x730d005a;

      public static final int ic_see_share2 = 0x730d005b;

      public static final int ic_setting = 0x730d005c;

      public static final int ic_teams_logo = 0x730d005d;

      public static final int ic_tip = 0x730d005e;

      public static final int ic_topping = 0x730d005f;

      public static final int ic_update = 0x730d0060;

      public static final int ic_user = 0x730d0061;

      public static final int ic_video_h_v = 0x730d0062;

      public static final int ic_video_v_h = 0x730d0063;

      public static final int ic_volume_down = 0x730d0064;

      public static final int ic_volume_up = 0x730d0065;

      public static final int ic_wifi = 0x730d0066;

      public static final int icon_action_line = 0x730d0067;

      public static final int icon_afferent = 0x730d0068;

      public static final int icon_already_add_book_shelf = 0x730d0069;

      public static final int icon_arrow_down = 0x730d006a;

      public static final int icon_arrow_down1 = 0x730d006b;

      public static final int icon_arrow_down2 = 0x730d006c;

      public static final int icon_arrow_left = 0x730d006d;

      public static final int icon_arrow_left1 = 0x730d006e;

      public static final int icon_arrow_right = 0x730d006f;

      public static final int icon_arrow_right1 = 0x730d0070;

      public static final int icon_arrow_right2 = 0x730d0071;

      public static final int icon_arrow_up = 0x730d0072;

      public static final int icon_arrow_up1 = 0x730d0073;

      public static final int icon_audio_loading = 0x730d0074;

      public static final int icon_audio_pause = 0x730d0075;

      public static final int icon_audio_pause1 = 0x730d0076;

      public static final int icon_audio_player = 0x730d0077;

      public static final int icon_audio_player_add15 = 0x730d0078;

      public static final int icon_audio_player_catalog = 0x730d0079;

      public static final int icon_audio_player_double_speed = 0x730d007a;

      public static final int icon_audio_player_next = 0x730d007b;

      public static final int icon_audio_player_priv = 0x730d007c;

      public static final int icon_audio_player_reduce15 = 0x730d007d;

      public static final int icon_audio_player_regular_time = 0x730d007e;

      public static final int icon_bookmark = 0x730d007f;

      public static final int icon_bottom_menu_group_to = 0x730d0080;

      public static final int icon_bottom_menu_private_read = 0x730d0081;

      public static final int icon_bottom_menu_private_read_clear = 0x730d0082;

      public static final int icon_bottom_menu_stick_top = 0x730d0083;

      public static final int icon_bottom_menu_stick_top_clear = 0x730d0084;

      public static final int icon_briefcase = 0x730d0085;

      public static final int icon_check = 0x730d0086;

      public static final int icon_check1 = 0x730d0087;

      public static final int icon_close = 0x730d0088;

      public static final int icon_comment = 0x730d0089;

      public static final int icon_delete = 0x730d008a;

      public static final int icon_delete1 = 0x730d008b;

      public static final int icon_detail = 0x730d008c;

      public static final int icon_dialog_copy = 0x730d008d;

      public static final int icon_dialog_idea = 0x730d008e;

      public static final int icon_dialog_scribing = 0x730d008f;

      public static final int icon_dialog_scribing_clear = 0x730d0090;

      public static final int icon_dialog_search = 0x730d0091;

      public static final int icon_dialog_share = 0x730d0092;

      public static final int icon_edit = 0x730d0093;

      public static final int icon_exit = 0x730d0094;

      public static final int icon_function_book_info_img = 0x730d0095;

      public static final int icon_function_book_list_img = 0x730d0096;

      public static final int icon_function_bookmark_img_a = 0x730d0097;

      public static final int icon_function_bookmark_img_m = 0x730d0098;

      public static final int icon_function_download_img = 0x730d0099;

      public static final int icon_function_error_img = 0x730d009a;

      public static final int icon_function_private_img = 0x730d009b;

      public static final int icon_group_folder = 0x730d009c;

      public static final int icon_group_to_shelf = 0x730d009d;

      public static final int icon_help = 0x730d009e;

      public static final int icon_import = 0x730d009f;

      public static final int icon_instructions = 0x730d00a0;

      public static final int icon_like = 0x730d00a1;

      public static final int icon_like1 = 0x730d00a2;

      public static final int icon_like1_no = 0x730d00a3;

      public static final int icon_location = 0x730d00a4;

      /**
       * Each main tab has a plain and a _selected string, at adjacent indices: 0xa5 and 0xa6 for
       * classify. A selector that maps tab state to resources must list both fields explicitly, for
       * the same reason as the _select pairs.
       */
      public static final int icon_main_tab_classify = 0x730d00a5;

      public static final int icon_main_tab_classify_selected = 0x730d00a6;

      public static final int icon_main_tab_fast_see = 0x730d00a7;

      public static final int icon_main_tab_fast_see_selected = 0x730d00a8;

      public static final int icon_main_tab_group = 0x730d00a9;

      public static final int icon_main_tab_group_selected = 0x730d00aa;

      public static final int icon_main_tab_mine = 0x730d00ab;

      public static final int icon_main_tab_mine_selected = 0x730d00ac;

      public static final int icon_main_tab_shelf = 0x730d00ad;

      public static final int icon_main_tab_shelf_selected = 0x730d00ae;

      public static final int icon_main_tab_store = 0x730d00af;

      public static final int icon_main_tab_store_selected = 0x730d00b0;

      public static final int icon_medal = 0x730d00b1;

      public static final int icon_mine = 0x730d00b2;

      public static final int icon_more = 0x730d00b3;

      public static final int icon_more2 = 0x730d00b4;

      public static final int icon_no_like = 0x730d00b5;

      public static final int icon_no_like1 = 0x730d00b6;

      public static final int icon_no_like1_no = 0x730d00b7;

      public static final int icon_off = 0x730d00b8;

      public static final int icon_on = 0x730d00b9;

      public static final int icon_open = 0x730d00ba;

      public static final int icon_points = 0x730d00bb;

      public static final int icon_preview_close = 0x730d00bc;

      public static final int icon_preview_open = 0x730d00bd;

      public static final int icon_private = 0x730d00be;

      public static final int icon_ranking = 0x730d00bf;

      public static final int icon_reader_group = 0x730d00c0;

      public static final int icon_restore = 0x730d00c1;

      public static final int icon_select = 0x730d00c2;

      public static final int icon_select1 = 0x730d00c3;

      public static final int icon_select2 = 0x730d00c4;

      public static final int icon_select_center = 0x730d00c5;

      public static final int icon_select_normal = 0x730d00c6;

      public static final int icon_select_text = 0x730d00c7;

      public static final int icon_setting = 0x730d00c8;

      public static final int icon_sign = 0x730d00c9;

      /**
       * As with the other files, these are inlined constants. A changed value reaches callers only
       * after they are recompiled, and a field removed here fails those callers at compile time.
       */
      public static final int icon_sort_donw = 0x730d00ca;

      public static final int icon_sort_up = 0x730d00cb;

      public static final int icon_tel = 0x730d00cc;

      public static final int icon_time = 0x730d00cd;

      public static final int icon_upload = 0x730d00ce;

      public static final int icon_volume_close = 0x730d00cf;

      public static final int icon_volume_open = 0x730d00d0;
    }
}
