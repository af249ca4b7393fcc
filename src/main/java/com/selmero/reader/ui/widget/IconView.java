/*
 * Gives every IconView the icon typeface from a process-wide cache, which getIconTypeface fills on
 * first use. Without the font asset, the view keeps its default typeface.
 */
package com.selmero.reader.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

/**
 * A TextView whose text is icon glyphs (the R.string.icon_* strings), drawn with the icon font
 * assets/fonts/iconfont.ttf when the app has it, else with the default typeface.
 */
public class IconView extends TextView {
    private static final String ICON_FONT = "fonts/iconfont.ttf";
    private static Typeface iconTypeface;
    /**
     * It is set before the first load attempt, so a missing font is looked up only once per
     * process.
     */
    private static boolean loaded;

    public IconView(Context context) {
        this(context, null);
    }

    public IconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface typeface = getIconTypeface(context);
        if (typeface != null) setTypeface(typeface);
    }

    /**
     * The icon font, loaded once; null when the app has none.
     */
    public static synchronized Typeface getIconTypeface(Context context) {
        // The assets of whichever context arrives first are used for all later calls.
        if (!loaded) {
            loaded = true;
            // Opening the asset first turns a missing font into an IOException, which is caught
            // below. Try-with-resources closes this probe stream.
            try (InputStream ignored = context.getAssets().open(ICON_FONT)) {
                iconTypeface = Typeface.createFromAsset(context.getAssets(), ICON_FONT);
            } catch (IOException e) {
                iconTypeface = null;
            }
        }
        return iconTypeface;
    }
}
