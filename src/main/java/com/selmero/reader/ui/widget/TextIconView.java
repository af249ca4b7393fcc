/*
 * Draws a string resource after the normal text, right-aligned inside the right padding and
 * vertically centred. It uses the icon typeface when IconView found one.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView (an option row) with an icon glyph at its right end, such as the check mark of the
 * chosen option. setIcon(null) removes the icon.
 */
public class TextIconView extends TextView {
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String icon;

    public TextIconView(Context context) {
        this(context, null);
    }

    public TextIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = IconView.getIconTypeface(context);
        if (typeface != null) iconPaint.setTypeface(typeface);
    }

    public void setIcon(Integer iconRes) {
        icon = iconRes == null ? null : getResources().getString(iconRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icon == null) return;
        // Size and colour are read on every draw, so the icon follows the text's current size and
        // state colour.
        iconPaint.setTextSize(getTextSize());
        iconPaint.setColor(getCurrentTextColor());
        float x = getWidth() - getPaddingRight() - iconPaint.measureText(icon);
        Paint.FontMetrics fm = iconPaint.getFontMetrics();
        // Centres the glyph's ascent-to-descent box. For example, an ascent of -30 and a descent
        // of 8 put the baseline 11 px below the middle.
        float y = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(icon, x, y, iconPaint);
    }
}
