package com.selmero.reader.media.ui

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View.MeasureSpec
import com.selmero.reader.media.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas

@RunWith(RobolectricTestRunner::class)
class RectProgressTest {

    @Test
    fun drawsAndReportsTheProgressItsAttributesSetAndATapSeeks() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.media_progressMax, "200")
            .addAttribute(R.attr.media_progressValue, "50")
            .addAttribute(R.attr.media_bgColor, "#FF112233")
            .build()
        val bar = RectProgress(RuntimeEnvironment.getApplication(), attrs)
        bar.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        bar.layout(0, 0, 400, 40)
        assertEquals(50, bar.progress)

        val canvas = Canvas()
        bar.draw(canvas)
        val drawn = Shadow.extract<ShadowCanvas>(canvas)
        val bg = drawn.getDrawnRoundRect(0)
        assertEquals(400f, bg.right)
        assertEquals(0xFF112233.toInt(), bg.paint.color)
        // 50 of 200 fills a quarter of the bar: the thumb sits at its end
        assertEquals(100f, drawn.getDrawnCircle(0).centerX)

        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 20f, 0))
        assertEquals(150, bar.progress)
    }
}
