/*
 * Routes to the TestVideo page, gives its fragment a player that is already preparing a served
 * clip, and checks the player's life cycle. The player must not play while the activity is only
 * created, must play once the activity is started, resumed and visible, and must be released when
 * the activity is destroyed.
 */
package com.selmero.reader.media.fragment

import androidx.media3.exoplayer.ExoPlayer
import com.selmero.reader.TestHost
import com.selmero.reader.media.play.PlayControlFactory
import com.selmero.reader.media.play.exo.RealPlayerView
import com.selmero.reader.mvp.BaseActivity
import com.selmero.reader.router.Router
import com.selmero.reader.stubs.BookServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TestVideoTest {

    @Test
    fun playsThePlayerItIsGivenAndReleasesIt() {
        val base = BookServer.start()
        Router.startActivityOrFragment(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_media") + "/TestVideo", null)
        // Only create() runs here, so the fragment exists but is not resumed.
        val controller = Robolectric.buildActivity(BaseActivity::class.java, TestHost.nextActivity()).create()
        val fragment = controller.get().supportFragmentManager.findFragmentById(android.R.id.content) as TestVideo
        val player = PlayControlFactory.createPlayControl(controller.get())
        val view = RealPlayerView(controller.get())
        player.bindPlayerView(view)
        player.setMediaData("$base/media/clip.webm")
        player.prepare()
        // The fragment is given the player before the activity starts, so its lifecycle callbacks
        // can act on it.
        fragment.player = player
        TestHost.idleUntil { player.getDuration() > 0 }
        // A prepared clip, shown by a duration above 0, still does not play before the activity
        // starts.
        assertFalse(player.isPlaying())
        controller.start().resume().visible()
        TestHost.idleUntil { player.isPlaying() }
        controller.pause().stop().destroy()
        assertTrue((view.player as ExoPlayer).isReleased)
    }
}
