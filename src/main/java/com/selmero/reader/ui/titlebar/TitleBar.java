/*
 * Frame layout with three overlapping children: a navigation IconView at the start, a centred
 * title block and a horizontal menu row at the end. The navigation icon and the subtitle start
 * hidden; setNavigationIcon and setTitleCenter make them appear. setImmersive and onMeasure work
 * together: the status bar height goes into the top padding, and onMeasure then adds it to the
 * measured height.
 */
package com.selmero.reader.ui.titlebar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.selmero.reader.media.R;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.Util;

/**
 * The top bar of a page: a navigation icon at the left, a centred title (with an optional
 * subtitle) and the menus at the right. Immersive, it also takes the status bar's height above
 * its content. Without an exact height it is 44dp tall.
 */
public class TitleBar extends FrameLayout {
    /**
     * Hidden until setNavigationIcon is called; its icon is text taken from a string resource.
     */
    private final IconView navigationView;
    private final LinearLayout titleRoot;
    private final TextView titleView;
    private final TextView subTitleView;
    private final LinearLayout menuRoot;
    /**
     * Set by setImmersive; onMeasure adds the top padding only while it is true.
     */
    private boolean immersive;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One colour is used for the icon, the title and the subtitle until setTitleColor changes
        // it.
        int color = ContextCompat.getColor(context, R.color.text_one_level_color);
        int padding = Util.dipToPixel(context, 12);

        navigationView = new IconView(context);
        navigationView.setTextSize(22);
        navigationView.setTextColor(color);
        navigationView.setGravity(Gravity.CENTER);
        navigationView.setPadding(padding, 0, padding, 0);
        navigationView.setVisibility(GONE);
        addView(navigationView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));

        titleRoot = new LinearLayout(context);
        titleRoot.setOrientation(LinearLayout.VERTICAL);
        titleRoot.setGravity(Gravity.CENTER);
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(color);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleRoot.addView(titleView);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(11);
        subTitleView.setTextColor(color);
        subTitleView.setSingleLine();
        subTitleView.setVisibility(GONE);
        titleRoot.addView(subTitleView);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // 56dp on each side keeps the title clear of the icon and the menus; a long title is cut
        // with an ellipsis.
        titleParams.leftMargin = titleParams.rightMargin = Util.dipToPixel(context, 56);
        addView(titleRoot, titleParams);

        menuRoot = new LinearLayout(context);
        menuRoot.setOrientation(LinearLayout.HORIZONTAL);
        addView(menuRoot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: an unspecified or AT_MOST height gives 44dp; with immersive on and a 24dp
        // status bar, the bar is measured at 68dp.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : Util.dipToPixel(getContext(), 44);
        if (immersive) height += getPaddingTop();
        // The bar is always measured exactly, so children with MATCH_PARENT height fill it.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        // Turning immersive off sets the top padding to 0, which drops any top padding set
        // earlier.
        setPadding(getPaddingLeft(), immersive ? Util.getStatusBarHeight() : 0, getPaddingRight(), getPaddingBottom());
    }

    public void setNavigationIconDefault() {
        setNavigationIcon(R.string.icon_arrow_left);
    }

    public void setNavigationIcon(int iconRes) {
        // The resource id names a string, which becomes the icon view's text.
        navigationView.setText(getResources().getString(iconRes));
        navigationView.setVisibility(VISIBLE);
    }

    public void setNavigationOnClickListener(OnClickListener listener) {
        navigationView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleCenter(String title) {
        setTitleCenter(title, false, null);
    }

    /**
     * @param subTitleInline true puts the subtitle on the title's line, false below it
     */
    public void setTitleCenter(String title, boolean subTitleInline, String subTitle) {
        titleView.setText(title);
        titleRoot.setOrientation(subTitleInline ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        subTitleView.setText(subTitle);
        // An empty or null subtitle hides the subtitle view.
        subTitleView.setVisibility(TextUtils.isEmpty(subTitle) ? GONE : VISIBLE);
    }

    public void setTitleTypeface(Typeface typeface) {
        titleView.setTypeface(typeface);
    }

    /**
     * Colours the title, the subtitle and the navigation icon.
     */
    public void setTitleColor(int color) {
        titleView.setTextColor(color);
        subTitleView.setTextColor(color);
        navigationView.setTextColor(color);
    }

    public void addMenu(Menu<?> menu) {
        View view = menu.getMenuView();
        // Views without layout params get wrap-content width and the bar's full height; existing
        // params are kept.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Each menu is appended, so later menus sit further to the right.
        menuRoot.addView(view);
    }

    /**
     * Because this class is nested, LayoutParams inside TitleBar means this class, a
     * FrameLayout.LayoutParams.
     */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity) {
            super(width, height, gravity);
        }
    }
}
