/*
 * Base for adapters that create a typed holder for a view type and then fill it with one item at a
 * given position.
 */
package com.selmero.reader.ui.adapter;

import android.content.Context;

/**
 * Adapter of a CustomGridLayout: makes one holder per item and binds the item into it.
 */
public abstract class BaseListAdapter<T, VH extends BaseListViewHolder<?>> {
    /**
     * The context given at construction, for subclasses that build views.
     */
    protected final Context context;

    public BaseListAdapter(Context context) {
        this.context = context;
    }

    public abstract VH onCreateViewHolder(Context parent, int viewType);

    public abstract void onBindHolder(VH holder, T item, int position);
}
