/*
 * Shows a list of FastSeeItemInfo records as pager pages. The constructor's type picks one holder
 * kind for every item. Fields set by the owner are read at two points: viewPager and typeface when
 * a holder is created, and pageTag and source each time a holder is bound.
 */
package com.selmero.reader.fastSee.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.selmero.reader.fastSee.holder.FastSeeData2ViewHolder
import com.selmero.reader.fastSee.holder.FastSeeDataViewHolder
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.fastSee.model.FastSeeSources
import com.selmero.reader.media.R
import com.selmero.reader.model.bean.TypefaceInfo

/**
 * Type 1 builds FastSeeData2ViewHolder for every position, and any other value builds
 * FastSeeDataViewHolder, because viewType is ignored.
 */
class FastSeeDataAdapter(
    private val type: Int = 0,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The caller fills and changes this list and must call a notify method afterwards. The adapter
     * keeps no copy of it.
     */
    val data: MutableList<FastSeeItemInfo> = mutableListOf()

    var viewPager : ViewPager2? = null

    override fun getItemCount(): Int = data.size

    /**
     * pageTag and source are read at bind time, so changes to them reach only pages bound
     * afterwards.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FastSeeDataViewHolder) {
            holder.bindView(pageTag, position, this.data[position])
        }
        if (holder is FastSeeData2ViewHolder){
            holder.bindView(pageTag,source,position,this.data[position])
        }
    }

    var pageTag: String? = null

    var source: FastSeeSources? = null

    var typeface: TypefaceInfo? = null
    /**
     * viewPager and typeface are passed into the holder when it is built, so they must be set
     * before the pager lays out its first pages. Reassigning them later does not reach holders
     * that already exist.
     */
    override fun onCreateViewHolder(parent: ViewGroup,viewType: Int): RecyclerView.ViewHolder {
        if (type == 1) {
            return  FastSeeData2ViewHolder(this.viewPager, LayoutInflater.from(parent.context)
                .inflate(R.layout.item_fast_see_page2_layout, parent, false))
        }
        return FastSeeDataViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_fast_see_page_layout, parent, false
            ).apply {
                // Forces full-size pages, since ViewPager2 requires each page to match its parent.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            }, typeface
        )
    }
}
