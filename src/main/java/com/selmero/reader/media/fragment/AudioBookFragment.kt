/*
 * Shows the detail page of an audiobook and keeps its play controls in step with a shared player.
 * The presenter, created in init, holds the book detail and is handed this fragment; its results
 * come back through bindBookView, errorBookView, showLoading and updateAddShelfView, which fill
 * the header, category chips, a two-tab pager and the bottom buttons. Taps on the shelf and play
 * buttons go back to the presenter. As an IPlayerBookListener it learns from playerInfo whether
 * the player's book is this one and passes item and play-state changes to the fragment on the
 * first tab. Leaving the page releases PlayManager on iReader or big-screen builds.
 */
package com.selmero.reader.media.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.data.action.JsonObject
import com.selmero.reader.global.image.GlideLoader
import com.selmero.reader.global.net.path.UrlManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.media.R
import com.selmero.reader.media.adapter.AudioBookVpAdapter
import com.selmero.reader.media.play.PlayManager
import com.selmero.reader.media.play.listener.IPlayerBookListener
import com.selmero.reader.media.presenter.AudioBookPresenter
import com.selmero.reader.model.bean.ChannelPage
import com.selmero.reader.model.bean.Chapter
import com.selmero.reader.model.bean.PlayerInfo
import com.selmero.reader.mvp.BaseFragment
import com.selmero.reader.ui.dialog.ShareOrMoreDialog
import com.selmero.reader.ui.drawable.SizeDrawable
import com.selmero.reader.ui.tb_pager.TbViewPager
import com.selmero.reader.ui.titlebar.TitleBar
import com.selmero.reader.ui.widget.EmptyViewGroup
import com.selmero.reader.ui.widget.XBookView
import com.selmero.reader.util.BitmapUtil
import com.selmero.reader.util.DefaultThemeColorUtil
import com.selmero.reader.util.Logger
import com.selmero.reader.util.ViewUtil
import android.graphics.drawable.GradientDrawable

/**
 * 听书详情页
 */
class AudioBookFragment : BaseFragment<AudioBookPresenter>(), View.OnClickListener,
    IPlayerBookListener {
    /**
     * Each lookup runs on every use, so a recreated view is the one found; view!! throws if it is
     * touched before onCreateView or after the view is gone.
     */
    private val mTitlebar: TitleBar get() = view!!.findViewById(R.id.titlebar)
    private val mBookCover: XBookView get() = view!!.findViewById(R.id.book_cover)
    private val mBookName: TextView get() = view!!.findViewById(R.id.book_name)
    private val mBookAuthor: TextView get() = view!!.findViewById(R.id.book_author)
    private val mBookAuthor1: TextView get() = view!!.findViewById(R.id.book_author1)
    private val mDetailBookCatalogs: LinearLayout get() = view!!.findViewById(R.id.detail_book_catalogs)
    private val mTvViewpager: TbViewPager get() = view!!.findViewById(R.id.tv_viewpager)
    private val mRootEmptyViewGroup: EmptyViewGroup get() = view!!.findViewById(R.id.root_empty_view_group)

    private val mDetailBookBottomLayout:LinearLayout get() = view!!.findViewById(R.id.detail_book_bottom_layout)

    private val mBtnDetailAddShelf: LinearLayout get() = view!!.findViewById(R.id.btn_detail_add_shelf)
    private val mBtnDetailAddShelfImg: TextView get() = view!!.findViewById(R.id.btn_detail_add_shelf_img)
    private val mBtnDetailAddShelfTxt: TextView get() = view!!.findViewById(R.id.btn_detail_add_shelf_txt)
    private val mBtnDetailStartRead: LinearLayout get() = view!!.findViewById(R.id.btn_detail_start_read)
    private val mBtnDetailStartReadImg: TextView get() = view!!.findViewById(R.id.btn_detail_start_read_img)
    private val mBtnDetailStartReadTxt: TextView get() = view!!.findViewById(R.id.btn_detail_start_read_txt)

    //大屏
    private val mBtnDetailStartReadBig: LinearLayout get() = view!!.findViewById(R.id.btn_detail_start_read_big)
    /**
     * Large-screen counterparts of the start button; readerBt, readerImg and readerText pick
     * between these and the standard ones.
     */
    private val mBtnDetailStartReadImgBig: TextView get() = view!!.findViewById(R.id.btn_detail_start_read_img_big)
    private val mBtnDetailStartReadTxtBig: TextView get() = view!!.findViewById(R.id.btn_detail_start_read_txt_big)

    /**
     * The QR code image and its caption are made visible only on big screens, in bindBookView.
     */
    private val mIvQrcodeBig: ImageView get() = view!!.findViewById(R.id.iv_qrcode)
    private val mTvQrcodeBig: TextView get() = view!!.findViewById(R.id.tv_qrcode)

    /**
     * The presenter is set at construction, so mPresenter exists before any lifecycle callback or
     * bookShelfButton default runs.
     */
    init {
        setPresenter(AudioBookPresenter(this))
    }

    /**
     * Tab pages in display order, filled by initTabView and handed to AudioBookVpAdapter in
     * bindBookView; the adapter is expected to store each page's fragment in mFragmentClient.
     */
    val data: MutableList<ChannelPage> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the container's layout params are not applied to the root
        // here.
        return inflater.inflate(R.layout.audio_book_layout, null)
    }

    /**
     * initStyle reads readerBt, which needs the inflated view, so all setup waits until the view
     * exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()
        initTabView()
        initClick()
        initStyle()
    }

    /**
     * Builds one category chip: 10sp centred text, dp_16 tall, dp_4 horizontal padding and a dp_4
     * right margin that spaces neighbouring chips.
     */
    private fun getClassifyView(text: String?): TextView {
        val textView = TextView(context)
        textView.text = text
        textView.textSize = 10f
        textView.setTextColor(ContextCompat.getColor(context!!, R.color.text_two_level_color))
        textView.gravity = Gravity.CENTER
        textView.background = ContextCompat.getDrawable(context!!, R.drawable.media_bg_book_classify)
        val height = resources.getDimensionPixelSize(R.dimen.dp_16)
        val padding = resources.getDimensionPixelSize(R.dimen.dp_4)
        textView.setPadding(padding, 0, padding, 0)
        val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height)
        params.rightMargin = padding
        textView.layoutParams = params
        return textView
    }

    private fun initClick() {}

    /**
     * Gives the active start button a left-to-right theme gradient with dp_20 corner radius; which
     * button gets it depends on readerBt at this moment.
     */
    private fun initStyle() {
        val radius = resources.getDimensionPixelSize(com.selmero.reader.resources.R.dimen.dp_20)
        readerBt.setBackground(
            ViewUtil.gradientThemeDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                radius
            )
        )
    }

    /**
     * These getters check isBigScreen on every access, so each caller reaches the variant that
     * bindBookView makes visible.
     */
    private val readerBt: LinearLayout
        get() = if (PluginRely.isBigScreen()) mBtnDetailStartReadBig else mBtnDetailStartRead
    private val readerImg: TextView
        get() = if (PluginRely.isBigScreen()) mBtnDetailStartReadImgBig else mBtnDetailStartReadImg
    private val readerText: TextView
        get() = if (PluginRely.isBigScreen()) mBtnDetailStartReadTxtBig else mBtnDetailStartReadTxt

    /**
     * 底部栏
     * @param shelf 是否已加入书架
     */
    private fun bookShelfButton(shelf: Boolean = mPresenter.mBookDetail?.isShelf == true) {
        // When shelved, the listener is removed so tapping the shelf button does nothing;
        // otherwise onClick routes it to addToBookShelf. The default argument reads the presenter
        // on each call, and a null detail counts as not shelved.
        if (shelf) {
            mBtnDetailAddShelfTxt.text = "已加书架"
            val shelvedColor = ContextCompat.getColor(context!!, R.color.button_add_book_shelf_text_color)
            mBtnDetailAddShelfTxt.setTextColor(shelvedColor)
            mBtnDetailAddShelfImg.setTextColor(shelvedColor)
            mBtnDetailAddShelfImg.text = resources.getString(R.string.icon_already_add_book_shelf)
            mBtnDetailAddShelf.setOnClickListener(null)
        } else {
            mBtnDetailAddShelfTxt.text = "加入书架"

            val notShelvedColor = ContextCompat.getColor(context!!, R.color.button_no_add_book_shelf_text_color)
            mBtnDetailAddShelfTxt.setTextColor(notShelvedColor)
            mBtnDetailAddShelfImg.setTextColor(notShelvedColor)
            mBtnDetailAddShelfImg.text = resources.getString(R.string.icon_main_tab_shelf)
            mBtnDetailAddShelf.setOnClickListener(this)
        }
    }

    private fun initTabView() {
        // Order matters: index 0 must stay the "节目" page, because updateMediaItem and
        // updatePlayPauseButton reach its fragment through data[0]. A recreated view starts the
        // list afresh.
        data.clear()
        data.add(ChannelPage("节目", "0")) //节目
        data.add(ChannelPage("简介", "1")) //简介
        (mTvViewpager.tabLayout.tabSelectedIndicator as SizeDrawable?)!!.setColor(ContextCompat.getColor(mTvViewpager.context, R.color.text_one_level_color))
        mTvViewpager.tabLayout.tabGravity = TabLayout.GRAVITY_START
        mTvViewpager.tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
    }

    private fun initTitle() {
        mTitlebar.setNavigationIconDefault()
        // Back navigation goes through finish, so the player release below applies here too.
        mTitlebar.setNavigationOnClickListener { finish() }
        mTitlebar.setImmersive(true)
    }

    /**
     * 显示分享弹窗
     */
    private fun showShareDialog() {
        val shareOrMoreDialog = ShareOrMoreDialog(context, mPresenter.mBookDetail)
            .setOnThemeListener(DefaultThemeColorUtil(resources))
        shareOrMoreDialog.showShare(intArrayOf(1, 2))
        shareOrMoreDialog.show()
    }

    private fun startReadButton() {
        // Both flags must hold: isPlayerI says the player's book is this one, and the presenter
        // reports playback. If another book is playing, isPlayerI is false and the button shows
        // "播放全部" even while audio runs.
        if (isPlayerI && mPresenter.isPlayer) {
            readerText.text = "停止播放"
            readerImg.text = resources.getString(R.string.icon_audio_player)
        } else {
            readerText.text = "播放全部"
            readerImg.text = resources.getString(R.string.icon_audio_pause)
        }
    }

    fun bindBookView() {
        mRootEmptyViewGroup.handleEmptyView(0, null)
        // The pager gets its adapter only here, so tabs appear once detail has been bound.
        mTvViewpager.setAdapter(AudioBookVpAdapter(this, data))
        //书籍封面
        GlideLoader.setBookCover(mBookCover, mPresenter.mBookDetail?.thumbnail) //图片
        mBookName.text = mPresenter.mBookDetail?.name //书名
        // A null authors value shows "未知"; the author line is always visible.
        mBookAuthor.text = "[著] " + (mPresenter.mBookDetail?.authors ?: "未知") //作者
        if (TextUtils.isEmpty(mPresenter.mBookDetail?.speaker)) {
            mBookAuthor1.visibility = View.GONE
        } else {
            mBookAuthor1.text = "[播] " + (mPresenter.mBookDetail?.speaker ?: "未知") //播音
        }
        //书籍分类
        var category = mPresenter.mBookDetail?.category
        if (category != null) {
            // Limit 0 means no limit, so "悬疑,推理" yields two chips. Old chips are removed first, so
            // binding again does not duplicate them.
            val split = Regex(",").split(category, 0).toTypedArray()
            if (split.isNotEmpty()) {
                mDetailBookCatalogs.removeAllViews()
                for (i in split.indices) {
                    mDetailBookCatalogs.addView(getClassifyView(split[i]))
                }
            }
        }
        if (PluginRely.isBigScreen()) {
            mBtnDetailStartReadBig.visibility = View.VISIBLE
            mBtnDetailStartReadBig.setOnClickListener(this)

            mIvQrcodeBig.visibility = View.VISIBLE
            mTvQrcodeBig.visibility = View.VISIBLE

            // QR size is dp_60 in pixels, or 120 px when the fragment has no context.
            val size =context?.resources?.getDimensionPixelSize(R.dimen.dp_60) ?: 120
            // The QR encodes the share URL for this book's id and type; if encoding throws, the
            // trace is printed and the image stays empty.
            try {
                val bitmap = BitmapUtil.encodeAsBitmap(
                    UrlManager.getShareBook(
                        mPresenter.mBookDetail?.id,
                        mPresenter.mBookDetail?.bookType
                    ), size, size
                )
                mIvQrcodeBig.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Phones and tablets use the bottom bar instead: shelf state plus the standard start
            // button.
            mDetailBookBottomLayout.visibility = View.VISIBLE
            bookShelfButton()
            mBtnDetailStartRead.setOnClickListener(this)
        }
        // Sets the play label from whatever playerInfo has reported so far.
        startReadButton()


        // Reports a page show with the page tag, book id and type each time the book is bound.
        BuryingPointAPI.trackShow(
            JsonObject().put("page", pageTag).put("bid", mPresenter.mBookDetail?.id)
                .put("book_type", mPresenter.mBookDetail?.bookType)
        )
    }

    fun errorBookView() {
        mRootEmptyViewGroup.handleEmptyView(-1, null)
    }

    fun updateAddShelfView() {
        bookShelfButton()
    }

    fun showLoading() {
        mRootEmptyViewGroup.handleEmptyView(-3, null)
    }

    override fun parentSend(): Boolean {
        return false
    }

    @Override
    override fun finish() {
        // Runs after the base finish; on iReader or big-screen builds playback stops with the page
        // instead of continuing.
        super.finish()
        if (PluginRely.isIReader() || PluginRely.isBigScreen()) {
            PlayManager.getInstance()?.release(true)
        }
    }

    override fun onBackPress(): Boolean {
        // Same release as finish, done before the base class handles back.
        if (PluginRely.isIReader() || PluginRely.isBigScreen()) {
            PlayManager.getInstance()?.release(true)
        }
        return super.onBackPress()
    }

    @Override
    override fun onClick(v: View) {
        // Views are matched by identity; both start buttons lead to startPlay, and the shelf
        // button only reaches here while not shelved.
        if (v == mBtnDetailAddShelf) {
            mPresenter.addToBookShelf()
        } else if (v == mBtnDetailStartRead || v == mBtnDetailStartReadBig) {
            mPresenter.startPlay()
        }
    }

    /**
     * False until playerInfo reports; set from whether the player's book id matches this book.
     */
    var isPlayerI = false
    override fun playerInfo(pPlayTag: PlayerInfo?) {
        isPlayerI = mPresenter.asBook(pPlayTag?.bookId)
        Logger.I("测试book监听", "playerInfo=$isPlayerI")
    }

    override fun updateMediaItem(oldPosition: Int, newPosition: Int, tag: Chapter?) {
        Logger.I("测试book监听", "updateMediaItem=$oldPosition,$newPosition=====${tag?.name}")
        // Index 0 is the "节目" page; its fragment is absent until the pager has created it, and the
        // cast expects an AudioFragment.
        var fragmentClient = data[0].mFragmentClient
        if (fragmentClient?.fragment != null) {
            (fragmentClient.fragment as AudioFragment?)?.updateMediaItem(oldPosition, newPosition, tag)
        }
    }

    override fun updatePlayPauseButton(isPlayer: Boolean) {
        Logger.I("测试book监听", "updatePlayPauseButton=$isPlayer")
        // The label is refreshed for every state change, but the first tab hears about it only
        // when the player's book is this one.
        startReadButton()
        if (isPlayerI) {
            var fragmentClient = data[0].mFragmentClient
            if (fragmentClient?.fragment != null) {
                (fragmentClient.fragment as AudioFragment?)?.updatePlayPauseButton(isPlayer)
            }
        }

    }
}
