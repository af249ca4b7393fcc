/*
 * Only passes the context to the androidx LinearLayoutManager, whose default orientation is
 * vertical.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;

/**
 * A vertical list layout manager.
 */
public class LinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public LinearLayoutManager(Context context) {
        super(context);
    }
}
