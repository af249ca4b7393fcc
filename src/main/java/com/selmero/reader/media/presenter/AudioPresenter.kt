/*
 * Loads the chapter catalogue for the audio fragment and hands it to the player and the download
 * screen. Only type "0" creates a WorkManager, so other types never request anything.
 * onViewCreated posts code 2 with the bookId, work() fetches the catalogue, and main() receives
 * code 2 with the chapter list or code 21 on failure, setting the chapterSuccess flag on the
 * view's base accordingly.
 */
package com.selmero.reader.media.presenter

import android.os.Bundle
import android.os.Message
import android.view.View

import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.dao.bean.ShelfBook
import com.selmero.reader.fetcher.Catalogue
import com.selmero.reader.global.net.Fetcher
import com.selmero.reader.media.fragment.AudioDownloadFragment
import com.selmero.reader.media.fragment.AudioFragment
import com.selmero.reader.media.net.WorkManager
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.model.bean.CatalogueInfo
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.mvp.FragmentPresenter
import com.selmero.reader.util.Logger

class AudioPresenter(view: AudioFragment) : FragmentPresenter<AudioFragment>(view), WorkManager.IWorkListener {

    var workManager: WorkManager? = null

    /**
     * Replaced wholesale by each successful load and empty until then, which keeps isClickButton
     * false and gotoDownloadBook inert.
     */
    var mChapters: MutableList<Chapter> = ArrayList()

    var bookId: String? = null

    var type: String = "0"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mView.arguments?.let {
            type = it.getString("type", "0")
            if (type == "0") {
                workManager = WorkManager()
                workManager!!.addWorkListener(this)
            }
            // bookId is copied from the view's base, not from the arguments.
            bookId = view.base.bookId
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        workManager?.quit()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The request needs both book info on the view and a WorkManager; if either is missing,
        // the loading state is not shown.
        if (getView().getBookInfo() != null) {
            workManager?.run {
                getView().showLoading()
                workManager!!.workMsg().run {
                    what = 2
                    obj = bookId
                    workManager!!.work(this)
                }
            }

        }
    }

    override fun work(msg: Message) {
        if (msg.what == 2) {
            requestCatalogue(msg.obj as String)
        }
    }

    override fun main(msg: Message) {
        when (msg.what) {
            2 -> {
                mChapters = msg.obj as MutableList<Chapter>
                // The player gets the chapters before the view-state check, so they are registered
                // even when the fragment is finishing.
                PlayManager.getInstance()?.registerMediaData(mChapters)
                if (getView().isFinishing || getView().isDetached) {
                    return
                }
                getView().base.chapterSuccess = true;
                getView().bindChapterView()
            }

            21 -> if (!getView().isFinishing && !getView().isDetached()) {
                getView().errorChapterView()
                // On failure the flag is cleared only while the view is alive; a failure after
                // detaching leaves it as it was.
                getView().base.chapterSuccess = false;
            }
        }
    }

    private fun requestCatalogue(bookId: String) {
        Catalogue.getBookCatalogue(true, bookId, object : Fetcher.OnFetchFinishListener<CatalogueInfo> {
            override fun showView(data: CatalogueInfo?, isCache: Boolean) {
                workManager?.run {
                    mainMsg().run {
                        // A reply without a chapter list counts as a failed load.
                        what = if (data?.chapters != null) 2 else 21
                        obj = data?.chapters
                        main(this)
                    }
                }
            }

            // Errors send code 21 with no payload, the same path as a reply without chapters.
            override fun showError(errorCode: Int, message: String?) {
                Logger.e("meta_media:AudioPresenter--$message")
                workManager?.run {
                    mainMsg().run {
                        what = 21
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
     * 加入书架
     */
    fun addToBookShelf(): ShelfBook? {
        // isRun always returns true, so this always delegates to the base's addToBookShelf.
        return if (!isRun){
            null
        }else {
            view.base.addToBookShelf()
        }
    }

    val isClickButton: Boolean
        /**
         * 点击下载按钮
         */
        get() = mChapters.isNotEmpty()

    fun gotoDownloadBook() {
        if (!this.isRun || mChapters.size == 0) {
            return
        }
        val bookDetail = view.getBookInfo()
        // Opening the download screen also needs book info on the view and the downloadBook
        // permission from AccountPermissionManager; otherwise nothing happens.
        if ( bookDetail!=null && AccountPermissionManager.getInstance().runFunction("meta_home/downloadBook")) {
            val downloadFragment = AudioDownloadFragment()
            downloadFragment.setChapters(mChapters)
            downloadFragment.setBookDetail(bookDetail)
            startFragment(downloadFragment)
        }
    }

    val isRun: Boolean
        get() = true

}
