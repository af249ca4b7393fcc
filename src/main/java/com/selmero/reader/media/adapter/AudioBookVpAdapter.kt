/*
 * Supplies the pages of a channel pager, one AudioFragment for each ChannelPage in the list given
 * to PageAdapter.
 */
package com.selmero.reader.media.adapter

import android.os.Bundle
import com.selmero.reader.media.fragment.AudioBookFragment
import com.selmero.reader.media.fragment.AudioFragment
import com.selmero.reader.model.bean.ChannelPage
import com.selmero.reader.mvp.BaseFragment
import com.selmero.reader.mvp.FragmentPresenter
import com.selmero.reader.ui.adapter.PageAdapter

class AudioBookVpAdapter(val fragment: AudioBookFragment, channel: List<ChannelPage>) :
    PageAdapter(fragment, channel) {


    /**
     * Each page gets a new AudioFragment, which shares the parent's presenter through its parent
     * fragment.
     */
    override fun initFragment(position: Int, bundle: Bundle?): BaseFragment<out FragmentPresenter<*>> {
        val fragment =
            AudioFragment()
        val bundle = Bundle()
        // The page's channelId is passed as the "type" argument. The position must lie inside
        // channelList and its entry must be non-null, or the !! throws.
        bundle.putString("type", channelList!![position]!!.channelId)
        fragment.arguments = bundle
        return fragment
    }
}
