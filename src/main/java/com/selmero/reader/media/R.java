package com.selmero.reader.media;

public final class R {
    public static final class array {
        public static int exo_controls_playback_speeds;

        static {
            exo_controls_playback_speeds = 1929445376;
        }

        private array() {
        }
    }

    public static final class attr {
        public static int fastScrollEnabled = 0x7302000b;
        public static int fastScrollHorizontalThumbDrawable = 0x7302000c;
        public static int fastScrollHorizontalTrackDrawable = 0x7302000d;
        public static int fastScrollVerticalThumbDrawable = 0x7302000e;
        public static int fastScrollVerticalTrackDrawable = 0x7302000f;
        public static int layoutManager = 0x7302001f;
        public static int recyclerViewStyle = 0x73020043;
        public static int reverseLayout = 0x73020046;
        public static int spanCount = 0x73020057;
        public static int stackFromEnd = 0x73020058;
        public static int ad_marker_color;
        public static int ad_marker_width;
        public static int alpha;
        public static int animation_enabled;
        public static int artwork_display_mode;
        public static int auto_show;
        public static int backgroundTint;
        public static int bar_gravity;
        public static int bar_height;
        public static int buffered_color;
        public static int controller_layout_id;
        public static int default_artwork;
        public static int font;
        public static int fontProviderAuthority;
        public static int fontProviderCerts;
        public static int fontProviderFetchStrategy;
        public static int fontProviderFetchTimeout;
        public static int fontProviderPackage;
        public static int fontProviderQuery;
        public static int fontProviderSystemFontFamily;
        public static int fontStyle;
        public static int fontVariationSettings;
        public static int fontWeight;
        public static int hide_during_ads;
        public static int hide_on_touch;
        public static int keep_content_on_player_reset;
        public static int lStar;
        public static int media_bgColor;
        public static int media_canRest;
        public static int media_circlrTextColor;
        public static int media_collapse_line_space_percent;
        public static int media_collapse_show_line_number;
        public static int media_collapse_text;
        public static int media_content_text;
        public static int media_content_text_color;
        public static int media_content_text_size;
        public static int media_expand_state;
        public static int media_expand_text;
        public static int media_expand_text_color;
        public static int media_expand_text_size;
        public static int media_expand_underline;
        public static int media_expend_click_event_on;
        public static int media_iconPadding;
        public static int media_iconSrcLeft;
        public static int media_iconSrcRight;
        public static int media_isDrawProgress;
        public static int media_isDrawText;
        public static int media_lineColor;
        public static int media_progressColor;
        public static int media_progressMax;
        public static int media_progressValue;
        public static int media_rectRadius;
        public static int media_scale;
        public static int media_start_Text;
        public static int media_start_text_color;
        public static int media_start_text_style;
        public static int media_text_line_height;
        public static int nestedScrollViewStyle;
        public static int played_ad_marker_color;
        public static int played_color;
        public static int player_layout_id;
        public static int queryPatterns;
        public static int repeat_toggle_modes;
        public static int resize_mode;
        public static int scrubber_color;
        public static int scrubber_disabled_size;
        public static int scrubber_dragged_size;
        public static int scrubber_drawable;
        public static int scrubber_enabled_size;
        public static int shortcutMatchRequired;
        public static int show_buffering;
        public static int show_fastforward_button;
        public static int show_next_button;
        public static int show_previous_button;
        public static int show_rewind_button;
        public static int show_shuffle_button;
        public static int show_subtitle_button;
        public static int show_timeout;
        public static int show_vr_button;
        public static int shutter_background_color;
        public static int surface_type;
        public static int time_bar_min_update_interval;
        public static int touch_target_height;
        public static int ttcIndex;
        public static int unplayed_color;
        public static int use_artwork;
        public static int use_controller;

        static {
            ad_marker_color = 1929510912;
            ad_marker_width = 1929510913;
            alpha = 1929510914;
            animation_enabled = 1929510915;
            artwork_display_mode = 1929510916;
            auto_show = 0x73020004;
            backgroundTint = 0x73020005;
            bar_gravity = 0x73020006;
            bar_height = 0x73020007;
            buffered_color = 0x73020008;
            controller_layout_id = 0x73020009;
            default_artwork = 0x7302000a;
            font = 0x73020010;
            fontProviderAuthority = 0x73020011;
            fontProviderCerts = 0x73020012;
            fontProviderFetchStrategy = 0x73020013;
            fontProviderFetchTimeout = 0x73020014;
            fontProviderPackage = 0x73020015;
            fontProviderQuery = 0x73020016;
            fontProviderSystemFontFamily = 0x73020017;
            fontStyle = 0x73020018;
            fontVariationSettings = 0x73020019;
            fontWeight = 0x7302001a;
            hide_during_ads = 0x7302001b;
            hide_on_touch = 0x7302001c;
            keep_content_on_player_reset = 0x7302001d;
            lStar = 0x7302001e;
            media_bgColor = 0x73020020;
            media_canRest = 0x73020021;
            media_circlrTextColor = 0x73020022;
            media_collapse_line_space_percent = 0x73020023;
            media_collapse_show_line_number = 0x73020024;
            media_collapse_text = 0x73020025;
            media_content_text = 0x73020026;
            media_content_text_color = 0x73020027;
            media_content_text_size = 0x73020028;
            media_expand_state = 0x73020029;
            media_expand_text = 0x7302002a;
            media_expand_text_color = 0x7302002b;
            media_expand_text_size = 0x7302002c;
            media_expand_underline = 0x7302002d;
            media_expend_click_event_on = 0x7302002e;
            media_iconPadding = 0x7302002f;
            media_iconSrcLeft = 0x73020030;
            media_iconSrcRight = 0x73020031;
            media_isDrawProgress = 0x73020032;
            media_isDrawText = 0x73020033;
            media_lineColor = 0x73020034;
            media_progressColor = 0x73020035;
            media_progressMax = 0x73020036;
            media_progressValue = 0x73020037;
            media_rectRadius = 0x73020038;
            media_scale = 0x73020039;
            media_start_Text = 0x7302003a;
            media_start_text_color = 0x7302003b;
            media_start_text_style = 0x7302003c;
            media_text_line_height = 0x7302003d;
            nestedScrollViewStyle = 0x7302003e;
            played_ad_marker_color = 0x7302003f;
            played_color = 0x73020040;
            player_layout_id = 0x73020041;
            queryPatterns = 0x73020042;
            repeat_toggle_modes = 0x73020044;
            resize_mode = 0x73020045;
            scrubber_color = 0x73020047;
            scrubber_disabled_size = 0x73020048;
            scrubber_dragged_size = 0x73020049;
            scrubber_drawable = 0x7302004a;
            scrubber_enabled_size = 0x7302004b;
            shortcutMatchRequired = 0x7302004c;
            show_buffering = 0x7302004d;
            show_fastforward_button = 0x7302004e;
            show_next_button = 0x7302004f;
            show_previous_button = 0x73020050;
            show_rewind_button = 0x73020051;
            show_shuffle_button = 0x73020052;
            show_subtitle_button = 0x73020053;
            show_timeout = 0x73020054;
            show_vr_button = 0x73020055;
            shutter_background_color = 0x73020056;
            surface_type = 0x73020059;
            time_bar_min_update_interval = 0x7302005a;
            touch_target_height = 0x7302005b;
            ttcIndex = 0x7302005c;
            unplayed_color = 0x7302005d;
            use_artwork = 0x7302005e;
            use_controller = 0x7302005f;
        }

        private attr() {
        }
    }

    public static final class color {
        public static int androidx_core_ripple_material_light;
        public static int androidx_core_secondary_text_default_material_light;
        public static int app_theme2_color;
        public static int app_theme_color;
        public static int app_theme_select_color;
        public static int app_theme_select_color_bg_text_color;
        public static int bg_bottom_dialog_color;
        public static int bg_center_dialog_color;
        public static int bg_cheek_color;
        public static int bg_color;
        public static int bg_shelf_bottom_menu;
        public static int black;
        public static int book_author_color;
        public static int book_classify_color;
        public static int book_cove_default_bg;
        public static int book_intro_color;
        public static int book_name_color;
        public static int book_source_color;
        public static int bottom_tab_bg_color;
        public static int button_add_book_shelf_text_color;
        public static int button_content_bg_color;
        public static int button_no_add_book_shelf_text_color;
        public static int button_other_text_color;
        public static int button_tenant_select_text_color;
        public static int chapter_title_color;
        public static int classify_item_font_color;
        public static int comment_user_name_color;
        public static int comment_user_time_color;
        public static int exo_black_opacity_60;
        public static int exo_black_opacity_70;
        public static int exo_bottom_bar_background;
        public static int exo_edit_mode_background_color;
        public static int exo_error_message_background_color;
        public static int exo_styled_error_message_background;
        public static int exo_white;
        public static int exo_white_opacity_70;
        public static int four_level_color;
        public static int frame_dialog_color;
        public static int import2_bg_color;
        public static int import_bg_color;
        public static int import_content_bg;
        public static int import_hint_text_color;
        public static int import_stroke_bg_color;
        public static int import_text_color;
        public static int item_banner_point_nor;
        public static int item_banner_point_select;
        public static int item_bg_color;
        public static int item_bg_stroke_color;
        public static int item_column_text_color;
        public static int item_more_text_color;
        public static int item_notice_content_color;
        public static int item_notice_title_color;
        public static int item_select_masking_color;
        public static int item_title_text_color;
        public static int msg_point_out;
        public static int notification_action_color_filter;
        public static int notification_icon_bg_color;
        public static int notification_material_background_media_default_color;
        public static int one2_level_color;
        public static int one_level_color;
        public static int primary_text_default_material_dark;
        public static int progress_bg_color;
        public static int progress_bg_interval_color;
        public static int progress_color;
        public static int progress_text_color;
        public static int progress_thumb_color;
        public static int secondary_text_default_material_dark;
        public static int segment_line_color;
        public static int shelf_scan_local_path_bg;
        public static int swipe_refresh_color;
        public static int switch_thumb_off_color;
        public static int switch_thumb_on_color;
        public static int switch_thumb_stroke_off_color;
        public static int switch_thumb_stroke_on_color;
        public static int switch_track_off_color;
        public static int switch_track_on_color;
        public static int switch_track_stroke_off_color;
        public static int switch_track_stroke_on_color;
        public static int text_activity_color;
        public static int text_four_level_color;
        public static int text_one2_level_color;
        public static int text_one_level_color;
        public static int text_selector_color;
        public static int text_selector_default_color;
        public static int text_three_level_color;
        public static int text_two_level_color;
        public static int three_level_color;
        public static int title_bar_bg_color;
        public static int title_bar_title_color;
        public static int toast_bg_color;
        public static int toast_text_color;
        public static int transparent;
        public static int two_level_color;
        public static int white;
        public static int bg_bottom = 0x7303005e;
        public static int bg_top = 0x7303005f;
        public static int pager_bg_color = 0x73030060;

        static {
            androidx_core_ripple_material_light = 1929576448;
            androidx_core_secondary_text_default_material_light = 1929576449;
            app_theme2_color = 1929576450;
            app_theme_color = 1929576451;
            app_theme_select_color = 1929576452;
            app_theme_select_color_bg_text_color = 1929576453;
            bg_bottom_dialog_color = 1929576454;
            bg_center_dialog_color = 1929576455;
            bg_cheek_color = 1929576456;
            bg_color = 1929576457;
            bg_shelf_bottom_menu = 1929576458;
            black = 1929576459;
            book_author_color = 1929576460;
            book_classify_color = 1929576461;
            book_cove_default_bg = 1929576462;
            book_intro_color = 1929576463;
            book_name_color = 1929576464;
            book_source_color = 1929576465;
            bottom_tab_bg_color = 1929576466;
            button_add_book_shelf_text_color = 1929576467;
            button_content_bg_color = 1929576468;
            button_no_add_book_shelf_text_color = 1929576469;
            button_other_text_color = 1929576470;
            button_tenant_select_text_color = 1929576471;
            chapter_title_color = 1929576472;
            classify_item_font_color = 1929576473;
            comment_user_name_color = 1929576474;
            comment_user_time_color = 1929576475;
            exo_black_opacity_60 = 1929576476;
            exo_black_opacity_70 = 1929576477;
            exo_bottom_bar_background = 1929576478;
            exo_edit_mode_background_color = 1929576479;
            exo_error_message_background_color = 1929576480;
            exo_styled_error_message_background = 1929576481;
            exo_white = 1929576482;
            exo_white_opacity_70 = 1929576483;
            four_level_color = 1929576484;
            frame_dialog_color = 1929576485;
            import2_bg_color = 1929576486;
            import_bg_color = 1929576487;
            import_content_bg = 1929576488;
            import_hint_text_color = 1929576489;
            import_stroke_bg_color = 1929576490;
            import_text_color = 1929576491;
            item_banner_point_nor = 1929576492;
            item_banner_point_select = 1929576493;
            item_bg_color = 1929576494;
            item_bg_stroke_color = 1929576495;
            item_column_text_color = 1929576496;
            item_more_text_color = 1929576497;
            item_notice_content_color = 1929576498;
            item_notice_title_color = 1929576499;
            item_select_masking_color = 1929576500;
            item_title_text_color = 1929576501;
            msg_point_out = 1929576502;
            notification_action_color_filter = 1929576503;
            notification_icon_bg_color = 1929576504;
            notification_material_background_media_default_color = 1929576505;
            one2_level_color = 1929576506;
            one_level_color = 1929576507;
            primary_text_default_material_dark = 1929576508;
            progress_bg_color = 1929576509;
            progress_bg_interval_color = 1929576510;
            progress_color = 1929576511;
            progress_text_color = 1929576512;
            progress_thumb_color = 1929576513;
            secondary_text_default_material_dark = 1929576514;
            segment_line_color = 1929576515;
            shelf_scan_local_path_bg = 1929576516;
            swipe_refresh_color = 1929576517;
            switch_thumb_off_color = 1929576518;
            switch_thumb_on_color = 1929576519;
            switch_thumb_stroke_off_color = 1929576520;
            switch_thumb_stroke_on_color = 1929576521;
            switch_track_off_color = 1929576522;
            switch_track_on_color = 1929576523;
            switch_track_stroke_off_color = 1929576524;
            switch_track_stroke_on_color = 1929576525;
            text_activity_color = 1929576526;
            text_four_level_color = 1929576527;
            text_one2_level_color = 1929576528;
            text_one_level_color = 1929576529;
            text_selector_color = 1929576530;
            text_selector_default_color = 1929576531;
            text_three_level_color = 1929576532;
            text_two_level_color = 1929576533;
            three_level_color = 1929576534;
            title_bar_bg_color = 1929576535;
            title_bar_title_color = 1929576536;
            toast_bg_color = 1929576537;
            toast_text_color = 1929576538;
            transparent = 1929576539;
            two_level_color = 1929576540;
            white = 1929576541;
        }

        private color() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 0x7304009c;
        public static int fastscroll_margin = 0x7304009d;
        public static int fastscroll_minimum_range = 0x7304009e;
        public static int item_touch_helper_max_drag_scroll_per_frame = 0x730400a5;
        public static int item_touch_helper_swipe_escape_max_velocity = 0x730400a6;
        public static int item_touch_helper_swipe_escape_velocity = 0x730400a7;
        public static int board_banner_angle;
        public static int board_banner_height;
        public static int book_author_size;
        public static int book_classify_size;
        public static int book_cove_audio_size;
        public static int book_cove_height_five;
        public static int book_cove_height_four;
        public static int book_cove_height_one;
        public static int book_cove_height_shelf;
        public static int book_cove_height_three;
        public static int book_cove_height_two;
        public static int book_cove_height_two_one;
        public static int book_cove_width_five;
        public static int book_cove_width_four;
        public static int book_cove_width_one;
        public static int book_cove_width_shelf;
        public static int book_cove_width_three;
        public static int book_cove_width_two;
        public static int book_cove_width_two_one;
        public static int book_intro_size;
        public static int book_name_size;
        public static int book_source_size;
        public static int bookstore_page_end_margin;
        public static int bookstore_page_item_card_padding;
        public static int bookstore_page_start_margin;
        public static int bottom_tab_height;
        public static int bottom_tab_text_size;
        public static int button_other_text_size;
        public static int compat_button_inset_horizontal_material;
        public static int compat_button_inset_vertical_material;
        public static int compat_button_padding_horizontal_material;
        public static int compat_button_padding_vertical_material;
        public static int compat_control_corner_material;
        public static int compat_notification_large_icon_max_height;
        public static int compat_notification_large_icon_max_width;
        public static int dialog_height;
        public static int dialog_left_right;
        public static int dp_0;
        public static int dp_0_5;
        public static int dp_1;
        public static int dp_10;
        public static int dp_100;
        public static int dp_103;
        public static int dp_108;
        public static int dp_11;
        public static int dp_111;
        public static int dp_113;
        public static int dp_116;
        public static int dp_12;
        public static int dp_120;
        public static int dp_125;
        public static int dp_13;
        public static int dp_130;
        public static int dp_136;
        public static int dp_14;
        public static int dp_140;
        public static int dp_148;
        public static int dp_15;
        public static int dp_150;
        public static int dp_153;
        public static int dp_159;
        public static int dp_16;
        public static int dp_160;
        public static int dp_17;
        public static int dp_176;
        public static int dp_18;
        public static int dp_180;
        public static int dp_19;
        public static int dp_19_5;
        public static int dp_2;
        public static int dp_20;
        public static int dp_200;
        public static int dp_204;
        public static int dp_22;
        public static int dp_23;
        public static int dp_24;
        public static int dp_25;
        public static int dp_26;
        public static int dp_28;
        public static int dp_280;
        public static int dp_3;
        public static int dp_30;
        public static int dp_300;
        public static int dp_32;
        public static int dp_34;
        public static int dp_35;
        public static int dp_36;
        public static int dp_38;
        public static int dp_4;
        public static int dp_40;
        public static int dp_44;
        public static int dp_45;
        public static int dp_46;
        public static int dp_48;
        public static int dp_5;
        public static int dp_50;
        public static int dp_52;
        public static int dp_54;
        public static int dp_55;
        public static int dp_56;
        public static int dp_6;
        public static int dp_60;
        public static int dp_62;
        public static int dp_64;
        public static int dp_65;
        public static int dp_66;
        public static int dp_67;
        public static int dp_68;
        public static int dp_70;
        public static int dp_71;
        public static int dp_72;
        public static int dp_74;
        public static int dp_75;
        public static int dp_7_5;
        public static int dp_8;
        public static int dp_80;
        public static int dp_85;
        public static int dp_88;
        public static int dp_90;
        public static int dp_92;
        public static int dp_9_5;
        public static int exo_error_message_height;
        public static int exo_error_message_margin_bottom;
        public static int exo_error_message_text_padding_horizontal;
        public static int exo_error_message_text_padding_vertical;
        public static int exo_error_message_text_size;
        public static int exo_icon_horizontal_margin;
        public static int exo_icon_padding;
        public static int exo_icon_padding_bottom;
        public static int exo_icon_size;
        public static int exo_icon_text_size;
        public static int exo_media_button_height;
        public static int exo_media_button_width;
        public static int exo_setting_width;
        public static int exo_settings_height;
        public static int exo_settings_icon_size;
        public static int exo_settings_main_text_size;
        public static int exo_settings_offset;
        public static int exo_settings_sub_text_size;
        public static int exo_settings_text_height;
        public static int exo_small_icon_height;
        public static int exo_small_icon_horizontal_margin;
        public static int exo_small_icon_padding_horizontal;
        public static int exo_small_icon_padding_vertical;
        public static int exo_small_icon_width;
        public static int exo_styled_bottom_bar_height;
        public static int exo_styled_bottom_bar_margin_top;
        public static int exo_styled_bottom_bar_time_padding;
        public static int exo_styled_controls_padding;
        public static int exo_styled_minimal_controls_margin_bottom;
        public static int exo_styled_progress_bar_height;
        public static int exo_styled_progress_dragged_thumb_size;
        public static int exo_styled_progress_enabled_thumb_size;
        public static int exo_styled_progress_layout_height;
        public static int exo_styled_progress_margin_bottom;
        public static int exo_styled_progress_touch_target_height;
        public static int item_column_text_size;
        public static int item_more_text_size;
        public static int item_notice_content_size;
        public static int item_notice_title_size;
        public static int item_title_padding_top;
        public static int item_title_text_size;
        public static int navbar_item_width;
        public static int notification_action_icon_size;
        public static int notification_action_text_size;
        public static int notification_big_circle_margin;
        public static int notification_content_margin_start;
        public static int notification_large_icon_height;
        public static int notification_large_icon_width;
        public static int notification_main_column_padding_top;
        public static int notification_media_narrow_margin;
        public static int notification_right_icon_size;
        public static int notification_right_side_padding_top;
        public static int notification_small_icon_background_padding;
        public static int notification_small_icon_size_as_large;
        public static int notification_subtext_size;
        public static int notification_top_pad;
        public static int notification_top_pad_large_text;
        public static int page_left_margin;
        public static int page_left_margin_card;
        public static int page_right_margin;
        public static int page_right_margin_card;
        public static int px_1;
        public static int px_4;
        public static int sp_10;
        public static int sp_11;
        public static int sp_12;
        public static int sp_13;
        public static int sp_14;
        public static int sp_15;
        public static int sp_16;
        public static int sp_17;
        public static int sp_18;
        public static int sp_20;
        public static int sp_22;
        public static int sp_24;
        public static int sp_8;
        public static int sp_9;
        public static int state_bar_height;
        public static int tab_indicator_height;
        public static int tab_indicator_radius;
        public static int tab_indicator_width;
        public static int title_bar_height;
        public static int title_bar_title_back;
        public static int title_bar_title_size;
        public static int top_search_bg_height;
        public static int top_search_height;
        public static int dsl_icon_text_menu_padding = 0x730400d5;
        public static int dsl_tab_layout_horizontal_margin = 0x730400d6;
        public static int dsl_tab_layout_vertical_margin = 0x730400d7;

        static {
            board_banner_angle = 1929641984;
            board_banner_height = 1929641985;
            book_author_size = 1929641986;
            book_classify_size = 1929641987;
            book_cove_audio_size = 1929641988;
            book_cove_height_five = 1929641989;
            book_cove_height_four = 1929641990;
            book_cove_height_one = 1929641991;
            book_cove_height_shelf = 1929641992;
            book_cove_height_three = 1929641993;
            book_cove_height_two = 1929641994;
            book_cove_height_two_one = 1929641995;
            book_cove_width_five = 1929641996;
            book_cove_width_four = 1929641997;
            book_cove_width_one = 1929641998;
            book_cove_width_shelf = 1929641999;
            book_cove_width_three = 1929642000;
            book_cove_width_two = 1929642001;
            book_cove_width_two_one = 1929642002;
            book_intro_size = 1929642003;
            book_name_size = 1929642004;
            book_source_size = 1929642005;
            bookstore_page_end_margin = 1929642006;
            bookstore_page_item_card_padding = 1929642007;
            bookstore_page_start_margin = 1929642008;
            bottom_tab_height = 1929642009;
            bottom_tab_text_size = 1929642010;
            button_other_text_size = 1929642011;
            compat_button_inset_horizontal_material = 1929642012;
            compat_button_inset_vertical_material = 1929642013;
            compat_button_padding_horizontal_material = 1929642014;
            compat_button_padding_vertical_material = 1929642015;
            compat_control_corner_material = 1929642016;
            compat_notification_large_icon_max_height = 1929642017;
            compat_notification_large_icon_max_width = 1929642018;
            dialog_height = 1929642019;
            dialog_left_right = 1929642020;
            dp_0 = 1929642021;
            dp_0_5 = 1929642022;
            dp_1 = 1929642023;
            dp_10 = 1929642024;
            dp_100 = 1929642025;
            dp_103 = 1929642026;
            dp_108 = 1929642027;
            dp_11 = 1929642028;
            dp_111 = 1929642029;
            dp_113 = 1929642030;
            dp_116 = 1929642031;
            dp_12 = 1929642032;
            dp_120 = 1929642033;
            dp_125 = 1929642034;
            dp_13 = 1929642035;
            dp_130 = 1929642036;
            dp_136 = 1929642037;
            dp_14 = 1929642038;
            dp_140 = 1929642039;
            dp_148 = 1929642040;
            dp_15 = 1929642041;
            dp_150 = 1929642042;
            dp_153 = 1929642043;
            dp_159 = 1929642044;
            dp_16 = 1929642045;
            dp_160 = 1929642046;
            dp_17 = 1929642047;
            dp_176 = 1929642048;
            dp_18 = 1929642049;
            dp_180 = 1929642050;
            dp_19 = 1929642051;
            dp_19_5 = 1929642052;
            dp_2 = 1929642053;
            dp_20 = 1929642054;
            dp_200 = 1929642055;
            dp_204 = 1929642056;
            dp_22 = 1929642057;
            dp_23 = 1929642058;
            dp_24 = 1929642059;
            dp_25 = 1929642060;
            dp_26 = 1929642061;
            dp_28 = 1929642062;
            dp_280 = 1929642063;
            dp_3 = 1929642064;
            dp_30 = 1929642065;
            dp_300 = 1929642066;
            dp_32 = 1929642067;
            dp_34 = 1929642068;
            dp_35 = 1929642069;
            dp_36 = 1929642070;
            dp_38 = 1929642071;
            dp_4 = 1929642072;
            dp_40 = 1929642073;
            dp_44 = 1929642074;
            dp_45 = 1929642075;
            dp_46 = 1929642076;
            dp_48 = 1929642077;
            dp_5 = 1929642078;
            dp_50 = 1929642079;
            dp_52 = 1929642080;
            dp_54 = 1929642081;
            dp_55 = 1929642082;
            dp_56 = 1929642083;
            dp_6 = 1929642084;
            dp_60 = 1929642085;
            dp_62 = 1929642086;
            dp_64 = 1929642087;
            dp_65 = 1929642088;
            dp_66 = 1929642089;
            dp_67 = 1929642090;
            dp_68 = 1929642091;
            dp_70 = 1929642092;
            dp_71 = 1929642093;
            dp_72 = 1929642094;
            dp_74 = 1929642095;
            dp_75 = 1929642096;
            dp_7_5 = 1929642097;
            dp_8 = 1929642098;
            dp_80 = 1929642099;
            dp_85 = 1929642100;
            dp_88 = 1929642101;
            dp_90 = 1929642102;
            dp_92 = 1929642103;
            dp_9_5 = 1929642104;
            exo_error_message_height = 1929642105;
            exo_error_message_margin_bottom = 1929642106;
            exo_error_message_text_padding_horizontal = 1929642107;
            exo_error_message_text_padding_vertical = 1929642108;
            exo_error_message_text_size = 1929642109;
            exo_icon_horizontal_margin = 1929642110;
            exo_icon_padding = 1929642111;
            exo_icon_padding_bottom = 1929642112;
            exo_icon_size = 1929642113;
            exo_icon_text_size = 1929642114;
            exo_media_button_height = 1929642115;
            exo_media_button_width = 1929642116;
            exo_setting_width = 1929642117;
            exo_settings_height = 1929642118;
            exo_settings_icon_size = 1929642119;
            exo_settings_main_text_size = 1929642120;
            exo_settings_offset = 1929642121;
            exo_settings_sub_text_size = 1929642122;
            exo_settings_text_height = 1929642123;
            exo_small_icon_height = 1929642124;
            exo_small_icon_horizontal_margin = 1929642125;
            exo_small_icon_padding_horizontal = 1929642126;
            exo_small_icon_padding_vertical = 1929642127;
            exo_small_icon_width = 1929642128;
            exo_styled_bottom_bar_height = 1929642129;
            exo_styled_bottom_bar_margin_top = 1929642130;
            exo_styled_bottom_bar_time_padding = 1929642131;
            exo_styled_controls_padding = 1929642132;
            exo_styled_minimal_controls_margin_bottom = 1929642133;
            exo_styled_progress_bar_height = 1929642134;
            exo_styled_progress_dragged_thumb_size = 1929642135;
            exo_styled_progress_enabled_thumb_size = 1929642136;
            exo_styled_progress_layout_height = 1929642137;
            exo_styled_progress_margin_bottom = 1929642138;
            exo_styled_progress_touch_target_height = 1929642139;
            item_column_text_size = 0x7304009f;
            item_more_text_size = 0x730400a0;
            item_notice_content_size = 0x730400a1;
            item_notice_title_size = 0x730400a2;
            item_title_padding_top = 0x730400a3;
            item_title_text_size = 0x730400a4;
            navbar_item_width = 0x730400a8;
            notification_action_icon_size = 0x730400a9;
            notification_action_text_size = 0x730400aa;
            notification_big_circle_margin = 0x730400ab;
            notification_content_margin_start = 0x730400ac;
            notification_large_icon_height = 0x730400ad;
            notification_large_icon_width = 0x730400ae;
            notification_main_column_padding_top = 0x730400af;
            notification_media_narrow_margin = 0x730400b0;
            notification_right_icon_size = 0x730400b1;
            notification_right_side_padding_top = 0x730400b2;
            notification_small_icon_background_padding = 0x730400b3;
            notification_small_icon_size_as_large = 0x730400b4;
            notification_subtext_size = 0x730400b5;
            notification_top_pad = 0x730400b6;
            notification_top_pad_large_text = 0x730400b7;
            page_left_margin = 0x730400b8;
            page_left_margin_card = 0x730400b9;
            page_right_margin = 0x730400ba;
            page_right_margin_card = 0x730400bb;
            px_1 = 0x730400bc;
            px_4 = 0x730400bd;
            sp_10 = 0x730400be;
            sp_11 = 0x730400bf;
            sp_12 = 0x730400c0;
            sp_13 = 0x730400c1;
            sp_14 = 0x730400c2;
            sp_15 = 0x730400c3;
            sp_16 = 0x730400c4;
            sp_17 = 0x730400c5;
            sp_18 = 0x730400c6;
            sp_20 = 0x730400c7;
            sp_22 = 0x730400c8;
            sp_24 = 0x730400c9;
            sp_8 = 0x730400ca;
            sp_9 = 0x730400cb;
            state_bar_height = 0x730400cc;
            tab_indicator_height = 0x730400cd;
            tab_indicator_radius = 0x730400ce;
            tab_indicator_width = 0x730400cf;
            title_bar_height = 0x730400d0;
            title_bar_title_back = 0x730400d1;
            title_bar_title_size = 0x730400d2;
            top_search_bg_height = 0x730400d3;
            top_search_height = 0x730400d4;
        }

        private dimen() {
        }
    }

    /**
     * Holds drawable resource IDs. Each value packs three fields as 0xPPTTEEEE: package byte, type
     * byte and entry index. For audio_frame_bg, 0x73050000 gives package 0x73, type 0x05 (drawable in
     * this table) and entry 0. The fields are static but not final, so they are read at run time and
     * cannot serve as switch case labels or other compile-time constants.
     */
    public static final class drawable {
        /**
         * Entry indexes run without gaps in name order. Adding or removing a drawable shifts the index
         * of every name sorted after it, so code must go through the field and never hard-code the
         * number.
         */
        public static int audio_frame_bg = 0x73050000;
        public static int bg_blr = 0x73050001;
        public static int bg_dashed = 0x73050002;
        public static int bg_item = 0x73050003;
        public static int bg_item_90 = 0x73050004;
        public static int bg_tlr = 0x73050005;
        public static int check_text_view_mark = 0x73050006;
        public static int dialog_bg = 0x73050007;
        public static int dialog_bottom_bg = 0x73050008;
        public static int et1_bg = 0x73050009;
        public static int et_bg = 0x7305000a;
        /**
         * Names compare character by character. So exo_edit_mode_logo comes before exo_ic_audiotrack,
         * and the exo_ic_, exo_icon_, exo_legacy_controls_, exo_notification_ and exo_styled_controls_
         * groups each stay together.
         */
        public static int exo_edit_mode_logo = 0x7305000b;
        public static int exo_ic_audiotrack = 0x7305000c;
        public static int exo_ic_check = 0x7305000d;
        public static int exo_ic_chevron_left = 0x7305000e;
        public static int exo_ic_chevron_right = 0x7305000f;
        public static int exo_ic_default_album_image = 0x73050010;
        public static int exo_ic_forward = 0x73050011;
        public static int exo_ic_fullscreen_enter = 0x73050012;
        public static int exo_ic_fullscreen_exit = 0x73050013;
        public static int exo_ic_pause_circle_filled = 0x73050014;
        public static int exo_ic_play_circle_filled = 0x73050015;
        public static int exo_ic_rewind = 0x73050016;
        public static int exo_ic_settings = 0x73050017;
        public static int exo_ic_skip_next = 0x73050018;
        public static int exo_ic_skip_previous = 0x73050019;
        public static int exo_ic_speed = 0x7305001a;
        public static int exo_ic_subtitle_off = 0x7305001b;
        public static int exo_ic_subtitle_on = 0x7305001c;
        public static int exo_icon_circular_play = 0x7305001d;
        public static int exo_icon_fastforward = 0x7305001e;
        public static int exo_icon_fullscreen_enter = 0x7305001f;
        public static int exo_icon_fullscreen_exit = 0x73050020;
        public static int exo_icon_next = 0x73050021;
        public static int exo_icon_pause = 0x73050022;
        public static int exo_icon_play = 0x73050023;
        public static int exo_icon_previous = 0x73050024;
        public static int exo_icon_repeat_all = 0x73050025;
        public static int exo_icon_repeat_off = 0x73050026;
        public static int exo_icon_repeat_one = 0x73050027;
        public static int exo_icon_rewind = 0x73050028;
        public static int exo_icon_shuffle_off = 0x73050029;
        public static int exo_icon_shuffle_on = 0x7305002a;
        public static int exo_icon_stop = 0x7305002b;
        public static int exo_icon_vr = 0x7305002c;
        public static int exo_legacy_controls_fastforward = 0x7305002d;
        public static int exo_legacy_controls_fullscreen_enter = 0x7305002e;
        public static int exo_legacy_controls_fullscreen_exit = 0x7305002f;
        public static int exo_legacy_controls_next = 0x73050030;
        public static int exo_legacy_controls_pause = 0x73050031;
        public static int exo_legacy_controls_play = 0x73050032;
        public static int exo_legacy_controls_previous = 0x73050033;
        public static int exo_legacy_controls_repeat_all = 0x73050034;
        public static int exo_legacy_controls_repeat_off = 0x73050035;
        public static int exo_legacy_controls_repeat_one = 0x73050036;
        public static int exo_legacy_controls_rewind = 0x73050037;
        public static int exo_legacy_controls_shuffle_off = 0x73050038;
        public static int exo_legacy_controls_shuffle_on = 0x73050039;
        public static int exo_legacy_controls_vr = 0x7305003a;
        public static int exo_notification_fastforward = 0x7305003b;
        public static int exo_notification_next = 0x7305003c;
        public static int exo_notification_pause = 0x7305003d;
        public static int exo_notification_play = 0x7305003e;
        public static int exo_notification_previous = 0x7305003f;
        public static int exo_notification_rewind = 0x73050040;
        public static int exo_notification_small_icon = 0x73050041;
        public static int exo_notification_stop = 0x73050042;
        public static int exo_rounded_rectangle = 0x73050043;
        public static int exo_styled_controls_audiotrack = 0x73050044;
        public static int exo_styled_controls_check = 0x73050045;
        public static int exo_styled_controls_fastforward = 0x73050046;
        public static int exo_styled_controls_fullscreen_enter = 0x73050047;
        public static int exo_styled_controls_fullscreen_exit = 0x73050048;
        public static int exo_styled_controls_next = 0x73050049;
        public static int exo_styled_controls_overflow_hide = 0x7305004a;
        public static int exo_styled_controls_overflow_show = 0x7305004b;
        public static int exo_styled_controls_pause = 0x7305004c;
        public static int exo_styled_controls_play = 0x7305004d;
        public static int exo_styled_controls_previous = 0x7305004e;
        public static int exo_styled_controls_repeat_all = 0x7305004f;
        public static int exo_styled_controls_repeat_off = 0x73050050;
        public static int exo_styled_controls_repeat_one = 0x73050051;
        public static int exo_styled_controls_rewind = 0x73050052;
        public static int exo_styled_controls_settings = 0x73050053;
        public static int exo_styled_controls_shuffle_off = 0x73050054;
        public static int exo_styled_controls_shuffle_on = 0x73050055;
        public static int exo_styled_controls_speed = 0x73050056;
        public static int exo_styled_controls_subtitle_off = 0x73050057;
        public static int exo_styled_controls_subtitle_on = 0x73050058;
        public static int exo_styled_controls_vr = 0x73050059;
        public static int ic_launcher_background = 0x7305005a;
        public static int ic_select_true = 0x7305005b;
        public static int icon_chapter_state1 = 0x7305005c;
        public static int media_bg_book_classify = 0x7305005d;
        public static int notification_action_background = 0x7305005e;
        public static int notification_bg = 0x7305005f;
        public static int notification_bg_low = 0x73050060;
        public static int notification_bg_low_normal = 0x73050061;
        public static int notification_bg_low_pressed = 0x73050062;
        public static int notification_bg_normal = 0x73050063;
        public static int notification_bg_normal_pressed = 0x73050064;
        public static int notification_icon_background = 0x73050065;
        public static int notification_template_icon_bg = 0x73050066;
        public static int notification_template_icon_low_bg = 0x73050067;
        public static int notification_tile_bg = 0x73050068;
        public static int notify_panel_notification_icon_bg = 0x73050069;
        public static int shape1_bg = 0x7305006a;
        public static int shape2_bg = 0x7305006b;
        public static int shape_bg = 0x7305006c;
        /**
         * This is the last entry. 0x6d is 109, so the table holds 110 drawables, indexes 0 through
         * 109.
         */
        public static int shelf_button = 0x7305006d;
        public static int fast_see_bg_1 = 0x7305006e;
        public static int fast_see_bg_2 = 0x7305006f;
        public static int fast_see_bg_3 = 0x73050070;
        public static int fast_see_bg_4 = 0x73050071;

        /**
         * The constructor is private so the class is never instantiated; it only carries static IDs.
         */
        private drawable() {
        }
    }

    /**
     * Font resource IDs, type byte 0x06; load them with Resources.getFont.
     */
    public static final class font {
        public static int roboto_medium_numbers = 0x73060000;

        private font() {
        }
    }

    /**
     * View and other ID resources, type byte 0x07. The same layout applies: 0x73070000 is package
     * 0x73, type 0x07, entry 0. Because the type byte differs, an ID here never equals a drawable ID
     * with the same entry index, such as audio_frame_bg at 0x73050000.
     */
    public static final class id {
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
        public static int book_labels = 0x730700fc;
        public static int book_root = 0x730700fd;
        public static int bookshelf = 0x730700fe;
        public static int bt_bottom_root = 0x730700ff;
        public static int bt_bottom_root2 = 0x73070100;
        public static int bt_close = 0x73070101;
        public static int bt_commit = 0x73070102;
        public static int empty_view = 0x73070103;
        public static int exo_fullscreen_icon = 0x73070104;
        public static int fg_content = 0x73070105;
        public static int item1_content_root = 0x73070106;
        public static int item1_title = 0x73070107;
        public static int item2_content_root = 0x73070108;
        public static int item2_title = 0x73070109;
        public static int item3_content_root = 0x7307010a;
        public static int item3_title = 0x7307010b;
        public static int item4_root = 0x7307010c;
        public static int item4_switch = 0x7307010d;
        public static int item4_title = 0x7307010e;
        public static int iv_comment_icon = 0x7307010f;
        public static int iv_comment_user_icon = 0x73070110;
        public static int iv_mine = 0x73070111;
        public static int iv_sousuo = 0x73070112;
        public static int layout_speed = 0x73070113;
        public static int layout_time = 0x73070114;
        public static int mask = 0x73070115;
        public static int reader = 0x73070116;
        public static int reader2 = 0x73070117;
        public static int root_comment = 0x73070118;
        public static int root_title = 0x73070119;
        public static int scroll_view = 0x7307011a;
        public static int start_share1 = 0x7307011b;
        public static int start_share2 = 0x7307011c;
        public static int start_star1 = 0x7307011d;
        public static int start_star2 = 0x7307011e;
        public static int tabLayout = 0x7307011f;
        public static int tv_comment_time = 0x73070120;
        public static int tv_comment_user_name = 0x73070121;
        public static int tv_content = 0x73070122;
        public static int tv_content2 = 0x73070123;
        public static int tv_content2_title = 0x73070124;
        public static int tv_content_title = 0x73070125;
        public static int user_mans = 0x73070126;
        public static int user_womans = 0x73070127;
        public static int viewPager = 0x73070128;
        public static int view_close = 0x73070129;

        /**
         * The constructor is private; the class only carries static IDs.
         */
        private id() {
        }
    }

    /**
     * These are IDs of integer resources, not the integers themselves; read them with
     * Resources.getInteger.
     */
    public static final class integer {
        public static int cancel_button_image_alpha = 0x73080000;
        public static int exo_media_button_opacity_percentage_disabled = 0x73080001;
        public static int exo_media_button_opacity_percentage_enabled = 0x73080002;
        public static int status_bar_notification_info_maxnum = 0x73080003;

        private integer() {
        }
    }

    /**
     * Layout resource IDs, type byte 0x09. Each value is an ID to pass to LayoutInflater.inflate, not
     * a view. Indexes run from 0x00 at activity_main to 0x28 at time_dialog_layout, giving 41 layouts
     * in name order.
     */
    public static final class layout {
        public static int activity_main = 0x73090000;

        public static int audio_book_layout = 0x73090001;

        public static int audio_frame_layout = 0x73090002;

        public static int audio_player_layout = 0x73090003;

        public static int big_controller_player_layout = 0x73090004;

        public static int catalog_dialog_layout = 0x73090005;

        public static int custom_dialog = 0x73090006;

        public static int exo_legacy_player_control_view = 0x73090007;

        public static int exo_list_divider = 0x73090008;

        public static int exo_player_control_ffwd_button = 0x73090009;

        public static int exo_player_control_rewind_button = 0x7309000a;

        public static int exo_player_control_view = 0x7309000b;

        public static int exo_player_view = 0x7309000c;

        public static int exo_styled_settings_list = 0x7309000d;

        public static int exo_styled_settings_list_item = 0x7309000e;

        public static int exo_styled_sub_settings_list_item = 0x7309000f;

        public static int exo_track_selection_dialog = 0x73090010;

        public static int fragment_chapter_download_layout = 0x73090011;

        public static int fragment_layout_audio = 0x73090012;

        public static int fragment_player_video_layout = 0x73090013;

        public static int fragment_test = 0x73090014;

        public static int item_audio_chapter = 0x73090015;

        public static int item_audio_seat = 0x73090016;

        public static int notification_action = 0x73090017;

        public static int notification_action_tombstone = 0x73090018;

        public static int notification_media_action = 0x73090019;

        public static int notification_media_cancel_action = 0x7309001a;

        public static int notification_template_big_media = 0x7309001b;

        public static int notification_template_big_media_custom = 0x7309001c;

        public static int notification_template_big_media_narrow = 0x7309001d;

        public static int notification_template_big_media_narrow_custom = 0x7309001e;

        public static int notification_template_custom_big = 0x7309001f;

        public static int notification_template_icon_group = 0x73090020;

        public static int notification_template_lines_media = 0x73090021;

        public static int notification_template_media = 0x73090022;

        public static int notification_template_media_custom = 0x73090023;

        public static int notification_template_part_chronometer = 0x73090024;

        public static int notification_template_part_time = 0x73090025;

        public static int player_video_more_setting = 0x73090026;

        public static int speed_dialog_layout = 0x73090027;

        /**
         * 0x28 is 40, the last index. A layout added with a name sorting earlier would shift every
         * later index by one.
         */
        public static int time_dialog_layout = 0x73090028;
        public static int dialog_config_menu_layout = 0x73090029;
        public static int fragment_fast_see2_layout = 0x7309002a;
        public static int fragment_fast_see_layout = 0x7309002b;
        public static int item_fast_see_page2_layout = 0x7309002c;
        public static int item_fast_see_page_layout = 0x7309002d;
        public static int share_fast_see_page2_layout = 0x7309002e;
        public static int user_dialog_layout = 0x7309002f;

        /**
         * The constructor is private so the class is never instantiated.
         */
        private layout() {
        }
    }


    public static final class menu {
      /**
       * Pass this ID to MenuInflater.inflate. Type byte 0x0a marks the menu table.
       */
      public static final int example_menu = 0x730a0000;

      public static final int example_menu2 = 0x730a0001;

      private menu() {
      }
    }

    /**
     * Mipmap IDs, type byte 0x0a. Resources picks the density variant when an ID is resolved.
     */
    public static final class mipmap {
        public static int default_head = 0x730a0000;
        public static int defualt_banner = 0x730a0001;
        public static int defualt_book = 0x730a0002;
        public static int defualt_square = 0x730a0003;
        public static int icon_audio = 0x730a0004;
        public static int a1 = 0x730a0005;
        public static int ic_vinyl2 = 0x730a0006;
        public static int ic_vinyl3 = 0x730a0007;

        private mipmap() {
        }
    }

    /**
     * Plural string IDs, type byte 0x0b. Resolve them with getQuantityString, which picks the form by
     * count.
     */
    public static final class plurals {
        public static int exo_controls_fastforward_by_amount_description = 0x730b0000;

        public static int exo_controls_rewind_by_amount_description = 0x730b0001;

        private plurals() {
        }
    }

    /**
     * String resource ids, type byte 0x0c.
     */
    public static final class string {
        public static int cd_fullscreen_close_description = 0x730c0000;
        public static int cd_fullscreen_open_description = 0x730c0001;
        public static int ic_see_add_shelf = 0x730c0002;
        public static int ic_see_in = 0x730c0003;
        public static int ic_see_like = 0x730c0004;
        public static int ic_see_out = 0x730c0005;
        public static int icon_already_add_book_shelf = 0x730c0006;
        public static int icon_arrow_down = 0x730c0007;
        public static int icon_arrow_left = 0x730c0008;
        public static int icon_audio_pause = 0x730c0009;
        public static int icon_audio_player = 0x730c000a;
        public static int icon_audio_player_catalog = 0x730c000b;
        public static int icon_check = 0x730c000c;
        public static int icon_function_download_img = 0x730c000d;
        public static int icon_main_tab_shelf = 0x730c000e;
        public static int icon_more = 0x730c000f;
        public static int icon_no_like = 0x730c0010;
        public static int icon_select = 0x730c0011;
        public static int icon_select_normal = 0x730c0012;
        public static int icon_sort_donw = 0x730c0013;
        public static int icon_sort_up = 0x730c0014;

        private string() {
        }
    }

    /**
     * Styleables: each array lists its attr ids in the order aapt sorts them (by attr id, which
     * here is name order), and each index is an attr's position in that array.
     */
    public static final class styleable {
        public static int[] ExpandCollpaseTextView = {
            0x73020023, 0x73020024, 0x73020025, 0x73020026,
            0x73020027, 0x73020028, 0x73020029, 0x7302002a,
            0x7302002b, 0x7302002c, 0x7302002d, 0x7302002e,
            0x7302003a, 0x7302003b, 0x7302003c, 0x7302003d
        };
        public static int[] MediaExpandCollpaseTextView = {
            0x73020023, 0x73020024, 0x73020025, 0x73020026,
            0x73020027, 0x73020028, 0x73020029, 0x7302002a,
            0x7302002b, 0x7302002c, 0x7302002d, 0x7302002e,
            0x7302003a, 0x7302003b, 0x7302003c, 0x7302003d
        };
        public static int MediaExpandCollpaseTextView_media_collapse_line_space_percent = 0;
        public static int MediaExpandCollpaseTextView_media_collapse_show_line_number = 1;
        public static int MediaExpandCollpaseTextView_media_collapse_text = 2;
        public static int MediaExpandCollpaseTextView_media_content_text = 3;
        public static int MediaExpandCollpaseTextView_media_content_text_color = 4;
        public static int MediaExpandCollpaseTextView_media_content_text_size = 5;
        public static int MediaExpandCollpaseTextView_media_expand_state = 6;
        public static int MediaExpandCollpaseTextView_media_expand_text = 7;
        public static int MediaExpandCollpaseTextView_media_expand_text_color = 8;
        public static int MediaExpandCollpaseTextView_media_expand_text_size = 9;
        public static int MediaExpandCollpaseTextView_media_expand_underline = 10;
        public static int MediaExpandCollpaseTextView_media_expend_click_event_on = 11;
        public static int MediaExpandCollpaseTextView_media_start_Text = 12;
        public static int MediaExpandCollpaseTextView_media_start_text_color = 13;
        public static int MediaExpandCollpaseTextView_media_start_text_style = 14;
        public static int MediaExpandCollpaseTextView_media_text_line_height = 15;
        public static int[] RectProgress = {
            0x73020020, 0x73020021, 0x73020022, 0x7302002f,
            0x73020030, 0x73020031, 0x73020032, 0x73020033,
            0x73020034, 0x73020035, 0x73020036, 0x73020037,
            0x73020038, 0x73020039
        };
        public static int RectProgress_media_bgColor = 0;
        public static int RectProgress_media_canRest = 1;
        public static int RectProgress_media_circlrTextColor = 2;
        public static int RectProgress_media_iconPadding = 3;
        public static int RectProgress_media_iconSrcLeft = 4;
        public static int RectProgress_media_iconSrcRight = 5;
        public static int RectProgress_media_isDrawProgress = 6;
        public static int RectProgress_media_isDrawText = 7;
        public static int RectProgress_media_lineColor = 8;
        public static int RectProgress_media_progressColor = 9;
        public static int RectProgress_media_progressMax = 10;
        public static int RectProgress_media_progressValue = 11;
        public static int RectProgress_media_rectRadius = 12;
        public static int RectProgress_media_scale = 13;

        private styleable() {
        }
    }
}
