/*
 * Supplies colour values and a content background drawable for the share and more dialogs, split
 * between the upper part and the bottom area.
 */
package com.selmero.reader.interfaces;

import android.graphics.drawable.Drawable;

/**
 * 分享/更多弹窗的配色
 */
public interface ThemeColorListener {
    int lineColor();

    int highlightingColor();

    int oneTextColor();

    int twoTextColor();

    int bottomBgColor();

    int bottomLineColor();

    int bottomOneTextColor();

    int bottomTwoTextColor();

    Drawable contentBg();
}
