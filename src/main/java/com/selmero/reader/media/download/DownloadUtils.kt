/*
 * Holds process-wide singletons for offline chapter downloads: one DownloadManager, its
 * DownloadTracker, a SimpleCache and the shared HTTP source. Each is created lazily on first
 * request, and getDownloadManager and getDownloadTracker build the manager and tracker together
 * through ensureDownloadManagerInitialized. Storage lives in a directory derived from tag at build
 * time, so tag's value then decides where files go. Setting tag to a new value tears down the old
 * manager and cache, and the next request rebuilds them in the new directory.
 */
package com.selmero.reader.media.download

import android.content.Context
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import com.selmero.reader.app.PathHelper
import java.io.File
import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class DownloadUtils {

    companion object {

        /**
         * Changing tag releases and drops the manager (with its thread pool), cache and directory,
         * so the next access rebuilds them (and the tracker) in the new tag's folder. The database
         * provider is kept.
         */
        var tag: String? = null
            set(value) {
                if (value != field) {
                    downloadManager?.release()
                    downloadExecutor?.shutdown()
                    downloadManager = null
                    downloadCache?.release()
                    downloadCache = null
                    downloadDirectory = null
                    field = value
                }
            }
        private val DOWNLOAD_CONTENT_DIRECTORY = "downloads"
        private var httpDataSourceFactory: DataSource.Factory? = null
        private var downloadManager: DownloadManager? = null
        private var downloadExecutor: ExecutorService? = null
        private var downloadTracker: DownloadTracker? = null
        private var downloadCache: Cache? = null
        private var downloadDirectory: File? = null
        /**
         * Not synchronized itself, but in the code shown it is reached only from the synchronized
         * ensureDownloadManagerInitialized. NoOpCacheEvictor never evicts, so downloaded chapters
         * stay until they are removed. Only one SimpleCache may use a folder at a time, so the old
         * one has to be released, as the tag setter does, before another is built.
         */
        private fun getDownloadCache(context: Context): Cache {
            if (downloadCache == null) {
                downloadCache = SimpleCache(
                    getDownloadDirectory(context), NoOpCacheEvictor(),
                    getDatabaseProvider(context)
                )
            }
            return downloadCache as SimpleCache
        }

        @Synchronized
        private fun getDownloadDirectory(context: Context): File {
            if (downloadDirectory == null) {
                // The directory comes from tag at the first call after each tag change.
                downloadDirectory = File(PathHelper.getChapterPath(tag, null))
            }
            return downloadDirectory!!
        }

        private var databaseProvider: DatabaseProvider? = null
        /**
         * Created once and kept across tag changes. The same database backs both the cache index
         * and the download index.
         */
        private fun getDatabaseProvider(context: Context): DatabaseProvider {
            if (databaseProvider == null) {
                databaseProvider = StandaloneDatabaseProvider(context)
            }
            return databaseProvider as DatabaseProvider
        }

        /**
         * The first call also installs a process-wide default CookieManager that accepts cookies
         * only from the original server. This affects every HttpURLConnection in the process, not
         * just downloads.
         */
        private fun getHttpDataSourceFactory(): DataSource.Factory {
            if (httpDataSourceFactory == null) {
                val cookieManager = CookieManager()
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER)
                CookieHandler.setDefault(cookieManager)
                httpDataSourceFactory = DefaultHttpDataSource.Factory()
            }
            return httpDataSourceFactory as DataSource.Factory
        }

        @JvmStatic
        @Synchronized
        private fun ensureDownloadManagerInitialized(context: Context) {
            if (downloadManager == null) {
                downloadManager = DownloadManager(
                    context,
                    getDatabaseProvider(context),
                    getDownloadCache(context),
                    getHttpDataSourceFactory(),
                    Executors.newFixedThreadPool( /* nThreads= */6).also { downloadExecutor = it }
                )
                // A new tracker is built with each new manager. Listeners added to a previous
                // tracker receive no events from the new manager, so callers need to fetch the
                // tracker again after a tag change.
                downloadTracker =
                    DownloadTracker(context, getHttpDataSourceFactory(), downloadManager!!)
            }
        }

        @JvmStatic
        @Synchronized
        fun getDownloadManager(context: Context): DownloadManager {
            // Synchronized together with the builder, so concurrent first calls create only one
            // manager and tracker.
            ensureDownloadManagerInitialized(context)
            return downloadManager!!
        }

        @JvmStatic
        @Synchronized
        fun getDownloadTracker(context: Context): DownloadTracker {
            ensureDownloadManagerInitialized(context)
            return downloadTracker!!
        }
    }
}
