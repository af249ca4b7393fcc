/*
 * Binds one Chapter into a RecyclerView row, in one of two modes picked by type. With type 0 the
 * row is a playback list entry. It hands taps to the supplied listener, shows the date and a
 * looping animation tinted with the highlight color for the selected chapter, and shows a state
 * icon for chapters that are not free. Any other type makes a download-picker row. A tap toggles
 * the chapter in the shared selectedList and asks the adapter to redraw, while chapters already on
 * disk or in runList are marked and made untappable. The init block wires listeners once per
 * holder, and bingView must run on every bind to refresh chapter, position and isClick.
 */
package com.selmero.reader.media.hodler

import android.graphics.ColorFilter
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.SimpleColorFilter
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.selmero.reader.app.PathHelper
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.adapter.AudioAdapter
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.util.FileUtil
import com.selmero.reader.util.Util

class AudioViewHolder(
        view: View,
        private val mItemClickListener: View.OnClickListener?,
        val type: Int = 0,
        val selectedList: MutableList<Chapter>? = null,
        val runList: MutableList<Chapter>? = null,
        val adapter: AudioAdapter
) : RecyclerView.ViewHolder(view) {


    var chapter: Chapter? = null
    private var position: Int = 0
    /**
     * Each view is looked up on first use, so a row only resolves the views its mode actually
     * touches.
     */
    private val mAudioDownloadSelected by lazy { itemView.findViewById<IconView>(R.id.download_select) }
    private val mAudioChapterName by lazy { itemView.findViewById<TextView>(R.id.audio_chapter_name) }
    private val mAudioChapterDownloadState by lazy { itemView.findViewById<TextView>(R.id.audio_download_state) }
    private val mAudioChapterTimeImg by lazy { itemView.findViewById<TextView>(R.id.audio_chapter_time_img) }
    private val mAudioChapterTime by lazy { itemView.findViewById<TextView>(R.id.audio_chapter_time) }
    private val mAudioChapterDuration by lazy { itemView.findViewById<TextView>(R.id.audio_chapter_duration) }
    private val mAniView by lazy { itemView.findViewById<LottieAnimationView>(R.id.ani_view) }
    /**
     * The highlight color is read once, when the holder is built, so a later change to it only
     * reaches newly created holders.
     */
    val filter = SimpleColorFilter(PluginRely.getHighlightColor())
    /**
     * The wildcard key path matches every layer, so the color filter tints the whole animation.
     */
    val keyPath = KeyPath("**")

    val callback: LottieValueCallback<ColorFilter> = LottieValueCallback(filter)
    private val mAudioChapterSize by lazy { itemView.findViewById<TextView>(R.id.audio_chapter_size) }
    private val mAudioChapterState by lazy { itemView.findViewById<ImageView>(R.id.audio_chapter_state) }
    /**
     * Reset to true on each bind and cleared for chapters that are downloaded or downloading, so
     * the selection tap ignores those rows.
     */
    private var isClick = true
    /**
     * A chapter counts as downloaded when a file exists at the path built from its book id,
     * chapter id and media type.
     */
    private fun isEndDownload(chapter: Chapter): Boolean {
        return FileUtil.isExist(PathHelper.getChapterPath(chapter.bookId, chapter.id, chapter.mediaType))

    }

    private fun isRunDownload(chapter: Chapter): Boolean {
        // Membership relies on Chapter equality through contains, and a null list gives false.
        return runList?.contains(chapter) ?: false

    }

    private fun isSelected(chapter: Chapter): Boolean {
        return selectedList?.contains(chapter) ?: false

    }

    init {
        if (type == 0) {
            itemView.setOnClickListener(mItemClickListener)

            mAniView.setAnimation("ani_player.json")
            // INFINITE repeats the animation without end until it is paused or cancelled.
            mAniView.repeatCount = LottieDrawable.INFINITE
            // The value callback is attached only after the composition loads, because key paths
            // are resolved against the loaded layers.
            mAniView.addLottieOnCompositionLoadedListener {
                mAniView.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback)
            }
        } else {
            mAudioDownloadSelected.visibility = View.VISIBLE
            mAudioChapterSize.visibility = View.VISIBLE
            mAudioChapterTime.visibility = View.GONE
            mAudioChapterTimeImg.visibility = View.GONE
            itemView.setOnClickListener {
                // Uses the position saved by the last bingView, so the toggle redraws the row as
                // it was last bound.
                if (selectedList != null && chapter != null && isClick) {
                    if (selectedList.contains(chapter!!)) {
                        selectedList.remove(chapter!!)
                    } else {
                        selectedList.add(chapter!!)
                    }
                    adapter.notifyItemChanged(position)
                    adapter.notifyOtherView()


                }
            }
        }

    }

    /**
     * Runs on every bind and overwrites all per-row state, because holders are recycled across
     * chapters.
     */
    fun bingView(chapter: Chapter, position: Int, isFree: Boolean) {
        this.chapter = chapter
        this.position = position
        mAudioChapterName.text = chapter.name
        isClick = true
        // Splits the duration into minutes and seconds without wrapping into hours, so 125 gives
        // 02:05 and 3725 gives 62:05.
        var m = (chapter.duration / 60).toInt()
        var s = (chapter.duration % 60).toInt()
        var stringBuilder = StringBuilder()

        if (m < 10) {
            stringBuilder.append("0" + m)
        } else {
            stringBuilder.append(m)
        }
        stringBuilder.append(":")
        if (s < 10) {
            stringBuilder.append(0)
            stringBuilder.append(s)
        } else {
            stringBuilder.append(s)
        }
        mAudioChapterDuration.text = stringBuilder.toString()
        if (type == 0) {
            val color: Int
            mAudioChapterTime.text = chapter.date
            if (chapter.isSelected) {
                color = PluginRely.getHighlightColor()
                mAniView.visibility = View.VISIBLE
                // Only showState 1 plays the animation, and any other value stops it on the
                // selected row.
                if (chapter.showState == 1) {
                    mAniView.playAnimation()
                } else {
                    mAniView.pauseAnimation()
                    mAniView.cancelAnimation()
                }
            } else {
                color = when {
                    PluginRely.isIReader() -> ContextCompat.getColor(itemView.context, R.color.text_two_level_color)
                    else -> ContextCompat.getColor(itemView.context, R.color.text_one_level_color)
                }
                mAniView.visibility = View.GONE
                mAniView.pauseAnimation()
                mAniView.cancelAnimation()
            }

            mAudioChapterName.setTextColor(color)
            // The state icon is hidden for free chapters and shown for all others.
            mAudioChapterState.visibility = (if (isFree) View.GONE else View.VISIBLE)
            itemView.setTag(R.id.item_click_type, 1)    //点击事件
            // Storing the type and index on the view lets a shared click listener, which receives
            // only the View, tell which row was tapped.
            itemView.setTag(R.id.item_click_index, position)
        } else {
            mAudioChapterSize.text = Util.getFileSizeFormatStr(chapter.size)
            mAudioDownloadSelected.visibility = View.VISIBLE
            // The checks run in order: downloaded, then in progress, then selected. A chapter that
            // is on disk and also selected therefore shows as downloaded and stays untappable.
            if (isEndDownload(chapter)) {
                mAudioDownloadSelected.text = itemView.resources.getString(R.string.icon_select)
                isClick = false
                mAudioDownloadSelected.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_two_level_color))
                mAudioChapterDownloadState.visibility = View.VISIBLE
                mAudioChapterDownloadState.text = "已下载"
            } else if (isRunDownload(chapter)) {
                mAudioDownloadSelected.text = itemView.resources.getString(R.string.icon_select)
                isClick = false
                mAudioDownloadSelected.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_two_level_color))
                mAudioChapterDownloadState.visibility = View.VISIBLE
                mAudioChapterDownloadState.text = "下载中"
            } else if (isSelected(chapter)) {
                mAudioChapterDownloadState.visibility = View.GONE
                mAudioDownloadSelected.text = itemView.resources.getString(R.string.icon_select)
                mAudioDownloadSelected.setTextColor(PluginRely.getHighlightColor())

            } else {
                // This is the plain unselected state, and isClick stays true so a tap can add the
                // chapter.
                mAudioChapterDownloadState.visibility = View.GONE
                mAudioDownloadSelected.text = itemView.resources.getString(R.string.icon_select_normal)
                mAudioDownloadSelected.setTextColor(ContextCompat.getColor(itemView.context, R.color.text_two_level_color))

            }

        }


    }


}
