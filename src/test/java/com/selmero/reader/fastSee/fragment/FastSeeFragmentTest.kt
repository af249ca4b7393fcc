/*
 * Runs the fast-see feed screen in Robolectric against the local stub book server. Each test opens
 * a fresh activity through open(), then waits on the main looper with TestHost.idleUntil until the
 * adapter, presenter or views reach the expected state. open() keeps the activity controller so
 * close() can tear the activity down, stop the server and release the shared background music
 * player, and no state carries into the next test. The tests cover paging to the end of the feed,
 * likes kept by the server, the error and empty states, the tab panel on each page, shelf adds and
 * the vinyl music button.
 */
package com.selmero.reader.fastSee.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmero.reader.TestHost
import com.selmero.reader.dao.ShelfDataManager
import com.selmero.reader.fastSee.adapter.RotationFrameManager
import com.selmero.reader.fastSee.holder.FastSeeDataViewHolder
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.fastSee.widget.ShrinkTabLayout
import com.selmero.reader.interfaces.IPlayerBasisListener
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.ui.MultiAudioPlayControl
import com.selmero.reader.router.Router
import com.selmero.reader.media.R
import com.selmero.reader.stubs.BookServer
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FastSeeFragmentTest {
    /**
     * Set only by open(). A test that never opens the screen leaves it null, and the ?. chain in
     * close() then skips the activity teardown.
     */
    private var controller: ActivityController<*>? = null

    /** Each test gets a new background music player (a singleton other tests may have used). */
    @Before
    fun fresh() = TestHost.releaseBackgroundMusic()

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        BookServer.stop()
        TestHost.releaseBackgroundMusic()
    }

    /**
     * TestHost.open starts the screen by name with empty arguments. The fragment sits in
     * android.R.id.content, so findFragmentById on that id returns it, and the cast fails if
     * anything else is there.
     */
    private fun open(): FastSeeFragment {
        val c = TestHost.open("FastSeeFragment", Bundle())
        controller = c
        return c.get().supportFragmentManager.findFragmentById(android.R.id.content) as FastSeeFragment
    }

    /**
     * Returns the pager's page view at a position through TestHost.pageAt. The first test relies
     * on reaching position 9 to make the feed ask for its next page.
     */
    private fun FastSeeFragment.page(position: Int) = TestHost.pageAt(requireView().findViewById(R.id.viewPager), position)

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()



    /**
     * The first reply holds 10 items. Like counts under ten thousand show as the plain number
     * ("128"), a larger one shows in abbreviated form ("1.2万"), and the last item shows the label
     * "点赞" in place of a number. After dataEnd is set, an extra loadMore() must send nothing: the
     * page counter stays at 2 and the count stays at 12.
     */
    @Test
    fun feedShowsTheServedPagesAndLoadsMoreToTheEnd() {
        val f = open()
        TestHost.idleUntil { f.adapter.itemCount == 10 }
        val first = f.page(0)
        assertEquals("红楼梦", first.text(R.id.book_name))
        assertEquals("曹雪芹", first.text(R.id.book_author))
        assertTrue(first.text(R.id.tv_content).startsWith("以贾、史、王、薛四大家族"))
        assertEquals("128", first.text(R.id.start_star2))
        assertEquals("1.2万", f.page(3).text(R.id.start_star2))
        // the content is set in the local 思源宋体
        assertEquals("思源宋体", f.adapter.typeface!!.name)
        // This is an identity check. The content view must use the very Typeface instance the
        // adapter holds, not merely one with the same name.
        assertTrue(first.findViewById<TextView>(R.id.tv_content).typeface === f.adapter.typeface!!.typeface)

        f.page(9)
        TestHost.idleUntil { f.adapter.itemCount == 12 }
        val last = f.page(11)
        assertEquals("齐民要术", last.text(R.id.book_name))
        assertEquals("点赞", last.text(R.id.start_star2))
        // two records on page 2 ended the feed: no further request
        assertTrue(f.presenter.dataEnd)
        f.presenter.loadMore()
        assertEquals(2, f.presenter.page.current)
        assertEquals(12, f.adapter.itemCount)
    }

    /**
     * Clicking the heart raises 128 to 129 and recolours the heart. Clicking the count view
     * (start_star2) toggles the like as well, taking the count back to 128 and the heart back to
     * white.
     */
    @Test
    fun likeFlipsHeartAndCountThroughTheServer() {
        val f = open()
        TestHost.idleUntil { f.adapter.itemCount == 10 }
        val page = f.page(0)
        val heart = page.findViewById<TextView>(R.id.start_star1)
        heart.performClick()
        TestHost.idleUntil { page.text(R.id.start_star2) == "129" }
        assertEquals(page.resources.getColor(R.color.msg_point_out), heart.currentTextColor)
        // the server keeps the like: a reload of page 1 brings it back
        val liked = f.adapter.data[0]
        // Reloading page 1 puts a new object at index 0. Waiting for a different instance is how
        // the test knows the reply has replaced the list.
        f.presenter.request(1)
        TestHost.idleUntil { f.adapter.data[0] !== liked }
        assertTrue(f.adapter.data[0].like)
        assertEquals(129, f.adapter.data[0].likes)

        val again = f.page(0)
        again.findViewById<View>(R.id.start_star2).performClick()
        TestHost.idleUntil { again.text(R.id.start_star2) == "128" }
        assertEquals(page.resources.getColor(R.color.white), again.findViewById<TextView>(R.id.start_star1).currentTextColor)
    }

    /**
     * The presenter's url is switched to a path the stub server does not serve. A failure on a
     * later page leaves the 10 items and the visible pager in place, while a failure on page 1
     * hides the pager and shows the message with a retry view.
     */
    @Test
    fun errorOnPageOneRetriesWhileALaterPageErrorKeepsTheList() {
        val f = open()
        TestHost.idleUntil { f.adapter.itemCount == 10 }
        val root = f.requireView()
        val pager = root.findViewById<View>(R.id.viewPager)
        val url = f.presenter.url
        f.presenter.url = System.getProperty("reader.server") + "/api/front/ai/none"
        f.presenter.loadMore()
        // Nothing in the UI changes when a later page fails, so the test waits one second of
        // wall-clock time to give the failing request time to answer.
        val end = System.currentTimeMillis() + 1000
        TestHost.idleUntil { System.currentTimeMillis() > end }
        assertEquals(View.VISIBLE, pager.visibility)
        assertEquals(10, f.adapter.itemCount)

        f.presenter.request(1)
        TestHost.idleUntil { pager.visibility == View.GONE }
        assertTrue(TestHost.shown(root).contains("接口不存在"))
        // The url is restored before the click, so the retry reaches the working endpoint and
        // refills the first page.
        f.presenter.url = url
        (TestHost.find(root, "接口不存在")!!.parent as View).performClick()
        TestHost.idleUntil { pager.visibility == View.VISIBLE }
        assertFalse(TestHost.shown(root).contains("接口不存在"))
        assertEquals("红楼梦", f.page(0).text(R.id.book_name))
    }

    @Test
    fun emptyFeedShowsNoData() {
        // An empty items.json in a temporary folder, pointed to by reader.stubs.data, makes the
        // stub server return no items. The finally block clears the property and deletes the
        // folder, so later tests get the default data.
        val dir = kotlin.io.path.createTempDirectory("feed").toFile()
        java.io.File(dir, "fastsee").mkdirs()
        java.io.File(dir, "fastsee/items.json").writeText("[]")
        System.setProperty("reader.stubs.data", dir.path)
        try {
            // the server answers only once the lock is let go: meanwhile the page is loading
            val root = synchronized(BookServer::class.java) {
                val root = open().requireView()
                // The loading text is checked while the lock is still held, because once it is
                // released the reply may already have replaced it.
                assertTrue(TestHost.shown(root).contains("加载中..."))
                root
            }
            TestHost.idleUntil { TestHost.shown(root).contains("暂无数据") }
            assertEquals(View.GONE, root.findViewById<View>(R.id.viewPager).visibility)
        } finally {
            System.clearProperty("reader.stubs.data")
            dir.deleteRecursively()
        }
    }

    /**
     * Clicking clickView opens and closes the tab panel, and its label becomes "收起" while the
     * panel is open. Selecting a tab replaces the content text. The digest tab makes the text
     * clickable, while the review tab (index 2) removes the click listener.
     */
    @Test
    fun tabButtonOpensTheTabsAndTheContentFollowsTheSelectedTab() {
        val f = open()
        TestHost.idleUntil { f.adapter.itemCount == 10 }
        val page = f.page(0)
        val tabs = page.findViewById<ShrinkTabLayout>(R.id.tabLayout)
        val content = page.findViewById<TextView>(R.id.tv_content)
        tabs.clickView.performClick()
        TestHost.idleUntil { tabs.isOpen }
        assertEquals(View.VISIBLE, tabs.tabLayout.visibility)
        assertEquals("收起", tabs.clickView.text.toString())

        // "精彩书摘" (type 30): the text opens the book, a screen that is not in this program
        tabs.tabLayout.getTabAt(1)!!.select()
        assertEquals("满纸荒唐言，一把辛酸泪。都云作者痴，谁解其中味？", content.text.toString())
        content.performClick()
        // The text opens the book, a screen that is not in this program, so the click only shows
        // this toast.
        assertEquals("此页面不在本程序中", ShadowToast.getTextOfLatestToast())
        // sharing shows the text of the tab shown
        page.findViewById<View>(R.id.start_share2).performClick()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        assertTrue(dialog is com.selmero.reader.ui.dialog.ShareOrMoreDialog && dialog.isShowing)
        assertTrue(TestHost.shown(dialog.window!!.decorView).contains("满纸荒唐言"))
        dialog.dismiss()

        tabs.tabLayout.getTabAt(2)!!.select()
        assertTrue(content.text.startsWith("每读一遍"))
        assertFalse(content.hasOnClickListeners())

        tabs.clickView.performClick()
        TestHost.idleUntil { !tabs.isOpen }
        assertEquals(View.GONE, tabs.tabLayout.visibility)

        // the row rebound from an item without tabs shows the first tab of the next one
        val holder = (page.parent as RecyclerView).getChildViewHolder(page) as FastSeeDataViewHolder
        // Binding an empty FastSeeItemInfo between the two real binds means the second bind cannot
        // simply keep the tab 2 selection from earlier.
        holder.bindView(f.adapter.pageTag, 0, FastSeeItemInfo())
        holder.bindView(f.adapter.pageTag, 0, f.adapter.data[0])
        assertTrue(content.text.startsWith("以贾、史、王、薛四大家族"))
    }

    /**
     * The first click adds book "20001", version "1.0", to ShelfDataManager and relabels the
     * button. A second click only shows a toast and does not add the book again.
     */
    @Test
    fun shelfAddsTheBookOnceAndTheOtherScreensAreNotHere() {
        val f = open()
        TestHost.idleUntil { f.adapter.itemCount == 10 }
        val page = f.page(0)
        val shelf = page.findViewById<TextView>(R.id.bookshelf)
        shelf.performClick()
        assertEquals("已在书架", shelf.text.toString())
        assertTrue(ShelfDataManager.getInstance().isShelf("20001", "1.0"))
        // Resetting the toast shadow means getTextOfLatestToast reflects only the next click, not
        // an earlier toast.
        ShadowToast.reset()
        shelf.performClick()
        assertEquals("已加入", ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        page.findViewById<View>(R.id.reader).performClick()
        assertEquals("此页面不在本程序中", ShadowToast.getTextOfLatestToast())
        ShadowToast.reset()
        // The search icon on the fragment's own view also leads to a screen that is not in this
        // program, so it shows the same toast.
        f.requireView().findViewById<View>(R.id.iv_sousuo).performClick()
        assertEquals("此页面不在本程序中", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun vinylTogglesTheMusicAndTurnsWhileItPlays() {
        val f = open()
        TestHost.idleUntil { f.adapter.itemCount == 10 }
        // mStartMusic is the vinyl image inside the ShrinkTabLayout on the first page.
        val vinyl = f.page(0).findViewById<ShrinkTabLayout>(R.id.tabLayout).mStartMusic
        val music = Router.getPlayerBasisControl() as MultiAudioPlayControl
        // the vinyl's turn listens to the player it met first, maybe an earlier test's
        music.addPlayerListener(RotationFrameManager)
        // Tells which image the vinyl shows by comparing the resource id its drawable was created
        // from.
        fun shows(res: Int) = shadowOf(vinyl.drawable).createdFromResId == res

        // no music while a book is being read aloud
        val tts = Router.getTtsStrControl()
        // While a read-aloud control is registered with ReadVoicedManager, the vinyl only shows a
        // toast and the music stays off. The finally block closes and unregisters the control so
        // the later steps can start music.
        tts.prepare()
        ReadVoicedManager.getInstance().registerControl(tts)
        try {
            vinyl.performClick()
            assertEquals("您正在播放听书，无法开启背景音乐", ShadowToast.getTextOfLatestToast())
            assertFalse(music.isPlayer())
        } finally {
            tts.close(false)
            ReadVoicedManager.getInstance().registerControl(null)
        }

        // the tracks last a moment here, so each step runs as the music is reported playing;
        // Robolectric plays an endless animator twice only: slowed down, it turns throughout
        ValueAnimator.setDurationScale(1000f)
        var turning = false
        var paused = false
        var stopped = false
        // player() runs each time the player reports that it is playing, so every step happens
        // while the short tracks are still playing. If the turning check fails, turning stays
        // false and the next report repeats the first step. Once turning is true, the next report,
        // which follows the second vinyl click, pauses the activity to check that leaving the page
        // stops the music.
        val listener = object : IPlayerBasisListener {
            override fun player() {
                if (!music.isPlayer()) return
                if (!turning) {
                    turning = RotationFrameManager.animation!!.isRunning && shows(R.mipmap.ic_vinyl2)
                    vinyl.performClick()
                    paused = !music.isPlayer()
                } else if (!stopped) {
                    // leaving the page stops the music
                    controller!!.pause()
                    stopped = !music.isPlayer()
                }
            }

            override fun pause() {}
        }
        music.addPlayerListener(listener)
        try {
            vinyl.performClick()
            // After the first click, turning is set together with a pause, so the animation must
            // be paused and the vinyl must show its paused image.
            TestHost.idleUntil { turning }
            assertTrue(paused)
            assertTrue(RotationFrameManager.animation!!.isPaused)
            assertTrue(shows(R.mipmap.ic_vinyl3))
            vinyl.performClick()
            TestHost.idleUntil { stopped }
        } finally {
            // Removing the listener and restoring the duration scale to 1 keeps the slowed
            // animators and these callbacks out of later tests.
            music.removePlayerListener(listener)
            ValueAnimator.setDurationScale(1f)
        }
    }
}
