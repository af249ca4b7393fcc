package com.selmero.reader.callback;

public interface OnVisibleListener {
    void visible(boolean visible);
}
