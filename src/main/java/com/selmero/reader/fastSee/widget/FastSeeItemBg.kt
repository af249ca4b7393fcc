/*
 * Gradient drawable that paints a bitmap stretched over its width and height, fills the canvas
 * with a dimming overlay, then lets GradientDrawable draw its own shape on top. setNewBitmap
 * recycles the previous bitmap, so any bitmap handed in is owned by this drawable from then on.
 */
package com.selmero.reader.fastSee.widget

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable

import com.selmero.reader.util.ViewUtil

class FastSeeItemBg(
    var bitmap: Bitmap?
) : GradientDrawable() {

    private val bgColor = ViewUtil.percentageAlphaColor(Color.BLACK, 0.5f)

    /**
     * 按给定尺寸缩小bitmap
     */
    private fun resetBitmap(w: Int, h: Int) {
        bitmap?.let {
            // The return leaves resetBitmap itself, so a bitmap is kept unchanged only when both
            // sides already fit.
            if (it.width <= w && it.height <= h) return
            // Each axis scales on its own, so the aspect ratio is not kept: 100x300 fitted to
            // 200x150 gives factors 2.0 and 0.5, producing 200x150 and enlarging the width.
            val scaleWidth = w.toFloat() / it.width
            val scaleHeight = h.toFloat() / it.height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            bitmap = Bitmap.createBitmap(it, 0, 0, it.width, it.height, matrix, true)
        }
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
    }

    override fun setBounds(bounds: Rect) {
        super.setBounds(bounds)
    }

    override fun draw(canvas: Canvas) {
        // Zero-size bounds draw nothing, not even the overlay.
        if (bounds.width() <= 0 || bounds.height() <= 0) return

        bitmap?.let {
            // The bitmap is drawn from the canvas origin, not offset by bounds.left or top; a
            // recycled bitmap is skipped but the overlay still draws.
            if (!it.isRecycled) {
                // 绘制背景bitmap
                canvas.drawBitmap(
                    it,
                    null,
                    RectF(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat()),
                    null
                )
            }
        }

        canvas.drawColor(bgColor)

        super.draw(canvas)
    }

    /**
     * 更新bitmap
     *
     * @param newBitmap Bitmap
     */
    fun setNewBitmap(newBitmap: Bitmap) {
        // The replaced bitmap is recycled, so callers must not draw it anywhere else afterwards.
        if (bitmap != null && bitmap?.isRecycled != true) {
            bitmap?.recycle()
        }
        bitmap = newBitmap
    }
}
