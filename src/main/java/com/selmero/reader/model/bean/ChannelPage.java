/*
 * Fixed tab title and channel id, plus a mutable holder for the tab's fragment.
 */
package com.selmero.reader.model.bean;

import androidx.fragment.app.Fragment;

/**
 * One tab of a TbViewPager: its title and channel id. PageAdapter fills mFragmentClient with the
 * page's fragment once the pager has created it.
 */
public class ChannelPage {
    private final String name;
    private final String channelId;
    /**
     * Public and null until set; read it only after the page's fragment exists.
     */
    public FragmentClient mFragmentClient;

    public ChannelPage(String name, String channelId) {
        this.name = name;
        this.channelId = channelId;
    }

    public String getName() { return name; }

    public String getChannelId() { return channelId; }

    public static class FragmentClient {
        private Fragment fragment;

        public Fragment getFragment() { return fragment; }

        public void setFragment(Fragment fragment) { this.fragment = fragment; }
    }
}
