package com.selmero.reader.media.play.exo

import com.selmero.reader.TestHost
import com.selmero.reader.media.play.PlayControlFactory
import com.selmero.reader.media.play.PlayerEvents
import com.selmero.reader.stubs.BookServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExoPlayTest {

    @Test
    fun playsAServedChapterThenSeeksAndChangesSpeed() {
        val base = BookServer.start()
        val player = PlayControlFactory.createPlayControl(RuntimeEnvironment.getApplication())
        val events = PlayerEvents()
        player.setIPlayerListener(events)
        player.setMediaData("$base/media/tone2.wav")
        player.prepare()
        TestHost.idleUntil { player.getDuration() > 0 && !events.loading }
        assertEquals(2000.0, player.getDuration().toDouble(), 50.0)
        player.seekTo(1500)
        player.setSpeed(1.5f)
        player.play()
        TestHost.idleUntil { player.isPlaying() }
        assertTrue(events.playing)
        assertTrue(player.getCurrentDuration() >= 1500)
        assertEquals(1.5f, player.getSpeed())
        player.release()
    }

    @Test
    fun aMissingChapterReachesTheListenerAsTheCodesMessage() {
        val player = PlayControlFactory.createPlayControl(RuntimeEnvironment.getApplication())
        val events = PlayerEvents()
        player.setIPlayerListener(events)
        player.setMediaData(BookServer.start() + "/media/missing.wav")
        player.prepare()
        TestHost.idleUntil { events.errors.isNotEmpty() }
        assertEquals(listOf("播放失败"), events.errors)
        player.release()
    }
}
