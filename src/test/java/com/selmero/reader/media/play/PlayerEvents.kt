/*
 * Collects a player's or PlayManager's listener calls into public fields that tests read or wait
 * on; before a wait, tests reset loading to true themselves.
 */
package com.selmero.reader.media.play

import android.util.Pair
import com.selmero.reader.media.play.listener.IPlayerListener
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo

/** Records what a player or PlayManager tells its listeners. */
class PlayerEvents : IPlayerListener {
    /** False once the player is ready (or idle) again. */
    var loading = true
    var playing = false
    /** True once the player reported playing (a tone may have ended since). */
    var played = false
    var released = false
    /**
     * Keeps only the message of each error pair, in order of arrival.
     */
    val errors = mutableListOf<String>()
    val infos = mutableListOf<PlayerInfo?>()
    /**
     * Stores the new position with its chapter; the old position is dropped.
     */
    val items = mutableListOf<Pair<Int, Chapter?>>()

    override fun isListener() = true
    override fun onIsLoadingChanged(isLoading: Boolean) { loading = isLoading }
    override fun playerError(error: Pair<Int, String>) { errors.add(error.second) }
    override fun playerInfo(info: PlayerInfo?) { infos.add(info) }
    /**
     * Sets the flag whatever isListener is.
     */
    override fun release(isListener: Boolean) { released = true }
    override fun updateMediaItem(oldPosition: Int, newPosition: Int, chapter: Chapter?) { items.add(Pair.create(newPosition, chapter)) }
    /**
     * played only ever turns true, so a wait on it cannot miss a short tone that ends before the
     * test looks.
     */
    override fun updatePlayPauseButton(isPlaying: Boolean) { playing = isPlaying; played = played || isPlaying }
    override fun updatePlaybackSpeedList() {}
    override fun updateProgress(progress: Long, max: Long) {}
}
