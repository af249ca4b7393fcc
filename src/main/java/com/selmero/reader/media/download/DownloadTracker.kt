/*
 * Keeps an in-memory map from each media URI to its latest Download, so the UI can ask whether a
 * chapter is downloaded without querying storage. The constructor fills the map from the manager's
 * index and registers an inner listener. On every change or removal, that listener updates the map
 * and then calls each registered Listener. toggleDownload never touches the map itself: it sends
 * add or remove commands to EDownloadService, and the map catches up once the manager reports the
 * change.
 */
package com.selmero.reader.media.download

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.RenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadIndex
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import com.selmero.reader.media.service.EDownloadService
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.util.Logger
import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet

class DownloadTracker constructor(
    context: Context,
    private val dataSourceFactory: DataSource.Factory,
    downloadManager: DownloadManager
) {

    interface Listener {
        fun onDownloadsChanged()
    }

    private val context: Context
    /**
     * Copy-on-write, so listeners may add or remove themselves while the loops in
     * DownloadManagerListener iterate over the set.
     */
    private val listeners: CopyOnWriteArraySet<Listener>
    /**
     * Keyed by request URI. Holds downloads in every state, including failed ones, which the query
     * methods treat as absent.
     */
    private val downloads: HashMap<Uri, Download>
    private val downloadIndex: DownloadIndex
    private var downloadHelper: DownloadHelper? = null

    init {
        this.context = context.applicationContext
        listeners = CopyOnWriteArraySet()
        downloads = HashMap()
        downloadIndex = downloadManager.downloadIndex
        downloadManager.addListener(DownloadManagerListener())
        loadDownloads()
    }

    fun addListener(listener: Listener?) {
        // A null listener throws here instead of being stored.
        listeners.add(listener!!)
    }

    /**
     * Returns null both for unknown URIs and for failed downloads.
     */
    fun getDownloadRequest(uri: Uri?): DownloadRequest? {
        val download = downloads[uri]
        return if (download != null && download.state != Download.STATE_FAILED) download.request else null
    }

    /**
     * Throws if the item has no local configuration. Any state other than failed, such as queued
     * or in progress, counts as downloaded.
     */
    fun isDownloaded(mediaItem: MediaItem): Boolean {
        val download =
            downloads[mediaItem.localConfiguration!!.uri]
        return download != null && download.state != Download.STATE_FAILED
    }

    fun removeListener(listener: Listener?) {
        listeners.remove(listener)
    }

    /**
     * Acts as a toggle keyed by the chapter URL. A tracked, non-failed download is removed.
     * Otherwise a new request is added whose id is the chapter id, which also covers retrying
     * after a failure.
     */
    fun toggleDownload(chapter: Chapter, renderersFactory: RenderersFactory?) {
        val uri = Uri.parse(chapter?.url)
        val download = downloads[uri]
        if (download != null && download.state != Download.STATE_FAILED) {
            EDownloadService.sendRemoveDownloadE(download.request.id, false)
        } else {
            Logger.I(
                "xiazailog",
                "toggleDownload===" + chapter.bookId + "," + chapter?.id
            )
            val downloadRequest =
                DownloadRequest.Builder(chapter.id, uri).build()
            EDownloadService.sendAddDownloadE(downloadRequest, false)
        }
    }

    inner class DownloadManagerListener : DownloadManager.Listener {
        public override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // Replaces any earlier entry for the same URI, so the map holds the latest state
            // reported.
            downloads[download.request.uri] = download
            Logger.I("xiazailog", "download=" + download.request.uri)
            for (listener in listeners) {
                listener.onDownloadsChanged()
            }
        }

        public override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            downloads.remove(download.request.uri)
            Logger.I("xiazailog", "remove=" + download.request.uri)
            for (listener in listeners) {
                listener.onDownloadsChanged()
            }
        }
    }

    companion object {
        private val TAG = "DownloadTracker"
    }

    /**
     * use closes the cursor even when reading throws. On an IOException, the map keeps whatever
     * was read before the error and only a log entry records it.
     */
    private fun loadDownloads() {
        try {
            downloadIndex.getDownloads().use { loadedDownloads ->
                while (loadedDownloads.moveToNext()) {
                    val download =
                        loadedDownloads.download
                    downloads[download.request.uri] = download
                }
            }
        } catch (e: IOException) {
            Logger.E(TAG, "Failed to query downloads", e)
        }
    }
}
