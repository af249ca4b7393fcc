/*
 * Adds no behaviour to FrameLayout. Both constructors only pass through, so children are stacked
 * as FrameLayout places them, and setEnabled is View's own.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container of a pull-to-refresh list. Nothing in this program refreshes by pulling, so it
 * holds its list like a FrameLayout; setEnabled(false) is what its one caller uses.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
