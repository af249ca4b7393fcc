/*
 * Builds ExoPlayer progressive media sources for three kinds of input: a plain URI string, an
 * asset URL and an encrypted chapter. Each call creates fresh data source factories, so nothing is
 * shared between the returned sources, and callers pick the overload that matches their data.
 */
package com.selmero.reader.media.play.exo.help

import android.content.Context
import android.net.Uri

import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

import com.selmero.reader.app.PathHelper
import com.selmero.reader.media.play.exo.extend.AssetDataSourceFactory
import com.selmero.reader.model.bean.Chapter

import kotlin.jvm.JvmStatic

import unnamed.AesFileDataSource
import unnamed.UpstreamDataSource

@UnstableApi
class MediaSourceHelp {

    companion object {

        @JvmStatic
        fun getMediaSource(context: Context, data: String): MediaSource {
            // 播放指定的音频资源
            val http = DefaultHttpDataSource.Factory()
            // DefaultDataSource serves local schemes such as file, content and asset itself, and
            // passes remote ones to the HTTP factory given here.
            return ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context, http))
                .createMediaSource(MediaItem.fromUri(data))
        }


        @JvmStatic
        fun getMediaAssetsSource(context: Context, url: String): MediaSource {
            // Here the upstream for non-local URIs is AssetDataSourceFactory rather than an HTTP
            // source.
            return ProgressiveMediaSource.Factory(DefaultDataSource.Factory(context, AssetDataSourceFactory(context)))
                .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
        }

        @JvmStatic
        fun getMediaSource(context: Context, data: Chapter, aes: String): MediaSource {
            // 使用密钥解密，并缓存到章节路径
            val dataSourceFactory = AesFileDataSource.Factory().setKey(aes).setFilePath(
                PathHelper.getChapterPath(
                    data.bookId, data.id,
                    data.mediaType,
                )
            ).setUpstreamFactory(UpstreamDataSource.Factory())
            // The chapter's url is read through the key and file path set above, and that path is
            // built from bookId, id and mediaType.
            return ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(MediaItem.fromUri(data.url))
        }
    }
}
