/*
 * Base holder whose single view is built in the constructor by the subclass's getItemView and then
 * exposed as itemView.
 */
package com.selmero.reader.ui.adapter;

import android.content.Context;
import android.view.View;

/**
 * Holder of one CustomGridLayout cell; its view is made once, by getItemView.
 */
public abstract class BaseListViewHolder<V extends View> {
    public final V itemView;

    public BaseListViewHolder(Context context) {
        // Runs inside the base constructor, before a subclass's own fields are assigned, so
        // getItemView must not rely on those fields.
        itemView = getItemView(context);
    }

    public abstract V getItemView(Context context);
}
