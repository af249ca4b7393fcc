/*
 * Declares the calls a host makes on such a view: get it, give it data, set its aspect ratio,
 * release it.
 */
package com.selmero.reader.ui.widget;

import android.view.View;

/**
 * A view that the host can place as an item of its lists.
 */
public interface IPluginItemView {
    View getItemView();

    void setData(Object... obj);

    void setItemAspectRatio(float ratio);

    void release(boolean fromFinish);
}
