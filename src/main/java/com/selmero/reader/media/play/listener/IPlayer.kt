/*
 * Declares the player contract used by the media screens: load media from a chapter with key, a
 * chapter list with key, asset paths or a URI string, then attach output, drive playback, and
 * query position, buffering, queue and speed.
 */
package com.selmero.reader.media.play.listener

import android.view.Surface
import android.view.SurfaceHolder

import com.selmero.reader.media.play.exo.RealPlayerView
import com.selmero.reader.model.bean.Chapter

interface IPlayer {
    fun setMediaData(data: Chapter, aes: String)

    fun setMediaAssetsData(data: MutableList<String>)

    fun setMediaData(data: String)

    fun setMediaData(list: List<Chapter>, aes: String)

    /**
     * Has an empty default body, so implementations without a RealPlayerView need not override it.
     */
    fun bindPlayerView(view: RealPlayerView){}

    fun setSurface(surface: Surface)

    fun setSurfaceHolder(surfaceHolder: SurfaceHolder)

    fun setVolume(leftVolume: Float, rightVolume: Float)

    fun prepare()

    fun play()

    fun pause()

    fun stop()

    fun next()

    fun previous()

    fun seekTo(position: Long)

    /**
     * Unlike seekTo, this also chooses which queued item to jump to.
     */
    fun seekToIndex(index: Int, position: Long)

    fun isPlaying(): Boolean

    /**
     * 数据加载中
     *
     * @return Boolean
     */
    fun isLoading(): Boolean

    // 获取音频当前时间
    fun getCurrentDuration(): Long

    // 获取音频总时长
    fun getDuration(): Long

    // 获取当前缓存进度 0~100
    fun getBufferedPercentage(): Int

    // 获取缓存时长
    fun getBufferedDuration(): Long

    fun mediaItemCount(): Int

    fun currentMediaItemIndex(): Int

    fun setIPlayerListener(iPlayerListener: IPlayerListener)

    fun release()

    fun getSpeed(): Float

    fun setSpeed(speed: Float)
}
