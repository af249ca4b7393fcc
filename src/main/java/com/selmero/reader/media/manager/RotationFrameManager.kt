/*
 * Rotates a registered ImageView through a full turn every five seconds, driven by one shared
 * ValueAnimator that repeats forever and whose updates this singleton receives. Views are added to
 * and removed from a list, and each frame turns only the most recently registered view, and only
 * while it is visible. start builds and starts the animator on its first call and afterwards only
 * resumes it if paused, while pause stops it mid-turn. Every public entry returns early when
 * isChannelRun is false.
 */
package com.selmero.reader.media.manager

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.selmero.reader.global.rely.PluginRely

object RotationFrameManager : ValueAnimator.AnimatorUpdateListener {

    //非 iReader 渠道才执行旋转
    val isChannelRun = !PluginRely.isIReader()

    val aniView: MutableList<ImageView> = arrayListOf()
    var animation: ValueAnimator? = null
    var isRun = false

    private fun initAnimation(): Boolean {
        // Returns true only on the call that builds the animator, which tells start whether to
        // call start or resume.
        return if (animation == null) {
            animation = ValueAnimator.ofInt(0, 360)
            animation?.run {
                interpolator = LinearInterpolator()   //匀速转动
                duration = (5 * 1000).toLong()
                addUpdateListener(this@RotationFrameManager)
            }

            // The 0..360 turn repeats every 5 s until paused.
            animation?.repeatCount = ValueAnimator.INFINITE
            true
        } else {
            false
        }
    }

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!isChannelRun) return

        if (aniView.size == 0) return

        val rotate = animation.animatedValue as Int
        // Only the last registered view turns, so earlier views keep their last rotation; 2.5 s
        // into a turn the value is 180, and that view gets 180f.
        val lastView = aniView[aniView.size - 1]
        if (lastView.visibility == View.VISIBLE) {
            lastView.rotation = rotate.toFloat()
        }
    }

    /**
     * 开始旋转
     */
    fun start() {
        if (!isChannelRun) return

        if (initAnimation()) {
            animation?.start()
            isRun = true
        } else {
            animation?.run {
                // A running animator is left alone. Only a paused one is resumed at its angle.
                if (isPaused) {
                    animation?.resume()
                    isRun = true
                }
            }
        }

    }

    fun pause() {
        if (!isChannelRun) return

        animation?.run {
            if (isRunning) {
                animation?.pause()
                isRun = false
            }
        }
    }

    fun registerPlayerView(view: ImageView) {
        if (!isChannelRun) return
        aniView.add(view)
    }

    fun unRegisterPlayerView(view: ImageView) {
        if (!isChannelRun) return
        aniView.remove(view)
    }
}
