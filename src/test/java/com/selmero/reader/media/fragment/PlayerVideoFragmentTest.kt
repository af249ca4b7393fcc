/*
 * Opens PlayerVideoFragment with a VideoInfo whose href points at the local BookServer, then
 * checks the ExoPlayer behind RealPlayerView. The first test waits for the player to be ready,
 * then walks the title bar, the "更多" menu's speed and timer choices, full screen, and release on
 * destroy. The second test uses a path the server cannot supply and checks the failure toast.
 */
package com.selmero.reader.media.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.common.Player
import com.selmero.reader.TestHost
import com.selmero.reader.media.R
import com.selmero.reader.media.manager.TimingManager
import com.selmero.reader.media.play.exo.RealPlayerView
import com.selmero.reader.model.bean.VideoInfo
import com.selmero.reader.mvp.BaseActivity
import com.selmero.reader.stubs.BookServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerVideoFragmentTest {

    /**
     * BookServer.start returns the server's base URL, and the clip path is appended to it.
     */
    private fun open(href: String) = TestHost.open("PlayerVideoFragment", Bundle().apply {
        putParcelable("info", VideoInfo().apply { name = "测试视频"; this.href = BookServer.start() + href })
    })


    @Test
    fun playsTheVideoAndTheMenuSetsSpeedAndTimer() {
        val controller = open("/media/clip.webm")
        val activity: BaseActivity<*> = controller.get()
        val root = activity.window.decorView
        val player = activity.findViewById<RealPlayerView>(R.id.playerView).player as ExoPlayer
        TestHost.idleUntil { player.playbackState == Player.STATE_READY }
        // Once the player is ready it is set to play at once, and the loading spinner is hidden.
        assertTrue(player.playWhenReady)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        val titleBar = activity.findViewById<View>(R.id.title_bar)
        assertEquals(View.GONE, titleBar.visibility)
        // The title bar stays hidden until the player view is tapped.
        activity.findViewById<View>(R.id.playerView).performClick()
        assertEquals(View.VISIBLE, titleBar.visibility)
        TestHost.find(titleBar, "测试视频")!!

        TestHost.find(root, "更多")!!.performClick()
        TestHost.find(root, "2.0X")!!.performClick()
        assertEquals(2f, player.playbackParameters.speed)
        TestHost.find(root, "15:00")!!.performClick()
        assertEquals(15, TimingManager.getInstance().toStateViewTag())
        // The timer's control reports the 2.0 speed chosen just before, so it is driving this same
        // player.
        assertEquals(2f, TimingManager.getInstance().control!!.getSpeed())
        TestHost.find(root, "播完当前")!!.performClick()
        // The "播完当前" choice gives tag -2, and "不启用" gives -1.
        assertEquals(-2, TimingManager.getInstance().toStateViewTag())
        assertEquals("开启播放完当集后停止！", ShadowToast.getTextOfLatestToast())
        TestHost.find(root, "不启用")!!.performClick()
        assertEquals(-1, TimingManager.getInstance().toStateViewTag())
        activity.findViewById<View>(R.id.mask).performClick()
        // Tapping the mask removes it from the view tree, so the lookup returns null.
        assertNull(activity.findViewById<View>(R.id.mask))

        val full = activity.findViewById<TextView>(R.id.exo_fullscreen_icon)
        full.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertEquals("退出全屏", full.text.toString())
        controller.pause()
        // Pausing the activity puts the orientation back to portrait.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        controller.stop().destroy()
        assertTrue(player.isReleased)
        // Destroying the screen releases the ExoPlayer and clears the timer's control.
        assertNull(TimingManager.getInstance().control)
    }

    @Test
    fun aVideoThatCannotBeHadToastsAndHidesTheSpinner() {
        val controller = open("/media/none.webm")
        TestHost.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("播放失败", ShadowToast.getTextOfLatestToast())
        // On failure the spinner is hidden as well as the toast shown.
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.progress_bar).visibility)
        controller.pause().stop().destroy()
    }
}
