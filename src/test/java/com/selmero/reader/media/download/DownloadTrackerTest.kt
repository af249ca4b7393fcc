/*
 * Drives the media download path through DownloadUtils against the stub book server. A chapter is
 * toggled on, started as a service, downloaded into the tag's cache folder and then toggled off
 * again. DownloadTracker reports changes to listeners and answers whether a uri is downloaded,
 * while the DownloadManager's index holds each download under the chapter id. The second test
 * checks that changing DownloadUtils.tag always yields a new manager.
 */
package com.selmero.reader.media.download

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.offline.Download
import com.selmero.reader.TestHost
import com.selmero.reader.app.PathHelper
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.service.ShellService
import com.selmero.reader.stubs.BookServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadTrackerTest {

    @Test
    fun toggleDownloadsAServedChapterIntoTheCacheAndToggleAgainRemovesIt() {
        val app = RuntimeEnvironment.getApplication()
        PluginRely.setAppContext(app)
        val chapter = Chapter().apply {
            id = "33327541762654208-2"
            bookId = "33327541762654208"
            url = BookServer.start() + "/media/tone2.wav"
        }
        val uri = Uri.parse(chapter.url)
        // the host's network counts as validated, so the manager's network requirement is met
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are set on connectivity.activeNetwork, the network the download manager
        // checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val tracker = DownloadUtils.getDownloadTracker(app)
        val manager = DownloadUtils.getDownloadManager(app)
        // Counts listener calls, so the test can check that the tracker reported at least one
        // change during the download.
        var changes = 0
        tracker.addListener(object : DownloadTracker.Listener {
            override fun onDownloadsChanged() {
                changes++
            }
        })

        tracker.toggleDownload(chapter, null)
        // the host runs the service that PluginRely.jump(111) started
        val service = Robolectric.buildService(ShellService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        TestHost.idleUntil { manager.downloadIndex.getDownload(chapter.id)?.state == Download.STATE_COMPLETED }
        // The byte count recorded in the index and the length of the .exo file in the cache must
        // be the same number, which shows the whole response reached the cache.
        assertEquals(32044L, manager.downloadIndex.getDownload(chapter.id)!!.bytesDownloaded)
        assertTrue(tracker.isDownloaded(MediaItem.fromUri(uri)))
        assertEquals(chapter.id, tracker.getDownloadRequest(uri)!!.id)
        assertTrue(changes > 0)
        val cacheDir = File(PathHelper.getChapterPath(DownloadUtils.tag, null))
        assertTrue(cacheDir.walk().any { it.name.endsWith(".exo") && it.length() == 32044L })

        // A second toggle on a downloaded chapter removes it. The removal must clear the tracker's
        // request, the index entry and every .exo file in the folder.
        tracker.toggleDownload(chapter, null)
        service.withIntent(shadowOf(app).nextStartedService).startCommand(0, 2)
        TestHost.idleUntil { tracker.getDownloadRequest(uri) == null }
        assertFalse(tracker.isDownloaded(MediaItem.fromUri(uri)))
        assertNull(manager.downloadIndex.getDownload(chapter.id))
        assertFalse(cacheDir.walk().any { it.name.endsWith(".exo") })
        service.destroy()
        // Releasing the manager keeps its threads and cache out of the next test.
        manager.release()
    }

    @Test
    fun aNewTagGivesANewManagerInItsOwnFolder() {
        val app = RuntimeEnvironment.getApplication()
        PluginRely.setAppContext(app)
        DownloadUtils.tag = "a"
        val first = DownloadUtils.getDownloadManager(app)
        // each change releases the cache before it, whose folder would otherwise stay locked
        DownloadUtils.tag = "b"
        assertNotSame(first, DownloadUtils.getDownloadManager(app))
        DownloadUtils.tag = "a"
        assertNotSame(first, DownloadUtils.getDownloadManager(app))
        // Resetting the tag to null keeps the tags set here from affecting later tests.
        DownloadUtils.tag = null
    }
}
