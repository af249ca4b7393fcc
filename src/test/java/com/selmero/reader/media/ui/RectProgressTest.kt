/*
 * Measures a RectProgress at 400 by 40 px and reads what it drew through Robolectric's
 * ShadowCanvas: a round rect for the background and a circle for the thumb. The thumb's centre is
 * progress divided by max, times the width. Touches are dispatched as MotionEvents to seek.
 * laidOut and drawn give a fresh bar and a fresh canvas, so draw indices start from zero each
 * time.
 */
package com.selmero.reader.media.ui

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View.MeasureSpec
import com.selmero.reader.media.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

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
        // The first round rect drawn is the background, spanning the whole width in the bg colour.
        val bg = drawn.getDrawnRoundRect(0)
        assertEquals(400f, bg.right)
        assertEquals(0xFF112233.toInt(), bg.paint.color)
        // 50 of 200 fills a quarter of the bar: the thumb sits at its end
        assertEquals(100f, drawn.getDrawnCircle(0).centerX)

        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300f, 20f, 0))
        // x 300 of 400 is three quarters of max 200, so 150.
        assertEquals(150, bar.progress)
    }

    private fun laidOut(attrs: android.util.AttributeSet) = RectProgress(RuntimeEnvironment.getApplication(), attrs).apply {
        measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(40, MeasureSpec.EXACTLY))
        layout(0, 0, 400, 40)
    }

    private fun drawn(bar: RectProgress): ShadowCanvas {
        val canvas = Canvas()
        bar.draw(canvas)
        return Shadow.extract(canvas)
    }

    @Test
    fun anAnimatedUpdateMovesTheBarALeftIconSetLaterIsDrawnAndOneScaleStepDrags() {
        val bar = laidOut(Robolectric.buildAttributeSet().addAttribute(R.attr.media_progressMax, "200").build())
        bar.updateProgress(100, true)
        // 1500 ms of main looper time lets the animation finish.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        // 100 of 200 puts the thumb at half of 400, so 200.
        assertEquals(200f, drawn(bar).getDrawnCircle(0).centerX)
        // the icon is placed where it is drawn, at the icon padding
        bar.setLeftSrc(R.mipmap.a1)
        assertTrue(drawn(bar).description.contains(" at (10,"))

        val scaled = laidOut(Robolectric.buildAttributeSet().addAttribute(R.attr.media_scale, "1").build())
        drawn(scaled)
        scaled.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, 20f, 0))
        scaled.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300f, 20f, 0))
        // With scale 1, a drag from x 20 to x 300 ends at 100.
        assertEquals(100, scaled.progress)
    }
}
