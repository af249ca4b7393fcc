/*
 * setKeywords rebuilds the children from the callback, and place decides their positions. The same
 * walk serves both measuring and layout, so the two always agree. Each row starts at the left
 * padding, and firstTopMargin applies only above the first row.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Keyword tabs that flow left to right and wrap into rows: one TextView per keyword, made by the
 * callback, in keyword order; a tap reports the view and its keyword.
 */
public class TabStreamLayout<T> extends ViewGroup {
    public interface TabLayoutCallback<T> {
        TextView createTextView(T keyword);

        void onClicked(View view, String keyword);
    }

    private int firstTopMargin;
    private int horizontalMargin;
    private int verticalMargin;
    private TabLayoutCallback<T> callback;

    public TabStreamLayout(Context context) {
        this(context, null);
    }

    public TabStreamLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFirstTopMargin(int firstTopMargin) { this.firstTopMargin = firstTopMargin; requestLayout(); }

    public void setHorizontalMargin(int horizontalMargin) { this.horizontalMargin = horizontalMargin; requestLayout(); }

    public void setVerticalMargin(int verticalMargin) { this.verticalMargin = verticalMargin; requestLayout(); }

    /**
     * The callback must be set before setKeywords, which calls it for every keyword.
     */
    public void setCallback(TabLayoutCallback<T> callback) { this.callback = callback; }

    /**
     * Old tabs are removed first, and keywords must not be null. A tap reports
     * String.valueOf(keyword), so a null keyword arrives as "null".
     */
    public void setKeywords(List<T> keywords) {
        removeAllViews();
        for (T keyword : keywords) {
            TextView view = callback.createTextView(keyword);
            view.setOnClickListener(v -> callback.onClicked(v, String.valueOf(keyword)));
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Places the children in rows; with layout false it only measures. Returns the height used.
     */
    private int place(int width, boolean layout) {
        int right = width - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop() + firstTopMargin;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth();
            // A child wraps only when the row already holds something and the child would cross
            // the right padding, so a child wider than the row still sits alone on its own row.
            // Example: width 300, no padding, margin 10 and widths of 120 give x = 0, then x = 130
            // (ending at 250), then 260 + 120 > 300, which wraps.
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + verticalMargin;
                rowHeight = 0;
            }
            if (layout) child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + horizontalMargin;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // With no visible children, this is just the top padding plus firstTopMargin plus the
        // bottom padding.
        return y + rowHeight + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Tabs may be as wide as the layout and as tall as they like.
        measureChildren(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }
}
