/*
 * Runs one shared rotation animation for a single PlayerImageView. As a player listener it starts
 * or resumes the spin on play and pauses it on pause, and each animator frame writes the current
 * angle onto the registered view. The view is held weakly and can be replaced through
 * registerPlayerView. The animator is built on the first start and reused after that. Each public
 * entry point does nothing while PluginRely.isIReader() is true.
 */
package com.selmero.reader.fastSee.adapter

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import com.selmero.reader.fastSee.widget.PlayerImageView
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.interfaces.IPlayerBasisListener
import com.selmero.reader.router.Router
import java.lang.ref.WeakReference

object RotationFrameManager:ValueAnimator.AnimatorUpdateListener,IPlayerBasisListener {

    var animation : ValueAnimator? = null

    private var aniView: WeakReference<PlayerImageView>? = null

    /**
     * Changed only by startAni and pauseAni: true after a start or resume, false after a pause.
     */
    var isRun = false


    /**
     * Returns true only when the animator is first built, so the caller knows to start it rather
     * than resume a paused one.
     */
    private fun initAnimation() : Boolean{
        if (animation == null) {
            // Counts from 0 to 360 over 5000 ms with a linear interpolator and repeats forever, so
            // the view turns 72 degrees per second. At 2500 ms the value is 180.
            animation = ValueAnimator.ofInt(0, 360).apply {
                interpolator = LinearInterpolator()
                duration = 5000
                addUpdateListener(this@RotationFrameManager)
                repeatCount = ValueAnimator.INFINITE
            }
            return true
        }
        return false
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!isChannelRun) return
        // Frames keep ticking when the view is collected or hidden. They are dropped here, and a
        // hidden view keeps its last angle.
        aniView?.get()?: return
        (animation.animatedValue as Int).apply {
            if (aniView?.get()?.visibility == View.VISIBLE) {
                aniView?.get()?.rotation = this.toFloat()
            }
        }
    }
    /**
     * 注册唱针动画view
     */
    fun registerPlayerView(view: PlayerImageView) {
        if (!isChannelRun) return
        // Held weakly so this singleton does not keep a destroyed screen alive. The new view is
        // synced to the current play state at once.
        aniView = WeakReference(view)
        aniView?.get()?.update(Router.getPlayerBasisControl().isPlayer())
    }
    //播放音乐
    override fun player() {
        startAni()
    }

    /**
     * 开启播放动画
     */
    fun startAni() {
        if (!isChannelRun) return
        // A new animator is started. An existing one is resumed only if it is paused, so a call
        // while it is already spinning changes nothing but still refreshes the view.
        if (initAnimation()) {
            animation?.start()
            isRun = true
        } else {
            if (animation?.isPaused == true) {
                animation?.resume()
                isRun = true
            }
        }
        aniView?.get()?.update(true)
    }


    /**
     * 暂停播放动画
     */
    override fun pause() {
        pauseAni()
    }
    fun pauseAni() {
        if (!isChannelRun) return
        // Only a running animator is paused, so a repeated pause, or a pause before any start,
        // just updates the view.
        if (animation?.isRunning == true) {
            animation?.pause()
            isRun = false
        }
        aniView?.get()?.update(false)
    }

    init {
        // Registers as a player listener when the object is first accessed, so play events arrive
        // only after something has touched it.
        Router.getPlayerBasisControl().addPlayerListener(this)
    }

    private val  isChannelRun = !PluginRely.isIReader()
}
