package com.selmero.reader.media;

/**
 * View and other ID resources, type byte 0x07. The same layout applies: 0x73070000 is package
 * 0x73, type 0x07, entry 0. Because the type byte differs, an ID here never equals a drawable ID
 * with the same entry index, such as audio_frame_bg at 0x73050000.
 */
public final class R$id {
    /**
     * Values are plain ints with no link to any view. findViewById returns null when the current
     * hierarchy has no view carrying the ID.
     */
    public static int accessibility_action_clickable_span = 0x73070000;
    public static int accessibility_custom_action_0 = 0x73070001;
    public static int accessibility_custom_action_1 = 0x73070002;
    /**
     * Ordering is by character, not by number. accessibility_custom_action_10 through _19 sit
     * between _1 and _2, so the entry index does not follow the numeric suffix. Code needing the
     * action with suffix n must name the field and not add n to the ID of _0.
     */
    public static int accessibility_custom_action_10 = 0x73070003;
    public static int accessibility_custom_action_11 = 0x73070004;
    public static int accessibility_custom_action_12 = 0x73070005;
    public static int accessibility_custom_action_13 = 0x73070006;
    public static int accessibility_custom_action_14 = 0x73070007;
    public static int accessibility_custom_action_15 = 0x73070008;
    public static int accessibility_custom_action_16 = 0x73070009;
    public static int accessibility_custom_action_17 = 0x7307000a;
    public static int accessibility_custom_action_18 = 0x7307000b;
    public static int accessibility_custom_action_19 = 0x7307000c;
    /**
     * For example, _2 is 0x7307000d, twelve entries past _0 at 0x73070001, because _1 and the ten
     * suffixes _10 to _19 sort in between.
     */
    public static int accessibility_custom_action_2 = 0x7307000d;
    public static int accessibility_custom_action_20 = 0x7307000e;
    public static int accessibility_custom_action_21 = 0x7307000f;
    public static int accessibility_custom_action_22 = 0x73070010;
    public static int accessibility_custom_action_23 = 0x73070011;
    public static int accessibility_custom_action_24 = 0x73070012;
    public static int accessibility_custom_action_25 = 0x73070013;
    public static int accessibility_custom_action_26 = 0x73070014;
    public static int accessibility_custom_action_27 = 0x73070015;
    public static int accessibility_custom_action_28 = 0x73070016;
    public static int accessibility_custom_action_29 = 0x73070017;
    public static int accessibility_custom_action_3 = 0x73070018;
    /**
     * _30 and _31 sort directly after _3, following the same character rule.
     */
    public static int accessibility_custom_action_30 = 0x73070019;
    public static int accessibility_custom_action_31 = 0x7307001a;
    public static int accessibility_custom_action_4 = 0x7307001b;
    public static int accessibility_custom_action_5 = 0x7307001c;
    public static int accessibility_custom_action_6 = 0x7307001d;
    public static int accessibility_custom_action_7 = 0x7307001e;
    public static int accessibility_custom_action_8 = 0x7307001f;
    public static int accessibility_custom_action_9 = 0x73070020;
    /**
     * action0 follows the accessibility_ group because "acc" sorts before "act".
     */
    public static int action0 = 0x73070021;
    public static int action_container = 0x73070022;
    public static int action_divider = 0x73070023;
    public static int action_image = 0x73070024;
    public static int action_text = 0x73070025;
    public static int actions = 0x73070026;
    public static int all = 0x73070027;
    public static int always = 0x73070028;
    public static int ani_view = 0x73070029;
    public static int async = 0x7307002a;
    public static int audio_chapter_duration = 0x7307002b;
    public static int audio_chapter_duration_img = 0x7307002c;
    public static int audio_chapter_name = 0x7307002d;
    public static int audio_chapter_size = 0x7307002e;
    public static int audio_chapter_state = 0x7307002f;
    public static int audio_chapter_time = 0x73070030;
    public static int audio_chapter_time_img = 0x73070031;
    public static int audio_download_state = 0x73070032;
    public static int audio_frame_close = 0x73070033;
    public static int audio_frame_icon = 0x73070034;
    public static int audio_frame_play = 0x73070035;
    public static int bg_line1 = 0x73070036;
    public static int big_player_view = 0x73070037;
    public static int big_screen = 0x73070038;
    public static int blocking = 0x73070039;
    public static int bold = 0x7307003a;
    public static int book_author = 0x7307003b;
    public static int book_author1 = 0x7307003c;
    public static int book_cover = 0x7307003d;
    public static int book_name = 0x7307003e;
    public static int book_player_chapter = 0x7307003f;
    public static int bottom = 0x73070040;
    public static int bottom_center_line = 0x73070041;
    public static int bt_add15 = 0x73070042;
    public static int bt_add_shelf = 0x73070043;
    public static int bt_catalog = 0x73070044;
    public static int bt_double_speed = 0x73070045;
    public static int bt_download = 0x73070046;
    public static int bt_next = 0x73070047;
    public static int bt_order = 0x73070048;
    public static int bt_play_pause = 0x73070049;
    public static int bt_priv = 0x7307004a;
    public static int bt_reduce15 = 0x7307004b;
    public static int bt_regular_time = 0x7307004c;
    public static int bt_sign_book_clear = 0x7307004d;
    public static int bt_sign_book_determine = 0x7307004e;
    public static int btn_detail_add_shelf = 0x7307004f;
    public static int btn_detail_add_shelf_img = 0x73070050;
    public static int btn_detail_add_shelf_txt = 0x73070051;
    public static int btn_detail_start_read = 0x73070052;
    public static int btn_detail_start_read_big = 0x73070053;
    public static int btn_detail_start_read_img = 0x73070054;
    public static int btn_detail_start_read_img_big = 0x73070055;
    public static int btn_detail_start_read_txt = 0x73070056;
    public static int btn_detail_start_read_txt_big = 0x73070057;
    public static int cancel_action = 0x73070058;
    public static int center = 0x73070059;
    public static int chronometer = 0x7307005a;
    public static int collapse = 0x7307005b;
    public static int content_control1 = 0x7307005c;
    public static int content_control2 = 0x7307005d;
    public static int detail_book_bottom_layout = 0x7307005e;
    public static int detail_book_catalogs = 0x7307005f;
    public static int detail_book_desc = 0x73070060;
    public static int dialog_button = 0x73070061;
    public static int download_select = 0x73070062;
    public static int edit_root = 0x73070063;
    public static int empty_view_group = 0x73070064;
    public static int end_padder = 0x73070065;
    public static int exo_ad_overlay = 0x73070066;
    public static int exo_artwork = 0x73070067;
    public static int exo_audio_track = 0x73070068;
    public static int exo_basic_controls = 0x73070069;
    public static int exo_bottom_bar = 0x7307006a;
    public static int exo_buffering = 0x7307006b;
    public static int exo_center_controls = 0x7307006c;
    public static int exo_check = 0x7307006d;
    public static int exo_content_frame = 0x7307006e;
    public static int exo_controller = 0x7307006f;
    public static int exo_controller_placeholder = 0x73070070;
    public static int exo_controls_background = 0x73070071;
    public static int exo_duration = 0x73070072;
    public static int exo_error_message = 0x73070073;
    public static int exo_extra_controls = 0x73070074;
    public static int exo_extra_controls_scroll_view = 0x73070075;
    public static int exo_ffwd = 0x73070076;
    public static int exo_ffwd_with_amount = 0x73070077;
    public static int exo_fullscreen = 0x73070078;
    public static int exo_icon = 0x73070079;
    public static int exo_main_text = 0x7307007a;
    public static int exo_minimal_controls = 0x7307007b;
    public static int exo_minimal_fullscreen = 0x7307007c;
    public static int exo_next = 0x7307007d;
    public static int exo_overflow_hide = 0x7307007e;
    public static int exo_overflow_show = 0x7307007f;
    public static int exo_overlay = 0x73070080;
    public static int exo_pause = 0x73070081;
    public static int exo_play = 0x73070082;
    public static int exo_play_pause = 0x73070083;
    public static int exo_playback_speed = 0x73070084;
    public static int exo_position = 0x73070085;
    public static int exo_prev = 0x73070086;
    public static int exo_progress = 0x73070087;
    public static int exo_progress_placeholder = 0x73070088;
    public static int exo_repeat_toggle = 0x73070089;
    public static int exo_rew = 0x7307008a;
    public static int exo_rew_with_amount = 0x7307008b;
    public static int exo_settings = 0x7307008c;
    public static int exo_settings_listview = 0x7307008d;
    public static int exo_shuffle = 0x7307008e;
    public static int exo_shutter = 0x7307008f;
    public static int exo_sub_text = 0x73070090;
    public static int exo_subtitle = 0x73070091;
    public static int exo_subtitles = 0x73070092;
    public static int exo_text = 0x73070093;
    public static int exo_time = 0x73070094;
    public static int exo_track_selection_view = 0x73070095;
    public static int exo_vr = 0x73070096;
    public static int expand_text = 0x73070097;
    public static int expend = 0x73070098;
    public static int fill = 0x73070099;
    public static int fit = 0x7307009a;
    public static int fixed_height = 0x7307009b;
    public static int fixed_width = 0x7307009c;
    public static int forever = 0x7307009d;
    public static int ic_control_finish = 0x7307009e;
    public static int icon = 0x7307009f;
    public static int icon_group = 0x730700a0;
    public static int icon_line3 = 0x730700a1;
    public static int img_add_shelf = 0x730700a2;
    public static int img_catalog = 0x730700a3;
    public static int img_double_speed = 0x730700a4;
    public static int img_download = 0x730700a5;
    public static int img_order = 0x730700a6;
    public static int img_play_pause = 0x730700a7;
    public static int img_regular_time = 0x730700a8;
    public static int info = 0x730700a9;
    public static int italic = 0x730700aa;
    public static int item_click_index = 0x730700ab;
    public static int item_click_type = 0x730700ac;
    public static int iv_qrcode = 0x730700ad;
    public static int iv_select = 0x730700ae;
    public static int line1 = 0x730700af;
    public static int line3 = 0x730700b0;
    public static int media_actions = 0x730700b1;
    public static int media_controller_compat_view_tag = 0x730700b2;
    public static int more_control = 0x730700b3;
    public static int never = 0x730700b4;
    public static int no = 0x730700b5;
    public static int none = 0x730700b6;
    public static int normal = 0x730700b7;
    public static int notification_background = 0x730700b8;
    public static int notification_main_column = 0x730700b9;
    public static int notification_main_column_container = 0x730700ba;
    public static int off = 0x730700bb;
    public static int one = 0x730700bc;
    public static int play_control = 0x730700bd;
    public static int play_progress = 0x730700be;
    /**
     * Underscore (0x5F) sorts before lowercase letters, so play_control and play_progress come
     * before playerView. The comparison is settled at the fifth character, so the capital V has no
     * effect here.
     */
    public static int playerView = 0x730700bf;
    public static int progress_bar = 0x730700c0;
    public static int rc_chapter_list = 0x730700c1;
    public static int rc_view = 0x730700c2;
    public static int recycler_view = 0x730700c3;
    public static int right_icon = 0x730700c4;
    public static int right_side = 0x730700c5;
    public static int root_empty_view_group = 0x730700c6;
    public static int seekBar = 0x730700c7;
    /**
     * These eight IDs are consecutive for now, 0x730700c8 through 0x730700cf. Any new ID whose
     * name sorts inside this run would split it, so index arithmetic across the run is not
     * reliable.
     */
    public static int speed_view_0_5 = 0x730700c8;
    public static int speed_view_0_75 = 0x730700c9;
    public static int speed_view_1_0 = 0x730700ca;
    public static int speed_view_1_25 = 0x730700cb;
    public static int speed_view_1_5 = 0x730700cc;
    public static int speed_view_1_75 = 0x730700cd;
    public static int speed_view_2_0 = 0x730700ce;
    public static int speed_view_2_5 = 0x730700cf;
    public static int spherical_gl_surface_view = 0x730700d0;
    public static int status_bar_latest_event_content = 0x730700d1;
    public static int surface_view = 0x730700d2;
    /**
     * View.setTag(int, Object) accepts only keys whose top byte is at least 2. Every value here
     * has top byte 0x73, so any of them passes that check.
     */
    public static int tag_accessibility_actions = 0x730700d3;
    public static int tag_accessibility_clickable_spans = 0x730700d4;
    public static int tag_accessibility_heading = 0x730700d5;
    public static int tag_accessibility_pane_title = 0x730700d6;
    public static int tag_on_apply_window_listener = 0x730700d7;
    public static int tag_on_receive_content_listener = 0x730700d8;
    public static int tag_on_receive_content_mime_types = 0x730700d9;
    public static int tag_screen_reader_focusable = 0x730700da;
    public static int tag_state_description = 0x730700db;
    public static int tag_transition_group = 0x730700dc;
    public static int tag_unhandled_key_event_manager = 0x730700dd;
    public static int tag_unhandled_key_listeners = 0x730700de;
    public static int tag_window_insets_animation_callback = 0x730700df;
    public static int text = 0x730700e0;
    public static int text2 = 0x730700e1;
    public static int texture_view = 0x730700e2;
    public static int time = 0x730700e3;
    /**
     * time_view_current and time_view_no sort before time_view_time15 because 'c' and 'n' precede
     * 't'. The time15, time30, time60 and time90 entries fall in numeric order only because each
     * suffix has two digits.
     */
    public static int time_view_current = 0x730700e4;
    public static int time_view_no = 0x730700e5;
    public static int time_view_time15 = 0x730700e6;
    public static int time_view_time30 = 0x730700e7;
    public static int time_view_time60 = 0x730700e8;
    public static int time_view_time90 = 0x730700e9;
    public static int title = 0x730700ea;
    public static int title_bar = 0x730700eb;
    public static int title_head = 0x730700ec;
    public static int title_line = 0x730700ed;
    public static int titlebar = 0x730700ee;
    public static int tv_add_shelf = 0x730700ef;
    public static int tv_catalog = 0x730700f0;
    public static int tv_chapter_num = 0x730700f1;
    public static int tv_double_speed = 0x730700f2;
    public static int tv_download = 0x730700f3;
    public static int tv_qrcode = 0x730700f4;
    public static int tv_regular_time = 0x730700f5;
    public static int tv_select = 0x730700f6;
    public static int tv_viewpager = 0x730700f7;
    public static int video_decoder_gl_surface_view = 0x730700f8;
    public static int view_tree_lifecycle_owner = 0x730700f9;
    public static int when_playing = 0x730700fa;
    /**
     * This is the last entry. 0xfb is 251, so there are 252 IDs, indexes 0 through 251.
     */
    public static int zoom = 0x730700fb;

    /**
     * The constructor is private; the class only carries static IDs.
     */
    private R$id() {
    }
}
