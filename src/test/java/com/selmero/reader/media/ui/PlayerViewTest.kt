/*
 * Tests PlayerView, a list item that shows a cover with a play icon and, once tapped, a
 * RealPlayerView whose ExoPlayer plays the href through HttpProxyCacheServer. play builds an item
 * and taps it; close takes away focus and then detaches the item. The tests check that focus loss
 * followed by detaching releases the player, while hiding or detaching alone only pauses or keeps
 * it. They also check that setData stops the player and release(false) frees it.
 */
package com.selmero.reader.media.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.selmero.reader.TestHost
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.play.exo.RealPlayerView
import com.selmero.reader.model.bean.VideoInfo
import com.selmero.reader.stubs.BookServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        PluginRely.setAppContext(activity)
    }

    /** A list item showing href, with its play icon tapped, and its player. */
    private fun play(href: String): Pair<PlayerView, ExoPlayer> {
        val item = PlayerView(activity)
        activity.setContentView(item)
        item.setData(VideoInfo().apply { this.href = BookServer.start() + href })
        // Child 0 starts as the cover frame, with the play icon as its second child; after the tap
        // the player view takes index 0.
        val src = item.getChildAt(0) as FrameLayout
        (src.getChildAt(1) as TextView).performClick()
        assertEquals(View.GONE, src.visibility)
        return item to (item.getChildAt(0) as RealPlayerView).player as ExoPlayer
    }

    /** Focus loss then detach: how the item is left when its page closes. */
    private fun close(item: PlayerView) {
        // Focus is lost before detaching, the order after which the player is released.
        item.dispatchWindowFocusChanged(false)
        activity.setContentView(View(activity))
    }

    @Test
    fun playsThroughTheCacheAndNextTimeFromTheCachedCopy() {
        val (first, player) = play("/media/clip.webm")
        TestHost.idleUntil { player.playbackState == Player.STATE_READY }
        // The first play goes to the proxy's /video address, which downloads the clip into the
        // cache.
        assertEquals("/video", player.currentMediaItem!!.localConfiguration!!.uri.path)
        close(first)
        val (second, again) = play("/media/clip.webm")
        TestHost.idleUntil { again.playbackState == Player.STATE_READY }
        // The same href now plays from the cached file.
        assertEquals("file", again.currentMediaItem!!.localConfiguration!!.uri.scheme)
        close(second)
        assertTrue(again.isReleased)
    }

    @Test
    fun pausesWhenHiddenOrUnfocusedAndReleasesOnlyAfterFocusLoss() {
        // another address than the other test's, so that its first play finds nothing cached
        val (item, player) = play("/media/clip.webm?item=2")
        TestHost.idleUntil { player.isPlaying }
        item.dispatchWindowVisibilityChanged(View.GONE)
        // Hidden, the item stops wanting playback but keeps the player.
        assertFalse(player.playWhenReady)
        activity.setContentView(View(activity))
        // Detached while still focused: the player is kept, so the item can come back.
        assertFalse(player.isReleased)
        activity.setContentView(item)
        player.play()
        item.dispatchWindowFocusChanged(false)
        assertFalse(player.playWhenReady)
        activity.setContentView(View(activity))
        // Detached after focus loss: the player is released.
        assertTrue(player.isReleased)
    }

    @Test
    fun newDataStopsTheVideoShowsTheCoverAndTheHostsReleaseFreesThePlayer() {
        val (item, player) = play("/media/clip.webm?item=3")
        TestHost.idleUntil { player.isPlaying }
        item.setData(VideoInfo().apply { href = BookServer.start() + "/media/clip.webm?item=4" })
        // New data stops the player to idle and shows the cover again at child 1.
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(View.VISIBLE, item.getChildAt(1).visibility)
        // scrolled out while the page keeps its focus, then dropped by the host
        activity.setContentView(View(activity))
        item.release(false)
        // release(false) frees the player, even though detaching alone did not.
        assertTrue(player.isReleased)
    }
}
