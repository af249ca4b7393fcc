/*
 * Adds nothing of its own; the single constructor passes the context to the androidx class, which
 * defaults to vertical and not reversed.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;

/**
 * A vertical list layout manager (an androidx LinearLayoutManager, so callers may flip
 * stackFromEnd and reverseLayout).
 */
public class RealLinearLayoutManager extends androidx.recyclerview.widget.LinearLayoutManager {
    public RealLinearLayoutManager(Context context) {
        super(context);
    }
}
