/*
 * Shows a dialog for picking when audio playback stops: no timer, after the current episode, or
 * after 15, 30, 60 or 90 minutes. Each option view carries a numeric string tag. The init block
 * checks the option that matches TimingManager's current state, and taps move the check mark
 * through selectView. setTime then turns the selected tag into a task state and a minute count for
 * TimingManager.startTiming. In iReader mode the dialog is centered and 300dp wide, and a choice
 * applies only on confirm; otherwise a tap applies it and closes the dialog.
 */
package com.selmero.reader.media.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.widget.Button

import androidx.core.content.ContextCompat

import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.fragment.AudioPlayerFragment
import com.selmero.reader.media.manager.TASK_STATE_CURRENT
import com.selmero.reader.media.manager.TASK_STATE_MINUTE
import com.selmero.reader.media.manager.TASK_STATE_NO
import com.selmero.reader.media.manager.TimingManager
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.ui.dialog.BaseDialog
import com.selmero.reader.ui.widget.TextIconView
import com.selmero.reader.util.Util
import com.selmero.reader.util.ViewUtil

class TimeView(fragment: AudioPlayerFragment) : BaseDialog(fragment.context), OnClickListener {

    /**
     * Currently checked option; setTime reads its tag, and the view-based selectView skips
     * repainting when this is picked again.
     */
    var selectView: View? = null

    /**
     * Resolved on first use, which happens in init after setContentView, so the views exist when
     * the !! runs.
     */
    private val mTimeViewNo:TextIconView by lazy { findViewById(R.id.time_view_no)!! }
    private val mTimeViewCurrent:TextIconView by lazy { findViewById(R.id.time_view_current)!! }
    private val mTimeViewTime15:TextIconView by lazy { findViewById(R.id.time_view_time15)!! }
    private val mTimeViewTime30:TextIconView by lazy { findViewById(R.id.time_view_time30)!! }
    private val mTimeViewTime60:TextIconView by lazy { findViewById(R.id.time_view_time60)!! }
    private val mTimeViewTime90:TextIconView by lazy { findViewById(R.id.time_view_time90)!! }

    private val mIbBack:View by lazy { findViewById(R.id.bt_sign_book_clear)!! }
    private val mTitleLine:View by lazy { findViewById(R.id.title_line)!! }
    private val mBottomLine:View by lazy { findViewById(R.id.icon_line3)!! }
    private val mBottomCenterLine:View by lazy { findViewById(R.id.bottom_center_line)!! }
    private val mBtSignBookDetermine:Button by lazy { findViewById(R.id.bt_sign_book_determine)!! }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.time_dialog_layout, null)
        setContentView(view)
        if (PluginRely.isIReader()){
            mTitleLine.visibility = View.VISIBLE
            mBottomCenterLine.visibility = View.VISIBLE
            mBtSignBookDetermine.visibility = View.VISIBLE
            // In iReader mode the bottom divider is set to one dp_1 thick.
            mBottomLine.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.dp_1)
            view.background = ContextCompat.getDrawable(context, R.drawable.dialog_bg)
        }
        // Touching outside does not close the dialog. It closes through an option outside iReader
        // mode, back, or confirm.
        setCanceledOnTouchOutside(false)
        setEOnClickListener(mTimeViewNo, mTimeViewCurrent, mTimeViewTime15, mTimeViewTime30,
                mTimeViewTime60, mTimeViewTime90)
        // Without a TimingManager instance the tag falls back to -1, which toView maps to the
        // no-timing option.
        selectView(toView(TimingManager.getInstance()?.toStateViewTag() ?: -1),
                mTimeViewNo, mTimeViewCurrent, mTimeViewTime15, mTimeViewTime30, mTimeViewTime60, mTimeViewTime90)
        mIbBack.setOnClickListener {
            dismiss()
        }
        mBtSignBookDetermine.setOnClickListener {
            setTime()
            dismiss()
        }
    }

    /**
     * Gives select the highlight color and check icon and clears both from every other listed
     * view; re-selecting the same view changes nothing.
     */
    private fun selectView(select: TextIconView, vararg views: TextIconView){
        if (selectView != select){
            for (view in views){
                if (select == view){
                    view.setTextColor(PluginRely.getHighlightColor())
                    view.setIcon(R.string.icon_check)
                    selectView = view
                }else{
                    view.setTextColor(ContextCompat.getColor(context,
                            R.color.text_one_level_color))
                    view.setIcon(null)
                }
            }
        }
    }

    /**
     * The player is handed to TimingManager before timing starts. With tag "30", toWhat gives
     * TASK_STATE_MINUTE and toMinute gives 30 with a toast; with tag "-2", the result is
     * TASK_STATE_CURRENT and 0 minutes.
     */
    private fun setTime(){
        TimingManager.getInstance()?.control = PlayManager.getInstance()?.pPlayer
        TimingManager.getInstance()?.startTiming(toWhat((selectView?.tag as String).toInt()),
                toMinute((selectView?.tag as String).toInt()))
    }

    // Tag values: -1 means no timing, -2 means stop after the current episode, anything else is minutes.
    private fun toMinute(tag:Int):Int{
        return when(tag){
            -1, -2 -> 0
            else -> {
                // The toast appears only for minute tags, so choosing no timing or the current
                // episode shows no minute message.
                PluginRely.showToast("${tag}分钟后停止！")
                tag
            }
        }
    }

    /**
     * Any tag not listed here, including -1 or an unexpected value such as 45, selects the
     * no-timing option.
     */
    private fun toView(tag:Int):TextIconView{
        return when(tag){
            -2 -> mTimeViewCurrent
            15 -> mTimeViewTime15
            30 -> mTimeViewTime30
            60 -> mTimeViewTime60
            90 -> mTimeViewTime90
            else -> mTimeViewNo
        }
    }

    /**
     * Only -2 shows a toast here; -1 and every minute tag return without feedback.
     */
    private fun toWhat(tag:Int):Int{
        return when(tag){
            -1 -> TASK_STATE_NO
            -2 -> {
                PluginRely.showToast("开启播放完当集后停止！")
                TASK_STATE_CURRENT
            }
            else -> TASK_STATE_MINUTE
        }
    }

    /**
     * Outside iReader mode the dialog keeps BaseDialog's gravity.
     */
    override fun getDialogGravity(): Int {
        return if (PluginRely.isIReader()){
            Gravity.CENTER
        }else{
            super.getDialogGravity()
        }
    }

    /**
     * Width is fixed at 300dp converted to pixels only in iReader mode.
     */
    override fun getDialogWidth(): Int {
        return if (PluginRely.isIReader()){
            Util.dipToPixel(context, 300)
        }else{
            super.getDialogWidth()
        }
    }

    override fun onClick(v: View?) {
        if (v != null){
            selectView(v as TextIconView,
                    mTimeViewNo, mTimeViewCurrent, mTimeViewTime15, mTimeViewTime30, mTimeViewTime60, mTimeViewTime90)
            // Outside iReader a tap applies the choice at once and closes. In iReader mode, setTime
            // is only reached through the confirm button.
            if (!PluginRely.isIReader()){
                setTime()
                dismiss()
            }
        }
    }

    /**
     * Routes each option's taps to onClick on this dialog.
     */
    fun setEOnClickListener(vararg view: TextIconView){
        for (v in view){
            v.setOnClickListener(this)
        }
    }

    /**
     * Sets each view's text color from ViewUtil.frameSelectedColor, built from the highlight color
     * and the normal text color.
     */
    fun setETextColor(vararg view: TextIconView){
        for (v in view){
            v.setTextColor(ViewUtil.frameSelectedColor(
                    PluginRely.getHighlightColor(),
                    ContextCompat.getColor(context, R.color.text_one_level_color)))
        }
    }

    /**
     * Matches by tag, so every view's tag must be a numeric string or toInt throws. Unlike the
     * view-based overload, it repaints every view even if the selection is unchanged.
     */
    private fun selectView(tag:Int, vararg views: TextIconView){
        for (view in views){
            if (tag == (view.tag as String).toInt()){
                view.setIcon(R.string.icon_check)
                view.setTextColor(PluginRely.getHighlightColor())
                selectView = view
            }else{
                view.setIcon(null)
                view.setTextColor(ContextCompat.getColor(context,
                        R.color.text_one_level_color))
            }
        }
    }
}
