package com.selmero.reader.fastSee.widget

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

class RatioTextView : AppCompatTextView {
    private var ratio = 3.027f

    constructor(context: Context) : super(context)


    /**
     * When the width is bounded, the height is forced to width / ratio. For example, width 300
     * gives height 99. An unbounded width keeps the given spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        if (widthMode != MeasureSpec.UNSPECIFIED) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((widthSize / ratio).toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    fun setRatio(ratio: Float) {
        this.ratio = ratio
    }
}
