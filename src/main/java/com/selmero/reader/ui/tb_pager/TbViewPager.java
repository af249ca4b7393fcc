/*
 * Vertical layout that stacks a TabLayout over a ViewPager2, which fills the remaining height.
 * setAdapter hands the PageAdapter to the pager. It then links the tabs and the pager with a
 * TabLayoutMediator that names each tab by getPageTitle.
 */
package com.selmero.reader.ui.tb_pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.selmero.reader.ui.adapter.PageAdapter;
import com.selmero.reader.ui.drawable.SizeDrawable;
import com.selmero.reader.util.Util;

/**
 * A tab row above a ViewPager2; the tabs are the PageAdapter's page names. The selected-tab
 * indicator is a SizeDrawable 16dp wide.
 */
public class TbViewPager extends LinearLayout {
    private final TabLayout tabLayout;
    private final ViewPager2 viewPager;
    private TabLayoutMediator mediator;

    public TbViewPager(Context context) {
        this(context, null);
    }

    public TbViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabLayout = new TabLayout(context);
        // Corners of 2dp; setWidth keeps the indicator at its fixed width, centred wherever the
        // TabLayout places it.
        SizeDrawable indicator = new SizeDrawable();
        indicator.setCornerRadius(Util.dipToPixel(context, 2));
        indicator.setWidth(Util.dipToPixel(context, 16));
        tabLayout.setSelectedTabIndicator(indicator);
        // The indicator is 2dp thick.
        tabLayout.setSelectedTabIndicatorHeight(Util.dipToPixel(context, 2));
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager2(context);
        // The neighbour pages are made and laid out with the first page, as a classic ViewPager does.
        viewPager.setOffscreenPageLimit(1);
        // Height 0 with weight 1 gives the pager all the space below the tabs.
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /**
     * Lets callers style the tab row or listen to it.
     */
    public TabLayout getTabLayout() {
        return tabLayout;
    }

    public void setAdapter(PageAdapter adapter) {
        // The previous mediator is detached so that it stops following the pager.
        if (mediator != null) mediator.detach();
        viewPager.setAdapter(adapter);
        // The mediator is attached after the adapter is set, because it needs the pager to have an
        // adapter; attaching fills the tab row from the new adapter.
        mediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(adapter.getPageTitle(position)));
        mediator.attach();
    }
}
