package com.selmero.reader.media;

/**
 * Font resource IDs, type byte 0x06; load them with Resources.getFont.
 */
public final class R$font {
    public static int roboto_medium_numbers = 0x73060000;

    private R$font() {
    }
}
