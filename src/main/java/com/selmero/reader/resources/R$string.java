package com.selmero.reader.resources;

/**
 * Ids for string resources, with type byte 0x0d. Most names start with ic_ or icon_, but these are
 * string ids, not drawable ids. Resolve them with getString or setText, not setImageResource or
 * getDrawable.
 */
public final class R$string {
  private R$string() {}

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
