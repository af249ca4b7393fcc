/*
 * Checks the cards that FastSeeData2ViewHolder draws in FastSeeFragment2, run against the stub
 * book server. open() waits for the first items, and firstPage() then switches the presenter to
 * another source from its loaded settings and returns the first page of the new list. The tests
 * cover an AI card rebound with partial data, a review card with like, shelf and share, and a
 * digest card. close() destroys the activity before it stops the server.
 */
package com.selmero.reader.fastSee.holder

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selmero.reader.TestHost
import com.selmero.reader.dao.ShelfDataManager
import com.selmero.reader.fastSee.fragment.FastSeeFragment2
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.fastSee.presenter.FastSeePresenter2
import com.selmero.reader.media.R
import com.selmero.reader.mvp.BaseActivity
import com.selmero.reader.stubs.BookServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FastSeeData2ViewHolderTest {
    /**
     * Set by open() and used by close() to pause, stop and destroy the activity.
     */
    private var controller: ActivityController<BaseActivity<*>>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        BookServer.stop()
    }

    /** The first page once the list of the given source (index into the settings) is shown. */
    private fun firstPage(f: FastSeeFragment2, source: Int): View {
        // The presenter is cast to FastSeePresenter2, so its settings must already have loaded
        // before this runs. The call passes null for its other two arguments. Waiting until index
        // 0 holds a different instance is how it knows the new source's reply has arrived. In
        // these tests, source 1 gives review cards and source 2 gives digest cards.
        val p = f.presenter as FastSeePresenter2
        val shown = f.adapter.data[0]
        p.resetSettingRequest(null, p.settings!!.sources!![source], null)
        TestHost.idleUntil { f.adapter.data.isNotEmpty() && f.adapter.data[0] !== shown }
        return TestHost.pageAt(f.requireView().findViewById(R.id.viewPager), 0)
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun open(): FastSeeFragment2 {
        controller = TestHost.open("FastSeeFragment2", Bundle())
        val f = controller!!.get().supportFragmentManager.findFragmentById(android.R.id.content) as FastSeeFragment2
        // Waiting for items also gives firstPage() the loaded settings it indexes into.
        TestHost.idleUntil { f.adapter.itemCount > 0 }
        return f
    }

    @Test
    fun aReboundAiCardShowsOnlyTheNewItemsTexts() {
        val f = open()
        val page = TestHost.pageAt(f.requireView().findViewById(R.id.viewPager), 0)
        val holder = (page.parent as RecyclerView).getChildViewHolder(page) as FastSeeData2ViewHolder
        fun item(intro: String?, summary: String?) = FastSeeItemInfo().apply { aiIntro = intro; aiSummary = summary }
        holder.bindView(f.adapter.pageTag, f.adapter.source, 0, item(null, "只有总结"))
        assertEquals("AI总结|只有总结|", TestHost.shown(page.findViewById(R.id.scroll_view)))
        holder.bindView(f.adapter.pageTag, f.adapter.source, 0, item("只有概述", null))
        assertEquals("AI概述|只有概述|", TestHost.shown(page.findViewById(R.id.scroll_view)))
    }

    @Test
    fun reviewAndDigestCardsWithAuthorLikeShareAndShelf() {
        val f = open()
        var page = firstPage(f, 1)
        assertEquals("红楼梦|曹雪芹|文学|古典小说|", TestHost.shown(page.findViewById(R.id.book_root)))
        assertEquals("每读一遍都有新的发现，人物多而不乱，细节处处有伏笔。|读书的猫| | 评论于2024-06-01|",
            TestHost.shown(page.findViewById(R.id.scroll_view)))
        assertTrue(page.findViewById<View>(R.id.iv_comment_icon).isShown)

        page.findViewById<View>(R.id.start_star1).performClick()
        TestHost.idleUntil { page.text(R.id.start_star1) == "已赞" }
        assertTrue(f.adapter.data[0].like)
        // the server keeps the like: the reloaded list brings it back
        page = firstPage(f, 1)
        assertTrue(f.adapter.data[0].like)
        assertEquals("已赞", page.text(R.id.start_star1))

        page.findViewById<View>(R.id.bookshelf).performClick()
        assertEquals("已加入书架", page.text(R.id.bookshelf))
        assertTrue(ShelfDataManager.getInstance().isShelf("20001", "1.0"))

        page.findViewById<View>(R.id.start_share1).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(TestHost.shown(dialog.window!!.decorView).startsWith(
            "红楼梦|曹雪芹|文学|古典小说|每读一遍都有新的发现，人物多而不乱，细节处处有伏笔。|读书的猫|"))
        dialog.dismiss()

        // The digest card shows its own time label and hides both the comment icon and the second
        // content view.
        page = firstPage(f, 2)
        assertEquals("满纸荒唐言，一把辛酸泪。都云作者痴，谁解其中味？", page.text(R.id.tv_content))
        assertEquals(" | 摘录于2024-06-01", page.text(R.id.tv_comment_time))
        assertFalse(page.findViewById<View>(R.id.iv_comment_icon).isShown)
        assertFalse(page.findViewById<View>(R.id.tv_content2).isShown)
    }
}
