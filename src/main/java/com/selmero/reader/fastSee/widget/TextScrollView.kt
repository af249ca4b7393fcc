/*
 * Scroll view that claims a vertical drag from its ancestors at touch-down. It gives the drag back
 * when it cannot scroll further in that direction, so an enclosing scrolling container can take
 * over at the top and bottom edges. deltaY is measured from startY, the touch-down position, not
 * from the previous move.
 */
package com.selmero.reader.fastSee.widget

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

class TextScrollView : NestedScrollView {
    private val touchSlop: Int // 最小滑动距离
    var startY = 0f

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A null event has a null action and falls into the else branch, so the !! calls below
        // cannot fail; multi-touch actions carry pointer bits and also land there, releasing the
        // ancestors.
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                Log.e("测试滑动", "ACTION_DOWN")
                startY = ev!!.y
                parent?.let {
                    var parent = it
                    while (parent != null) {
                        // Each ancestor up the chain is told not to intercept, stopping where
                        // parent.parent is null.
                        parent.requestDisallowInterceptTouchEvent(true)
                        parent = parent.parent ?: break
                    }
                }
            }

            MotionEvent.ACTION_MOVE -> {
                Log.e("测试滑动", "ACTION_MOVE")
                val deltaY = ev!!.y - startY
                if (deltaY > 0) {
                    // A downward finger move at offset 0 means the content is at its top, so
                    // ancestors may intercept. Example: down at y 500 and a move to 520 give
                    // deltaY 20.
                    if(computeVerticalScrollOffset()==0){
                        Log.e("测试滑动", "话到ding")
                        parent?.let {
                            var parent = it
                            while (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false)
                                parent = parent.parent?:break
                            }
                        }
                    }
                } else if (deltaY < 0) {
                    // Offset plus extent equal to range means the content is scrolled to its
                    // bottom, so an upward drag is released to ancestors.
                    if(computeVerticalScrollOffset()+computeVerticalScrollExtent()==computeVerticalScrollRange()){
                        Log.e("测试滑动", "话到底")
                        parent?.let {
                            var parent =it
                            while (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false)
                                parent = parent.parent?:break
                            }
                        }
                    }
                }
            }

            else -> {
                Log.e("测试滑动", "other")
                parent?.let {
                    var parent =it
                    while (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(false)
                        parent = parent.parent?:break
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
