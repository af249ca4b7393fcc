package com.selmero.reader.resources;

/**
 * Ids for mipmap resources, with type byte 0x0b. For example, icon_audio 0x730b0004 is entry 4.
 */
public final class R$mipmap {
  private R$mipmap() {}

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
