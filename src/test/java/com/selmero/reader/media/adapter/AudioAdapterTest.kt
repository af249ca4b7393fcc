/*
 * Binds an AudioAdapter directly, without an activity, and checks what its rows show. It builds
 * one view holder per position, with the view type the adapter reports, and binds it. This is how
 * the test sees the duration format, the lock on paid chapters and the placeholder row used for a
 * chapter with no id.
 */
package com.selmero.reader.media.adapter

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.selmero.reader.media.R
import com.selmero.reader.media.hodler.AudioViewHolder
import com.selmero.reader.media.hodler.SeatViewHolder
import com.selmero.reader.model.bean.BookDetail
import com.selmero.reader.model.bean.Chapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AudioAdapterTest {

    @Test
    fun rowsShowMinutesPastAnHourLockPaidChaptersAndSeatChaptersWithoutId() {
        val context = RuntimeEnvironment.getApplication()
        val adapter = AudioAdapter(context)
        adapter.setData(listOf(chapter("1", 125), chapter("2", 3700), chapter("", 0)))
        adapter.setDetail(BookDetail().apply { isGratis = false; gratisChapter = 1 })
        val holders = (0 until adapter.itemCount).map {
            // A bare FrameLayout is enough as the parent, because the holders are only bound and
            // never laid out in a list.
            adapter.createViewHolder(FrameLayout(context), adapter.getItemViewType(it)).also { h -> adapter.bindViewHolder(h, it) }
        }
        assertTrue(holders[0] is AudioViewHolder && holders[2] is SeatViewHolder)
        val rows = holders.take(2).map { it.itemView }
        assertEquals(listOf("02:05", "61:40"), rows.map { it.findViewById<TextView>(R.id.audio_chapter_duration).text.toString() })
        assertEquals(listOf(View.GONE, View.VISIBLE), rows.map { it.findViewById<View>(R.id.audio_chapter_state).visibility })
        assertEquals(listOf(0, 1), rows.map { it.getTag(R.id.item_click_index) })
    }

    private fun chapter(id: String, seconds: Int) = Chapter().apply {
        this.id = id
        name = "第${id}回"
        duration = seconds
    }
}
