package com.selmero.reader.resources;

/**
 * Ids for drawable resources, with type byte 0x05. Pass them to drawable loaders such as
 * setBackgroundResource or getDrawable, never to color or dimension getters.
 */
public final class R$drawable {
  private R$drawable() {}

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
