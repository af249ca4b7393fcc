/*
 * Reads the system-wide Resources, so the value is the whole display's pixel height rather than a
 * window's.
 */
package com.selmero.reader.util;

import android.content.res.Resources;

/**
 * Facts about the screen.
 */
public class Device {

    /** The display's height in pixels. */
    public static int DisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
