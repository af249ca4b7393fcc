package com.selmero.reader.media;

/**
 * Holds drawable resource IDs. Each value packs three fields as 0xPPTTEEEE: package byte, type
 * byte and entry index. For audio_frame_bg, 0x73050000 gives package 0x73, type 0x05 (drawable in
 * this table) and entry 0. The fields are static but not final, so they are read at run time and
 * cannot serve as switch case labels or other compile-time constants.
 */
public final class R$drawable {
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

    /**
     * The constructor is private so the class is never instantiated; it only carries static IDs.
     */
    private R$drawable() {
    }
}
