/*
 * Callbacks that push play state, item changes with old and new index, and book player info to a
 * screen.
 */
package com.selmero.reader.media.play.listener

import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo

/**
 * 全局内容视频状态回调接口
 */
interface IPlayerBookListener {
    fun updatePlayPauseButton(isPlayer:Boolean)
    fun updateMediaItem(oldPosition: Int, newPosition: Int,data: Chapter?)
    fun playerInfo(playTag:PlayerInfo?)
}
