/*
 * Shows the audio users from the fragment's PlayerPresenter as selectable text rows, split into
 * two vertical lists by userSex, and switches the presenter to the chosen user. The init block
 * inflates the layout, builds one row per user with that User stored as the row's tag, and sets
 * this dialog as each row's click listener. onClick marks the clicked row as selected. Outside
 * IReader mode it switches the user and dismisses at once. In IReader mode it only remembers the
 * user, and the confirm button applies it. The gravity and width overrides center the dialog at
 * 300 dp in IReader mode and otherwise defer to BaseDialog.
 */
package com.selmero.reader.media.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selmero.reader.dao.bean.User
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.fragment.AudioPlayerFragment
import com.selmero.reader.media.presenter.PlayerPresenter
import com.selmero.reader.ui.dialog.BaseDialog
import com.selmero.reader.util.Util
import com.selmero.reader.util.ViewUtil

class UserView constructor(
    val fragment: AudioPlayerFragment
) :
    BaseDialog(fragment.context), View.OnClickListener {
    /**
     * These lazy lookups only resolve after setContentView in init, so none of them may be read
     * before that call.
     */
    private val mIbBack: View by lazy { findViewById<View>(R.id.bt_sign_book_clear) }
    private val mTitleLine: View by lazy { findViewById<View>(R.id.title_line) }
    private val mBottomLine: View by lazy { findViewById<View>(R.id.icon_line3) }
    private val mBtSignBookDetermine: Button by lazy { findViewById<Button>(R.id.bt_sign_book_determine) }
    private val mBottomCenterLine: View by lazy { findViewById<View>(R.id.bottom_center_line) }

    private val mUserMans: LinearLayout by lazy { findViewById(R.id.user_mans) }
    private val mUserWomans: LinearLayout by lazy { findViewById(R.id.user_womans) }

    /**
     * Filled once during construction from the presenter and never refreshed, so users added to
     * the presenter later do not appear.
     */
    private val users = mutableListOf<User>()

    //当前点击的角色
    private var clickUser: User? = null

    override fun getDialogGravity(): Int {
        return if (PluginRely.isIReader) {
            Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
        } else {
            super.getDialogGravity()
        }
    }

    override fun getDialogWidth(): Int {
        return if (PluginRely.isIReader) {
            Util.dipToPixel(context, 300)
        } else {
            super.getDialogWidth()
        }
    }

    init {
        val dialogView = LayoutInflater.from(context)
            .inflate(R.layout.user_dialog_layout, null)
        setContentView(dialogView)
        // In IReader mode the title line, center divider and confirm button are shown, the bottom
        // line is set to 1 dp high, and the background is replaced.
        if (PluginRely.isIReader) {
            mTitleLine.visibility = View.VISIBLE
            mBottomCenterLine.visibility = View.VISIBLE
            mBtSignBookDetermine.visibility = View.VISIBLE

            mBottomLine.layoutParams.height = context.resources
                .getDimensionPixelSize(R.dimen.dp_1)
            dialogView.background = ContextCompat.getDrawable(context, R.drawable.dialog_bg)
        }
        // The dialog only closes through the back view, a row click outside IReader mode, or in
        // IReader mode the confirm button.
        setCanceledOnTouchOutside(false)
        // If getPresenter returns null, users stays empty and no rows are built.
        val presenter = fragment.getPresenter<PlayerPresenter>()
        users.addAll(presenter?.getAudioUsers() ?: listOf())
        for (user in users) {
            // Example: userSex "1" puts the row in mUserMans, while "0", any other value, or null
            // puts it in mUserWomans.
            val parent = if (user.userSex == "1") mUserMans else mUserWomans
            val textView = TextView(context)
            textView.textSize = 14f
            textView.setTextColor(
                ViewUtil.frameSelectedColor(
                    PluginRely.getHighlightColor(),
                    ContextCompat.getColor(textView.context, R.color.text_one_level_color)
                )
            )
            textView.text = user.nickName
            textView.tag = user
            // Rows start selected when user.isBase is true, so several rows can start selected if
            // several users are base users.
            textView.isSelected = user.isBase
            textView.background =
                ViewUtil.frameSelectedDrawable(
                    1f,
                    5f,
                    PluginRely.getHighlightColor(),
                    0,
                    0,
                    ContextCompat.getColor(textView.context, R.color.bg_color)
                )

            val hPadding = textView.context.resources.getDimensionPixelSize(R.dimen.dp_8)
            textView.setPadding(hPadding, 0, hPadding, 0)
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setOnClickListener(this)
            // Each row fills the container's width and is 48 dp high.
            parent.addView(
                textView,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    context.resources.getDimensionPixelSize(R.dimen.dp_48)
                )
            )
        }

        mIbBack.setOnClickListener { dismiss() }

        // Without a clicked row, confirm only dismisses and leaves the current user unchanged.
        mBtSignBookDetermine.setOnClickListener {
            if (clickUser != null) {
                val presenter = fragment.getPresenter<PlayerPresenter>()
                presenter?.switchUser(clickUser!!)
            }
            dismiss()
        }
    }

    override fun onClick(v: View?) {
        v?.apply {
            // Only the rows built in init carry a User tag, and any other view is ignored.
            if (v.tag !is User) {
                return
            }
            val user = v.tag as User
            PluginRely.showToast(user.nickName)
            // Both loops start at index 1, so child 0 of each container keeps its selected state.
            // Every other row is cleared before the clicked view is marked.
            run { for (index in 1 until mUserMans.childCount) (mUserMans.getChildAt(index)).isSelected = false }
            run { for (index in 1 until mUserWomans.childCount) (mUserWomans.getChildAt(index)).isSelected = false }
            v.isSelected = true

            // Outside IReader mode a single tap switches the user, with no confirm step.
            if (!PluginRely.isIReader) {
                val presenter = fragment.getPresenter<PlayerPresenter>()
                presenter?.switchUser(user)
                dismiss()
            } else {
                clickUser = user
            }
        }
    }
}
