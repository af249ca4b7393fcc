package com.selmero.reader.media.ui

import android.app.Activity
import android.view.ViewGroup
import com.selmero.reader.TestHost
import com.selmero.reader.media.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpandCollpaseTextViewTest {

    @Test
    fun collapsesToItsLinesAndATapExpandsTheWholeText() {
        val text = "abcdefghijklmnopqrstuvwxyz".repeat(4)
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.media_content_text, text)
            .addAttribute(R.attr.media_collapse_show_line_number, "2")
            .addAttribute(R.attr.media_expand_text, "展开")
            .addAttribute(R.attr.media_collapse_text, "收起")
            .build()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = ExpandCollpaseTextView(activity, attrs)
        // 40 px wide; without native graphics every character measures 1 px
        activity.setContentView(view, ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT))
        TestHost.idleUntil { view.textView.text.isNotEmpty() }

        // two lines kept: the first whole, the last cut to 40 - ellipsis 5 - "展开" 2 - 20% of 40
        assertEquals(text.substring(0, 64) + "....." + "展开", view.textView.text.toString())
        assertEquals(2, view.textView.maxLines)

        view.performClick()
        assertEquals(text + "收起", view.textView.text.toString())
        assertEquals(Int.MAX_VALUE, view.textView.maxLines)
    }
}
