/*
 * Shows an audiobook's chapter list or, for other types, only its summary text, inside a parent
 * AudioBookFragment whose presenter holds the book detail and playback. initTypeView runs in
 * onViewCreated and picks the layout from the presenter's type. bindChapterView, errorChapterView
 * and showLoading switch the EmptyViewGroup state and fill the list from mPresenter.mChapters.
 * Playback changes arrive through updateMediaItem and updatePlayPauseButton, which flag entries in
 * mChapters and refresh single rows. playerPosition links these two calls: updateMediaItem records
 * the selected index, and updatePlayPauseButton uses it to find the row to change.
 */
package com.selmero.reader.media.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.adapter.AudioAdapter
import com.selmero.reader.media.presenter.AudioBookPresenter
import com.selmero.reader.media.presenter.AudioPresenter
import com.selmero.reader.media.ui.MediaExpandCollpaseTextView
import com.selmero.reader.model.bean.BookDetail
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.mvp.BaseFragment
import com.selmero.reader.ui.recycler.ItemLineItemDecoration
import com.selmero.reader.ui.widget.EmptyViewGroup
import com.selmero.reader.media.R
import com.selmero.reader.ui.widget.RealLinearLayoutManager
import com.selmero.reader.util.Util

/**
 * The fragment is its own click listener, for the two buttons and, through the adapter's
 * mItemClickListener, for chapter rows.
 */
class AudioFragment : BaseFragment<AudioPresenter>(),
    View.OnClickListener {
    /** The parent AudioBookFragment's presenter, so a page the framework restores finds it too. */
    val base: AudioBookPresenter
        get() = (requireParentFragment() as AudioBookFragment).presenter

    /**
     * Null until initRecyclerView runs, which happens only for type "0"; for other types every
     * audioAdapter?. call does nothing.
     */
    private var audioAdapter: AudioAdapter? = null

    private val mDetailBookDesc: MediaExpandCollpaseTextView
        // Each view is looked up on every use, so a recreated view is the one found; touching one
        // before onCreateView returns throws, because view!! is still null.
        get() = view!!.findViewById(R.id.detail_book_desc)
    private val mTvChapterNum: TextView
        get() = view!!.findViewById(R.id.tv_chapter_num)
    private val mBtOrder: TextView
        get() = view!!.findViewById(R.id.bt_order)
    private val mImgOrder: TextView
        get() = view!!.findViewById(R.id.img_order)
    private val mBtDownload: TextView
        get() = view!!.findViewById(R.id.bt_download)
    private val mImgDownload: TextView
        get() = view!!.findViewById(R.id.img_download)
    private val mRcChapterList: RecyclerView
        get() = view!!.findViewById(R.id.rc_chapter_list)
    private val mEmptyViewGroup: EmptyViewGroup
        get() = view!!.findViewById(R.id.empty_view_group)

    /**
     * The presenter is set at construction, before any lifecycle callback, so mPresenter is ready
     * when onViewCreated reads its type.
     */
    init {
        setPresenter(AudioPresenter(this))
    }

    /**
     * Index in mChapters of the row marked as current, or -1 when there is none; only
     * updateMediaItem assigns it.
     */
    var playerPosition = -1

    //初始化点击事件
    private fun initClickListener() {
        mBtOrder.setOnClickListener(this@AudioFragment)
        mBtDownload.setOnClickListener(this@AudioFragment)
    }

    //初始化RecyclerView
    private fun initRecyclerView() {
        // With no attached context, neither the adapter nor the layout manager is set.
        context?.let {
            //初始化Adapter
            audioAdapter = AudioAdapter(it)
            audioAdapter!!.mItemClickListener = this
            //设置RecyclerView的相关属性
            mRcChapterList.apply {
                layoutManager = RealLinearLayoutManager(it)
                adapter = audioAdapter
                addItemDecoration(
                    ItemLineItemDecoration(
                        resources.getDimensionPixelSize(R.dimen.dp_1),
                        resources.getColor(R.color.segment_line_color)
                    )
                )
            }
        }
    }

    //初始化类型视图
    private fun initTypeView() {
        // Type "0" gets the chapter list with its sort and download controls; any other value gets
        // only the expandable summary.
        if (mPresenter.type == "0") {
            mDetailBookDesc.visibility = View.GONE
            //如果系统是大屏的，则隐藏下载按钮
            if (PluginRely.isBigScreen()) {
                Util.hideViews(mImgDownload, mBtDownload)
                val layoutParams = mBtOrder.layoutParams as RelativeLayout.LayoutParams
                // With download hidden on big screens, the order button is pinned to the parent's
                // end edge instead.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
            }
            initRecyclerView()
            initClickListener()
        } else {
            mDetailBookDesc.visibility = View.VISIBLE
            Util.hideViews(
                mTvChapterNum,
                mImgDownload,
                mBtDownload,
                mImgOrder,
                mBtOrder,
                mRcChapterList,
                mEmptyViewGroup
            )
            // Falls back to placeholder text when the parent has no book detail or its summary is
            // null.
            mDetailBookDesc.setContentText(base.mBookDetail?.summary ?: "空空如也")
        }
    }

    //绑定章节视图
    fun bindChapterView() {
        //显示视图
        mEmptyViewGroup.handleEmptyView(0, null)
        //更新数据
        audioAdapter?.setData(mPresenter.mChapters)
        audioAdapter?.setDetail(base.mBookDetail)
        //刷新列表
        audioAdapter?.notifyDataSetChanged()
        //显示全集数
        mTvChapterNum.text =
            "共" + mPresenter.mChapters.size + "集"
    }

    //错误章节视图
    fun errorChapterView() {
        // Passes -1 to handleEmptyView, where bindChapterView passes 0 and showLoading -3, and
        // also shows a toast.
        mEmptyViewGroup.handleEmptyView(-1, null)
        PluginRely.showToast("章节信息加载失败")
    }

    override fun finish() {
        super.finish()
    }

    fun getBookInfo(): BookDetail? {
        return base.mBookDetail
    }

    fun isPlayer(): Boolean {
        return base.isPlayer
    }

    fun isPlayerI(): Boolean {
        // Reads the flag from the fragment returned by base.getView(); the cast throws if that
        // view is not an AudioBookFragment.
        return (base.getView() as AudioBookFragment).isPlayerI
    }

    // 处理章节点击、正序/倒序切换及下载
    override fun onClick(v: View?) {
        // While isClickButton is false, every click is ignored, on rows and buttons alike.
        if (!mPresenter.isClickButton) {
            return
        }
        when {
            // The tag test comes first, so any view carrying an Int under this key is handled as a
            // chapter row; a row click is dropped while isRun is false.
            v?.getTag(R.id.item_click_type) is Int -> {
                //播放
                if (!mPresenter.isRun) {
                    return
                }
                // Items are recognised by an Int under R.id.item_click_type; the index played comes
                // from R.id.item_click_index.
                val position = v.getTag(R.id.item_click_index) as Int
                base.startPlay(position)
            }
            (v == mBtOrder) -> {
                val newText: String
                val resId: Int
                // The button's own text holds the sort state. With "正序" the layout is reversed and
                // stacked from the end, so the last chapter shows first and the label becomes
                // "倒序". Any other text restores normal order. mChapters itself is never reordered.
                if (mBtOrder.text == "正序") {
                    (mRcChapterList.layoutManager as LinearLayoutManager).stackFromEnd = true
                    (mRcChapterList.layoutManager as LinearLayoutManager).reverseLayout = true
                    newText = "倒序"
                    resId = R.string.icon_sort_up
                } else {
                    (mRcChapterList.layoutManager as LinearLayoutManager).stackFromEnd = false
                    (mRcChapterList.layoutManager as LinearLayoutManager).reverseLayout = false
                    newText = "正序"
                    resId = R.string.icon_sort_donw
                }
                mBtOrder.text = newText
                mImgOrder.text = resources.getString(resId)
                // All rows are rebound after the layout flip; adapter positions still match
                // mChapters indices, so updateMediaItem keeps working.
                mRcChapterList.adapter?.notifyDataSetChanged()
            }
            (v == mBtDownload) -> {
                // Download is blocked only when the adapter exists and is empty; with a null
                // adapter the test is false and gotoDownloadBook still runs.
                if (audioAdapter != null && audioAdapter?.itemCount == 0) {
                    return
                }
                mPresenter.gotoDownloadBook()
            }
        }
    }

    //系统生命周期
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root's XML layout params are not applied; the next
        // line sets match-parent size by hand.
        val view = inflater.inflate(R.layout.fragment_layout_audio, null, false)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    //系统生命周期
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //初始化视图
        initTypeView()
        //调用父类的onViewCreated
        super.onViewCreated(view, savedInstanceState)
    }

    fun showLoading() {
        mEmptyViewGroup.handleEmptyView(-3, null)
    }

    /**
     * 更新播放项状态
     * @param oldPosition 上一个章节索引
     * @param newPosition 当前章节索引
     * @param tag 当前章节
     */
    fun updateMediaItem(oldPosition: Int, newPosition: Int, tag: Chapter?) {
        // With an empty list nothing is touched, and playerPosition keeps its old value.
        if (mPresenter.mChapters.size == 0) {
            return
        }

        // -1 means no row, and any other index must lie within mChapters or indexing throws.
        // Example: going from 3 to 4 clears row 3's selection and showState, selects and scrolls
        // to row 4, and sets playerPosition to 4.
        if (oldPosition != -1) {
            //取消上一个选中状态并且刷新列表
            mPresenter.mChapters[oldPosition].setSelected(false)
            mPresenter.mChapters[oldPosition].showState = 0
            //刷新列表
            mRcChapterList.adapter?.notifyItemChanged(oldPosition)
        }
        if (newPosition != -1) {
            mPresenter.mChapters[newPosition].setSelected(true)
            //刷新列表
            mRcChapterList.adapter?.notifyItemChanged(newPosition)
            //滚动到选中的条目
            mRcChapterList.scrollToPosition(newPosition)
        }
        playerPosition = newPosition
    }

    //更新暂停/播放按钮
    fun updatePlayPauseButton(isPlayer: Boolean) {
        // Marks the row recorded by updateMediaItem with showState 1 while playing and 0
        // otherwise; when playerPosition is -1 nothing changes.
        if (playerPosition != -1) {
            mPresenter.mChapters[playerPosition].showState =
                if (isPlayer) 1 else 0
            //刷新列表
            mRcChapterList.adapter?.notifyItemChanged(playerPosition)
        }
    }
}
