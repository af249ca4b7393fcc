/*
 * Base for title-bar menu items, each of which supplies the view that TitleBar places.
 */
package com.selmero.reader.ui.titlebar;

import android.view.View;

/**
 * One menu item of a TitleBar; TitleBar.addMenu adds its view at the right end of the bar.
 */
public abstract class Menu<T extends View> {
    public abstract T getMenuView();
}
