/*
 * Keeps one process-wide HttpProxyCacheServer for video playback inside a lazily created
 * singleton. getInstance() uses double-checked locking on a volatile field. getProxy builds the
 * proxy on first use only, caching into a video folder under the external cache directory with at
 * most five files. Later calls return that same proxy, whatever context they pass.
 */
package com.selmero.reader.media.service

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.selmero.reader.app.PathHelper
import java.io.File

class VideoCacheManager private constructor() {

    companion object {

        @Volatile
        private var instance: VideoCacheManager? = null

        @JvmStatic
        fun getInstance(): VideoCacheManager {

            if (instance == null) {
                synchronized(VideoCacheManager::class.java) {
                    if (instance == null) {
                        instance = VideoCacheManager()
                    }
                }
            }
            return instance!!
        }
    }

    private var proxy: HttpProxyCacheServer? = null

    private fun newProxy(context: Context): HttpProxyCacheServer {
        return HttpProxyCacheServer.Builder(context)
            .cacheDirectory(File("" + PathHelper.getExternalCacheDir() + "/video/"))
            .maxCacheFilesCount(5)
            .build()
    }

    fun getProxy(context: Context): HttpProxyCacheServer {
        if (proxy == null) {
            proxy = newProxy(context)
        }
        return proxy!!
    }
}
