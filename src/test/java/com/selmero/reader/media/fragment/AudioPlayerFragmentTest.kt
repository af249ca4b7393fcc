/*
 * Exercises the audio player screen that the book page's "播放全部" button opens, checking what it
 * shows and how its controls act on the PlayManager singleton. openPlayer is the shared entry
 * point: it waits for the book's chapters, clicks play, and builds the started player activity.
 * The licence step loads no media, so loadTones gives the player five local wav files and waits
 * through the PlayerEvents listener until they are prepared. Permissions are granted one at a time
 * to show that each gated control refuses first and works once allowed. tearDown undoes the shared
 * state: the listener, the player, the timer and the permission singleton.
 */
package com.selmero.reader.media.fragment

import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmero.reader.TestHost
import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.R
import com.selmero.reader.media.manager.TASK_STATE_NO
import com.selmero.reader.media.manager.TimingManager
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.media.play.PlayerEvents
import com.selmero.reader.media.presenter.AudioBookPresenter
import com.selmero.reader.media.ui.PlayerSeekBar
import com.selmero.reader.mvp.BaseActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AudioPlayerFragmentTest {
    private var book: ActivityController<*>? = null
    private var player: ActivityController<*>? = null
    /**
     * The getter calls getInstance on every read instead of holding the player in a field.
     */
    private val manager get() = PlayManager.getInstance()!!
    /**
     * Its loading flag is polled to tell when preparation has finished; the test sets it to true
     * itself before a chapter change so that the next wait waits for the new load.
     */
    private val events = PlayerEvents()

    /** "播放全部" on the served book's page, then the player screen that it opened. */
    private fun openPlayer(): BaseActivity<*> {
        val page = TestHost.open("AudioBookFragment", Bundle().apply { putString("bookId", "33327541762654208") })
        book = page
        val fragment = page.get().supportFragmentManager.findFragmentById(android.R.id.content) as AudioBookFragment
        // Play-all needs the chapter list, so the click waits until the presenter reports that
        // chapters loaded.
        TestHost.idleUntil { (fragment.presenter as AudioBookPresenter).chapterSuccess }
        page.get().findViewById<View>(R.id.btn_detail_start_read).performClick()
        val screen = Robolectric.buildActivity(BaseActivity::class.java, TestHost.nextActivity()).setup()
        player = screen
        ShadowLooper.idleMainLooper()
        return screen.get()
    }

    private fun BaseActivity<*>.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    @After
    fun tearDown() {
        player?.destroy()
        book?.destroy()
        manager.unRegisterPlayerListener(events)
        manager.release(false)
        manager.unRegisterPlayerBookListener()
        // Turns the sleep timer off so that a timer set in one test does not carry into the next.
        TimingManager.getInstance().startTiming(TASK_STATE_NO, 0)
        AccountPermissionManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun playAllOpensThePlayerThatEndsInTheLicenceRefusal() {
        val screen = openPlayer()
        // Play-all hands the PlayManager to ReadVoicedManager as its control.
        assertSame(manager, ReadVoicedManager.getInstance().control)
        assertEquals("西游记（有声版）", screen.text(R.id.book_name))
        assertEquals("证书不存在！", ShadowToast.getTextOfLatestToast())
        // The licence refusal leaves the player with no media items; loadTones fills them in for
        // the tests that need playback.
        assertEquals(0, manager.pPlayer!!.mediaItemCount())
        // gated controls refuse while the account has no entitlement
        for (id in intArrayOf(R.id.bt_add15, R.id.bt_double_speed, R.id.bt_regular_time)) {
            // Cleared on each pass so every assertion sees the toast from that control's own
            // click, not one left over from the previous control.
            ShadowToast.reset()
            screen.findViewById<View>(id).performClick()
            assertEquals("当前账号暂无此权限", ShadowToast.getTextOfLatestToast())
        }
        // The refused controls open no dialog.
        assertEquals(null, ShadowDialog.getLatestDialog())
        screen.findViewById<View>(R.id.bt_add_shelf).performClick()
        assertEquals("已加书架", screen.text(R.id.tv_add_shelf))

        // the four bottom cells share the row inside the side paddings
        val controls = screen.findViewById<View>(R.id.play_control)
        // Worked example: a width of 1000 minus paddings of 20 and 60 leaves 920, split into four
        // cells of 230, so the lefts are 20, 250, 480 and 710, and the last right edge is 1000 -
        // 60 = 940.
        controls.setPadding(20, controls.paddingTop, 60, controls.paddingBottom)
        controls.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        controls.layout(0, 0, 1000, controls.measuredHeight)
        val cells = intArrayOf(R.id.bt_regular_time, R.id.bt_double_speed, R.id.bt_add_shelf, R.id.bt_catalog).map { screen.findViewById<View>(it) }
        assertEquals(listOf(20, 250, 480, 710), cells.map { it.left })
        assertEquals(940, cells[3].right)
    }

    /** Chapter media the way the player holds a book's chapters; the licence gives none, so the test does. */
    private fun loadTones() {
        // Five URIs, one for each of the book's five chapters; the fifth reuses tone1.
        manager.pPlayer!!.setMediaAssetsData(mutableListOf(1, 2, 3, 4, 1).map { File("stubs/data/media/tone$it.wav").toURI().toString() }.toMutableList())
        manager.registerPlayerListener(events)
        manager.prepare()
        TestHost.idleUntil { !events.loading }
    }

    @Test
    fun controlsReachThePlayManager() {
        val screen = openPlayer()
        loadTones()
        screen.findViewById<View>(R.id.bt_next).performClick()
        assertEquals("第二回 悟彻菩提真妙理", screen.text(R.id.book_player_chapter))
        // After moving to index 1, the previous button is enabled because the player is no longer
        // on the first chapter.
        assertTrue(screen.findViewById<View>(R.id.bt_priv).isEnabled)
        TestHost.idleUntil { !manager.pPlayer!!.isLoading() }

        // the seek bar gives seconds, the player takes milliseconds
        AccountPermissionManager.getInstance().grant("meta_media/jumpProgress")
        val bar = screen.findViewById<PlayerSeekBar>(R.id.seekBar)
        val now = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both the down and the up event land at the bar's midpoint, and in this setup that
            // midpoint maps to a position of 1000 ms.
            bar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, bar.width / 2f, bar.height / 2f, 0))
        }
        assertEquals(1000L, manager.currentDuration)
        // -15 s and +15 s stay inside the chapter
        AccountPermissionManager.getInstance().grant("meta_media/jump15")
        TestHost.idleUntil { !manager.pPlayer!!.isLoading() }
        screen.findViewById<View>(R.id.bt_reduce15).performClick()
        // Stepping back 15 s from 1000 ms stops at 0 instead of going negative.
        assertEquals(0L, manager.currentDuration)
        TestHost.idleUntil { !manager.pPlayer!!.isLoading() }
        screen.findViewById<View>(R.id.bt_add15).performClick()
        // Stepping forward 15 s from 0 stops at the chapter's end, so the position equals the
        // duration within 1 ms.
        assertEquals(manager.duration.toDouble(), manager.currentDuration.toDouble(), 1.0)

        // the catalogue marks the current chapter; a tap plays that index, here the last, a paid one
        screen.findViewById<View>(R.id.bt_catalog).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals("共5集", (dialogView(R.id.tv_chapter_num) as TextView).text)
        // The catalogue marks index 1, the chapter reached by pressing next.
        assertTrue(manager.playerList[1].isSelected)
        ShadowToast.reset()
        events.loading = true
        (dialogView(R.id.rc_view) as RecyclerView).findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        assertEquals("第五回 乱蟠桃大圣偷丹", screen.text(R.id.book_player_chapter))
        // Index 4 is the last chapter, so the next button is disabled.
        assertFalse(screen.findViewById<View>(R.id.bt_next).isEnabled)
        assertEquals("当前账号暂无此权限", ShadowToast.getTextOfLatestToast())

        // a paid chapter does not play until the account may hear the whole book
        TestHost.idleUntil { !events.loading }
        // With the paid chapter loaded, play is refused until "meta_home/readerAll" is granted.
        screen.findViewById<View>(R.id.bt_play_pause).performClick()
        assertFalse(manager.isPlaying)
        AccountPermissionManager.getInstance().grant("meta_home/readerAll")
        // playback runs ahead of the test's clock under Robolectric: nothing idles while playing
        screen.findViewById<View>(R.id.bt_play_pause).performClick()
        assertTrue(manager.isPlaying)
        screen.findViewById<View>(R.id.bt_play_pause).performClick()
        assertFalse(manager.isPlaying)
    }

    @Test
    fun aRecreatedPlayerScreenLeavesPlaybackAsItIs() {
        openPlayer()
        loadTones()
        // "播放全部" was applied when the screen opened; the recreated screen does not apply it again
        // (here a second refusal, and a move off the current item)
        ShadowToast.reset()
        player!!.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(ShadowToast.getLatestToast())
        // The recreated screen leaves the player on item 0 and does not start playback.
        assertEquals(0, manager.pPlayer!!.currentMediaItemIndex())
        assertFalse(manager.isPlaying)
    }

    @Test
    fun speedAndTimerDialogsSetSpeedAndTimer() {
        val screen = openPlayer()
        AccountPermissionManager.getInstance().grant("meta_media/doubleSpeed")
        AccountPermissionManager.getInstance().grant("meta_media/time")
        screen.findViewById<View>(R.id.bt_double_speed).performClick()
        // The dialog shows the current speed, 1.0 at first, in the highlight colour; after 1.5 is
        // chosen, reopening the dialog highlights 1.5 instead.
        assertEquals(PluginRely.getHighlightColor(), (dialogView(R.id.speed_view_1_0) as TextView).currentTextColor)
        dialogView(R.id.speed_view_1_5).performClick()
        assertEquals(1.5f, manager.speed)
        // Picking a speed also closes the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        screen.findViewById<View>(R.id.bt_double_speed).performClick()
        assertEquals(PluginRely.getHighlightColor(), (dialogView(R.id.speed_view_1_5) as TextView).currentTextColor)

        screen.findViewById<View>(R.id.bt_regular_time).performClick()
        assertEquals(PluginRely.getHighlightColor(), (dialogView(R.id.time_view_no) as TextView).currentTextColor)
        dialogView(R.id.time_view_time30).performClick()
        assertEquals("30分钟后停止！", ShadowToast.getTextOfLatestToast())
        // The 30-minute choice sets the timer's tag to 30 and makes the player the timer's
        // control.
        assertEquals(30, TimingManager.getInstance().toStateViewTag())
        assertSame(manager.pPlayer, TimingManager.getInstance().control)
        screen.findViewById<View>(R.id.bt_regular_time).performClick()
        assertEquals(PluginRely.getHighlightColor(), (dialogView(R.id.time_view_time30) as TextView).currentTextColor)
    }
}
