/*
 * RecyclerView decoration that reserves space under each item in getItemOffsets and paints a
 * rectangle of the same height into that space in onDraw. The item at the last adapter position
 * gets neither the space nor the line.
 */
package com.selmero.reader.ui.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A divider line of the given height (px) and colour below every item but the last.
 */
public class ItemLineItemDecoration extends RecyclerView.ItemDecoration {
    private final int height;
    /**
     * One paint is reused for every line; only its colour is set.
     */
    private final Paint paint = new Paint();

    public ItemLineItemDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items and a height of 2, positions 0 to 3 get 2px of space below them
        // and position 4 gets none.
        outRect.set(0, 0, 0, position == state.getItemCount() - 1 ? 0 : height);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        // Lines span the list's width inside its left and right padding.
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) == state.getItemCount() - 1) continue;
            // Adding translationY keeps the line under an item while the item is animated.
            float top = child.getBottom() + child.getTranslationY();
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
