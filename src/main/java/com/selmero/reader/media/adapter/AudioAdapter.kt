/*
 * Feeds a RecyclerView with chapter rows and, when type is 1, also keeps selection state for batch
 * download. Callers hand in chapters with setData and pricing info through either setDetail
 * overload, and binding asks isFree for each position, so these should be set before the list is
 * shown. In type 1 mode, selectedList and runList are shared with each AudioViewHolder. toRunList
 * and allSelected change those lists and then refresh the rows, and notifyOtherView updates the
 * listener fragment's select-all control.
 */
package com.selmero.reader.media.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.selmero.reader.media.R
import com.selmero.reader.media.fragment.AudioDownloadFragment
import com.selmero.reader.media.hodler.AudioViewHolder
import com.selmero.reader.media.hodler.SeatViewHolder
import com.selmero.reader.model.bean.BookDetail
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo

/**
 * A type of 1 creates the selection lists and forces every row to the chapter layout. Any other
 * value leaves the lists null and lets chapters with an empty id render as placeholders.
 */
class AudioAdapter(val context: Context, val type: Int = 0) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var chapters: List<Chapter>? = null
    /**
     * Chapters picked by the user but not yet handed on. Each AudioViewHolder receives this same
     * list instance, so changes it makes show up here.
     */
    public var selectedList: MutableList<Chapter>? = null
    /**
     * Chapters moved out of selectedList by toRunList. Nothing shown here removes entries from it.
     */
    public var runList: MutableList<Chapter>? = null
    private var detail: BookDetail? = null
    private var info: PlayerInfo? = null
    var mItemClickListener: View.OnClickListener? = null

    init {
        if (type == 1) {
            selectedList = ArrayList()
            runList = ArrayList()
        }
    }

    /**
     * detail is checked first and info second. If detail is not free, the first gratisChapter
     * positions are free: a gratisChapter of 3 makes positions 0 to 2 free. A free detail falls
     * through to info, which applies the same rule using freeNum. With neither set, every position
     * counts as free.
     */
    private fun isFree(position: Int): Boolean {
        if (detail != null) {
            if (!detail!!.isGratis) {
                val freeNum: Int = detail!!.gratisChapter
                return position < freeNum
            }
        }
        if (info != null) {
            if (!info!!.gratis()) {
                val freeNum: Int = info!!.freeNum
                return position < freeNum
            }
            return true
        }
        return true
    }

    fun setData(chapters: List<Chapter>) {
        this.chapters = chapters
    }

    fun setDetail(detail: BookDetail?) {
        this.detail = detail
    }

    /**
     * Shares its name with the BookDetail setter, so the argument type picks which source isFree
     * reads.
     */
    fun setDetail(info: PlayerInfo?) {
        this.info = info
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_audio_chapter, null, false)
            return AudioViewHolder(itemView, mItemClickListener, type, selectedList, runList, this)
        } else {
            val itemView: View = LayoutInflater.from(context).inflate(R.layout.item_audio_seat, null, false)
            return SeatViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int = chapters?.size ?: 0

    /**
     * Outside type 1, a chapter with an empty or null id gets view type 1, the seat layout, which
     * onBindViewHolder leaves unbound.
     */
    override fun getItemViewType(position: Int): Int {
        if (type == 1) {
            return 0
        } else {
            if (TextUtils.isEmpty(chapters!![position].id)) {
                return 1
            } else {
                return 0
            }
        }
    }

    /**
     * A full selection raises selectAll; an empty, a full and a partial one each get their own label.
     * The cast throws ClassCastException unless the listener is an AudioDownloadFragment.
     */
    fun notifyOtherView() {
        var size: Int = selectedList?.size ?: 0
        var label: String = ""
        var selectAll: Boolean = false
        if (size == 0) {
            label = "全选"
        } else {
            if (size == itemCount) {
                selectAll = true
                label = "取消"
            } else {
                label = "选中${size}集"
            }
        }
        (mItemClickListener as AudioDownloadFragment).updateSelectAll(selectAll, label)
    }

    /**
     * Does nothing when selectedList is null, which happens outside type 1. Emptying the selection
     * sends the empty-state label to the fragment.
     */
    fun toRunList() {
        selectedList?.let {
            runList?.addAll(it)
            it.clear()
            notifyOtherView()
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is AudioViewHolder) {
            holder.bingView(chapters!![position], position, isFree(position))
        }
    }

    fun allSelected(selected: Boolean) {
        if (selected) {
            selectedList?.clear()
            // Copies the whole chapter list, so a later notifyOtherView sees a size equal to
            // itemCount and reports a full selection. No label update happens here.
            chapters?.let { selectedList?.addAll(it) }
        } else {
            selectedList?.clear()
        }
        notifyDataSetChanged()
    }

}
