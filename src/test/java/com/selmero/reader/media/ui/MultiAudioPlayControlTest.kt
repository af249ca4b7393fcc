package com.selmero.reader.media.ui

import android.media.AudioManager
import com.selmero.reader.TestHost
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.interfaces.IPlayerBasisListener
import com.selmero.reader.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MultiAudioPlayControlTest {

    private val heard = mutableListOf<String>()
    private val listener = object : IPlayerBasisListener {
        override fun player() { heard.add("player") }
        override fun pause() { heard.add("pause") }
    }

    /** Each test gets a new background music player (a singleton other tests may have used). */
    @Before
    @After
    fun release() = TestHost.releaseBackgroundMusic()

    @Test
    fun backgroundMusicPlaysTheAssetsPausesAndStops() {
        PluginRely.setAppContext(RuntimeEnvironment.getApplication())
        val music = Router.getPlayerBasisControl()
        music.addPlayerListener(listener)
        music.setAssets(listOf("assets:///a1.mp3", "assets:///a2.mp3", "assets:///a3.mp3", "assets:///a4.mp3"))
        music.player()
        TestHost.idleUntil { music.isPlayer() && heard.lastOrNull() == "player" }
        music.pause()
        assertFalse(music.isPlayer())
        TestHost.idleUntil { heard.last() == "pause" }
        music.player()
        TestHost.idleUntil { music.isPlayer() && heard.last() == "player" }
        music.stop()
        assertFalse(music.isPlayer())
        TestHost.idleUntil { heard.last() == "pause" }
        // a stopped player is prepared again on the next start
        music.player()
        TestHost.idleUntil { music.isPlayer() }
    }

    @Test
    fun backgroundMusicWaitsForAudioFocusAndStopsWhenItIsLost() {
        val app = RuntimeEnvironment.getApplication()
        PluginRely.setAppContext(app)
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        val music = Router.getPlayerBasisControl()
        music.addPlayerListener(listener)
        music.setAssets(listOf("assets:///a1.mp3"))
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        music.player()
        assertEquals("请关闭其他声音后播放", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(music.isPlayer())
        assertTrue(heard.isEmpty())

        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        music.player()
        TestHost.idleUntil { music.isPlayer() }
        audio.lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertFalse(music.isPlayer())
        TestHost.idleUntil { heard.last() == "pause" }
    }
}
