/*
 * Shows a full-screen audio player for a book. It wires the transport buttons and the seek bar to
 * a PlayerPresenter, and it registers with the ReadVoicedManager singleton as an
 * IAudioPlayerListener, so playback callbacks redraw the cover, title, chapter, progress, loading
 * spinner and play/pause icon. Launch arguments are read in two places: "frame" and "chainId" in
 * onCreate, and a one-time start position in onViewCreated, which it hands to the playback
 * control. On big screens the four bottom buttons are hidden, and the chapter list opens from a
 * title-bar icon instead.
 */
package com.selmero.reader.media.fragment

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.selmero.reader.dao.AccountPermissionManager
import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.data.action.JsonObject
import com.selmero.reader.global.image.GlideLoader
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.interfaces.IAudioPlayerListener
import com.selmero.reader.main.update.ReadVoicedManager
import com.selmero.reader.media.R
import com.selmero.reader.media.manager.TimingManager
import com.selmero.reader.media.presenter.PlayerPresenter
import com.selmero.reader.media.ui.CatalogView
import com.selmero.reader.media.ui.PlayerSeekBar
import com.selmero.reader.media.ui.SpeedView
import com.selmero.reader.media.ui.TimeView
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo
import com.selmero.reader.mvp.BaseFragment
import com.selmero.reader.ui.titlebar.Menu
import com.selmero.reader.ui.titlebar.TitleBar
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.ui.widget.XBookView
import com.selmero.reader.util.ViewUtil

/**
 * The presenter is created at construction, so mPresenter is usable in every lifecycle method and
 * callback below; user taps and player callbacks both end up as presenter calls or view updates
 * here.
 */
class AudioPlayerFragment : BaseFragment<PlayerPresenter>(),
    IAudioPlayerListener, View.OnClickListener {

    override fun isListener(): Boolean {
        return true
    }

    /**
     * Each view field is looked up once, on first read, in the fragment's root view; reading one
     * while no view exists throws because of view!!.
     */
    private val mTitlebar: TitleBar by lazy {
        view!!.findViewById(R.id.titlebar)
    }

    private val mBookCover: XBookView by lazy {
        view!!.findViewById(R.id.book_cover)
    }

    private val mBookName: TextView by lazy {
        view!!.findViewById(R.id.book_name)
    }

    private val mBookPlayerChapter: TextView by lazy {
        view!!.findViewById(R.id.book_player_chapter)
    }

    private val mPlayControl: RelativeLayout by lazy {
        view!!.findViewById(R.id.play_control)
    }

    private val mSeekBar: PlayerSeekBar by lazy {
        view!!.findViewById(R.id.seekBar)
    }

    private val mBtPlayPause: FrameLayout by lazy {
        view!!.findViewById(R.id.bt_play_pause)
    }

    private val mImgPlayPause: IconView by lazy {
        view!!.findViewById(R.id.img_play_pause)
    }

    private val mPlayProgress: IconView by lazy {
        view!!.findViewById(R.id.play_progress)
    }

    private val mBtPriv: FrameLayout by lazy {
        view!!.findViewById(R.id.bt_priv)
    }

    private val mBtNext: FrameLayout by lazy {
        view!!.findViewById(R.id.bt_next)
    }

    private val mBtReduce15: IconView by lazy {
        view!!.findViewById(R.id.bt_reduce15)
    }

    private val mBtAdd15: IconView by lazy {
        view!!.findViewById(R.id.bt_add15)
    }

    private val mBtRegularTime: RelativeLayout by lazy {
        view!!.findViewById(R.id.bt_regular_time)
    }

    private val mImgRegularTime: IconView by lazy {
        view!!.findViewById(R.id.img_regular_time)
    }

    private val mTvRegularTime: TextView by lazy {
        view!!.findViewById(R.id.tv_regular_time)
    }

    private val mBtDoubleSpeed: RelativeLayout by lazy {
        view!!.findViewById(R.id.bt_double_speed)
    }

    private val mImgDoubleSpeed: IconView by lazy {
        view!!.findViewById(R.id.img_double_speed)
    }

    private val mTvDoubleSpeed: TextView by lazy {
        view!!.findViewById(R.id.tv_double_speed)
    }

    private val mBtAddShelf: RelativeLayout by lazy {
        view!!.findViewById(R.id.bt_add_shelf)
    }

    private val mImgAddShelf: IconView by lazy {
        view!!.findViewById(R.id.img_add_shelf)
    }

    private val mTvAddShelf: TextView by lazy {
        view!!.findViewById(R.id.tv_add_shelf)
    }

    private val mBtCatalog: RelativeLayout by lazy {
        view!!.findViewById(R.id.bt_catalog)
    }

    private val mImgCatalog: IconView by lazy {
        view!!.findViewById(R.id.img_catalog)
    }

    private val mTvCatalog: TextView by lazy {
        view!!.findViewById(R.id.tv_catalog)
    }

    /**
     * Built in onViewCreated; it is read by onIsLoadingChanged, which throws if called before that
     * point.
     */
    lateinit var loadingAnimation: Animation

    /**
     * Last value passed to playerInfo; it stays null until then.
     */
    var info: PlayerInfo? = null
    /**
     * Taken from the "frame" argument, false when the argument is absent.
     */
    var frame = false

    /**
     * Makes the permission call in onResume run once per fragment instance rather than on every
     * resume.
     */
    var isIdentity = false

    init {
        setPresenter(PlayerPresenter(this))
    }

    /**
     * The navigation arrow closes the screen. On big screens an extra catalog icon is added
     * because the bottom catalog button is hidden there.
     */
    private fun initTitleBar() {
        mTitlebar.setImmersive(true)
        mTitlebar.setNavigationIcon(R.string.icon_arrow_down)
        mTitlebar.setNavigationOnClickListener {
            finish()
        }

        if (PluginRely.isBigScreen()) {
            mTitlebar.addMenu(object : Menu<TextView>() {
                override fun getMenuView(): TextView {
                        val iconView = IconView(context!!)
                        iconView.text = iconView.resources.getString(R.string.icon_audio_player_catalog)
                        iconView.textSize = 22f
                        iconView.setTextColor(
                            ContextCompat.getColor(
                                iconView.context,
                                R.color.text_one_level_color
                            )
                        )
                        iconView.gravity = Gravity.CENTER
                        // The same padding on both sides keeps the glyph centred in its touch
                        // area.
                        val right = iconView.resources.getDimensionPixelSize(R.dimen.page_right_margin_card)
                        iconView.setPadding(right, 0, right, 0)
                        // Passing mBtCatalog sends the tap through the catalog branch of onClick,
                        // so both entry points open the same list with the same tracking.
                        iconView.setOnClickListener { v -> onClick(mBtCatalog) }
                        return iconView
                    }
            })
        }
    }

    /**
     * Paints the play/pause button with an oval theme gradient running left to right.
     */
    private fun initStyle() {
        mBtPlayPause.background =
            ViewUtil.ovalGradientThemeDrawable(GradientDrawable.Orientation.LEFT_RIGHT)
    }

    private fun initPlayerSeekBar() {
        // All three bars get the same height so the cached and played parts sit exactly over the
        // track.
        mSeekBar.setProgressBarHeight(2f)
        mSeekBar.setCacheProgressBarHeight(2f)
        mSeekBar.setCurrentProgressHeight(2f)

        mSeekBar.setProgressBarColorId(R.color.segment_line_color)
        mSeekBar.setCacheProgressBarColor(R.color.bg_cheek_color)
        mSeekBar.setTextBgColor(R.color.three_level_color)
        mSeekBar.setCurrentProgressColor(PluginRely.getHighlightColor())
        mSeekBar.setTextColor(R.color.app_theme_select_color_bg_text_color)
        mSeekBar.setTextSize(10)

        mSeekBar.setProgressListener(object : PlayerSeekBar.ProgressListener {
            // Example: dragging to the 1:30 mark reports 90, which reaches the presenter as 90000.
            override fun progress(progress: Int) {
                // seek bar reports seconds, the presenter expects milliseconds
                mPresenter.toProgress(progress * 1000)
            }
        })
    }

    /**
     * These five controls get listeners on every screen size; the four bottom buttons are wired
     * separately in onViewCreated, and only on small screens.
     */
    private fun initClickListener() {
        mBtPriv.setOnClickListener(this)
        mBtNext.setOnClickListener(this)
        mBtPlayPause.setOnClickListener(this)
        mBtReduce15.setOnClickListener(this)
        mBtAdd15.setOnClickListener(this)
    }

    /**
     * When there are no arguments, frame stays false and chainId stays null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            frame = it.getBoolean("frame")
            chainId = it.getString("chainId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a null parent, the root's layout attributes are not resolved against container, and
        // the view is not attached here.
        return inflater.inflate(R.layout.audio_player_layout, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onViewCreated, so the manager stops calling back into
        // this fragment.
        ReadVoicedManager.getInstance().unRegisterAudioPlayerListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registers before the start-position handling below, so callbacks from that playback
        // reach this screen.
        ReadVoicedManager.getInstance().registerAudioPlayerListener(this)

        // Spins the loading icon about its own centre, one full turn per second, with a linear
        // pace; an INFINITE repeat count repeats it until the animation is cleared.
        loadingAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
            0.5f
        )
        loadingAnimation.setInterpolator(LinearInterpolator())
        loadingAnimation.setDuration(1000L)
        loadingAnimation.setRepeatCount(Animation.INFINITE)

        initStyle()
        initTitleBar()
        initPlayerSeekBar()
        initClickListener()

        // On big screens the buttons are made INVISIBLE rather than GONE, so they keep their space
        // and the layout does not shift.
        if (!PluginRely.isBigScreen()) {
            mBtRegularTime.setOnClickListener(this)
            mBtDoubleSpeed.setOnClickListener(this)
            mBtAddShelf.setOnClickListener(this)
            mBtCatalog.setOnClickListener(this)
            bookShelfButton()
        } else {
            mBtRegularTime.visibility = View.INVISIBLE
            mBtDoubleSpeed.visibility = View.INVISIBLE
            mBtAddShelf.visibility = View.INVISIBLE
            mBtCatalog.visibility = View.INVISIBLE
        }

        // -2: no start position given, -1: only resume/pause
        val position = arguments?.getInt("playPosition", -2) ?: -2
        // Example: when the argument is missing, position is -2 and nothing is started; -1 calls
        // playerOrPause(false); 3 with playPositionMs 45000 calls startPlayPosition(3, 45000).
        if (position != -2) {
            val playPositionMs = arguments?.getLong("playPositionMs", 0L) ?: 0L
            // chainId reaches the control before either play call below.
            ReadVoicedManager.getInstance()?.control?.let {
                val bundle = Bundle()
                bundle.putString("chainId", chainId)
                it.setData(bundle)
            }
            if (position == -1) {
                ReadVoicedManager.getInstance()?.control?.playerOrPause(false)
            } else {
                ReadVoicedManager.getInstance()?.control?.startPlayPosition(position, playPositionMs)
            }
            // Applied once: a recreated view or screen goes on from where playback is now.
            arguments?.remove("playPosition")
        }
    }

    /**
     * The default argument asks the presenter on each call. Once the book is on the shelf, the
     * button's listener is removed, so further taps do nothing until a call with false restores
     * it.
     */
    fun bookShelfButton(isShelf: Boolean = mPresenter.isAddShelf()) {
        if (isShelf) {
            mTvAddShelf.text = "已加书架"
            val color =
                ContextCompat.getColor(context!!, R.color.button_add_book_shelf_text_color)
            mTvAddShelf.setTextColor(color)
            mImgAddShelf.setTextColor(color)
            mImgAddShelf.text = resources.getString(R.string.icon_already_add_book_shelf)
            mBtAddShelf.setOnClickListener(null)
        } else {
            mTvAddShelf.text = "加入书架"
            val color = ContextCompat.getColor(
                context!!,
                R.color.button_no_add_book_shelf_text_color
            )
            mTvAddShelf.setTextColor(color)
            mImgAddShelf.setTextColor(color)
            mImgAddShelf.text = resources.getString(R.string.icon_main_tab_shelf)
            mBtAddShelf.setOnClickListener(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is set before the call, so the check is not repeated even if it does not pass.
        if (!isIdentity) {
            isIdentity = true
            AccountPermissionManager.getInstance()
                .runFunction("meta_home/reader", false)
        }
    }

    /**
     * Views are matched by identity, so a forwarded onClick(mBtCatalog) takes the same branch as a
     * real tap.
     */
    override fun onClick(v: View) {
        if (v == mBtPriv) {
            mPresenter.playPrevious()
        } else if (v == mBtNext) {
            mPresenter.playNext()
        } else if (v == mBtPlayPause) {
            mPresenter.playPause()
        } else if (v == mBtReduce15) {
            // The ±15 buttons pass a signed step to seekToTag; the unit and limits are handled
            // there.
            mPresenter.seekToTag(-15)
        } else if (v == mBtAdd15) {
            mPresenter.seekToTag(15)
        } else if (v == mBtDoubleSpeed) {
            var bool = AccountPermissionManager.getInstance()
                .runFunction("meta_media/doubleSpeed")
            // If the permission call returns false, the method stops before any dialog is shown or
            // click is tracked.
            if (!bool) {
                return
            }
            // The dialog opens with the presenter's current speed as its starting value.
            val speedView = SpeedView(this, mPresenter.getCurrentSpeed())
            speedView.show()
            BuryingPointAPI.trackClick(JsonObject().put("page", pageTag).put("chainId", chainId).put("element", "audioSpeed"))
        } else if (v == mBtRegularTime) {
            var bool = AccountPermissionManager.getInstance()
                .runFunction("meta_media/time")
            if (!bool) {
                return
            }
            val timeView = TimeView(this)
            timeView.show()
            BuryingPointAPI.trackClick(JsonObject().put("page", pageTag).put("chainId", chainId).put("element", "audioTimer"))
        } else if (v == mBtAddShelf) {
            mPresenter.addToBookShelf()
        } else if (v == mBtCatalog) {
            // Passes the last chapter index from updateMediaItem and the last play state from
            // updatePlayPauseButton.
            val catalogView = CatalogView(this, position, isPlayer)
            catalogView.show()
            BuryingPointAPI.trackClick(JsonObject().put("page", pageTag).put("chainId", chainId).put("element", "audioToc"))
        }
    }

    /**
     * A null info is stored, but the cover and name keep their previous values; each non-null call
     * logs another show event.
     */
    override fun playerInfo(info: PlayerInfo?) {
        this.info = info
        info?.let {
            GlideLoader.setBookCover(mBookCover, it.cover)
            mBookName.text = it.bookName
            BuryingPointAPI.trackShow(JsonObject().put("page", pageTag).put("bid", it.bookId).put("chainId", chainId).put("book_type", it.bookType))
        }
    }

    /**
     * Public entry point that passes a chosen speed straight to the presenter.
     */
    fun setPlaySpeed(speed: Float) {
        mPresenter.setPlayerSpeed(speed)
    }

    override fun updatePlayPauseButton(isPlayer: Boolean) {
        // The flag is cached so the catalog dialog can be told whether playback is running.
        this.isPlayer = isPlayer
        mImgPlayPause.text = if (isPlayer)
            resources.getString(R.string.icon_audio_player) else
            resources.getString(R.string.icon_audio_pause)
    }

    /**
     * Stays false until the first updatePlayPauseButton callback.
     */
    private var isPlayer = false
    /**
     * Comes from the launch arguments; it is handed to the playback control and attached to every
     * tracking event.
     */
    private var chainId: String? = null

    override fun playerError(error: Pair<Int, String>) {
        // Only the message half of the pair is shown; the numeric code is ignored here.
        PluginRely.showToast(error.second)
    }

    override fun updateMediaItem(
        oldPosition: Int,
        newPosition: Int,
        tag: Chapter?
    ) {
        // A null chapter shows a fallback label instead of a name.
        mBookPlayerChapter.text = tag?.name ?: "数据异常"
        // Previous is disabled at index 0, and next is disabled when the presenter reports the
        // last chapter.
        mBtPriv.isEnabled = newPosition != 0
        mBtNext.isEnabled = !mPresenter.isEndChapter(newPosition)
        position = newPosition
        // Example: moving from 2 to 3 cancels the current timer work, while a repeated callback
        // for 3 keeps it.
        if (oldPosition != newPosition) {
            TimingManager.getInstance()?.closeCurrentWork()
        }
    }

    override fun updateProgress(progress: Long, max: Long) {
        // The callback's arguments are not used; all three values are read fresh from the
        // presenter.
        mSeekBar.setMaxProgress(mPresenter.getMaxProgress())
        mSeekBar.setCurrentProgress(mPresenter.getCurrentProgress())
        mSeekBar.setCacheProgress(mPresenter.getBufferProgress())
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // The spinner replaces the play/pause icon while loading; clearing the animation stops the
        // infinite rotation when loading ends.
        if (isLoading) {
            mImgPlayPause.visibility = View.GONE
            mPlayProgress.visibility = View.VISIBLE

            mPlayProgress.startAnimation(loadingAnimation)
        } else {
            mImgPlayPause.visibility = View.VISIBLE
            mPlayProgress.visibility = View.GONE

            mPlayProgress.clearAnimation()
        }
    }

    override fun updatePlaybackSpeedList() {

    }

    override fun release(isListener: Boolean) {

    }

    override fun parentSend(): Boolean {
        return false
    }

    /**
     * Last chapter index reported by updateMediaItem; it is 0 until the first callback.
     */
    private var position = 0
}
