package com.selmero.reader.media;

/**
 * Mipmap IDs, type byte 0x0a. Resources picks the density variant when an ID is resolved.
 */
public final class R$mipmap {
    public static int default_head = 0x730a0000;
    public static int defualt_banner = 0x730a0001;
    public static int defualt_book = 0x730a0002;
    public static int defualt_square = 0x730a0003;
    public static int icon_audio = 0x730a0004;

    private R$mipmap() {
    }
}
