/*
 * Horizontal bar that folds a scrollable tab strip in and out beside a toggle icon, with a music
 * button at the end. Three children share one FrameLayout: the TabLayout, hidden at first, the
 * IconView whose click runs ani, and a PlayerImageView; later children draw over earlier ones.
 * Selecting a tab reports its index and the matching TabsDTO to listener, using the list stored by
 * setTabs. setTabs also folds the strip without animation through close. isOpen and isRunAni carry
 * the fold state across these calls.
 */
package com.selmero.reader.fastSee.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import com.google.android.material.tabs.TabLayout
import com.selmero.reader.fastSee.listener.ITabLayoutListener
import com.selmero.reader.fastSee.model.TabsDTO
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.ui.drawable.SizeDrawable
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.util.ViewUtil

class ShrinkTabLayout @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr),TabLayout.OnTabSelectedListener {
    /**
     * 列表数据
     */
    private var tabs: List<TabsDTO>? = null

    /**
     * True while the tab strip is unfolded; changed only at the end of an ani animation or by
     * close.
     */
    var isOpen = false

    /**
     * Tab栏
     */
    val tabLayout:TabLayout

    /**
     * 展示按钮
     */
    val clickView: IconView

    /**
     * 开始背景音乐按钮
     */
    var mStartMusic : PlayerImageView

    /**
     * 点击事件监听
     */
    var listener: ITabLayoutListener<TabsDTO>? = null

    /**
     * Delegates with a null AttributeSet, so neither attr nor defStyleAttr reaches FrameLayout.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : this(context, null)

    init {
        setPadding(resources.getDimensionPixelSize(R.dimen.dp_16), 0, resources.getDimensionPixelSize(R.dimen.dp_16), 0)

        tabLayout = TabLayout(context).apply {
            this.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            ).apply {
                // The 30dp side margins leave room on both sides, where the toggle icon and the
                // music button sit.
                leftMargin = resources.getDimensionPixelSize(R.dimen.dp_30)
                rightMargin = resources.getDimensionPixelSize(R.dimen.dp_30)
            }
            configTb(this)
        }
        addView(tabLayout)

        clickView = IconView(context).apply {
            this.gravity = Gravity.CENTER
            this.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            this.textSize = 22f
            this.setTextColor(Color.WHITE)
            this.setText(resources.getText(R.string.ic_see_out))
            this.setOnClickListener {
                ani(it as IconView, tabLayout)
            }
        }
        addView(clickView)
        mStartMusic = PlayerImageView(context)
        mStartMusic.apply {
            // Square 28dp on normal screens; on big screens both sides wrap the image.
            val width = if (PluginRely.isBigScreen()) LayoutParams.WRAP_CONTENT else resources.getDimensionPixelSize(R.dimen.dp_28)
            this.layoutParams = LayoutParams(width,width).apply {
                this.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            }
        }
        addView(mStartMusic)

        // The strip starts hidden, matching isOpen = false and the ic_see_out icon.
        tabLayout.visibility = View.GONE

        // 设置Tab选中监听
        tabLayout.addOnTabSelectedListener(this)
    }

    /**
     * 关闭
     */
    private fun close() {
        if (isOpen) {
            isOpen = false
            tabLayout.visibility = View.GONE
            // isOpen is already false here, so this always shows ic_see_out.
            clickView.setText(resources.getText(if (isOpen) R.string.ic_see_in else R.string.ic_see_out))
        }
    }


    /**
     * 配置 TB
     * @param tb TabLayout
     */
    private fun configTb(tb: TabLayout) {
        tb.tabGravity = TabLayout.GRAVITY_CENTER
        tb.tabMode = TabLayout.MODE_SCROLLABLE
        tb.setTabIndicatorFullWidth(false)
        //设置tab被选中的点击动画的背景
        tb.setTabRippleColorResource(R.color.transparent)

        val normalColor = ViewUtil.percentageAlphaColor(Color.WHITE, 0.3f)
        val radius = resources.getDimensionPixelOffset(R.dimen.tab_indicator_radius)
        val widthT = resources.getDimensionPixelOffset(R.dimen.tab_indicator_width)
        val heightT = resources.getDimensionPixelOffset(R.dimen.tab_indicator_height)

        tb.setSelectedTabIndicatorColor(Color.TRANSPARENT)
        // The cast needs gradientThemeDrawable to return a SizeDrawable; setWidth and setBounds
        // pin the indicator to tab_indicator_width by tab_indicator_height instead of the tab
        // width.
        tb.setSelectedTabIndicator(
            (ViewUtil.gradientThemeDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius,
                intArrayOf(Color.WHITE, Color.WHITE)
            ) as SizeDrawable).apply {
                setWidth(widthT)
                setBounds(0, 0, widthT, heightT)
            }
        )

        tb.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_BOTTOM)
        // Unselected tabs use white passed through percentageAlphaColor with 0.3; the selected tab
        // uses plain white.
        tb.setTabTextColors(normalColor, Color.WHITE)
    }

    var isRunAni = false
    /**
     * 动画弹开关闭
     */
    fun ani(clickView: IconView, tagView: TabLayout) {
        // isRunAni is set in onAnimationStart, so clicks while an animation runs are ignored.
        if(isRunAni) return
        // Only the x scale changes, pivoting on the left edge: opening runs 0 to 1, closing 1 to
        // 0, over 100 ms with a linear interpolator.
        val scaleAnimation = ScaleAnimation(
            if (isOpen) 1F else 0F,
            if (isOpen) 0F else 1F,
            1F,
            1F,
            Animation.RELATIVE_TO_SELF,
            0F,
            Animation.RELATIVE_TO_SELF,
            1F
        ).apply {
            this.setAnimationListener(object : Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {
                    isRunAni = true
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // State flips only here: opening from isOpen false ends with isOpen true, the
                    // ic_see_in icon and the strip VISIBLE; closing ends with it GONE.
                    isRunAni = false
                    isOpen = !isOpen
                    clickView.setText(resources.getText(if (isOpen) R.string.ic_see_in else R.string.ic_see_out))
                    tagView.visibility = if (isOpen) View.VISIBLE else View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }

            })
            this.interpolator = LinearInterpolator()
            duration = 100 // 动画持续时间（毫秒）
        }
        // A GONE view does not draw, so the strip must be made visible before an opening animation
        // can play.
        if(tagView.visibility == View.GONE){
            tagView.visibility = View.VISIBLE
        }
        tagView.startAnimation(scaleAnimation)
    }



    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab maps to index 0; nothing is reported until setTabs has stored a list.
        val index = tab?.position?:0
        tabs?.let {
            listener?.tab(index, it[index])
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    /**
     * 添加数据
     */
    fun setTabs(tabs: List<TabsDTO>) {
        // The first tab added to an empty TabLayout is selected, raising onTabSelected before
        // this.tabs is updated below; the old list is dropped first, so that reports nothing.
        // The explicit call afterwards reports the new first tab.
        tabLayout.removeAllTabs()
        this.tabs = null
        tabs.forEach {
            tabLayout.addTab(tabLayout.newTab().setText(it.name))
        }
        this.tabs = tabs
        if (tabs.isNotEmpty()) {
            listener?.tab(0, tabs[0])
        }
        // An open strip folds at once, with no animation, after each setTabs.
        close()
    }
}
