/*
 * Static helpers that turn dip into pixels, byte counts into short labels and the status bar
 * resource into a height, and that hide or show several views at once.
 */
package com.selmero.reader.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import java.util.Locale;

/**
 * Sizes, formats and view visibility.
 */
public class Util {

    public static int dipToPixel(Context context, int dip) {
        // Adding 0.5 before the cast rounds to nearest: 3 dip at density 1.5 gives 4.5 + 0.5 = 5
        // px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** dipToPixel with the system's display density. */
    public static int dipToPixel2(int dip) {
        // Reads the system Resources, so no Context is needed.
        return (int) (dip * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** A byte count as B, KB, MB or GB, for example 1536000 gives "1.46MB". */
    public static String getFileSizeFormatStr(long size) {
        if (size < 1024) return size + "B";
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 until the value is under 1024 or the unit is GB, so 2048 gives 2.00KB
        // and anything past 1024 GB stays in GB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static void hideViews(View... views) {
        for (View view : views) view.setVisibility(View.GONE);
    }

    public static void showViews(View... views) {
        for (View view : views) view.setVisibility(View.VISIBLE);
    }
}
