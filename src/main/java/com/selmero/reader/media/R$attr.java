package com.selmero.reader.media;

/**
 * Attribute IDs under package byte 0x73 and type byte 0x02. Entry indices run from 0x00 to 0x5f
 * with no gaps, one per name in ascending name order, which gives 96 attributes. Each field is a
 * compile-time constant, so javac copies its value into every class that reads it. After a value
 * changes, those classes must be recompiled or they keep the old number.
 */
public final class R$attr {
  /**
   * Holds constants only; the private constructor blocks instantiation.
   */
  private R$attr() {}

  /**
   * The low 16 bits are the entry's position in sorted order: ad_marker_color sorts first, so its
   * entry is 0.
   */
  public static final int ad_marker_color = 0x73020000;

  public static final int ad_marker_width = 0x73020001;

  public static final int alpha = 0x73020002;

  public static final int animation_enabled = 0x73020003;

  public static final int auto_show = 0x73020004;

  public static final int backgroundTint = 0x73020005;

  public static final int bar_gravity = 0x73020006;

  public static final int bar_height = 0x73020007;

  public static final int buffered_color = 0x73020008;

  public static final int controller_layout_id = 0x73020009;

  public static final int default_artwork = 0x7302000a;

  public static final int fastScrollEnabled = 0x7302000b;

  public static final int fastScrollHorizontalThumbDrawable = 0x7302000c;

  public static final int fastScrollHorizontalTrackDrawable = 0x7302000d;

  public static final int fastScrollVerticalThumbDrawable = 0x7302000e;

  public static final int fastScrollVerticalTrackDrawable = 0x7302000f;

  public static final int font = 0x73020010;

  public static final int fontProviderAuthority = 0x73020011;

  public static final int fontProviderCerts = 0x73020012;

  public static final int fontProviderFetchStrategy = 0x73020013;

  public static final int fontProviderFetchTimeout = 0x73020014;

  public static final int fontProviderPackage = 0x73020015;

  public static final int fontProviderQuery = 0x73020016;

  public static final int fontProviderSystemFontFamily = 0x73020017;

  public static final int fontStyle = 0x73020018;

  public static final int fontVariationSettings = 0x73020019;

  public static final int fontWeight = 0x7302001a;

  public static final int hide_during_ads = 0x7302001b;

  public static final int hide_on_touch = 0x7302001c;

  public static final int keep_content_on_player_reset = 0x7302001d;

  public static final int lStar = 0x7302001e;

  public static final int layoutManager = 0x7302001f;

  public static final int media_bgColor = 0x73020020;

  public static final int media_canRest = 0x73020021;

  public static final int media_circlrTextColor = 0x73020022;

  public static final int media_collapse_line_space_percent = 0x73020023;

  public static final int media_collapse_show_line_number = 0x73020024;

  public static final int media_collapse_text = 0x73020025;

  public static final int media_content_text = 0x73020026;

  public static final int media_content_text_color = 0x73020027;

  public static final int media_content_text_size = 0x73020028;

  public static final int media_expand_state = 0x73020029;

  public static final int media_expand_text = 0x7302002a;

  public static final int media_expand_text_color = 0x7302002b;

  public static final int media_expand_text_size = 0x7302002c;

  public static final int media_expand_underline = 0x7302002d;

  public static final int media_expend_click_event_on = 0x7302002e;

  public static final int media_iconPadding = 0x7302002f;

  public static final int media_iconSrcLeft = 0x73020030;

  public static final int media_iconSrcRight = 0x73020031;

  public static final int media_isDrawProgress = 0x73020032;

  public static final int media_isDrawText = 0x73020033;

  public static final int media_lineColor = 0x73020034;

  public static final int media_progressColor = 0x73020035;

  public static final int media_progressMax = 0x73020036;

  public static final int media_progressValue = 0x73020037;

  public static final int media_rectRadius = 0x73020038;

  public static final int media_scale = 0x73020039;

  /**
   * Sorting compares character codes, and 'T' sorts before 't'. That puts media_start_Text at
   * 0x3a, ahead of media_start_text_color at 0x3b.
   */
  public static final int media_start_Text = 0x7302003a;

  public static final int media_start_text_color = 0x7302003b;

  public static final int media_start_text_style = 0x7302003c;

  public static final int media_text_line_height = 0x7302003d;

  public static final int nestedScrollViewStyle = 0x7302003e;

  public static final int played_ad_marker_color = 0x7302003f;

  public static final int played_color = 0x73020040;

  public static final int player_layout_id = 0x73020041;

  public static final int queryPatterns = 0x73020042;

  public static final int recyclerViewStyle = 0x73020043;

  public static final int repeat_toggle_modes = 0x73020044;

  public static final int resize_mode = 0x73020045;

  public static final int reverseLayout = 0x73020046;

  public static final int scrubber_color = 0x73020047;

  public static final int scrubber_disabled_size = 0x73020048;

  public static final int scrubber_dragged_size = 0x73020049;

  public static final int scrubber_drawable = 0x7302004a;

  public static final int scrubber_enabled_size = 0x7302004b;

  public static final int shortcutMatchRequired = 0x7302004c;

  public static final int show_buffering = 0x7302004d;

  public static final int show_fastforward_button = 0x7302004e;

  public static final int show_next_button = 0x7302004f;

  public static final int show_previous_button = 0x73020050;

  public static final int show_rewind_button = 0x73020051;

  public static final int show_shuffle_button = 0x73020052;

  public static final int show_subtitle_button = 0x73020053;

  public static final int show_timeout = 0x73020054;

  public static final int show_vr_button = 0x73020055;

  public static final int shutter_background_color = 0x73020056;

  public static final int spanCount = 0x73020057;

  public static final int stackFromEnd = 0x73020058;

  public static final int surface_type = 0x73020059;

  public static final int time_bar_min_update_interval = 0x7302005a;

  public static final int touch_target_height = 0x7302005b;

  public static final int ttcIndex = 0x7302005c;

  public static final int unplayed_color = 0x7302005d;

  public static final int use_artwork = 0x7302005e;

  /**
   * This is the last attribute: entry 0x5f is 95, the 96th.
   */
  public static final int use_controller = 0x7302005f;
}
