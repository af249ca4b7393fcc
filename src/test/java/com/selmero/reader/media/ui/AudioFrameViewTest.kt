/*
 * Follows the floating mini player of an audio book page. Tapping start on an opened book launches
 * the player screen, which is refused, yet the book is still marked as playing, so the resumed
 * page shows the frame. PlayManager's play and pause reports then drive the frame's label and
 * cover rotation. The cover opens the player screen again, and the close button removes the frame
 * and releases playback for good; the After step releases the shared background music.
 */
package com.selmero.reader.media.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.selmero.reader.TestHost
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.R
import com.selmero.reader.media.fragment.AudioBookFragment
import com.selmero.reader.media.fragment.AudioPlayerFragment
import com.selmero.reader.media.manager.RotationFrameManager
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.mvp.BaseActivity
import com.selmero.reader.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AudioFrameViewTest {

    @After
    fun release() = TestHost.releaseBackgroundMusic()

    @Test
    fun miniPlayerFloatsOverTheBookPageWhileTheBooksPlayerExists() {
        val book = TestHost.open("AudioBookFragment", Bundle().apply { putString("bookId", "33327541762654208") })
        val page = book.get().supportFragmentManager.findFragmentById(android.R.id.content) as AudioBookFragment
        // Start is pressed only once the presenter has its chapters.
        TestHost.idleUntil { page.presenter.chapterSuccess }
        book.get().findViewById<View>(R.id.btn_detail_start_read).performClick()
        // the player screen opens over the book page, gets the book's player info and is refused
        book.pause()
        // TestHost.nextActivity gives the intent the click started, which is built here into the
        // player screen.
        val player = Robolectric.buildActivity(BaseActivity::class.java, TestHost.nextActivity()).setup()
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() == "证书不存在！" }
        // Refused or not, the book counts as the player's book, which is what lets the frame
        // appear.
        assertTrue(Router.getPlayerBasisControl().isPlayerBook())
        assertNull(book.get().findViewById(R.id.audio_frame_close)) // a paused page does not show it
        player.pause().stop().destroy()
        book.resume()

        val close = book.get().findViewById<View>(R.id.audio_frame_close)
        val play = book.get().findViewById<View>(R.id.audio_frame_play) as TextView
        val cover = book.get().findViewById<View>(R.id.audio_frame_icon)
        assertTrue(close.isShown)
        // the player reports playing: pause icon, the cover turns; paused: play icon, it stops
        RotationFrameManager.animation = null // Robolectric ends even an endless animator: start anew
        PlayManager.getInstance()!!.updatePlayPauseButton(true)
        assertEquals("暂停", play.text.toString())
        assertTrue(RotationFrameManager.isRun)
        PlayManager.getInstance()!!.updatePlayPauseButton(false)
        assertEquals("播放", play.text.toString())
        assertFalse(RotationFrameManager.isRun)
        PlayManager.getInstance()!!.updatePlayPauseButton(true)
        // 200 ms of main looper time lets the restarted rotation move the cover off 0 degrees.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS)
        assertNotEquals(0f, cover.rotation)

        cover.performClick()
        val jump = TestHost.nextActivity()
        assertEquals(AudioPlayerFragment::class.java.name, jump.getStringExtra(BaseActivity.EXTRA_FRAGMENT))
        // The jump carries frame set to true in its arguments, so the player screen knows it was
        // opened from the frame.
        assertTrue(jump.getBundleExtra(BaseActivity.EXTRA_ARGS)!!.getBoolean("frame"))

        close.performClick()
        // The frame's container has left its parent, so the frame is gone from the page.
        assertNull(close.parent.parent)
        assertTrue(ReadVoicedManager.getInstance().control.isRelease())
        assertFalse(Router.getPlayerBasisControl().isPlayerBook())
        // released, the window stays away when the page comes back
        book.pause().resume()
        // Still detached: once released, the frame is not put back on resume.
        assertNull(close.parent.parent)
        book.pause().stop().destroy()
    }
}
