package com.selmero.reader.media;

public final class R$menu {
  /**
   * Pass this ID to MenuInflater.inflate. Type byte 0x0a marks the menu table.
   */
  public static final int example_menu = 0x730a0000;

  public static final int example_menu2 = 0x730a0001;

  private R$menu() {
  }
}
