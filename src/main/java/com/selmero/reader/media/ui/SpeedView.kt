/*
 * Shows a dialog for picking an audio playback speed from eight options and passes the chosen
 * value to the player fragment. Each option view holds its speed as a String tag. A tap parses
 * that tag into currentSpeed, updateView redraws the check marks from it, and setSpeed sends it to
 * the fragment. When PluginRely.isIReader() is true, the dialog is centred and 300dp wide, and it
 * waits for the confirm button. Otherwise a tap applies the speed and closes the dialog. The lazy
 * view fields only resolve after setContentView in init.
 */
package com.selmero.reader.media.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.fragment.AudioPlayerFragment
import com.selmero.reader.ui.dialog.BaseDialog
import com.selmero.reader.ui.widget.TextIconView
import com.selmero.reader.util.Util

/**
 * currentSpeed starts as the selection to mark. Each tap overwrites it, and it only reaches the
 * fragment through setSpeed.
 */
class SpeedView(val fragment: AudioPlayerFragment, var currentSpeed: Float) :
    BaseDialog(fragment.context), View.OnClickListener {

    private val mTitlebar: TextView by lazy {
        findViewById<TextView>(R.id.titlebar)
    }

    private val mSpeedView05: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_0_5)
    }

    private val mSpeedView075: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_0_75)
    }

    private val mSpeedView10: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_1_0)
    }

    private val mSpeedView125: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_1_25)
    }

    private val mSpeedView15: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_1_5)
    }

    private val mSpeedView175: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_1_75)
    }

    private val mSpeedView20: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_2_0)
    }

    private val mSpeedView25: TextIconView by lazy {
        findViewById<TextIconView>(R.id.speed_view_2_5)
    }

    private val mTitleLine: View by lazy {
        findViewById<View>(R.id.title_line)
    }

    private val mBottomLine: View by lazy {
        findViewById<View>(R.id.icon_line3)
    }

    private val mBottomCenterLine: View by lazy {
        findViewById<View>(R.id.bottom_center_line)
    }

    private val mBtSignBookClear: Button by lazy {
        findViewById<Button>(R.id.bt_sign_book_clear)
    }

    private val mBtSignBookDetermine: Button by lazy {
        findViewById<Button>(R.id.bt_sign_book_determine)
    }

    /**
     * Holds the eight option views. onClick and updateView both require each view's tag to be a
     * String that parses as a Float.
     */
    val views: List<TextIconView>

    init {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.speed_dialog_layout, null)
        setContentView(view)
        if (PluginRely.isIReader()) {
            mTitleLine.visibility = View.VISIBLE
            mBottomCenterLine.visibility = View.VISIBLE
            mBtSignBookDetermine.visibility = View.VISIBLE
            // In IReader mode the bottom divider is set to a fixed 1dp height.
            mBottomLine.layoutParams.height = context.resources.getDimensionPixelSize(R.dimen.dp_1)
            view.background = ContextCompat.getDrawable(context, R.drawable.dialog_bg)
        }
        // Taps outside never close it, so it only closes through the clear button, after picking
        // a speed outside IReader mode, or in IReader mode through the confirm button.
        setCanceledOnTouchOutside(false)
        // This path skips setSpeed, so a speed tapped in IReader mode but never confirmed is
        // dropped. It still stays in currentSpeed.
        mBtSignBookClear.setOnClickListener {
            dismiss()
        }
        mBtSignBookDetermine.setOnClickListener {
            setSpeed()
            dismiss()
        }
        // The speed views can only be resolved once the content view is set
        views = arrayListOf<TextIconView>(
            mSpeedView05, mSpeedView075, mSpeedView10,
            mSpeedView125, mSpeedView15, mSpeedView175,
            mSpeedView20, mSpeedView25
        )
        setOnClick()
        updateView()
    }

    private fun setOnClick() {
        views.forEach {
            it.setOnClickListener(this)
        }
    }

    private fun setSpeed() {
        fragment.setPlaySpeed(currentSpeed)
    }

    override fun onClick(v: View?) {
        (v as TextIconView?)?.let {
            // A tag that is not a String throws ClassCastException, and a non-numeric tag throws
            // NumberFormatException. For example, the tag "1.25" gives 1.25f.
            currentSpeed = (it.tag as String).toFloat()
            updateView()
            // Only outside IReader mode does a tap apply the speed and close. In IReader mode,
            // applying is left to the confirm button's handler.
            if (!PluginRely.isIReader()) {
                setSpeed()
                dismiss()
            }
        }
    }

    private fun updateView() {
        views.forEach {
            val value = (it.tag as String).toFloat()
            // This uses exact Float equality. A tag of "1" or "1.0" both match 1f. If the starting
            // speed matches no tag, such as 1.1f, no option gets the check mark.
            if (currentSpeed == value) {
                it.setIcon(R.string.icon_check)
                it.setTextColor(PluginRely.getHighlightColor())
            } else {
                it.setIcon(null)
                it.setTextColor(ContextCompat.getColor(context, R.color.text_one_level_color))
            }
        }
    }

    /**
     * In IReader mode the dialog is centred. Otherwise it uses the base dialog's gravity.
     */
    override fun getDialogGravity(): Int {
        if (PluginRely.isIReader()) {
            return Gravity.CENTER
        }
        return super.getDialogGravity()
    }

    /**
     * In IReader mode the width is a fixed 300dp converted to pixels. Otherwise it uses the base
     * dialog's width.
     */
    override fun getDialogWidth(): Int {
        if (PluginRely.isIReader()) {
            return Util.dipToPixel(context, 300)
        }
        return super.getDialogWidth()
    }

    /**
     * Maps index 0 to "0.5", 1 to "1" and 2 to "1.5". Every other index, including 3 and -1, gives
     * "2".
     */
    fun valueToStr(value: Int): String {
        return when (value) {
            0 -> {
                "0.5"
            }
            1 -> {
                "1"
            }
            2 -> {
                "1.5"
            }
            else -> {
                "2"
            }
        }
    }

    /**
     * Gives the same index mapping as valueToStr, but as a Float, so 0 gives 0.5f and 5 gives 2f.
     */
    fun valueToValue(value: Int): Float {
        return when (value) {
            0 -> {
                0.5f
            }
            1 -> {
                1f
            }
            2 -> {
                1.5f
            }
            else -> {
                2f
            }
        }
    }

    /**
     * Inverts the index mapping using exact comparison. Any speed other than 0.5f, 1f or 1.5f
     * returns 3, so 0.75f, 2f and 2.5f all map to 3, which maps back to 2f.
     */
    fun valueToValue(value: Float): Int {
        if (value == 0.5f) {
            return 0
        } else if (value == 1f) {
            return 1
        } else if (value == 1.5f) {
            return 2
        } else {
            return 3
        }
    }


}
