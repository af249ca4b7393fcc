/*
 * A dialog that lists the audio chapters returned by the fragment's PlayerPresenter. It marks the
 * chapter at position as selected and scrolls there. Tapping a row clears that mark, starts
 * playback at the tapped index and dismisses the dialog. The order button flips the list between
 * normal and reversed layout, and the download button opens downloads and dismisses. Row taps and
 * header buttons share one onClick and are told apart by a view tag. Layout details (background,
 * gravity, width, download visibility) depend on the PluginRely checks.
 */
package com.selmero.reader.media.ui

import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.adapter.AudioAdapter
import com.selmero.reader.media.fragment.AudioPlayerFragment
import com.selmero.reader.media.presenter.PlayerPresenter
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.ui.dialog.BaseDialog
import com.selmero.reader.ui.recycler.ItemLineItemDecoration
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.ui.widget.RealLinearLayoutManager
import com.selmero.reader.ui.widget.SwipeRefreshLayout
import com.selmero.reader.util.Util

import android.view.LayoutInflater

/**
 * Description: 听书目录
 */
class CatalogView(val fragment: AudioPlayerFragment,val position:Int,val isPlayer:Boolean): BaseDialog(fragment.getContext()),View.OnClickListener {
    private val mTvChapterNum: TextView by lazy {
        findViewById<TextView>(R.id.tv_chapter_num)
    }

    private val mImgOrder: IconView by lazy {
        findViewById<IconView>(R.id.img_order)
    }

    private val mBtOrder: TextView by lazy {
        findViewById<TextView>(R.id.bt_order)
    }

    private val mImgDownload: IconView by lazy {
        findViewById<IconView>(R.id.img_download)
    }

    private val mBtDownload: TextView by lazy {
        findViewById<TextView>(R.id.bt_download)
    }

    private val mRcView: RecyclerView by lazy {
        findViewById<RecyclerView>(R.id.rc_view)
    }


    private var audioAdapter:AudioAdapter? = null

    /**
     * Local copy of the presenter's list. The adapter and onClick both index into it by position.
     */
    private var datas:MutableList<Chapter> = mutableListOf()

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.catalog_dialog_layout, null)
        // The isIReader check also sets the centred gravity and 300dp width below.
        if(PluginRely.isIReader()){
            view.background = ContextCompat.getDrawable(context,R.drawable.dialog_bg)
        }
         setContentView(view)




        // Download controls are hidden on big screens, but their click listeners are still
        // attached later.
        if(PluginRely.isBigScreen()){
            mImgDownload.visibility = View.GONE
            mBtDownload.visibility = View.GONE
        }

        audioAdapter = AudioAdapter(context)
        // Row clicks from the adapter come back to this dialog's onClick.
        audioAdapter?.mItemClickListener = this

        (fragment.presenter as PlayerPresenter).getPlayerList()?.apply {
            datas.addAll(this)
        }

        // If getPlayerList returns null, datas stays empty and the header shows 共0集.
        mTvChapterNum.text = "共${datas.size}集"



        // Marks the row at position, with showState 1 when opened during playback and 0 otherwise.
        // Skipped when the list is empty.
        if(datas.isNotEmpty()) {
            datas[position].isSelected = true
            datas[position].showState = if(isPlayer) 1 else 0
        }

        audioAdapter?.setData(datas)

        audioAdapter?.setDetail(fragment.info)

        mRcView.layoutManager = RealLinearLayoutManager(mRcView.context)
        mRcView.adapter = audioAdapter
        // A one-dp divider line in segment_line_color is drawn between rows. The next step
        // disables the parent SwipeRefreshLayout, so pulling does nothing.
        val lineHeight = mRcView.resources.getDimensionPixelSize(R.dimen.dp_1)
        val lineColor = ContextCompat.getColor(mRcView.context, R.color.segment_line_color)

        mRcView.addItemDecoration(ItemLineItemDecoration(lineHeight, lineColor))

        (mRcView.parent as SwipeRefreshLayout).isEnabled = false
        mImgOrder.setOnClickListener(this)
        mBtOrder.setOnClickListener(this)
        mImgDownload.setOnClickListener(this)
        mBtDownload.setOnClickListener(this)
        // Brings the marked chapter into view when the dialog opens.
        mRcView.scrollToPosition(position)
    }

    override fun getDialogGravity(): Int {
        return if(PluginRely.isIReader())Gravity.CENTER else super.getDialogGravity()
    }

    override fun getDialogWidth(): Int {
        // The 300dp width is converted to pixels. Other platforms keep the base dialog width.
        return if(PluginRely.isIReader()) Util.dipToPixel(context,300) else super.getDialogWidth()
    }

    override fun onClick(v: View?) {
        v?.apply {
            // Only row views carry an Int item_click_type tag, so header buttons skip this branch.
            if(getTag(R.id.item_click_type) is Int){
                    // Clears the mark set in init, then hands the row's item_click_index tag to
                    // startPlay and closes the dialog.
                    datas[position].let {
                        it.isSelected = false
                        it.showState = 0
                    }
                    (fragment.presenter as PlayerPresenter).startPlay(getTag(R.id.item_click_index) as Int)
                    dismiss()
                return
            }
            if(v == mBtOrder || v == mImgOrder) {
                // The label text holds the sort state. "正序" switches to a reversed layout stacked
                // from the end and shows "倒序" with icon_sort_up. Any other label restores normal
                // order, so two taps return to the starting layout.
                if (mBtOrder.text == "正序") {
                    (mRcView.layoutManager as LinearLayoutManager).stackFromEnd = true
                    (mRcView.layoutManager as LinearLayoutManager).reverseLayout = true
                    mBtOrder.text = "倒序"
                    mImgOrder.text = (fragment.resources.getString(R.string.icon_sort_up))
                } else {
                    (mRcView.layoutManager as LinearLayoutManager).stackFromEnd = false
                    (mRcView.layoutManager as LinearLayoutManager).reverseLayout = false
                    mBtOrder.text = "正序"
                    mImgOrder.text = (fragment.resources.getString(R.string.icon_sort_donw))
                }
                // Rebinds every row after the layout direction changes.
                mRcView.adapter?.notifyDataSetChanged()
            }else if(v == mBtDownload || v == mImgDownload){
                (fragment.presenter as PlayerPresenter).gotoDownloadBook()
                // Closes the dialog after the presenter is asked to open the download page.
                dismiss()
            }
        }
    }
}
