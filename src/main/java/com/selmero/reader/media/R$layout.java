package com.selmero.reader.media;

/**
 * Layout resource IDs, type byte 0x09. Each value is an ID to pass to LayoutInflater.inflate, not
 * a view. Indexes run from 0x00 at activity_main to 0x28 at time_dialog_layout, giving 41 layouts
 * in name order.
 */
public final class R$layout {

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

    /**
     * The constructor is private so the class is never instantiated.
     */
    private R$layout() {
    }
}
