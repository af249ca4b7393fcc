/*
 * Shows a paged feed of book cards in a ViewPager2 whose pages are drawn as a stack, with a title
 * bar holding a settings menu and a read-aloud button. FastSeePresenter2 is attached at
 * construction and supplies data; onPageSelected asks it for more when the last page comes into
 * view. Reading aloud starts in playerText, which splits the current page's text into segments.
 * ttsPlayerListener then steps through them one by one via realPlayerTxt, using the shared fields
 * currentPlayContents, currentPlayIndex and currentPlayPager. The settings dialog (MoreMenuView
 * with one GridLayoutAdapter per grid) returns the chosen category, source and sort to the
 * presenter's resetSettingRequest.
 */
package com.selmero.reader.fastSee.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.selmero.reader.callback.OnActionClickListener
import com.selmero.reader.callback.OnItemClickListener
import com.selmero.reader.callback.OnVisibleListener
import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.fastSee.adapter.FastSeeDataAdapter
import com.selmero.reader.fastSee.model.FastSeeCategories
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.fastSee.model.FastSeeSettingInfo
import com.selmero.reader.fastSee.model.FastSeeSorts
import com.selmero.reader.fastSee.model.FastSeeSources
import com.selmero.reader.fastSee.presenter.FastSeePresenter2
import com.selmero.reader.fastSee.widget.RatioTextView
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.interfaces.IAudioPlayerListener
import com.selmero.reader.media.R
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo
import com.selmero.reader.router.Router
import com.selmero.reader.ui.adapter.BaseListAdapter
import com.selmero.reader.ui.adapter.BaseListViewHolder
import com.selmero.reader.ui.dialog.BaseDialog
import com.selmero.reader.ui.dialog.BottomSlidDialog
import com.selmero.reader.ui.titlebar.Menu
import com.selmero.reader.ui.titlebar.TitleBar
import com.selmero.reader.ui.widget.CustomGridLayout
import com.selmero.reader.ui.widget.EmptyViewGroup
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.util.Device
import com.selmero.reader.util.Util
import com.selmero.reader.util.ViewUtil
import fast2.SpeechSegments
import kotlin.math.abs

class FastSeeFragment2 : FastSeeFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_fast_see2_layout, container, false)
    }

    /**
     * These are looked up on first access rather than at construction, when no view exists yet.
     */
    private val mTitleBar: TitleBar by lazy { findViewById(R.id.titlebar) }
    private val mViewPager: ViewPager2 by lazy { findViewById(R.id.viewPager) }
    private val mEmptyView: EmptyViewGroup by lazy { findViewById(R.id.empty_view) }

    /**
     * Read from the "showBack" argument in onCreate, defaulting to false; when true, initView adds
     * a back navigation icon that finishes the page.
     */
    private var showBack = false

    /**
     * Runs at construction, before onCreate, so the adapter and presenter already exist by the
     * time any lifecycle method or initView uses them.
     */
    init {
        adapter = FastSeeDataAdapter(1)
        setPresenter(FastSeePresenter2(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            showBack = it.getBoolean("showBack", false)
        }
    }

    /**
     * Lays pages out as a card stack. The current page is shrunk toward its left edge, the next
     * page sits behind it at translationZ -1, and the page after that sits at -2 and fades out.
     * Every page more than one position to the left or two to the right is made invisible.
     */
    private class StackPageTransformer : ViewPager2.PageTransformer {
        companion object {
            private const val MIN_SCALE = 0.94f
            private const val OFFSET_DISTANCE = 50f
            private const val MIN_ALPHA = 0.5f  // 最小透明度
        }

        /**
         * Set on the first transformPage call and never recomputed: the ratio of the page width
         * minus dp8 to the full width. For example, a width of 1080 and a dp8 of 24 give size =
         * 1056 / 1080 ≈ 0.978.
         */
        private var size: Float = 0f
        private var dp8 = 0

        override fun transformPage(page: View, position: Float) {
            val pageWidth = page.width
            val pageHeight = page.height

            if (size == 0f) {
                dp8 = page.resources.getDimensionPixelSize(R.dimen.dp_8)
                val newWidth = pageWidth - dp8
                size = newWidth / pageWidth.toFloat()
            }

            page.apply {
                when {
                    position < -1f -> { // [-Infinity,-1)
                        alpha = 0f
                    }
                    // The current page, or one sliding out to the left. It keeps its place and
                    // shrinks by size around its left edge, which leaves a strip on the right
                    // where the card behind shows through.
                    position <= 0 -> { // [-1,0]
                        alpha = 1f
                        translationX = 0f
                        translationZ = 0f
                        pivotX = 0f
                        pivotY = pageHeight / 2f
                        scaleX = size
                        scaleY = size
                    }
                    // The next page. Its scale runs from size at position 0 down to 0.94 × size at
                    // position 1; at position 0.5 it is (0.5 × 0.06 + 0.94) × size = 0.97 × size.
                    // The pivot is on the right edge, so the card shrinks toward that side.
                    position <= 1 -> { // (0,1]
                        alpha = 1f
                        val bias = 1 - position
                        val minFinalOffset = pageWidth - size * pageWidth
                        // Cancels the pager's own slide so the next page sits behind the current
                        // one. Near position 0 the page is shifted left by minFinalOffset, which
                        // equals dp8 while the width matches the cached one. At position 1 it is
                        // shifted by -(pageWidth - dp8).
                        translationX = -position * (pageWidth - dp8) - bias * minFinalOffset
                        // A negative z keeps this page drawn under the current page, which has z
                        // 0.
                        translationZ = -1f

                        // 计算缩放比例：从 size 缩小到 0.94*size
                        // pos 从 0 到 1，scaleFactor 从 1 到 0.94
                        val scaleFactor = ((1 - abs(position)) * (1 - MIN_SCALE) + MIN_SCALE) * size
                        pivotX = page.width.toFloat()
                        pivotY = pageHeight / 2f
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                    }
                    // The second page behind. Alpha falls linearly, so position 1.5 gives alpha
                    // 0.5. It keeps the smallest scale and z -2, so it is drawn under the next
                    // page.
                    position <= 2 -> { // (1,2]
                        // alpha 从 1 渐变到 0
                        alpha = 2f - position
                        // 字面意思距离移动
                        translationX = -position * (pageWidth - dp8)
                        translationZ = -2f
                        // 缩放比例保持在 0.94*size
                        val scaleFactor = size * MIN_SCALE
                        pivotX = page.width.toFloat()
                        pivotY = pageHeight / 2f
                        scaleX = scaleFactor
                        scaleY = scaleFactor
                    }
                    else -> { // (2,+Infinity]
                        alpha = 0f
                    }
                }
            }
        }
    }

    /**
     * Set only from the permission callback in updateStyle, and forced to false on iReader or
     * large-screen builds; updatePlayBt combines it with the current source.
     */
    private var playPermission = false

    /**
     * Wires the title bar, pager and empty view. The pageTag must be set before it is copied into
     * the adapter, and updateStyle runs last so the permission callback can show or hide the play
     * button.
     */
    override fun initView(view: View) {
        rootView = view
        pageTag = "fastSeePage"
        adapter.pageTag = pageTag
        mTitleBar.setImmersive(true)
        if (showBack) {
            mTitleBar.setNavigationIconDefault()
            mTitleBar.setNavigationOnClickListener { finish() }
        }
        mTitleBar.setTitleCenter(
            "AI快看",
            false,
            "书语AI数智阅读助手生成"
        )
        mTitleBar.setTitleTypeface(Typeface.DEFAULT_BOLD)
        // The icon opens showMoreMenu, which does nothing but show a toast until the presenter has
        // settings.
        mTitleBar.addMenu(object : Menu<IconView>() {
            override fun getMenuView(): IconView {
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_8)
                val iconView = IconView(context!!)
                iconView.setText(resources.getString(R.string.icon_more))
                iconView.setTextSize(22F)
                iconView.gravity = Gravity.CENTER
                iconView.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                iconView.setLayoutParams(TitleBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
                iconView.setTextColor(ContextCompat.getColor(context!!, R.color.text_one_level_color))
                iconView.setOnClickListener { showMoreMenu() }
                return iconView
            }
        })
        // The button is stored in playBt so that ttsPlayerListener, onPageSelected and
        // updatePlayBt can change its label and visibility; it stays null until the title bar asks
        // for this view.
        mTitleBar.addMenu(object : Menu<TextView>() {
            override fun getMenuView(): TextView {
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.dp_8)
                playBt = TextView(context!!)
                playBt?.text = "听"
                playBt?.textSize = 20F
                playBt?.typeface = Typeface.DEFAULT_BOLD
                playBt?.gravity = Gravity.CENTER
                playBt?.setPadding(horizontalPadding, 0, horizontalPadding, 0)
                playBt?.layoutParams = TitleBar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                playBt?.setTextColor(ContextCompat.getColor(context!!, R.color.text_one_level_color))
                playBt?.setOnClickListener { playerText() }
                return playBt!!
            }
        })
        mViewPager.adapter = adapter
        // Keeps two neighbours on each side attached, which the stack transformer needs in order
        // to draw the pages behind the current one.
        mViewPager.offscreenPageLimit = 2
        mViewPager.setPageTransformer(StackPageTransformer())
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each time the last loaded page is selected, loadMore is called again. If speech is
            // running (the button shows its playing label) and the user moves to a page other than
            // the one being read, this calls playerOrPause(false), the same call playerText makes
            // on a repeat tap.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == adapter.itemCount - 1) {
                    mPresenter.loadMore()
                }
                if (position != currentPlayPager) {
                    if ("停" == playBt?.text?.toString()) {
                        Router.getTtsStrControl().playerOrPause(false)
                    }
                }
            }
        })
        // Reload asks the presenter for page 1 again.
        mEmptyView.setOnReloadListener { mPresenter.request(1) }
        mEmptyView.handleEmptyView(-3, "加载中...")
        // Gives the adapter the pager reference it uses.
        adapter.viewPager = mViewPager
        updateStyle()
    }

    /**
     * Null until the title bar builds the menu view, so every access except the return inside
     * getMenuView is null-safe.
     */
    private var playBt: TextView? = null
    /**
     * Registered with the TTS control only on the first playerText call that finds it unprepared.
     * Only the segment, play-state and error callbacks do anything; the rest are empty and
     * isListener reports false.
     */
    private val ttsPlayerListener = object : IAudioPlayerListener {
        override fun playerInfo(info: PlayerInfo?) {

        }

        override fun updateMediaItem(index: Int, count: Int, chapter: Chapter?) {
            // Called as each segment finishes. It advances to the next segment and stops at the
            // last one, so currentPlayIndex passes the end of currentPlayContents only when that
            // is empty, and realPlayerTxt then plays nothing.
            if (currentPlayIndex == currentPlayContents.size - 1) {
                PluginRely.showToast("本页播放结束")
            } else {
                currentPlayIndex++
                realPlayerTxt()
            }
        }

        override fun updatePlaybackSpeedList() {

        }

        override fun updateProgress(position: Long, duration: Long) {

        }

        // onPageSelected compares this label text to tell whether speech is running, so both
        // labels must stay in step with that check.
        override fun updatePlayPauseButton(isPlaying: Boolean) {
            playBt?.text = if (isPlaying) "停" else "听"
        }

        override fun release(isBookChange: Boolean) {

        }

        // Shows the error text as a toast and closes the TTS control without flags.
        override fun playerError(errorInfo: Pair<Int, String>?) {
            PluginRely.showToast(errorInfo?.second)
            Router.getTtsStrControl().close(false)
        }

        override fun isListener(): Boolean {
            return false
        }

        override fun onIsLoadingChanged(isLoading: Boolean) {

        }
    }

    /**
     * Holds the segments of the page that is being or was last read. currentPlayIndex is the
     * segment now being spoken. currentPlayPager starts at -1, so no real page matches it before
     * the first playback.
     */
    private var currentPlayContents: MutableList<SpeechSegments.Segment> = ArrayList()
    private var currentPlayIndex: Int = 0
    private var currentPlayPager: Int = -1

    /**
     * Refuses to start while book playback is active. Otherwise it turns off background music and
     * clears the music flag, then returns if the adapter has no source. The first call prepares
     * the TTS control and registers the listener. Later calls on the same page only call
     * playerOrPause(false) and return; on another page they reload the segments from index 0.
     * Either way a new start goes through realPlayerTxt.
     */
    private fun playerText() {
        if (Router.getPlayerBasisControl().isPlayerBook()) {
            PluginRely.showToast("您正在听书，无法开启")
            return
        }
        // Calls the base version, because this class's override also closes the TTS control.
        super.stopBgMusic()
        val settings = (mPresenter as FastSeePresenter2).settings
        settings?.music = false
        adapter.source ?: return
        val info = adapter.data[mViewPager.currentItem]
        if (!Router.getTtsStrControl().isPrepare()) {
            currentPlayPager = mViewPager.currentItem
            currentPlayIndex = 0
            resetContent(info)
            Router.getTtsStrControl().prepare()
            Router.getTtsStrControl().registerPlayerListener(ttsPlayerListener)
        } else {
            if (currentPlayPager == mViewPager.currentItem) {
                Router.getTtsStrControl().playerOrPause(false)
                return
            }
            currentPlayPager = mViewPager.currentItem
            currentPlayIndex = 0
            resetContent(info)
        }
        realPlayerTxt()
    }

    private fun realPlayerTxt() {
        // A page without text to speak has no segment, so nothing is played.
        val segment = currentPlayContents.getOrNull(currentPlayIndex) ?: return
        Router.getTtsStrControl().setData(Bundle().apply {
            // The id combines page and segment, so segment 2 of page 3 gets "3-2".
            putString("utteranceId", "$currentPlayPager-$currentPlayIndex")
            putString("playerTxt", segment.text)
        })
        Router.getTtsStrControl().startPlayPosition(0, 0)
    }

    /**
     * Chooses the text to read from the adapter source's value. "ai" joins the intro and the
     * summary, each under its own heading, with a blank line between them only when both exist. If
     * only the summary is present, the text is just its heading, a newline and the summary. Any
     * other value leaves the list empty, and realPlayerTxt then plays nothing. playerText has
     * already returned when the source is null.
     */
    private fun resetContent(item: FastSeeItemInfo) {
        currentPlayContents.clear()
        when (adapter.source!!.value) {
            "ai" -> {
                val sb = StringBuilder()
                if (!TextUtils.isEmpty(item.aiIntro)) {
                    sb.append("AI概述")
                    sb.append("\n")
                    sb.append(item.aiIntro)
                }
                if (!TextUtils.isEmpty(item.aiSummary)) {
                    if (sb.isNotEmpty()) {
                        sb.append("\n\n")
                    }
                    sb.append("AI总结")
                    sb.append("\n")
                    sb.append(item.aiSummary)
                }
                currentPlayContents.addAll(toContentList(sb.toString()))
            }
            "review" -> {
                currentPlayContents.addAll(toContentList(item.bookReview))
            }
            "digest" -> {
                currentPlayContents.addAll(toContentList(item.bookDigest))
            }
        }
    }

    // 将文本拆分为逐段朗读的内容
    private fun toContentList(content: String?): List<SpeechSegments.Segment> {
        return SpeechSegments.split(content)
    }

    /**
     * Paints the background gradient, then asks the account permission manager about "meta_tts".
     * On iReader or large-screen builds the button is hidden whatever the answer; otherwise the
     * answer becomes playPermission and updatePlayBt decides visibility.
     */
    private fun updateStyle() {
        rootView?.background = ViewUtil.gradientThemeDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM, 0,
            intArrayOf(
                ContextCompat.getColor(context!!, R.color.bg_top),
                ContextCompat.getColor(context!!, R.color.bg_bottom)
            )
        )
        AccountPermissionManager.getInstance().show("meta_tts", false, object : OnVisibleListener {
            override fun visible(visible: Boolean) {
                if (!PluginRely.isIReader() && !PluginRely.isBigScreen()) {
                    playPermission = visible
                    updatePlayBt()
                    return
                }
                playPermission = false
                playBt?.visibility = View.GONE
            }
        })
    }

    /**
     * Clears the list and the source before asking again. isRequest is reset first so that
     * startRequest issues a fresh request, and stopBgMusic also closes any speech.
     */
    override fun update(data: Any?) {
        updateStyle()
        adapter.data.clear()
        adapter.source = null
        adapter.notifyDataSetChanged()
        (mPresenter as FastSeePresenter2).isRequest = false
        (mPresenter as FastSeePresenter2).startRequest()
        stopBgMusic()
    }

    override fun updatePlayBt() {
        // Elvis binds tighter than !=, so a null source counts as "" and the button shows whenever
        // permission is granted. It is hidden for the "ai" source or when permission is missing.
        playBt?.isVisible = adapter.source?.value ?: "" != "ai" && playPermission
    }

    /**
     * Besides the base behaviour, clears the settings music flag and closes the TTS control, so
     * page updates end both background music and speech.
     */
    override fun stopBgMusic() {
        super.stopBgMusic()
        (mPresenter as FastSeePresenter2).settings?.music = false //背景音乐停止
        Router.getTtsStrControl().close(false)
    }

    /**
     * Needs the presenter's settings; without them it shows a toast and returns. The dialog height
     * is the display height minus dp_150. The commit listener receives a list of category, source
     * and sort in that order and passes its three entries in that order to resetSettingRequest.
     */
    private fun showMoreMenu() {
        (mPresenter as FastSeePresenter2).settings ?: run {
            PluginRely.showToast("获取菜单失败")
            return
        }
        val dialog = object : BottomSlidDialog(context) {
            override fun dialogHeight(): Int {
                return Device.DisplayHeight() - resources.getDimensionPixelSize(R.dimen.dp_150)
            }
        }
        val view = MoreMenuView(dialog.context, dialog)
        view.setData((mPresenter as FastSeePresenter2).settings)
        view.setOnCommitClickListener(object : OnActionClickListener {
            override fun onActionClick(position: Int, view: View?, data: Any?) {
                val listData = data as List<*>
                (mPresenter as FastSeePresenter2).resetSettingRequest(listData[0], listData[1], listData[2])
            }
        })
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Settings panel with three single-choice grids and a background-music switch. Choices made in
     * the grids live in the adapters until commit. categorie, source and sort keep the selection
     * found when setData ran, so commit can tell whether anything changed.
     */
    private class MoreMenuView(context: Context, val dialog: BaseDialog) : LinearLayout(context),
        OnItemClickListener<Any> {
        private lateinit var clickListener: OnActionClickListener
        private val mBtClose: FrameLayout by lazy { findViewById(R.id.bt_close) }
        private val mViewClose: View by lazy { findViewById(R.id.view_close) }
        private val mItem1Title: TextView by lazy { findViewById(R.id.item1_title) }
        private val mItem1ContentRoot: CustomGridLayout<Any> by lazy { findViewById(R.id.item1_content_root) }
        private val mItem2Title: TextView by lazy { findViewById(R.id.item2_title) }
        private val mItem2ContentRoot: CustomGridLayout<Any> by lazy { findViewById(R.id.item2_content_root) }
        private val mItem3Title: TextView by lazy { findViewById(R.id.item3_title) }
        private val mItem3ContentRoot: CustomGridLayout<Any> by lazy { findViewById(R.id.item3_content_root) }
        private val mItem4Root: LinearLayout by lazy { findViewById(R.id.item4_root) }
        private val mItem4Title: TextView by lazy { findViewById(R.id.item4_title) }
        private val mItem4Switch: Switch by lazy { findViewById(R.id.item4_switch) }
        private val mBtCommit: TextView by lazy { findViewById(R.id.bt_commit) }

        private var mItem1Adapter: GridLayoutAdapter? = null
        private var mItem2Adapter: GridLayoutAdapter? = null
        private var mItem3Adapter: GridLayoutAdapter? = null

        var settings: FastSeeSettingInfo? = null
        var categorie: FastSeeCategories? = null
        var source: FastSeeSources? = null
        var sort: FastSeeSorts? = null

        init {
            orientation = VERTICAL
            LayoutInflater.from(context).inflate(R.layout.dialog_config_menu_layout, this, true)
            mViewClose.background = ViewUtil.normalDrawable(getColor(R.color.item_bg_color))
            mBtClose.setOnClickListener { dialog.dismiss() }
            background = ContextCompat.getDrawable(context, R.drawable.dialog_bottom_bg)
            val radius = getSize(R.dimen.dp_20)
            val themeColor = getColor(R.color.app_theme_select_color)
            mBtCommit.background = ViewUtil.gradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT, radius,
                intArrayOf(themeColor, ViewUtil.percentageAlphaColor(themeColor, 0.65f)))

            val thumbOnColor = getColor(R.color.switch_thumb_on_color)
            val thumbOffColor = getColor(R.color.switch_thumb_off_color)
            val thumbStrokeOffColor = getColor(R.color.switch_thumb_stroke_off_color)
            val trackOffColor = getColor(R.color.switch_track_off_color)
            val switchWidth = Util.dipToPixel2(17)
            val switchThumbStroke = Util.dipToPixel2(2)
            mItem4Switch.thumbDrawable = ViewUtil.switchThumbDrawable(radius, thumbOnColor, thumbOffColor, switchThumbStroke, themeColor, thumbStrokeOffColor)
            mItem4Switch.trackDrawable = ViewUtil.switchTrackDrawable(Color.WHITE, radius, themeColor, trackOffColor, switchWidth, 0, 0, 0)
            // Turning the switch on is refused during book playback by unchecking it again;
            // otherwise it closes speech and starts the player. Turning it off pauses only if
            // isPlayer reports true. setData's isChecked assignment also passes through here
            // whenever it changes the state, and settings.music always ends up matching the
            // switch.
            mItem4Switch.setOnCheckedChangeListener { buttonView, isChecked ->
                Log.e("测试switch", "checked=$isChecked")
                if (isChecked) {
                    if (Router.getPlayerBasisControl().isPlayerBook()) {
                        PluginRely.showToast("您正在播放听书，无法开启背景音乐")
                        buttonView.isChecked = false
                        return@setOnCheckedChangeListener
                    }
                    Router.getTtsStrControl().close(false)
                    Router.getPlayerBasisControl().player()
                } else if (Router.getPlayerBasisControl().isPlayer()) {
                    Router.getPlayerBasisControl().pause()
                }
                settings?.music = isChecked
            }

            val margin = getSize(R.dimen.dp_8)
            mItem1Adapter = GridLayoutAdapter(context, this)
            mItem2Adapter = GridLayoutAdapter(context, this)
            mItem3Adapter = GridLayoutAdapter(context, this)
            mItem1ContentRoot.columnNumber = 3
            mItem1ContentRoot.hSpacingPX = margin
            mItem1ContentRoot.verticalSpacing = margin
            mItem1ContentRoot.setAdapter(mItem1Adapter)

            mItem2ContentRoot.columnNumber = 3
            mItem2ContentRoot.hSpacingPX = margin
            mItem2ContentRoot.verticalSpacing = margin
            mItem2ContentRoot.setAdapter(mItem2Adapter)

            mItem3ContentRoot.columnNumber = 3
            mItem3ContentRoot.hSpacingPX = margin
            mItem3ContentRoot.verticalSpacing = margin
            mItem3ContentRoot.setAdapter(mItem3Adapter)

            // With the same three choices as when the dialog opened, it only dismisses. Otherwise
            // it moves each selected flag from the old item to the new one and reports all three
            // through clickListener, which is lateinit and must be set with
            // setOnCommitClickListener before this runs.
            mBtCommit.setOnClickListener {
                if (categorie == mItem1Adapter?.selectedCategorie && source == mItem2Adapter?.selectedSource && sort == mItem3Adapter?.selectedSort) {
                    dialog.dismiss()
                } else {
                    categorie?.selected = false
                    mItem1Adapter?.selectedCategorie?.selected = true
                    source?.selected = false
                    mItem2Adapter?.selectedSource?.selected = true
                    sort?.selected = false
                    mItem3Adapter?.selectedSort?.selected = true
                    val commitData = arrayOf<Any?>(mItem1Adapter?.selectedCategorie, mItem2Adapter?.selectedSource, mItem3Adapter?.selectedSort)
                    clickListener.onActionClick(0, it, arrayListOf(*commitData))
                    dialog.dismiss()
                }
            }
        }

        fun getColor(id: Int): Int {
            return ContextCompat.getColor(context, id)
        }

        fun getSize(id: Int): Int {
            return resources.getDimensionPixelSize(id)
        }

        /**
         * Records the tapped item as the selection in the matching grid and rebinds that grid from
         * settings, so every cell redraws its selected state.
         */
        override fun onItemClick(view: View?, position: Int, item: Any?) {
            if (item is FastSeeCategories) {
                mItem1Adapter?.selectedCategorie = item
                mItem1ContentRoot.setData(settings?.categories)
            }
            if (item is FastSeeSources) {
                mItem2Adapter?.selectedSource = item
                mItem2ContentRoot.setData(settings?.sources)
            }
            if (item is FastSeeSorts) {
                mItem3Adapter?.selectedSort = item
                mItem3ContentRoot.setData(settings?.sorts)
            }
        }

        /**
         * Any list with several items flagged selected keeps the last one as the initial choice. A
         * missing list hides that section's title and grid, and a null settings also leaves the
         * switch off.
         */
        fun setData(settings: FastSeeSettingInfo?) {
            this.settings = settings
            settings?.categories?.let {
                it.forEach { category ->
                    if (category.selected) {
                        mItem1Adapter?.selectedCategorie = category
                        categorie = category
                    }
                }
                mItem1ContentRoot.setData(it)
            } ?: run {
                mItem1Title.isVisible = false
                mItem1ContentRoot.isVisible = false
            }
            settings?.sources?.let {
                it.forEach { source ->
                    if (source.selected) {
                        mItem2Adapter?.selectedSource = source
                        this.source = source
                    }
                }
                mItem2ContentRoot.setData(it)
            } ?: run {
                mItem2Title.isVisible = false
                mItem2ContentRoot.isVisible = false
            }
            settings?.sorts?.let {
                it.forEach { sort ->
                    if (sort.selected) {
                        mItem3Adapter?.selectedSort = sort
                        this.sort = sort
                    }
                }
                mItem3ContentRoot.setData(it)
            } ?: run {
                mItem3Title.isVisible = false
                mItem3ContentRoot.isVisible = false
            }
            mItem4Switch.isChecked = settings?.music ?: false
        }

        fun setOnCommitClickListener(listener: OnActionClickListener) {
            clickListener = listener
        }
    }

    /**
     * One instance backs each grid, and only the selection field for that grid's item type is
     * used.
     */
    class GridLayoutAdapter(private val context: Context, val listener: OnItemClickListener<Any>):
        BaseListAdapter<Any, GridLayoutViewHolder>(context) {
        var selectedCategorie: FastSeeCategories? = null
        var selectedSort: FastSeeSorts? = null
        var selectedSource: FastSeeSources? = null

        override fun onBindHolder(holder: GridLayoutViewHolder?, item: Any?, position: Int) {
            holder?.bindView(item, position, selectedCategorie, selectedSource, selectedSort)
        }

        override fun onCreateViewHolder(parent: Context?, viewType: Int): GridLayoutViewHolder {
            return GridLayoutViewHolder(context, listener)
        }
    }

    /**
     * Selection is compared by identity, so a selected item must be the same instance as the one
     * in the settings lists, not an equal copy.
     */
    class GridLayoutViewHolder(private val context: Context, val listener: OnItemClickListener<Any>) :
        BaseListViewHolder<TextView>(context) {
        private var data: Any? = null
        fun bindView(item: Any?,
                     position: Int,
                     selectedCategorie: FastSeeCategories?,
                     selectedSource: FastSeeSources?,
                     selectedSort: FastSeeSorts?) {
            // Stored on every bind so that a recycled view reports the item it currently shows.
            data = item
            if (item is FastSeeCategories) {
                itemView.isSelected = item === selectedCategorie
                itemView.text = item.name
            }
            if (item is FastSeeSources) {
                itemView.isSelected = item === selectedSource
                itemView.text = item.name
            }
            if (item is FastSeeSorts) {
                itemView.isSelected = item === selectedSort
                itemView.text = item.name
            }
        }

        override fun getItemView(context: Context?): TextView {
            val selectedColor = ContextCompat.getColor(context!!, R.color.app_theme_select_color)
            val textView = RatioTextView(context)
            textView.run {
                gravity = Gravity.CENTER
                textSize = 13F
                setTextColor(ViewUtil.frameSelectedColor(selectedColor, ContextCompat.getColor(context, R.color.text_one2_level_color)))
                background = ViewUtil.frameSelectedDrawable(
                    0.5f, 6f,
                    Color.TRANSPARENT, ViewUtil.percentageAlphaColor(selectedColor, 0.35f),
                    Color.TRANSPARENT, ViewUtil.percentageAlphaColor(ContextCompat.getColor(context, R.color.text_one_level_color), 0.05f))
                // Always reports position 0; listeners tell items apart by the item itself.
                setOnClickListener { v ->
                    data?.let { listener.onItemClick(v, 0, it) }
                }
            }
            return textView
        }
    }
}
