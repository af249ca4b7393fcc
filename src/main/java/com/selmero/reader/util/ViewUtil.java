/*
 * Builds colours and background drawables in code. Most results are GradientDrawable shapes, or
 * selector drawables whose entries switch on the selected or checked state. Every call makes new
 * drawable objects, so no two views share one. The theme gradients read the highlight colour from
 * PluginRely at call time and pair it with a 65%-alpha copy made by percentageAlphaColor.
 */
package com.selmero.reader.util;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.ui.drawable.SizeDrawable;

/**
 * Colours and shape drawables made in code. Float sizes are dp, int sizes are px. The theme
 * colour is the app's highlight colour.
 */
public class ViewUtil {

    private static int dp(float dp) {
        // Rounds up, so any positive size gives at least one pixel: 0.5dp at density 3 is 1.5,
        // giving 2 px.
        return (int) Math.ceil(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** color with its alpha scaled by alpha (0..1). */
    public static int percentageAlphaColor(int color, float alpha) {
        // Keeps the RGB bits and replaces the alpha byte: an opaque colour at 0.65 gets alpha
        // round(255 × 0.65) = 166.
        return (Math.round(Color.alpha(color) * alpha) << 24) | (color & 0x00FFFFFF);
    }

    public static Drawable normalDrawable(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        return drawable;
    }

    public static Drawable normalDrawable(float radius, int color) {
        // The radius goes through dp before normalDrawable2, so 4f at density 2 gives an 8 px
        // corner.
        return normalDrawable2(dp(radius), color);
    }

    public static Drawable normalDrawable2(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /** An outline of the given colour, transparent inside. */
    public static Drawable frameDrawable(float stroke, float radius, int color) {
        return frameDrawable2(stroke, radius, color, Color.TRANSPARENT);
    }

    public static GradientDrawable frameDrawable2(float stroke, float radius, int strokeColor, int fill) {
        GradientDrawable drawable = new GradientDrawable();
        // Both radius and stroke width are converted here, unlike normalDrawable2, whose radius is
        // used as pixels.
        drawable.setCornerRadius(dp(radius));
        drawable.setStroke(dp(stroke), strokeColor);
        drawable.setColor(fill);
        return drawable;
    }

    /** Text colours: selected when the view is selected, normal otherwise. */
    public static ColorStateList frameSelectedColor(int selected, int normal) {
        // Order matters: a ColorStateList takes the first entry whose states match, and the empty
        // set matches any state, so it must stay last as the fallback.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
    }

    /** A frame drawn with selStroke/selFill when the view is selected, normalStroke/normalFill otherwise. */
    public static Drawable frameSelectedDrawable(float stroke, float radius, int selStroke, int selFill, int normalStroke, int normalFill) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, frameDrawable2(stroke, radius, selStroke, selFill));
        // The empty state set goes last for the same reason: StateListDrawable picks the first
        // matching entry.
        drawable.addState(new int[]{}, frameDrawable2(stroke, radius, normalStroke, normalFill));
        return drawable;
    }

    /** The theme colour fading to 65% along o. */
    public static Drawable gradientThemeDrawable(GradientDrawable.Orientation o, int radius) {
        int color = PluginRely.getHighlightColor();
        // The colours are fixed at call time, so a drawable made earlier keeps the highlight
        // colour it was built with.
        return gradientThemeDrawable(o, radius, new int[]{color, percentageAlphaColor(color, 0.65f)});
    }

    public static Drawable gradientThemeDrawable(GradientDrawable.Orientation o, int radius, int[] colors) {
        SizeDrawable drawable = new SizeDrawable(o, colors);
        drawable.setCornerRadius(radius);
        return drawable;
    }

    public static Drawable ovalGradientThemeDrawable(GradientDrawable.Orientation o) {
        int color = PluginRely.getHighlightColor();
        // No size is set, so the oval fills the bounds of whatever it is drawn into.
        GradientDrawable drawable = new GradientDrawable(o, new int[]{color, percentageAlphaColor(color, 0.65f)});
        drawable.setShape(GradientDrawable.OVAL);
        return drawable;
    }

    /**
     * A gradient with its own corner radii (px); a stroke when strokeWidth > 0, dashed by
     * strokeDash {dash, gap} when given.
     */
    public static Drawable radiusThemeDrawable(float topLeft, float topRight, float bottomLeft, float bottomRight,
                                               GradientDrawable.Orientation o, int[] colors,
                                               float[] strokeDash, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable(o, colors);
        // setCornerRadii takes x,y pairs clockwise from top-left, so the bottom-right pair comes
        // before bottom-left even though the parameters list bottomLeft first.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        if (strokeWidth > 0) {
            // strokeDash must hold at least two values, dash length then gap; only the first two
            // are read.
            if (strokeDash != null) drawable.setStroke(strokeWidth, strokeColor, strokeDash[0], strokeDash[1]);
            else drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    /** A round thumb radius px wide: on colours when checked, off colours otherwise. */
    public static Drawable switchThumbDrawable(int radius, int on, int off, int stroke, int strokeOn, int strokeOff) {
        StateListDrawable drawable = new StateListDrawable();
        // Checked goes first and the empty state last as the catch-all, as in the other selectors.
        drawable.addState(new int[]{android.R.attr.state_checked}, thumb(radius, on, stroke, strokeOn));
        drawable.addState(new int[]{}, thumb(radius, off, stroke, strokeOff));
        return drawable;
    }

    private static GradientDrawable thumb(int size, int color, int stroke, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        // The value passed as radius becomes both width and height: 24 gives a 24×24 px circle.
        drawable.setSize(size, size);
        drawable.setColor(color);
        drawable.setStroke(stroke, strokeColor);
        return drawable;
    }

    /**
     * A rounded track, on when checked and off otherwise, twice width long and width high, with a
     * border of strokeWidth px in strokeColor, dashed when dashWidth > 0.
     */
    public static Drawable switchTrackDrawable(int strokeColor, int radius, int on, int off, int width, int strokeWidth, int dashWidth, int dashGap) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, track(strokeColor, radius, on, width, strokeWidth, dashWidth, dashGap));
        drawable.addState(new int[]{}, track(strokeColor, radius, off, width, strokeWidth, dashWidth, dashGap));
        return drawable;
    }

    private static GradientDrawable track(int strokeColor, int radius, int color, int width, int strokeWidth, int dashWidth, int dashGap) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        // Twice as wide as high: width 20 gives a 40×20 px track.
        drawable.setSize(width * 2, width);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);
        return drawable;
    }
}
