/*
 * Image view acting as a play/pause toggle for Router's player control. A click flips playback and
 * the icon together, then sends a tracking event carrying pageTag and mData's bookId. update lets
 * outside code set the icon from the real playing state. On attach the view registers itself with
 * RotationFrameManager.
 */
package com.selmero.reader.fastSee.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.data.action.JsonObject
import com.selmero.reader.fastSee.adapter.RotationFrameManager
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.router.Router

class PlayerImageView : AppCompatImageView {

    var mData: FastSeeItemInfo? = null
    var pageTag: String? = null
    /**
     * Delegates to the two-argument constructor, so FIT_XY and the click handler are set either
     * way.
     */
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        scaleType = ScaleType.FIT_XY
        setOnClickListener {
            // While isPlayerBook() is true the click only shows a toast; icon, playback and
            // tracking are all skipped.
            if(Router.getPlayerBasisControl().isPlayerBook()){
                PluginRely.showToast("您正在播放听书，无法开启背景音乐")
                return@setOnClickListener
            }
            // The icon is swapped before the control call, so it shows the expected state:
            // ic_vinyl2 while playing, ic_vinyl3 while paused, the same pairing update uses.
            if (Router.getPlayerBasisControl().isPlayer()) {
                setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_vinyl3))
                Router.getPlayerBasisControl().pause()
            } else {
                setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_vinyl2))
                Router.getPlayerBasisControl().player()
            }
            BuryingPointAPI.trackShow(
                JsonObject().put("page", pageTag).put("element","musicClick")
                    .put("bid", mData?.bookId))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        RotationFrameManager.registerPlayerView(this)
    }

    fun update(playing: Boolean) {
        setImageDrawable(
            if (playing) {
                ContextCompat.getDrawable(context, R.mipmap.ic_vinyl2)
            } else {
                ContextCompat.getDrawable(context, R.mipmap.ic_vinyl3)
            }
        )
    }
}
