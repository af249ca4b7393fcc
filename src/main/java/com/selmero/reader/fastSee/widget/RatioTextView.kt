package com.selmero.reader.fastSee.widget

import android.content.Context

import androidx.appcompat.widget.AppCompatTextView

class RatioTextView : AppCompatTextView {
    private var ration = 3.027f

    constructor(context: Context) : super(context)


    /**
     * When the width is bounded, the height is forced to width / ration. For example, width 300
     * gives height 99. An unbounded width keeps the given spec.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeHeight = MeasureSpec.getMode(widthMeasureSpec)
        if (modeHeight != MeasureSpec.UNSPECIFIED) {
            val widthSize = MeasureSpec.getSize(widthMeasureSpec)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((widthSize / ration).toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }


    fun setRatio(ration: Float) {
        this.ration = ration
    }
}
