/*
 * GradientDrawable that can narrow itself to a fixed width, centred in whatever bounds it is
 * given, and that ignores tints.
 */
package com.selmero.reader.ui.drawable;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;

/**
 * A GradientDrawable that keeps its own colours (a tint is ignored, so a TabLayout indicator shows
 * the colour set here) and, once setWidth is called, draws only that width, centred in its bounds.
 */
public class SizeDrawable extends GradientDrawable {
    /**
     * -1 means no fixed width; any value above 0 turns the narrowing on.
     */
    private int width = -1;

    public SizeDrawable() {
    }

    public SizeDrawable(Orientation orientation, int[] colors) {
        super(orientation, colors);
    }

    public void setWidth(int width) {
        this.width = width;
        // Re-applies the current bounds so that the new width takes effect without waiting for the
        // next layout.
        setBounds(getBounds());
    }

    @Override
    public int getIntrinsicWidth() {
        // Reports the fixed width as the drawable's natural width once it is set.
        return width > 0 ? width : super.getIntrinsicWidth();
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // Example: bounds 0 to 100 with width 40 give centre 50 and final bounds 30 to 70; an odd
        // width of 41 gives 30 to 71.
        if (width > 0 && right - left != width) {
            int center = (left + right) / 2;
            left = center - width / 2;
            right = left + width;
        }
        super.setBounds(left, top, right, bottom);
    }

    @Override
    public void setTintList(ColorStateList tint) {
    }
}
