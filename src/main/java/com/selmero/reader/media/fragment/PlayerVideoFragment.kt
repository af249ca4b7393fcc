/*
 * Plays a single video, taken from the "info" argument, through an IPlayer that is created on
 * demand and bound to a RealPlayerView. onViewCreated wires up the fullscreen toggle and the title
 * bar with its more menu, then starts playback. The more menu overlays a panel with speed and
 * timer tabs. Their chosen indexes are kept in defaultSpeed and defaultTime and applied to the
 * player or passed to TimingManager. As the player's listener, the fragment shows errors as
 * toasts, shows loading through the progress bar and closes timer work when the media item
 * changes; onDestroy detaches the timer and stops and releases the player.
 */
package com.selmero.reader.media.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.selmero.reader.media.play.exo.RealPlayerView
import com.selmero.reader.font.FontManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.manager.TimingManager
import com.selmero.reader.media.play.PlayControlFactory
import com.selmero.reader.media.play.listener.IPlayer
import com.selmero.reader.media.play.listener.IPlayerListener
import com.selmero.reader.media.presenter.PlayerVideoPresenter
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo
import com.selmero.reader.model.bean.VideoInfo
import com.selmero.reader.mvp.BaseActivity
import com.selmero.reader.mvp.BaseFragment
import com.selmero.reader.ui.titlebar.Menu
import com.selmero.reader.ui.titlebar.TitleBar
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.ui.widget.TabStreamLayout
import com.selmero.reader.util.Logger
import com.selmero.reader.util.ViewUtil

class PlayerVideoFragment : BaseFragment<PlayerVideoPresenter>(),
    IPlayerListener {
    /**
     * Looked up on first access and cached, so each lookup runs once, the first time onViewCreated
     * or a later callback uses the field.
     */
    private val mPlayerView: RealPlayerView by lazy {
        findViewById(R.id.playerView)
    }
    private val mTitleBar: TitleBar by lazy {
        findViewById(R.id.title_bar)
    }
    private val mProgressBar: View by lazy {
        findViewById(R.id.progress_bar)
    }
    /**
     * Null until playControl() creates it, and null again after onDestroy.
     */
    private var playControl: IPlayer? = null
    var info: VideoInfo? = null
    /**
     * speed and speedFloat are parallel lists: the label at index i maps to speedFloat[i], e.g.
     * defaultSpeed 1 gives "1.0X" and 1f.
     */
    val speed = listOf("0.5X", "1.0X", "1.5X", "2.0X", "3.0X")
    val speedFloat = listOf(0.5f, 1f, 1.5f, 2f, 3f)
    /**
     * time and timeMinutes are parallel lists; indexes 0 and 4 both hold 0 minutes, so toWhat uses
     * the index to tell "off" from "stop after current".
     */
    val time = listOf("不启用", "15:00", "30:00", "60:00", "播完当前")
    val timeMinutes = listOf(0, 15, 30, 60, 0)//时间为0就是不启用定时

    init {
        // Setting the presenter in init means it exists before any lifecycle callback runs.
        setPresenter(PlayerVideoPresenter(this))
    }

    override fun isListener() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null if the "info" argument is missing, and onViewCreated then fails on info!!, so
        // the fragment must be created with that parcelable.
        info = arguments?.getParcelable("info") as VideoInfo?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_player_video_layout, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the player from the timer first, so timer work is not left holding a player
        // that is about to be released.
        TimingManager.getInstance()?.control = null
        if (playControl != null) {
            // Pauses only while playing, then always stops and releases, in that order.
            if (isPlayer()) {
                playControl!!.pause()
            }
            playControl!!.stop()
            playControl!!.release()
        }
        // Clearing the field means any later playControl() call builds a fresh player instead of
        // returning the released one.
        playControl = null

    }

    override fun release(isListener: Boolean) {
    }

    private fun hideMoreControl(control: View) {
        // Removes the overlay from whatever parent it has; a panel that is already detached is
        // left alone, so repeated mask taps do nothing more.
        if (control.parent != null) {
            (control.parent as ViewGroup).removeView(control)
        }
    }

    /**
     * Turns off the skip, rewind and shuffle buttons on the player's controller.
     */
    private fun initPlayerView() {
        mPlayerView.apply {
            setShowFastForwardButton(false)//快进
            setShowPreviousButton(false)//前一个
            setShowNextButton(false)//下一个
            setShowRewindButton(false)//后退
            setShowShuffleButton(false)
        }
    }

    private fun isPlayer(): Boolean {
        // Returns false when no player has been created yet, so callers need not check for null.
        return playControl != null && playControl!!.isPlaying()
    }

    /**
     * 得到播放控制器
     */
    internal fun playControl(): IPlayer {
        if (playControl == null) {
            // context!! throws if the fragment is not attached when the player is first requested.
            playControl = PlayControlFactory.createPlayControl(context!!)
        }
        return playControl!!
    }

    /**
     * 显示更多菜单
     */
    @SuppressLint("InflateParams")
    private fun showMoreControl() {
        val fragment = this
        // Inflated with no root; the panel is added to the fragment's root view at full size at
        // the end of this method.
        val view = LayoutInflater.from(context).inflate(R.layout.player_video_more_setting, null)
        //遮罩点击
        view.findViewById<View>(R.id.mask).setOnClickListener {
            hideMoreControl(view);
        }
        val layout_speed = view.findViewById<TabStreamLayout<String>>(R.id.layout_speed)
        val layout_time = view.findViewById<TabStreamLayout<String>>(R.id.layout_time)
        // The empty listener consumes taps on the panel so they do not fall through to the player
        // view underneath.
        view.setOnClickListener() { }//防止点击穿透
        layout_speed.setFirstTopMargin(0)
        layout_speed.setHorizontalMargin(resources.getDimensionPixelSize(R.dimen.dsl_tab_layout_horizontal_margin))
        layout_speed.setVerticalMargin(resources.getDimensionPixelSize(R.dimen.dsl_tab_layout_vertical_margin))
        layout_speed.setCallback(object : TabStreamLayout.TabLayoutCallback<String?> {
            override fun createTextView(keyword: String?): TextView {
                val view = TextView(context)
                view.setTextColor(
                    ViewUtil.frameSelectedColor(
                        PluginRely.getHighlightColor(),
                        Color.WHITE
                    )
                )
                view.setTextSize(18f)
                view.setTypeface(FontManager.getNumTypeface(view.resources))
                view.text = keyword
                // Marks the tab whose label matches the stored index, so reopening the panel shows
                // the last chosen speed.
                view.isSelected = keyword == speed[defaultSpeed]
                return view
            }

            override fun onClicked(view: View?, keyword: String) {
                // Deselects the old tab by child index, which relies on the tabs being laid out in
                // the same order as the speed list; tapping "2.0X" then sets defaultSpeed to 3 and
                // the speed to 2f.
                layout_speed.getChildAt(
                    defaultSpeed
                ).setSelected(false)
                view?.setSelected(true)
                defaultSpeed = speed.indexOf(keyword)
                playControl().setSpeed(speedFloat[defaultSpeed])
            }

        })
        layout_time.setFirstTopMargin(0)
        layout_time.setHorizontalMargin(resources.getDimensionPixelSize(R.dimen.dsl_tab_layout_horizontal_margin))
        layout_time.setVerticalMargin(resources.getDimensionPixelSize(R.dimen.dsl_tab_layout_vertical_margin))
        layout_time.setCallback(object : TabStreamLayout.TabLayoutCallback<String?> {
            override fun createTextView(keyword: String?): TextView {
                val view = TextView(context)
                view.setTextColor(
                    ViewUtil.frameSelectedColor(
                        PluginRely.getHighlightColor(),
                        Color.WHITE
                    )
                )
                //不启用字置小一号
                view.setTextSize(if (isFirstCharChinese(keyword)) 15f else 18f)
                view.setTypeface(FontManager.getNumTypeface(view.resources))
                view.text = keyword
                view.isSelected = keyword == time[defaultTime]
                return view
            }

            override fun onClicked(view: View?, keyword: String) {
                layout_time.getChildAt(
                    defaultTime
                ).setSelected(false)
                view?.setSelected(true)
                defaultTime = time.indexOf(keyword)
                // The timer gets the player before it starts. The index is split into mode and
                // minutes, e.g. "30:00" (index 2) gives mode 2 and 30 minutes, and "播完当前" (index
                // 4) gives mode 1 and 0 minutes.
                TimingManager.getInstance()?.control = playControl()
                TimingManager.getInstance()
                    ?.startTiming(toWhat(defaultTime), toMinute(defaultTime))
            }

        })
        layout_speed.setKeywords(speed)
        layout_time.setKeywords(time)
        (fragment.view as ViewGroup).addView(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        //隐藏暂停播放按钮
        mPlayerView.hideController();
    }

    internal fun toMinute(index: Int): Int {
        // An index outside 0..4 throws, because timeMinutes has five entries.
        return timeMinutes[index]
    }

    // 0: 不启用定时, 1: 播放完当前停止, 2: 按分钟定时
    internal fun toWhat(index: Int): Int {
        // Starts as 2, so indexes 1 to 3 (the minute entries) stay in minute mode.
        var what = 2
        when (index) {
            0 -> {
                what = 0
            }
            // The last entry ("play to end of current") also has 0 minutes in timeMinutes, so it is
            // told apart from "off" by index here, not by minutes.
            time.size - 1 -> {
                what = 1
                // The toast appears each time the last entry is chosen, because onClicked calls
                // toWhat with that index.
                PluginRely.showToast("开启播放完当集后停止！")
            }
            else -> {
                what = 2
            }
        }
        return what
    }

    /** 判断字符串首字符是否是中文 */
    fun isFirstCharChinese(str: String?): Boolean {
        if (str != null) {
            // Checks the first character against the CJK Unified Ideographs range U+4E00..U+9FFF;
            // "不启用" starts inside it and gets the smaller 15f size, while "15:00" gets 18f.
            val c = str[0]
            if (c in '\u4E00'..'\u9FFF') return true
        }
        return false
    }

    /**
     * 倍速
     */
    var defaultSpeed = 1

    /**
     * 定时
     */
    var defaultTime = 0

    /**
     * 是否是横屏
     */
    var isScreen = false

    /**
     * 直接开始播放 不需要任何前奏跟其它业务
     * @param uri String
     */
    fun startPlayer(uri: String) {
        // An empty URI is logged and playback is skipped, so no player is created here.
        if (TextUtils.isEmpty(uri)) {
            Logger.E("播放", "播放地址错误")
            return
        }
        Logger.E("播放", "播放地址错误=$uri")
        // Set the listener, set the data, bind the view, prepare, then play; every call after the
        // first playControl() call returns the same instance.
        playControl().setIPlayerListener(this);
        playControl().setMediaData(uri);
        playControl().bindPlayerView(mPlayerView);
        playControl().prepare();
        playControl().play()
    }

    override fun updateMediaItem(oldPosition: Int, newPosition: Int, tag: Chapter?) {
        // A repeated position is ignored; a real change closes the current timer work, such as a
        // running "stop after current" task.
        if (oldPosition == newPosition) return
        TimingManager.getInstance()?.closeCurrentWork()
    }

    override fun updatePlaybackSpeedList() {

    }

    override fun updatePlayPauseButton(isPlayer: Boolean) {

    }

    override fun updateProgress(progress: Long, max: Long) {

    }

    override fun playerInfo(info: PlayerInfo?) {
    }

    override fun playerError(error: Pair<Int, String>) {
        // Only the message part of the pair is shown; the code part is ignored.
        PluginRely.showToast(error.second)
    }

    override fun onIsLoadingChanged(loading: Boolean) {
        mProgressBar.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun onPause() {
        super.onPause()
        // Forces the activity back to portrait whenever the fragment pauses.
        BaseActivity.setScreenVertical(context as BaseActivity<*>)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /*横竖屏*/
        val full = mPlayerView.findViewById<TextView>(R.id.exo_fullscreen_icon)
        full.setOnClickListener {
            // isScreen records the current orientation, and the button text switches between the
            // open and close descriptions to match.
            if (isScreen) {
                //切换为竖屏
                BaseActivity.setScreenVertical(context as BaseActivity<*>)
                full.text = resources.getText(R.string.cd_fullscreen_open_description)
                isScreen = false
            } else {
                //切换为横屏
                BaseActivity.setScreenHorizontal(context as BaseActivity<*>)
                full.text = resources.getText(R.string.cd_fullscreen_close_description)
                isScreen = true
            }
        }
        mTitleBar.also {
            it.setImmersive(true)
            it.setTitleColor(Color.WHITE)
            it.setTitle(info?.name)
            it.setNavigationIconDefault()
            it.setNavigationOnClickListener {
                finish()
            }
        }
        initPlayerView()
        // Playback starts as soon as the view exists; info!! requires the "info" argument.
        startPlayer(info!!.href)
        mPlayerView.hideController()//隐藏暂停播放按钮
        //控制器隐藏/出现
        mTitleBar.visibility = View.GONE
        mPlayerView.setControllerVisibilityListener(RealPlayerView.VisibilityChangeListener { visibility ->
            mTitleBar.visibility = visibility
        })
        // Adds a white icon menu to the title bar that opens the speed and timer panel each time
        // it is tapped.
        mTitleBar.addMenu(object : Menu<IconView>() {
            override fun getMenuView(): IconView {
                val iconView = IconView(context!!)
                iconView.setText(resources.getString(R.string.icon_more))
                iconView.setTextSize(22f)
                iconView.gravity = Gravity.CENTER
                iconView.setTextColor(Color.WHITE)
                val padding = resources.getDimensionPixelSize(R.dimen.dsl_icon_text_menu_padding)
                iconView.setPadding(padding, 0, padding, 0)
                iconView.setOnClickListener {
                    showMoreControl()
                }
                return iconView
            }
        })
    }
}
