package com.selmero.reader.media;

/**
 * Resource IDs for array resources. Each ID packs a package byte (0x73), a type byte (0x01) and a
 * 16-bit entry index.
 */
public final class R$array {
  private R$array() {}

  /**
   * This is the only array, so its entry index is 0.
   */
  public static final int exo_controls_playback_speeds = 0x73010000;
}
