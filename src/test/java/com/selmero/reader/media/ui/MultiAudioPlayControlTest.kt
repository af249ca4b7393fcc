/*
 * Tests the background music control from Router.getPlayerBasisControl through its
 * IPlayerBasisListener calls, which heard records in order. The music plays faster than the test's
 * clock, so onPlay acts inside the player callback the moment playing is reported, and the test
 * then waits for the expected sequence. The control is a singleton, so it is released before and
 * after each test.
 */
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
    /** What to do the moment the music reports playing: under Robolectric it plays faster than the clock. */
    private var onPlay: () -> Unit = {}
    private val listener = object : IPlayerBasisListener {
        // onPlay runs after recording, so whatever it causes is heard after "player".
        override fun player() { heard.add("player"); onPlay() }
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
        onPlay = {
            music.pause()
            assertFalse(music.isPlayer())
        }
        music.player()
        // Pausing inside the callback produces the single pause report.
        TestHost.idleUntil { heard == listOf("player", "pause") }
        onPlay = {
            music.stop()
            assertFalse(music.isPlayer())
        }
        music.player()
        // Stop is also reported to listeners as pause.
        TestHost.idleUntil { heard == listOf("player", "pause", "player", "pause") }
        // a stopped player is prepared again on the next start
        onPlay = {}
        music.player()
        // A fifth entry of player shows that the stopped control started again.
        TestHost.idleUntil { heard.size == 5 && heard.last() == "player" }
    }

    @Test
    fun backgroundMusicWaitsForAudioFocusAndStopsWhenItIsLost() {
        val app = RuntimeEnvironment.getApplication()
        PluginRely.setAppContext(app)
        val audio = shadowOf(app.getSystemService(AudioManager::class.java))
        val music = Router.getPlayerBasisControl()
        music.addPlayerListener(listener)
        music.setAssets(listOf("assets:///a1.mp3"))
        // Robolectric answers the next focus request with failure.
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        music.player()
        // The refusal shows at once as a toast, and nothing is reported to the listener.
        assertEquals("请关闭其他声音后播放", ShadowToast.getTextOfLatestToast())
        // Idling 100 ms shows that no delayed start follows the refusal.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertFalse(music.isPlayer())
        assertTrue(heard.isEmpty())

        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
        onPlay = {
            audio.lastAudioFocusRequest.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
            assertFalse(music.isPlayer())
        }
        music.player()
        TestHost.idleUntil { heard == listOf("player", "pause") }
    }
}
