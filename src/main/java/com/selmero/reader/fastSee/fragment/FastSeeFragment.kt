/*
 * Hosts a vertical, full-screen pager of FastSeeItemInfo records backed by FastSeeDataAdapter.
 * FastSeePresenter reports its results back through showView, showError or showNormal. initView
 * wires the view during onViewCreated: reaching the last page asks the presenter for more, and the
 * empty view's reload starts again from request(1). Background music assets are set when the view
 * is created and stopped on every pause. Open hooks let subclasses replace the music, the view
 * setup and the play-button behaviour.
 */
package com.selmero.reader.fastSee.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.fastSee.adapter.FastSeeDataAdapter
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.fastSee.presenter.FastSeePresenter
import com.selmero.reader.font.FontManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.mvp.BaseFragment
import com.selmero.reader.router.Router
import com.selmero.reader.ui.widget.EmptyViewGroup
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.util.Util

open class FastSeeFragment : BaseFragment<FastSeePresenter>() {

    init {
        // Set in the constructor so that mPresenter exists before any lifecycle callback uses it.
        setPresenter(FastSeePresenter(this))
    }

    /**
     * These views are looked up on first use, so they may only be read once the fragment's view
     * exists.
     */
    private val mViewPager: ViewPager2 by lazy {
        findViewById<ViewPager2>(R.id.viewPager)
    }


    private val mRootTitle: RelativeLayout by lazy {
        findViewById<RelativeLayout>(R.id.root_title)
    }

    private val mEmptyView: EmptyViewGroup by lazy {
        findViewById<EmptyViewGroup>(R.id.empty_view)
    }

    private val mIvSousuo: IconView by lazy {
        findViewById<IconView>(R.id.iv_sousuo)
    }

    private val mIvMine: IconView by lazy {
        findViewById<IconView>(R.id.iv_mine)
    }

    /**
     * Built with the default type, so pages use FastSeeDataViewHolder.
     */
    var adapter = FastSeeDataAdapter()
    var rootView: View? = null

    protected open fun initBgMusic() {
        // Hands four bundled asset paths to the shared player control. Subclasses can override
        // this to supply others.
        Router.getPlayerBasisControl().setAssets(mutableListOf<String>().apply {
            add("assets:///a1.mp3")
            add("assets:///a2.mp3")
            add("assets:///a3.mp3")
            add("assets:///a4.mp3")
        })
    }

    protected open fun initView(view: View) {
        rootView = view
        if (PluginRely.isPhone()) {
            view.background = ContextCompat.getDrawable(context!!, R.mipmap.a1)
        }
        // The fragment and the adapter share one page tag. It is used for the page-show event in
        // onResume and passed to each bound page.
        pageTag = "fastSeePage"
        adapter.pageTag = "fastSeePage"
        (mRootTitle.layoutParams as RelativeLayout.LayoutParams).topMargin = Util.getStatusBarHeight()
        mViewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        mViewPager.adapter = adapter
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // With 10 items, selecting position 9 asks for more. An empty list gives -1, which
                // no position matches.
                if (position == adapter.itemCount - 1)
                    mPresenter.loadMore()
            }
        })

        mIvSousuo.setOnClickListener {
            mPresenter.gotoSearch()
        }

        mEmptyView.apply {
            // A reload always starts again from request(1), not from the current page.
            this.setOnReloadListener {
                mPresenter.request(1)
            }
        }
        mEmptyView.handleEmptyView(-3, "加载中...")

        if (PluginRely.isBigScreen()) {
            mIvMine.setOnClickListener {
                finish()
            }
        }
        // Holders built with type 1 receive this pager when they are created.
        adapter.viewPager = mViewPager

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_fast_see_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs before the base class's onViewCreated, and the music assets are set only
        // after both.
        initView(view)
        super.onViewCreated(view, savedInstanceState)
        initBgMusic()
    }

    override fun onPause() {
        super.onPause()
        // Music stops whenever the fragment leaves the foreground, and onResume does not restart
        // it.
        stopBgMusic()
    }

    override fun onResume() {
        super.onResume()
        BuryingPointAPI.pageShow(pageTag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the callback where progress equals max updates the adapter. Holders created before
        // then keep the typeface they were given.
        FontManager.getTypeface("思源宋体") { progress, _, max, data ->
            if (progress == max) {
                data?.apply {
                    // Fills in the result's typeface from FontManager.getLocalTypeface only when
                    // it is still unset.
                    if (typeface == null) {
                        typeface = FontManager.getLocalTypeface(data)
                    }
                }
                adapter.typeface = data
            }
        }
    }

    override fun parentSend() : Boolean {
        return false
    }

    fun showError(code: Int, msg: String?) {
        // The code argument is ignored. Only the message is shown, and the pager is hidden.
        mEmptyView.handleEmptyView(-1, msg)
        mViewPager.visibility = View.GONE
    }


    fun showNormal() {
        mEmptyView.handleEmptyView(-2, "暂无数据")
        mViewPager.visibility = View.GONE
    }


    fun showView(reset: Boolean, records: List<FastSeeItemInfo>) {
        mViewPager.visibility = View.VISIBLE
        mEmptyView.handleEmptyView(0, null)
        // With reset, the list is replaced and the pager jumps to the first page without
        // animation. Without it, records are appended and the current page stays. Either way every
        // page is rebound.
        if (reset) {
            adapter.data.clear()
        }
        adapter.data.addAll(records)
        adapter.notifyDataSetChanged()
        if (reset) {
            mViewPager.setCurrentItem(0, false)
        }
    }

    /**
     * Empty hooks for subclasses.
     */
    open fun update(obj: Any?) {}
    protected open fun stopBgMusic() {
        Router.getPlayerBasisControl().stop()
    }
    open fun updatePlayBt() {

    }
}
