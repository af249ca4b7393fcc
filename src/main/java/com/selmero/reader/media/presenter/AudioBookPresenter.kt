/*
 * Loads one book's detail for the audio book screen and starts playback from it. onViewCreated
 * posts code 1 with the bookId to WorkManager, work() runs the detail request, and the result
 * comes back to main() as code 1 with a BookDetail or code 11 on error. Code 1 feeds a PlayerInfo
 * into the PlayManager singleton, registers the view as book listener and binds the view.
 * onDestroyView undoes the registration and quits the WorkManager, and startPlay refuses to run
 * until chapterSuccess is true.
 */
package com.selmero.reader.media.presenter

import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.view.View

import com.selmero.reader.dao.bean.ShelfBook
import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.data.action.JsonObject
import com.selmero.reader.fetcher.Book
import com.selmero.reader.global.net.Fetcher
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.fragment.AudioBookFragment
import com.selmero.reader.media.net.WorkManager
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.model.bean.BookDetail
import com.selmero.reader.model.bean.NetInfo
import com.selmero.reader.model.bean.PlayerInfo
import com.selmero.reader.mvp.FragmentPresenter
import com.selmero.reader.util.Logger

class AudioBookPresenter(view: AudioBookFragment) : FragmentPresenter<AudioBookFragment>(view),
    WorkManager.IWorkListener {

    /**
     * Created only in onCreate when arguments exist and stays null otherwise; later uses are
     * guarded by safe calls.
     */
    var workManager: WorkManager? = null

    var bookId: String? = null
    var bookVersion: String? = null
    var bookType: String? = null
    var bookSource = 0

    var chainId: String? = null

    /**
     * Nothing in this class sets it to true; AudioPresenter writes a chapterSuccess flag on its
     * view's base once the catalogue arrives.
     */
    var chapterSuccess = false

    var mBookDetail: BookDetail? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mView.arguments?.let {
            // Defaults apply only when the key is absent from the arguments bundle.
            bookId = it.getString("bookId", "33327541762654208")
            bookVersion = it.getString("bookVersion", "1.0")
            bookType = it.getString("bookType", "mp3")
            bookSource = it.getInt("bookSource")
            chainId = it.getString("chainId")
            workManager = WorkManager()
            workManager!!.addWorkListener(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PlayManager.getInstance()?.unRegisterPlayerBookListener()
        workManager?.quit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no bookId no request is made and the loading state is never shown.
        if (bookId != null) {
            getView().showLoading()
            workManager?.workMsg()?.run {
                what = 1
                obj = bookId
                workManager!!.work(this)
            }
        }
    }


    override fun work(msg: Message) {
        if (msg.what == 1) {
            requestBookInfo(msg.obj as String)
        }
    }

    override fun main(msg: Message) {
        when (msg.what) {
            1 -> {
                mBookDetail = msg.obj as BookDetail
                // Missing detail fields fall back to empty strings, free = true and freeNum = 0.
                // The player is initialised before the view-state check below, so this happens
                // even if the fragment is going away.
                PlayManager.getInstance()?.apply {
                    val playerInfo = PlayerInfo()
                    playerInfo.bookId = mBookDetail?.getId() ?: ""
                    playerInfo.bookType = mBookDetail?.bookType ?: ""
                    playerInfo.bookVersion = mBookDetail?.version ?: ""
                    playerInfo.bookName = mBookDetail?.name ?: ""
                    playerInfo.cover = mBookDetail?.getThumbnail() ?: ""
                    playerInfo.bookSource = bookSource
                    playerInfo.bookSize = mBookDetail?.bookSize ?: ""
                    playerInfo.free = mBookDetail?.isGratis ?: true
                    playerInfo.freeNum = mBookDetail?.getGratisChapter() ?: 0
                    init(playerInfo)
                }
                mBookDetail?.let {
                    // Shelf status is looked up through PluginRely each time the detail arrives.
                    it.isShelf = PluginRely.isShelf(it)
                }
                // Listener registration and binding are skipped once the fragment is finishing or
                // detached, which keeps callbacks off a dead view.
                if (!getView().isFinishing && !getView().isDetached()) {
                    PlayManager.getInstance()?.run {
                        registerPlayerBookListener(getView())
                    }
                    getView().bindBookView()
                }
            }

            11 -> if (!getView().isFinishing && !getView().isDetached()) {
                getView().errorBookView()
            }
        }
    }

    private fun requestBookInfo(bookId: String) {
        Book.bookDetail(true, bookId, object : Fetcher.OnFetchFinishListener<NetInfo<BookDetail>> {
            override fun showView(data: NetInfo<BookDetail>, isCache: Boolean) {
                // Both callbacks post back through mainMsg, so the view is updated in main(); if
                // the WorkManager is gone the result is dropped.
                workManager?.run {
                    mainMsg().run {
                        what = 1
                        obj = data.data
                        main(this)
                    }
                }
            }

            override fun showError(errorCode: Int, message: String?) {
                Logger.e("meta_media:AudioPresenter--$message")
                workManager?.run {
                    mainMsg().run {
                        what = 11
                        main(this)
                    }
                }
            }
        })
    }

    /*************************************************************************************************************************
     * 读书治学
     */
    /**
     * 是否播放音频
     */
    val isPlayer: Boolean
        get() = PlayManager.getInstance()?.isPlaying()?:false

    /**
     * Adds the detail to the shelf, marks it locally, shows a toast, refreshes the view and tracks
     * the click; it returns null in every case.
     */
    fun addToBookShelf(): ShelfBook? {
        PluginRely.addShelf(mBookDetail)
        mBookDetail?.isShelf = true
        PluginRely.showToast("《" + mBookDetail?.name + "》已加入到书架")
        getView().updateAddShelfView()
        //埋点点击
        BuryingPointAPI.trackClick(JsonObject().put("page", getView().getPageTag()).put("element", "audioAddShelf").put("bid", mBookDetail?.id).put("book_type", mBookDetail?.bookType))
        return null
    }

    /**
     * 开始播放章节
     */
    fun startPlay(position: Int = -1, positionMs: Long = 0L) {
        // Until the chapters have loaded, a toast is shown and nothing is registered, jumped to or
        // tracked.
        if (!this.chapterSuccess) {
            PluginRely.showToast("正在加载")
            return
        }
        //注册控制器
        ReadVoicedManager.getInstance().registerControl(PlayManager.getInstance())
        val playIntent = Intent()
        playIntent.putExtra("playPosition", position)
        playIntent.putExtra("playPositionMs", positionMs)
        playIntent.putExtra("chainId", chainId)
        //跳转到播放界面
        PluginRely.jump(108, playIntent)
        // The default position -1 marks a plain start: startPlay() tracks element startPlay, while
        // startPlay(3, 1500) tracks audioTocBtn and passes 3 and 1500 in the intent.
        BuryingPointAPI.trackClick(JsonObject().put("page", getView().getPageTag()).put("element", if (position == -1) "startPlay" else "audioTocBtn").put("chainId", chainId).put("bid", mBookDetail?.id).put("book_type", mBookDetail?.bookType))
    }

    /***************************************************************************************************************************
     * 音频播放器
     */
    /**
     * 音频绑定当前播放
     */
    fun asBook(bookId: String?): Boolean {
        // Plain equality on nullable strings, so two nulls count as a match.
        return this.bookId == bookId
    }
}
