/*
 * Checks the sleep timer singleton's modes through toStateViewTag: minutes give their count,
 * end-of-chapter gives -2, and off gives -1. A chapter change, signalled by closeCurrentWork, ends
 * the end-of-chapter mode and drops the control, but only when that mode is set.
 */
package com.selmero.reader.media.manager

import com.selmero.reader.media.play.PlayControlFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class TimingManagerTest {

    @Test
    fun endOfChapterPausesOnTheNextChapterChangeOnly() {
        val timing = TimingManager.getInstance()
        val player = PlayControlFactory.createPlayControl(RuntimeEnvironment.getApplication())
        timing.control = player
        // End-of-chapter mode, with tag -2.
        timing.startTiming(TASK_STATE_CURRENT, 0)
        assertEquals(-2, timing.toStateViewTag())
        timing.closeCurrentWork()
        // The effect of closeCurrentWork is checked only after the main looper runs.
        ShadowLooper.idleMainLooper()
        assertNull(timing.control)
        // After the chapter change the control is null and the mode is back to off.
        assertEquals(-1, timing.toStateViewTag())
        // with no timer set, a chapter change does nothing
        timing.control = player
        timing.closeCurrentWork()
        ShadowLooper.idleMainLooper()
        // With the timer off, closeCurrentWork leaves the control in place.
        assertSame(player, timing.control)
        player.release()
    }

    @Test
    fun minuteTimerKeepsItsMinutesUntilTurnedOff() {
        val timing = TimingManager.getInstance()
        timing.startTiming(TASK_STATE_MINUTE, 30)
        assertEquals(30, timing.toStateViewTag())
        timing.startTiming(TASK_STATE_MINUTE, 15)
        // A new minute value replaces the old one, so the tag goes from 30 to 15.
        assertEquals(15, timing.toStateViewTag())
        timing.startTiming(TASK_STATE_CURRENT, 0)
        assertEquals(-2, timing.toStateViewTag())
        timing.startTiming(TASK_STATE_NO, 0)
        assertEquals(-1, timing.toStateViewTag())
    }
}
