/*
 * Runs a media3 DownloadService on behalf of a host Service. The host passed to onCreate(service)
 * supplies the application context, the application info, the download manager and the platform
 * job scheduler. onCreate(service) must run first, because each of those overrides reads the
 * stored host through a non-null assertion and throws while it is unset. The companion builds
 * ADD_DOWNLOAD and REMOVE_DOWNLOAD intents and hands them to PluginRely.jump instead of starting
 * the service directly.
 */
package com.selmero.reader.media.service

import android.Manifest
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.annotation.RequiresPermission
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.download.DownloadUtils
import com.selmero.reader.router.Router
import com.selmero.reader.service.IShellService

class EDownloadService : DownloadService(
    DownloadService.FOREGROUND_NOTIFICATION_ID_NONE
), IShellService {

    private val JOB_ID = 1

    /**
     * Host service set by onCreate(service); null until then.
     */
    private var service: Service? = null
    private fun getService(): Service {
        return service!!
    }

    override fun getApplicationContext(): Context {
        return getService().applicationContext
    }

    override fun getApplicationInfo(): ApplicationInfo {
        return getService().applicationInfo
    }

    override fun getDownloadManager(): DownloadManager {
        // The manager comes from DownloadUtils and is built with the host service.
        return DownloadUtils.getDownloadManager(getService())
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Throws on any call; the base constructor is given FOREGROUND_NOTIFICATION_ID_NONE, so
        // the service is set up to run without a foreground notification.
        throw NullPointerException("notification")
    }

    public fun onCreate(service: Service) {
        // The host must be stored before super.onCreate(), since the base setup obtains the
        // download manager and scheduler, and both read it.
        this.service = service
        super.onCreate()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {

        intent?.hasExtra("bookId")

        return super.onStartCommand(intent, flags, startId)
    }

    @RequiresPermission(Manifest.permission.RECEIVE_BOOT_COMPLETED)
    override fun getScheduler(): Scheduler {
        // Uses the host as context and JOB_ID as the job id, so every instance schedules under the
        // same id.
        return PlatformScheduler(getService(), JOB_ID)
    }



    companion object {

        @JvmStatic
        public fun sendAddDownloadE(downloadRequest: DownloadRequest, foreground: Boolean) {
            Intent().let {
                // Both intents carry the same url extra, built from the plugin route plus the
                // service name, and action strings that match the media3 DownloadService actions.
                it.putExtra("url", Router.makePluginUrl("meta_media") + "/EDownloadService")
                it.action = "androidx.media3.exoplayer.downloadService.action.ADD_DOWNLOAD"
                it.putExtra("download_request", downloadRequest)
                // STOP_REASON_NONE means the download is not held back and may start at once.
                it.putExtra("stop_reason", Download.STOP_REASON_NONE)
                it.putExtra("foreground", foreground)

                PluginRely.jump(111, it)
            }
        }

        @JvmStatic
        public fun sendRemoveDownloadE(id: String, foreground: Boolean) {
            Intent().let {
                it.putExtra("url", Router.makePluginUrl("meta_media") + "/EDownloadService")
                it.action = "androidx.media3.exoplayer.downloadService.action.REMOVE_DOWNLOAD"
                // Removal is keyed by content id only; the foreground flag is passed along as it
                // is when adding.
                it.putExtra("content_id", id)
                it.putExtra("foreground", foreground)

                PluginRely.jump(111, it)
            }
        }
    }

}
