/*
 * Sets CENTER_CROP in the constructor, so any image set on the view is scaled to cover it and the
 * overflow is cut off evenly.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The cover image of a book, cropped to fill the view; GlideLoader.setBookCover loads it.
 */
public class XBookView extends ImageView {
    public XBookView(Context context) {
        this(context, null);
    }

    public XBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }
}
