/*
 * Lays out a media player control bar from ten children: a progress view on top, a centre button
 * flanked by two neighbours and by two buttons in the outer quarters, and a bottom row of four
 * equal cells. onMeasure measures every child, sums the height and stores each child's bounds in
 * the Rect fields; onLayout only copies those bounds onto the children. The children are found by
 * position, so their order in the layout XML fixes each one's role. onFinishInflate must have
 * bound the fields before the first measure pass.
 */
package com.selmero.reader.media.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.abs

class PlayerControlView(context: Context, attributeSet: AttributeSet) : ViewGroup(context, attributeSet) {


    /**
     * Only top and bottom are set and read; the bottom cells take their horizontal edges from
     * bottomItemW.
     */
    private val bottomRect = Rect()
    /**
     * A quarter of the padded width, recomputed on every measure and used by onLayout to cut the
     * bottom row into cells.
     */
    var bottomItemW = 0
    private val playerRect = Rect()
    private val prevPlayerRect = Rect()
    private val nextPlayerRect = Rect()
    private val prev15PlayerRect = Rect()
    private val next15PlayerRect = Rect()
    private val progressRect = Rect()

    private lateinit var progress: View
    private lateinit var player: View
    private lateinit var prevPlayer: View
    private lateinit var nextPlayer: View
    private lateinit var prev15Player: View
    private lateinit var next15Player: View
    private lateinit var bottom1: View
    private lateinit var bottom2: View
    private lateinit var bottom3: View
    private lateinit var bottom4: View

    /**
     * The measured width, kept so onLayout can stretch the last bottom cell to the right padding.
     */
    var rootW = 0
    private var rootH = 0

    /**
     * The rect edges are already in this view's coordinates, so they are passed unchanged.
     */
    private fun childLayout(view: View, rect: Rect) {
        view.layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * The cast holds for children whose params came from the generateLayoutParams overrides below.
     */
    private fun getChildLayoutParams(child: View): MarginLayoutParams {
        return child.layoutParams as MarginLayoutParams
    }

    /**
     * Returns margin-aware params so the measure pass can read bottom, left and right margins.
     */
    public override fun generateLayoutParams(p: LayoutParams?): LayoutParams {
        return MarginLayoutParams(p)
    }

    /**
     * Children bind by index: 0 progress, 1 centre button, 2 and 3 its left and right neighbours,
     * 4 and 5 the outer-quarter buttons, 6 to 9 the bottom cells. At least ten children are needed
     * or the later fields stay unset.
     */
    public override fun onFinishInflate() {
        super.onFinishInflate()
        progress = getChildAt(0)
        player = getChildAt(1)
        prevPlayer = getChildAt(2)
        nextPlayer = getChildAt(3)
        prev15Player = getChildAt(4)
        next15Player = getChildAt(5)
        bottom1 = getChildAt(6)
        bottom2 = getChildAt(7)
        bottom3 = getChildAt(8)
        bottom4 = getChildAt(9)
    }

    /**
     * Does no arithmetic of its own: every bound comes from the last onMeasure, and the passed
     * edges are ignored.
     */
    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

        bottom1.layout(paddingLeft, bottomRect.top, paddingLeft + bottomItemW, bottomRect.bottom)
        bottom2.layout(paddingLeft + bottomItemW, bottomRect.top, paddingLeft + bottomItemW * 2, bottomRect.bottom)
        bottom3.layout(paddingLeft + bottomItemW * 2, bottomRect.top, paddingLeft + bottomItemW * 3, bottomRect.bottom)
        // The last cell runs to the right padding, so it takes the rounding remainder of the
        // quarter split. For example, a padded width of 1082 gives cells of 270 and a last cell
        // of 272.
        bottom4.layout(paddingLeft + bottomItemW * 3, bottomRect.top, rootW - paddingRight, bottomRect.bottom)

        childLayout(player, playerRect)
        childLayout(prevPlayer, prevPlayerRect)
        childLayout(nextPlayer, nextPlayerRect)
        childLayout(prev15Player, prev15PlayerRect)
        childLayout(next15Player, next15PlayerRect)
        childLayout(progress, progressRect)
    }

    /**
     * Measures the first bottom cell, the centre button and the progress view first, because their
     * heights size the rest. The loop then measures the others, and the method sums the height and
     * stores every child's bounds.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount <= 0) {
            return
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val totalWidth = width - paddingLeft - paddingRight
        // For example, a width of 1080 with 20 padding each side gives totalWidth 1040 and cells
        // of 260.
        bottomItemW = totalWidth / 4

        var bottomRowHeight: Int
        val bottom1 = getChildAt(6)
        val currentMargin = getChildLayoutParams(bottom1)
        val childHeight = currentMargin.height
        // A height of zero or below covers match_parent, wrap_content and 0, so the cell is
        // measured to its content, capped at the full height.
        if (childHeight <= 0) {
            bottom1.measure(MeasureSpec.makeMeasureSpec(bottomItemW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            )
            bottomRowHeight = bottom1.measuredHeight
        } else {
            bottom1.measure(MeasureSpec.makeMeasureSpec(bottomItemW, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.AT_MOST)
            )
            // A fixed height sets the row height even if the cell measured smaller.
            bottomRowHeight = childHeight
        }

        val centerItem = getChildAt(1)
        val centerItemLayoutParams = getChildLayoutParams(centerItem)
        var centerItemHeight = centerItemLayoutParams.height
        if (centerItemHeight <= 0) {
            // An unset width lets the centre button shrink to content within the padded width,
            // while a fixed width is forced exactly.
            centerItem.measure(
                if (centerItemLayoutParams.width <= 0)
                    MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST)
                else
                    MeasureSpec.makeMeasureSpec(centerItemLayoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            )
            centerItemHeight = centerItem.measuredHeight
        } else {
            centerItem.measure(
                if (centerItemLayoutParams.width <= 0)
                    MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST)
                else
                    MeasureSpec.makeMeasureSpec(centerItemLayoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(centerItemHeight, MeasureSpec.EXACTLY)
            )
        }

        val progress = getChildAt(0)
        val progressLayoutParams = getChildLayoutParams(progress)
        var progressHeight = progressLayoutParams.height
        if (progressHeight <= 0) {
            progress.measure(
                if (progressLayoutParams.width <= 0)
                    MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST)
                else
                    MeasureSpec.makeMeasureSpec(progressLayoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
            )
            progressHeight = progress.measuredHeight
        } else {
            progress.measure(
                if (progressLayoutParams.width <= 0)
                    MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST)
                else
                    MeasureSpec.makeMeasureSpec(progressLayoutParams.width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(progressHeight, MeasureSpec.EXACTLY)
            )
        }

        // Walks the children from last to first, skipping the three already measured.
        var i = childCount - 1
        while (i >= 0) {
            if (i == 0) {
                i--
                continue
            }
            val currentChild = getChildAt(i)
            if (currentChild == bottom1 || currentChild == centerItem || currentChild == progress) {
                i--
                continue
            }
            val currentMargin = getChildLayoutParams(currentChild)
            var childMeasureWidth: Int
            var childMeasureHeight: Int
            // Indices 6 to 9 are bottom cells and get the exact cell size, so all four match the
            // first.
            if (i > 5) {
                childMeasureWidth = MeasureSpec.makeMeasureSpec(bottomItemW, MeasureSpec.EXACTLY)
                childMeasureHeight = MeasureSpec.makeMeasureSpec(bottomRowHeight, MeasureSpec.EXACTLY)
            } else {
                val childHeight = currentMargin.height
                if (childHeight <= 0) {
                    // Side buttons without a fixed height are capped at the centre button's
                    // height, which keeps them inside the centre row.
                    childMeasureHeight = MeasureSpec.makeMeasureSpec(centerItemHeight, MeasureSpec.AT_MOST)
                } else {
                    childMeasureHeight = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY)
                }
                val width = currentMargin.width
                if (width <= 0) {
                    childMeasureWidth = MeasureSpec.makeMeasureSpec(totalWidth, MeasureSpec.AT_MOST)
                } else {
                    childMeasureWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                }
            }
            currentChild.measure(childMeasureWidth, childMeasureHeight)
            i--
        }

        // Only bottom margins are counted: the progress margin is the gap above the centre row and
        // the centre margin is the gap above the bottom row.
        val childCenterHeight = centerItemHeight + centerItemLayoutParams.bottomMargin + progressHeight + progressLayoutParams.bottomMargin

        // For example, row 120, padding 16 top and bottom, centre 200 with margin 24, progress 40
        // with margin 32 gives 296 + 120 + 32 = 448.
        val totalHeight = bottomRowHeight + paddingTop + paddingBottom + childCenterHeight
        setMeasuredDimension(width, totalHeight)
        this.rootH = totalHeight
        this.rootW = width

        // The bottom row sits on the bottom padding: with the numbers above it spans 312 to 432.
        bottomRect.bottom = totalHeight - paddingBottom
        bottomRect.top = bottomRect.bottom - bottomRowHeight

        val playerW = player.measuredWidth
        val playerH = player.measuredHeight
        val playerParams = player.layoutParams as MarginLayoutParams
        // Centred on the full width including padding, so unequal left and right padding shifts it
        // off the cell grid.
        playerRect.left = (width - playerW) / 2
        // With the numbers above the top is 312 − 200 − 24 = 88, which is the top padding 16 plus
        // progress 40 plus its margin 32.
        playerRect.top = bottomRect.top - playerH - playerParams.bottomMargin
        playerRect.right = playerRect.left + playerW
        playerRect.bottom = bottomRect.top - playerParams.bottomMargin

        val prevPlayerW = prevPlayer.measuredWidth
        val prevPlayerH = prevPlayer.measuredHeight
        val prevPlayerParams = prevPlayer.layoutParams as MarginLayoutParams
        // Sits to the left of the centre button, separated by its own right margin. For example, a
        // centre left of 440, a width of 120 and a margin of 30 give 290 to 410.
        prevPlayerRect.left = playerRect.left - prevPlayerW - prevPlayerParams.rightMargin
        // Vertically centred on the centre button. For example, heights 200 and 120 put the top 40
        // below the centre button's top.
        prevPlayerRect.top = playerRect.top + abs(playerH - prevPlayerH) / 2
        prevPlayerRect.right = prevPlayerRect.left + prevPlayerW
        prevPlayerRect.bottom = prevPlayerRect.top + prevPlayerH

        val nextPlayerW = nextPlayer.measuredWidth
        val nextPlayerH = nextPlayer.measuredHeight
        val nextPlayerParams = nextPlayer.layoutParams as MarginLayoutParams
        // Mirrors the previous button: it starts one left margin past the centre button's right
        // edge.
        nextPlayerRect.left = playerRect.right + nextPlayerParams.leftMargin
        nextPlayerRect.top = playerRect.top + abs(playerH - nextPlayerH) / 2
        nextPlayerRect.right = nextPlayerRect.left + nextPlayerW
        nextPlayerRect.bottom = nextPlayerRect.top + nextPlayerH

        val prev15PlayerW = prev15Player.measuredWidth
        val prev15PlayerH = prev15Player.measuredHeight
        // Centers the button in the first quarter cell. For example, a cell of 270 and a button
        // 100 wide gives a left edge of 85 past the left padding.
        prev15PlayerRect.left = paddingLeft + abs(bottomItemW - prev15PlayerW) / 2
        prev15PlayerRect.top = playerRect.top + abs(playerH - prev15PlayerH) / 2
        prev15PlayerRect.right = prev15PlayerRect.left + prev15PlayerW
        prev15PlayerRect.bottom = prev15PlayerRect.top + prev15PlayerH

        val next15PlayerW = next15Player.measuredWidth
        val next15PlayerH = next15Player.measuredHeight
        // Centers the button in the fourth cell. With the same numbers the left edge is 810 + 85 =
        // 895 past the left padding.
        next15PlayerRect.left = paddingLeft + bottomItemW * 3 + abs(bottomItemW - next15PlayerW) / 2
        next15PlayerRect.top = playerRect.top + abs(playerH - next15PlayerH) / 2
        next15PlayerRect.right = next15PlayerRect.left + next15PlayerW
        next15PlayerRect.bottom = next15PlayerRect.top + next15PlayerH

        val progressH = this.progress.measuredHeight
        // The progress view spans from the left edge of the left outer button to the right edge of
        // the right outer button, whatever width it measured to.
        progressRect.left = prev15PlayerRect.left
        // Pinned to the top padding; its bottom margin only adds height in the sum above.
        progressRect.top = paddingTop
        progressRect.right = next15PlayerRect.right
        progressRect.bottom = paddingTop + progressH
    }

    /**
     * Used when inflating from XML, so children declared in a layout file get margin params.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return MarginLayoutParams(context, attrs)
    }
}
