/*
 * Lays out ExpandCollpaseTextView and MediaExpandCollpaseTextView 40 px wide, where each character
 * measures 1 px, so a line holds 40 characters and the collapsed text can be counted. Attributes
 * set the text, the line count and the labels. The first child TextView shows the result, filled
 * in after layout, and a tap on the view toggles between the collapsed text and the whole text.
 */
package com.selmero.reader.media.ui

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        // 104 characters, more than two 40-character lines, so the text has to be cut.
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
        // The text is set after layout, so the check waits until it is filled.
        TestHost.idleUntil { view.textView.text.isNotEmpty() }

        // two lines kept: the first whole, the last cut to 40 - ellipsis 5 - "展开" 2 - 20% of 40
        assertEquals(text.substring(0, 64) + "....." + "展开", view.textView.text.toString())
        // maxLines follows the collapsed line count and becomes Int.MAX_VALUE once expanded.
        assertEquals(2, view.textView.maxLines)

        view.performClick()
        // Expanded, the whole text is followed directly by the collapse label, with no ellipsis.
        assertEquals(text + "收起", view.textView.text.toString())
        assertEquals(Int.MAX_VALUE, view.textView.maxLines)
    }

    @Test
    fun oneCollapsedLineShowsTheTextsStart() {
        val text = "abcdefghijklmnopqrstuvwxyz".repeat(4)
        val view = show(::ExpandCollpaseTextView, R.attr.media_content_text to text,
            R.attr.media_collapse_show_line_number to "1", R.attr.media_expand_text to "展开")
        // 40 - ellipsis 5 - "展开" 2 - 20% of 40 leaves 24 characters
        assertEquals(text.substring(0, 24) + "....." + "展开", shown(view))
    }

    @Test
    fun emptyLabelsKeepTheText() {
        val text = "abcdefghijklmnopqrstuvwxyz".repeat(4)
        val labels = arrayOf(R.attr.media_content_text to text, R.attr.media_expand_text to "", R.attr.media_collapse_text to "")
        // Both views must behave alike when the labels are empty.
        for (view in listOf(show(::ExpandCollpaseTextView, *labels), show(::MediaExpandCollpaseTextView, *labels))) {
            // No attribute sets the line count here, so two lines are kept. Without a label, the
            // last line keeps 26 characters, two more than the 24 kept beside a two-character
            // label.
            assertEquals(text.substring(0, 66) + ".....", shown(view))
            view.performClick()
            // With an empty collapse label, the expanded text is the text alone.
            assertEquals(text, shown(view))
        }
    }

    @Test
    fun lineBreaksCountAsLines() {
        val attrs = arrayOf(R.attr.media_content_text to "一\n二\n三\n四", R.attr.media_expand_text to "展开")
        // Each line break ends a line, so only the first two of the four short lines are kept
        // before the ellipsis.
        assertEquals("一\n二.....展开", shown(show(::ExpandCollpaseTextView, *attrs)))
        assertEquals("一\n二.....展开", shown(show(::MediaExpandCollpaseTextView, *attrs)))
    }

    @Test
    fun aPrefixWithoutTextOrColorShowsAloneInTheTextColor() {
        val view = show(::ExpandCollpaseTextView, R.attr.media_start_Text to "前言")
        assertEquals("前言", shown(view))
        val colors = (view.textView.text as Spanned).getSpans(0, 2, ForegroundColorSpan::class.java)
        // Only the prefix's two characters carry a colour span, 0xFF333333.
        assertEquals(listOf(0xFF333333.toInt()), colors.map { it.foregroundColor })
        assertEquals("前言", shown(show(::MediaExpandCollpaseTextView, R.attr.media_start_Text to "前言")))
    }

    /** The view built from attrs, laid out 40 px wide (each character measures 1 px) and filled. */
    private fun <T : View> show(make: (Activity, AttributeSet) -> T, vararg attrs: Pair<Int, String>): T {
        val set = Robolectric.buildAttributeSet()
        attrs.forEach { set.addAttribute(it.first, it.second) }
        // A new activity for each view, so every view is laid out alone at the same width.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = make(activity, set.build())
        activity.setContentView(view, ViewGroup.LayoutParams(40, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Waits because the text is filled only after layout.
        TestHost.idleUntil { shown(view).isNotEmpty() }
        return view
    }

    /**
     * Reads the first child, the TextView the view puts its text into.
     */
    private fun shown(view: View) = ((view as ViewGroup).getChildAt(0) as TextView).text.toString()
}
