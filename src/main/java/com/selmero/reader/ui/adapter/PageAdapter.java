/*
 * Feeds a ViewPager2 with fragments, one per ChannelPage in channelList. createFragment asks the
 * subclass's initFragment for the fragment and records it in that page's FragmentClient, so each
 * page object points to the fragment last created for it. getPageTitle gives TbViewPager the tab
 * names.
 */
package com.selmero.reader.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selmero.reader.model.bean.ChannelPage;
import com.selmero.reader.mvp.BaseFragment;

import java.util.List;

/**
 * Pages of a TbViewPager: one fragment per ChannelPage, made by initFragment and kept in the
 * page's mFragmentClient. The tab titles are the pages' names.
 */
public abstract class PageAdapter extends FragmentStateAdapter {
    /**
     * Held by reference from the caller; a null list gives zero pages.
     */
    protected List<ChannelPage> channelList;

    public PageAdapter(Fragment fragment, List<ChannelPage> channels) {
        super(fragment);
        channelList = channels;
    }

    public abstract BaseFragment<?> initFragment(int position, Bundle bundle);

    public CharSequence getPageTitle(int position) {
        return channelList.get(position).getName();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // initFragment always receives a null bundle from here.
        Fragment fragment = initFragment(position, null);
        ChannelPage page = channelList.get(position);
        // The client is created once per page and then reused; the fragment stored in it is
        // replaced each time the pager recreates the page.
        if (page.mFragmentClient == null) {
            page.mFragmentClient = new ChannelPage.FragmentClient();
        }
        page.mFragmentClient.setFragment(fragment);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return channelList == null ? 0 : channelList.size();
    }
}
