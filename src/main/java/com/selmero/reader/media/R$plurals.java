package com.selmero.reader.media;

/**
 * Plural string IDs, type byte 0x0b. Resolve them with getQuantityString, which picks the form by
 * count.
 */
public final class R$plurals {

    public static int exo_controls_fastforward_by_amount_description = 0x730b0000;

    public static int exo_controls_rewind_by_amount_description = 0x730b0001;

    private R$plurals() {
    }
}
