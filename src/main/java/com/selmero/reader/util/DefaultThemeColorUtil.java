/*
 * Answers every ThemeColorListener colour from the app's colour resources, looked up with no theme
 * on each call. The bottom colours repeat the main line and text colours, and contentBg wraps
 * bg_color.
 */
package com.selmero.reader.util;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.selmero.reader.interfaces.ThemeColorListener;
import com.selmero.reader.media.R;

/**
 * The app's own colours for the share panel.
 */
public class DefaultThemeColorUtil implements ThemeColorListener {
    /**
     * Kept so that colours are read afresh on every call instead of cached.
     */
    private final Resources res;

    public DefaultThemeColorUtil(Resources res) {
        this.res = res;
    }

    private int color(int id) {
        return ResourcesCompat.getColor(res, id, null);
    }

    @Override
    public int lineColor() { return color(R.color.segment_line_color); }

    @Override
    public int highlightingColor() { return color(R.color.app_theme_select_color); }

    @Override
    public int oneTextColor() { return color(R.color.text_one_level_color); }

    @Override
    public int twoTextColor() { return color(R.color.text_two_level_color); }

    @Override
    public int bottomBgColor() { return color(R.color.white); }

    @Override
    public int bottomLineColor() { return color(R.color.segment_line_color); }

    @Override
    public int bottomOneTextColor() { return color(R.color.text_one_level_color); }

    @Override
    public int bottomTwoTextColor() { return color(R.color.text_two_level_color); }

    /**
     * Returns a new drawable on every call, so callers never share one.
     */
    @Override
    public Drawable contentBg() { return new ColorDrawable(color(R.color.bg_color)); }
}
