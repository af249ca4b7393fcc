/*
 * Connects the audio player screen to the shared voiced-reading playback controller, which every
 * method fetches from ReadVoicedManager.getInstance() through safe calls, so a missing controller
 * is tolerated. Playback commands go to the controller, and play/pause, next, previous and tag
 * seeking then send a click event tagged with the view's pageTag. The progress getters scale the
 * controller's durations down by 1000 for the view and give zero when no controller exists. Shelf
 * and download actions read the view's book info. Downloading, tag seeking and progress jumps
 * first need an AccountPermissionManager check to pass.
 */
package com.selmero.reader.media.presenter

import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.dao.ShelfDataManager
import com.selmero.reader.dao.bean.ShelfBook
import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.data.action.JsonObject
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.fragment.AudioDownloadFragment
import com.selmero.reader.media.fragment.AudioPlayerFragment
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.mvp.FragmentPresenter

class PlayerPresenter : FragmentPresenter<AudioPlayerFragment> {
    constructor(view: AudioPlayerFragment) : super(view)

    private val isRun = true

    /**
     * The default -1 toggles play and pause with the view's frame; any other value jumps to that
     * chapter index, starting from position 0.
     */
    public fun startPlay(index: Int = -1) {
        if (index == -1) {
            ReadVoicedManager.getInstance()?.control?.playerOrPause(view?.frame)
        } else {
            ReadVoicedManager.getInstance()?.control?.seekToIndex(index, 0L)
        }
    }


    /**
     * Saves the view's book to the shelf, shows a toast with the book name, switches the shelf
     * button to its added state and records an audioShelf click with the book id and type.
     */
    public fun addToBookShelf(): ShelfBook? {
        if (!isRun) return null

        ShelfDataManager.getInstance().addShelf(view?.info?.toShelfBook())
        PluginRely.showToast("《${view?.info?.bookName}》已加入到书架")

        view?.bookShelfButton(true)

        BuryingPointAPI.trackClick(
            JsonObject()
                .put("page", view?.pageTag)
                .put("element", "audioShelf")
                .put("bid", view?.info?.bookId)
                .put("book_type", view?.info?.bookType)
        )
        return null
    }

    /**
     *获取音频下载进度
     *
     */
    fun getBufferProgress(): Int {
        // Integer division truncates, so 95500 becomes 95; a missing controller gives 0.
        return (ReadVoicedManager.getInstance()?.control?.bufferedDuration ?: 0L)
                .div(1000L).toInt()
    }

    fun getCurrentProgress(): Int {
        return (ReadVoicedManager.getInstance()?.control?.currentDuration ?: 0L)
            .div(1000L).toInt()
    }

    fun getCurrentSpeed(): Float {
        // Falls back to normal speed 1 when there is no controller.
        return ReadVoicedManager.getInstance()?.control?.speed ?: 1f
    }

    fun getMaxProgress(): Int {
        return (ReadVoicedManager.getInstance()?.control?.duration ?: 0L)
            .div(1000L).toInt()
    }

    /**
     * Returns null when there is no controller, which callers must handle.
     */
    fun getPlayerList(): List<Chapter>? {
        return ReadVoicedManager.getInstance()?.control?.playerList
    }

    public fun gotoDownloadBook() {
        if (!isRun) return

        // Without the downloadBook function the call returns before any book data is read.
        if (!AccountPermissionManager.getInstance()
                .runFunction("meta_home/downloadBook")
        ) {
            return
        }

        var info = view?.info
        var chapters = getPlayerList()
        // Only an empty list stops here; a null list passes, and the download fragment then
        // receives null chapters.
        if (chapters != null && chapters.size == 0) {
            return
        }

        if (info == null) {
            return
        }

        var fragment = AudioDownloadFragment()
        fragment.setChapters(getPlayerList())
        fragment.setPlayerInfo(info)

        // Opens the download screen for the current book with its chapter list.
        startFragment(fragment)
    }

    fun isAddShelf(): Boolean {
        // Looks up the book by its id together with its version.
        return ShelfDataManager.getInstance()
            .isShelf(view?.info?.bookId, view?.info?.bookVersion)
    }

    fun isEndChapter(newPosition: Int): Boolean {
        // True at the last index, or at -1 when there is no list.
        return (ReadVoicedManager.getInstance()?.control?.playerList?.size ?: 0) - 1 == newPosition
    }

    public fun playNext() {
        if (!isRun) return

        ReadVoicedManager.getInstance()?.control?.next()

        BuryingPointAPI.trackClick(
            JsonObject()
                .put("page", view?.pageTag)
                .put("element", "nextAudioChapter")
        )
    }

    public fun playPause() {
        if (!isRun) return

        ReadVoicedManager.getInstance()?.control?.playerOrPause(view?.frame)

        // The element is chosen after the toggle: playEndBtn if playback is now running,
        // playStartBtn otherwise.
        BuryingPointAPI.trackClick(
            JsonObject()
                .put("page", view?.pageTag)
                .put("element", if (ReadVoicedManager.getInstance()?.control?.isPlaying() ?: false) "playEndBtn" else "playStartBtn")
        )
    }

    public fun playPrevious() {
        if (!isRun) return

        ReadVoicedManager.getInstance()?.control?.previous()

        BuryingPointAPI.trackClick(
            JsonObject()
                .put("page", view?.pageTag)
                .put("element", "preAudioChapter")
        )
    }

    public fun seekToTag(tag: Int) {
        if (!isRun
            || !AccountPermissionManager.getInstance().runFunction("meta_media/jump15")) {
            return
        }

        // The tag goes to the controller unchanged; a negative tag is logged as audioForward and
        // any other as audioRetreat.
        ReadVoicedManager.getInstance()?.control?.seekToTAG(tag)

        BuryingPointAPI.trackClick(
            JsonObject()
                .put("page", view?.pageTag)
                .put("element", if (tag < 0) "audioForward" else "audioRetreat")
        )
    }

    /**
     * 设置播放器的播放速度
     *
     */
    public fun setPlayerSpeed(speed: Float) {
        // No range check is done here; the value goes straight to the controller.
        ReadVoicedManager.getInstance()?.control?.speed = speed
    }

    public fun toProgress(progress: Int) {
        if (!AccountPermissionManager.getInstance()
                .runFunction("meta_media/jumpProgress")) {
            return
        }

        // The progress value is passed to seekTo as given, with no scaling applied here.
        ReadVoicedManager.getInstance()?.control?.seekTo(progress)
    }
}
