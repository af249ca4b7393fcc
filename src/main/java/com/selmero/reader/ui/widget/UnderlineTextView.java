/*
 * onDraw lets TextView draw the text first. Then, when drawUnderline is set and a text layout
 * exists, it adds one filled bar under each laid-out line. The bars use linePaint's colour and are
 * underlineHeight pixels tall. Size changes go to the listener after TextView has handled them.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selmero.reader.interfaces.ITextSizeChangedListener;

/**
 * A TextView that can underline every line of its text (setDrawUnderline), with the given line
 * colour and height, and reports its size changes to iTextSizeChangedListener.
 */
public class UnderlineTextView extends TextView {
    private final Paint linePaint = new Paint();
    private int underlineHeight = 1;
    private boolean drawUnderline;
    private ITextSizeChangedListener iTextSizeChangedListener;

    public UnderlineTextView(Context context) {
        this(context, null);
    }

    public UnderlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ITextSizeChangedListener getITextSizeChangedListener() {
        return iTextSizeChangedListener;
    }

    public void setITextSizeChangedListener(ITextSizeChangedListener listener) {
        iTextSizeChangedListener = listener;
    }

    public void setUnderlineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    public void setUnderlineHeight(int height) {
        underlineHeight = height;
        invalidate();
    }

    public void setDrawUnderline(boolean drawUnderline) {
        this.drawUnderline = drawUnderline;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (iTextSizeChangedListener != null) iTextSizeChangedListener.sizeChanged(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Layout layout = getLayout();
        if (!drawUnderline || layout == null) return;
        // Layout coordinates start at the text area, so the compound padding on the left and the
        // extended padding on top are added.
        int left = getCompoundPaddingLeft();
        int top = getExtendedPaddingTop();
        for (int i = 0; i < layout.getLineCount(); i++) {
            // Each bar starts half the paint's descent below the line's baseline, so it sits
            // between the baseline and the bottom of the descenders.
            float y = top + layout.getLineBaseline(i) + getPaint().descent() / 2;
            // A bar spans only from the line's left edge of text to its right edge, so it follows
            // each line's alignment and length.
            canvas.drawRect(left + layout.getLineLeft(i), y, left + layout.getLineRight(i), y + underlineHeight, linePaint);
        }
    }
}
