/*
 * Lays out the adapter's item views in a fixed number of equal-width columns, filling each row
 * from left to right. setAdapter resets the cells. setData then creates any missing cells through
 * the adapter, binds every item, and hides surplus cells instead of removing them. onMeasure and
 * onLayout walk the children in the same order and skip hidden ones, so the visible cells stay
 * packed. Both methods need columnNumber to be at least 1, because cellWidth divides by it.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.selmero.reader.ui.adapter.BaseListAdapter;
import com.selmero.reader.ui.adapter.BaseListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of equal-width cells, columnNumber per row, with hSpacingPX between columns and
 * verticalSpacing between rows. setData binds the items through the adapter, reusing the cells
 * already made.
 */
public class CustomGridLayout<T> extends ViewGroup {
    private int columnNumber = 1;
    private int hSpacingPX;
    private int verticalSpacing;
    private BaseListAdapter<T, BaseListViewHolder<?>> adapter;
    /**
     * There is one holder per child view, in child order, so index i is the cell bound to item i.
     */
    private final List<BaseListViewHolder<?>> holders = new ArrayList<>();

    public CustomGridLayout(Context context) {
        this(context, null);
    }

    public CustomGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getColumnNumber() { return columnNumber; }
    public void setColumnNumber(int columnNumber) { this.columnNumber = columnNumber; requestLayout(); }
    public int getHSpacingPX() { return hSpacingPX; }
    public void setHSpacingPX(int hSpacingPX) { this.hSpacingPX = hSpacingPX; requestLayout(); }
    public int getVerticalSpacing() { return verticalSpacing; }
    public void setVerticalSpacing(int verticalSpacing) { this.verticalSpacing = verticalSpacing; requestLayout(); }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseListAdapter<T, ?> adapter) {
        // The unchecked cast lets holders be passed back to onBindHolder. Clearing the views and
        // holders makes the next setData create every cell from this adapter.
        this.adapter = (BaseListAdapter<T, BaseListViewHolder<?>>) adapter;
        removeAllViews();
        holders.clear();
    }

    /**
     * setAdapter must be called first, because new cells are created through the adapter. A null
     * list counts as empty and hides every cell.
     */
    public void setData(List<? extends T> data) {
        int size = data == null ? 0 : data.size();
        for (int i = 0; i < size; i++) {
            BaseListViewHolder<?> holder;
            if (i < holders.size()) {
                holder = holders.get(i);
            } else {
                // Every cell is created with view type 0.
                holder = adapter.onCreateViewHolder(getContext(), 0);
                holders.add(holder);
                addView(holder.itemView);
            }
            holder.itemView.setVisibility(VISIBLE);
            adapter.onBindHolder(holder, data.get(i), i);
        }
        // Surplus cells stay attached for reuse, and GONE also takes them out of measure and
        // layout.
        for (int i = size; i < holders.size(); i++) {
            holders.get(i).itemView.setVisibility(GONE);
        }
    }

    private int cellWidth(int width) {
        // Example: a width of 330, no padding, hSpacingPX 15 and 3 columns give (330 - 30) / 3 =
        // 100. Any remainder from the integer division is left empty at the right.
        return (width - getPaddingLeft() - getPaddingRight() - hSpacingPX * (columnNumber - 1)) / columnNumber;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each cell gets exactly the cell width, clamped at 0 when padding and spacing exceed the
        // width, and any height it wants.
        int cellSpec = MeasureSpec.makeMeasureSpec(Math.max(cellWidth(width), 0), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int index = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(cellSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // index counts visible cells only, and each full row adds its tallest cell plus one
            // row gap.
            if (++index % columnNumber == 0) {
                height += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
        }
        // A partial last row adds its height with no gap after it. When the last row was full, the
        // gap already added after it is taken back. Example: 5 cells, 2 columns, 100 px tall, gap
        // 10 gives 110 + 110 + 100 = 320, plus padding.
        if (index % columnNumber != 0) height += rowHeight;
        else if (index > 0) height -= verticalSpacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellWidth(r - l);
        int top = getPaddingTop();
        int index = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int column = index % columnNumber;
            int left = getPaddingLeft() + column * (cell + hSpacingPX);
            // Cells are top-aligned in their row at their own measured heights, and the tallest
            // cell sets where the next row starts.
            child.layout(left, top, left + cell, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (++index % columnNumber == 0) {
                top += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
        }
    }
}
