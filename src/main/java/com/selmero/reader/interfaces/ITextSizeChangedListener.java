/*
 * Callback carrying a new width and height after a text size change.
 */
package com.selmero.reader.interfaces;

public interface ITextSizeChangedListener {
    void sizeChanged(int w, int h);
}
