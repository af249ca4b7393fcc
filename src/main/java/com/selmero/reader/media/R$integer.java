package com.selmero.reader.media;

/**
 * These are IDs of integer resources, not the integers themselves; read them with
 * Resources.getInteger.
 */
public final class R$integer {
    public static int cancel_button_image_alpha = 0x73080000;
    public static int exo_media_button_opacity_percentage_disabled = 0x73080001;
    public static int exo_media_button_opacity_percentage_enabled = 0x73080002;
    public static int status_bar_notification_info_maxnum = 0x73080003;

    private R$integer() {
    }
}
