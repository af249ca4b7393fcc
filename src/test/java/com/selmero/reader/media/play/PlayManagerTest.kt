/*
 * Drives the PlayManager singleton the way the book page and the player screen do. A book is
 * opened with init, given its chapters with registerMediaData and started with startPlayPosition,
 * while PlayerEvents records what the manager reports. The licence is refused, so loadTones hands
 * the player its media directly and prepares it before anything plays. The manager is one shared
 * instance, so setUp registers the recorder and tearDown unregisters it and releases both the
 * player and the book listener.
 */
package com.selmero.reader.media.play

import com.selmero.reader.TestHost
import com.selmero.reader.dao.ReaderDataManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.play.listener.IPlayerBookListener
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PlayManagerTest {
    /**
     * This instance is shared by every test in the run, so only tearDown's release keeps one
     * test's book from leaking into the next.
     */
    private val manager = PlayManager.getInstance()!!
    private val events = PlayerEvents()
    /**
     * Each number picks a tone file and also becomes the duration of the chapter at the same
     * index.
     */
    private val tones = listOf(1, 2, 3, 4, 1)
    private val chapters = tones.mapIndexed { i, tone ->
        Chapter().apply { id = "c$i"; bookId = "b1"; name = "第${i + 1}回"; duration = tone }
    }

    /** What the book page hands over: a book with two free chapters. */
    private fun info() = PlayerInfo().apply { bookId = "b1"; bookType = "mp3"; bookVersion = "1.0"; bookName = "书"; free = false; freeNum = 2 }

    /** The book page opens the book; "播放全部" starts it and the licence server refuses. */
    private fun openAndStart() {
        manager.init(info())
        manager.registerMediaData(chapters)
        manager.startPlayPosition(0, 0)
    }

    /** Chapter media as the player holds a book's chapters; the licence gives none, so the test does. */
    private fun loadTones() {
        manager.pPlayer!!.setMediaAssetsData(tones.map { File("stubs/data/media/tone$it.wav").toURI().toString() }.toMutableList())
        // Set before prepare, so the wait below cannot end early on a false left over from an
        // earlier report.
        events.loading = true
        manager.prepare()
        TestHost.idleUntil { !events.loading }
    }

    @Before
    fun setUp() {
        PluginRely.setAppContext(RuntimeEnvironment.getApplication())
        manager.registerPlayerListener(events)
    }

    @After
    fun tearDown() {
        manager.unRegisterPlayerListener(events)
        manager.release(false)
        manager.unRegisterPlayerBookListener()
    }

    @Test
    fun refusedBookKeepsItsChaptersFreeWindowAndChapterDuration() {
        openAndStart()
        assertEquals(listOf("证书不存在！"), events.errors)
        assertEquals(info(), events.infos.last())
        assertEquals(0, manager.pPlayer!!.mediaItemCount())
        assertTrue(manager.isAllowPlayer(1))
        assertFalse(manager.isAllowPlayer(2))
        // with no duration from the player, the chapter's own one counts (in minutes, as the code reads it)
        manager.updateMediaItem(-1, 1, null)
        assertSame(chapters[1], events.items.last().second)
        assertEquals(2 * 60_000L, manager.duration)
        manager.release(true)
        assertTrue(events.released)
        assertTrue(manager.isRelease())
    }

    @Test
    fun savedPositionComesBackFromTheListeningRecord() {
        openAndStart()
        loadTones()
        manager.seekToIndex(1, 1500)
        events.loading = true
        TestHost.idleUntil { !events.loading }
        manager.currentDuration // the screen reads the position every second
        // playback runs ahead of the test's clock under Robolectric: one progress report, then pause
        manager.playerOrPause(false)
        assertTrue(manager.isPlaying)
        manager.updateProgress(0, 0)
        manager.pause()
        val records = ReaderDataManager.getInstance()
        // The listening record is written off the test thread, so this polls up to 200 times at 10
        // ms each (two seconds) before reading it.
        for (i in 0 until 200) {
            if (records.queryReaderRecord("b1", "mp3", "1.0") != null) break
            Thread.sleep(10)
        }
        val record = records.queryReaderRecord("b1", "mp3", "1.0")
        assertEquals("c1", record.chapterId)
        // The 1500 ms seek is saved as whole second 1, which the reopened book turns back into
        // 1000 ms at the end.
        assertEquals(1, record.paraIndex)
        manager.release(false)
        manager.unRegisterPlayerBookListener()

        // the book page opens the book again: it shows the saved chapter, and starting it seeks to the saved second
        var shown = -1
        manager.init(info())
        manager.registerPlayerBookListener(object : IPlayerBookListener {
            override fun updatePlayPauseButton(isPlayer: Boolean) {}
            override fun updateMediaItem(oldPosition: Int, newPosition: Int, data: Chapter?) { shown = newPosition }
            override fun playerInfo(playTag: PlayerInfo?) {}
        })
        manager.registerMediaData(chapters)
        // Registering the chapters already reports the saved chapter index to the book listener,
        // before any start.
        assertEquals(1, shown)
        manager.startPlayPosition(1, 0)
        loadTones()
        // As in openAndStart, the first start gets no media from the refused licence. Once the
        // tones are loaded, this second start seeks to the saved second.
        manager.startPlayPosition(1, 0)
        assertEquals(1000L, manager.currentDuration)
        manager.pause()
    }
}
