/*
 * Runs the audio book page, opened through TestHost or Router, against the stub book server. The
 * page fills its header from the book detail, then builds the "节目" and "简介" tabs, whose fragments
 * are reached through page(a).data. Every activity a test opens is recorded in opened, and close()
 * tears them all down. The tests cover loading, error and empty states, the shelf button, chapter
 * order and the play arguments, the summary tab, and rebuilding the view and the activity. A tall
 * screen qualifier keeps more chapter rows laid out.
 */
package com.selmero.reader.media.fragment

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.selmero.reader.TestHost
import com.selmero.reader.dao.ShelfDataManager
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.R
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.media.ui.MediaExpandCollpaseTextView
import com.selmero.reader.mvp.BaseActivity
import com.selmero.reader.router.Router
import com.selmero.reader.stubs.BookServer
import com.selmero.reader.ui.tb_pager.TbViewPager
import com.selmero.reader.ui.titlebar.TitleBar
import com.selmero.reader.ui.widget.XBookView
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files
import java.util.concurrent.TimeUnit

/** The audio book page as the start opens it: book detail, the "节目" and "简介" tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class AudioBookFragmentTest {
    /**
     * Every controller a test creates is added here, including a second open of the same book, so
     * close() destroys them all.
     */
    private val opened = ArrayList<ActivityController<*>>()

    @After
    fun close() {
        opened.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun pageShowsLoadingThenTheServedBookAndKeepsItOnTheShelf() {
        BookServer.start()
        Router.startActivityOrFragment(RuntimeEnvironment.getApplication(), Router.makePluginUrl("meta_media") + "/AudioBookFragment", args(XIYOU))
        val controller = Robolectric.buildActivity(BaseActivity::class.java, TestHost.nextActivity()).create().start()
        opened.add(controller)
        val a = controller.get() as Activity
        assertEquals(listOf("加载中..."), shown(a.findViewById(R.id.root_empty_view_group)))
        controller.resume().visible()
        TestHost.idleUntil { text(a, R.id.book_name) == "西游记（有声版）" }
        assertEquals("[著] 吴承恩", text(a, R.id.book_author))
        assertEquals("[播] 林一", text(a, R.id.book_author1))
        assertEquals(listOf("古典文学", "神魔小说", "有声书"), shown(a.findViewById(R.id.detail_book_catalogs)))
        TestHost.idleUntil { a.findViewById<XBookView>(R.id.book_cover).drawable is BitmapDrawable }

        assertEquals("加入书架", text(a, R.id.btn_detail_add_shelf_txt))
        a.findViewById<View>(R.id.btn_detail_add_shelf).performClick()
        assertEquals("已加书架", text(a, R.id.btn_detail_add_shelf_txt))
        assertEquals("《西游记（有声版）》已加入到书架", ShadowToast.getTextOfLatestToast())
        assertTrue(ShelfDataManager.getInstance().isShelf(XIYOU, "1.0"))
        assertFalse(ShelfDataManager.getInstance().isShelf(LUNYU, "1.0"))

        // opened again, the page reads the shelf and offers no second add
        val again = open(XIYOU)
        TestHost.idleUntil { text(again, R.id.book_name) == "西游记（有声版）" }
        assertEquals("已加书架", text(again, R.id.btn_detail_add_shelf_txt))
        assertFalse(again.findViewById<View>(R.id.btn_detail_add_shelf).hasOnClickListeners())
    }

    @Test
    fun unknownBookShowsTheErrorState() {
        val a = open("404")
        TestHost.idleUntil { shown(a.findViewById(R.id.root_empty_view_group)) == listOf("加载失败") }
        assertFalse(a.findViewById<View>(R.id.tv_viewpager).isShown)
        assertFalse(a.findViewById<View>(R.id.detail_book_bottom_layout).isShown)
    }

    @Test
    fun chapterListPlaysTheTappedChapterInEitherOrder() {
        val a = open(XIYOU)
        val chapters = tab(a, 0)
        TestHost.idleUntil { text(chapters, R.id.tv_chapter_num) == "共5集" }
        val list = chapters.findViewById<RecyclerView>(R.id.rc_chapter_list)
        idle()
        var rows = rows(list)
        assertEquals(listOf("第一回 灵根孕育源流出", "第二回 悟彻菩提真妙理", "第三回 四海千山皆拱伏", "第四回 官封弼马心何足", "第五回 乱蟠桃大圣偷丹"),
            rows.map { text(it, R.id.audio_chapter_name) })
        assertEquals("2024-03-02", text(rows[1], R.id.audio_chapter_time))
        assertEquals("00:02", text(rows[1], R.id.audio_chapter_duration))
        // two free chapters, the rest locked
        assertEquals(listOf(false, false, true, true, true), rows.map { it.findViewById<View>(R.id.audio_chapter_state).isShown })

        chapters.findViewById<View>(R.id.bt_order).performClick()
        idle()
        assertEquals("倒序", text(chapters, R.id.bt_order))
        assertEquals("↑", text(chapters, R.id.img_order))
        rows = rows(list)
        assertEquals("第五回 乱蟠桃大圣偷丹", text(rows[0], R.id.audio_chapter_name))
        rows[0].performClick()
        assertEquals(4, playerArgs().getInt("playPosition"))
        assertSame(PlayManager.getInstance(), ReadVoicedManager.getInstance().control)

        chapters.findViewById<View>(R.id.bt_order).performClick()
        idle()
        assertEquals("正序", text(chapters, R.id.bt_order))
        assertEquals("第一回 灵根孕育源流出", text(rows(list)[0], R.id.audio_chapter_name))
        rows(list)[1].performClick()
        assertEquals(1, playerArgs().getInt("playPosition"))
        a.findViewById<View>(R.id.btn_detail_start_read).performClick()
        assertEquals(-1, playerArgs().getInt("playPosition"))
    }

    @Test
    fun summaryTabShowsTheBookSummary() {
        val a = open(LUNYU)
        TestHost.idleUntil { text(tab(a, 0), R.id.tv_chapter_num) == "共3集" }
        idle()
        // a free book locks no chapter
        assertEquals(listOf(false, false, false), rows(tab(a, 0).findViewById(R.id.rc_chapter_list)).map {
            it.findViewById<View>(R.id.audio_chapter_state).isShown
        })
        a.findViewById<TbViewPager>(R.id.tv_viewpager).tabLayout.getTabAt(1)!!.view.performClick()
        val tab = tab(a, 1)
        val summary = tab.findViewById<MediaExpandCollpaseTextView>(R.id.detail_book_desc)
        TestHost.idleUntil { summary.textView.text.startsWith("选读《论语》中学而、为政、里仁三篇的名句") }
        assertTrue(summary.isShown)
        assertFalse(tab.findViewById<View>(R.id.rc_chapter_list).isShown)
    }

    @Test
    fun bookWithoutCatalogueOrSummaryKeepsPlayWaiting() {
        val dir = Files.createTempDirectory("books").toFile()
        File(dir, "fastsee").mkdirs()
        File(dir, "fastsee/items.json").writeText("[]")
        File(dir, "book").mkdirs()
        File(dir, "book/1.json").writeText("""{"detail": {"id": "1", "name": "无目录", "bookType": "mp3", "version": "1.0", "isGratis": true, "authors": "佚名"}}""")
        BookServer.stop()
        System.setProperty("reader.stubs.data", dir.path)
        try {
            val a = open("1")
            val chapters = tab(a, 0)
            TestHost.idleUntil { shown(chapters.findViewById(R.id.empty_view_group)) == listOf("加载失败") }
            assertEquals("章节信息加载失败", ShadowToast.getTextOfLatestToast())
            assertFalse(a.findViewById<View>(R.id.book_author1).isShown)
            assertEquals(0, a.findViewById<LinearLayout>(R.id.detail_book_catalogs).childCount)

            a.findViewById<View>(R.id.btn_detail_start_read).performClick()
            assertEquals("正在加载", ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)

            a.findViewById<TbViewPager>(R.id.tv_viewpager).tabLayout.getTabAt(1)!!.view.performClick()
            val summary = tab(a, 1).findViewById<MediaExpandCollpaseTextView>(R.id.detail_book_desc)
            TestHost.idleUntil { summary.textView.text.toString() == "空空如也" }
        } finally {
            BookServer.stop()
            System.clearProperty("reader.stubs.data")
            dir.deleteRecursively()
        }
    }

    @Test
    fun aRecreatedViewIsSetUpAgain() {
        val a = open(XIYOU)
        val chapters = tab(a, 0)
        TestHost.idleUntil { text(chapters, R.id.tv_chapter_num) == "共5集" }
        val page = page(a)
        val programme = page.data[0].mFragmentClient.fragment!!
        val manager = (a as FragmentActivity).supportFragmentManager
        manager.beginTransaction().detach(page).commitNow()
        manager.beginTransaction().attach(page).commitNow()
        // the new title bar shows its back arrow, the tabs are not added twice, the programme page's
        // new list has its adapter
        assertTrue(a.findViewById<TitleBar>(R.id.titlebar).getChildAt(0).isShown)
        assertEquals(listOf("节目", "简介"), page.data.map { it.name })
        assertTrue(programme.requireView() !== chapters)
        assertTrue(programme.requireView().findViewById<RecyclerView>(R.id.rc_chapter_list).adapter != null)
    }

    @Test
    fun aRecreatedActivityShowsTheBookAgain() {
        val controller = TestHost.open("AudioBookFragment", args(XIYOU))
        opened.add(controller)
        TestHost.idleUntil { text(tab(controller.get(), 0), R.id.tv_chapter_num) == "共5集" }
        // the framework makes the page and its tab pages anew from their saved state
        controller.recreate()
        TestHost.idleUntil { text(tab(controller.get(), 0), R.id.tv_chapter_num) == "共5集" }
    }

    private fun open(bookId: String): Activity {
        val controller = TestHost.open("AudioBookFragment", args(bookId))
        opened.add(controller)
        return controller.get() as Activity
    }

    private fun args(bookId: String) = Bundle().apply { putString("bookId", bookId) }

    private fun page(a: Activity) =
        (a as FragmentActivity).supportFragmentManager.findFragmentById(android.R.id.content) as AudioBookFragment

    /** The view of tab i ("节目" 0, "简介" 1), once the book is in. */
    private fun tab(a: Activity, i: Int): View {
        // Waits for two things: the tab list must have i+1 entries, and tab i's fragment must have
        // a view. Both exist only once the book has loaded and the tab has been laid out.
        TestHost.idleUntil { page(a).data.size > i && page(a).data[i].mFragmentClient?.fragment?.view != null }
        return page(a).data[i].mFragmentClient.fragment!!.requireView()
    }

    /**
     * Takes the next started intent and checks that it opens AudioPlayerFragment. It returns the
     * arguments that fragment receives, where playPosition is read.
     */
    private fun playerArgs(): Bundle {
        val intent = TestHost.nextActivity()
        assertEquals(AudioPlayerFragment::class.java.name, intent.getStringExtra(BaseActivity.EXTRA_FRAGMENT))
        return intent.getBundleExtra(BaseActivity.EXTRA_ARGS)!!
    }

    /**
     * The test does not rely on the order of the list's children. Sorting them by their top edge
     * gives the on-screen order, which is what the reversed-order checks compare.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.top }

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    /**
     * Collects the texts of visible TextViews depth first. A view that is not VISIBLE drops its
     * whole subtree, so text inside a hidden container is never listed.
     */
    private fun shown(v: View): List<String> = when {
        v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { shown(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Fifty rounds of 20 ms of looper time each advance the main looper by about one second. The 5
     * ms real sleep in each round lets background work post its results back to the looper.
     */
    private fun idle() = repeat(50) {
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        Thread.sleep(5)
    }

    /**
     * Ids of two books the stub server serves: XIYOU is not free, and LUNYU is free.
     */
    private companion object {
        const val XIYOU = "33327541762654208"
        const val LUNYU = "33327541762654209"
    }
}
