/*
 * Binds one FastSeeItemInfo to a recycled row that shows a book cover, name, author, tabbed text
 * excerpt, shelf state and like count. The init block finds the views and attaches click handlers
 * once. bindView must run on each bind, because those handlers read mData, pageTag and
 * viewPosition only when clicked. Likes are toggled through a POST request that updates the tapped
 * item and then the views. Share opens a dialog built from the current item and the shown text,
 * with the same position-based background as the row.
 */
package com.selmero.reader.fastSee.holder

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.selmero.reader.callback.GlideLoadListener
import com.selmero.reader.dao.ShelfDataManager
import com.selmero.reader.dao.bean.Chapter_Sign
import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.data.action.JsonObject
import com.selmero.reader.fastSee.listener.ITabLayoutListener
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.fastSee.model.TabsDTO
import com.selmero.reader.fastSee.widget.FastSeeItemBg
import com.selmero.reader.fastSee.widget.ShrinkTabLayout
import com.selmero.reader.fastSee.widget.TextScrollView
import com.selmero.reader.global.image.GlideLoader
import com.selmero.reader.global.net.Fetcher
import com.selmero.reader.global.net.path.UrlManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.interfaces.ThemeColorListener
import com.selmero.reader.media.R
import com.selmero.reader.model.bean.NetInfo
import com.selmero.reader.model.bean.TypefaceInfo
import com.selmero.reader.ui.dialog.ShareOrMoreDialog
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.ui.widget.XBookView
import com.selmero.reader.util.Util
import com.selmero.reader.util.ViewUtil

import fast1.FastSeePageBackgrounds

import java.math.BigDecimal

/**
 * The optional typeface is applied to the content text here and passed on to the share dialog.
 */
class FastSeeDataViewHolder(view: View, val typeface: TypefaceInfo?) : RecyclerView.ViewHolder(view) {
    private var bgDrawable: FastSeeItemBg? = null
    /**
     * Each view is looked up on first access; init touches most of them, so most lookups happen
     * when the holder is constructed.
     */
    private val mBookRoot: RelativeLayout by lazy {
        itemView.findViewById(R.id.book_root)
    }
    private val mTabLayout: ShrinkTabLayout by lazy {
        itemView.findViewById(R.id.tabLayout)
    }

    /**
     * Set by bindView; the share dialog's contentBg uses it, so the dialog background matches the
     * row background for the same position.
     */
    private var viewPosition: Int = 0
    private val mTvContent: TextView by lazy {
        itemView.findViewById(R.id.tv_content)
    }
    private val mBookCover: XBookView by lazy {
        itemView.findViewById(R.id.book_cover)
    }
    private val mBookName: TextView by lazy {
        itemView.findViewById(R.id.book_name)
    }
    private val mBookAuthor: TextView by lazy {
        itemView.findViewById(R.id.book_author)
    }
    private val mReader: TextView by lazy {
        itemView.findViewById(R.id.reader)
    }
    private val mBookshelf: IconView by lazy {
        itemView.findViewById(R.id.bookshelf)
    }
    private val mScrollView: TextScrollView by lazy {
        itemView.findViewById(R.id.scroll_view)
    }

    //点赞
    private val mStartStar1: IconView by lazy {
        itemView.findViewById(R.id.start_star1)
    }
    private val mStartStar2: TextView by lazy {
        itemView.findViewById(R.id.start_star2)
    }
    private val mStartShare1: IconView by lazy {
        itemView.findViewById(R.id.start_share1)
    }
    private val mStartShare2: TextView by lazy {
        itemView.findViewById(R.id.start_share2)
    }

    /**
     * Sent as the "page" value in every tracking event this holder fires.
     */
    var pageTag: String? = null
    /**
     * Stays null until the first bindView; until then the click handlers do nothing.
     */
    private var mData: FastSeeItemInfo? = null

    init {
        (mTabLayout.layoutParams as LinearLayout.LayoutParams).topMargin = Util.getStatusBarHeight() + view.resources.getDimensionPixelSize(R.dimen.dp_44)
        // Choosing a tab replaces the content text. Only type "30" makes the text clickable. Other
        // types clear the listener, so a handler set for an earlier tab does not stay on the
        // reused view.
        mTabLayout.listener = object : ITabLayoutListener<TabsDTO> {
            override fun tab(position: Int, data: TabsDTO) {
                if ("30" == data.type) {
                    mTvContent.text = data.text
                    mTvContent.setOnClickListener {
                        mData?.run {
                            // mData is read at click time, so this opens the book bound now, at
                            // the item's chapter, start paragraph and start index.
                            PluginRely.openBook(-1, bookId, bookName, bookAuthors, bookType, bookVersion, 0, bookCoverUrl, wordCount, isGratis, gratisChapter,
                                chapterId, startParagraph, startIndex)
                        }
                    }
                } else {
                    mTvContent.setOnClickListener(null)
                    mTvContent.text = data.text
                }
            }
        }
        mBookshelf.setOnClickListener {
            mData?.run {
                // An item already on the shelf only shows a toast. Otherwise it is added and its
                // flag is set on the shared item, so later binds show the added state.
                if (isJoinShelf) {
                    PluginRely.showToast("已加入")
                } else {
                    ShelfDataManager.getInstance().addShelf(toShelf())
                    isJoinShelf = true
                    // isJoinShelf is true at this point, so both conditions pick the "added" text
                    // and the half-transparent colour, the same as bindView.
                    mBookshelf.text = itemView.resources.getString(if (isJoinShelf) R.string.icon_already_add_book_shelf else R.string.ic_see_add_shelf)
                    mBookshelf.setTextColor(if (isJoinShelf) ViewUtil.percentageAlphaColor(Color.WHITE, 0.5f) else Color.WHITE)
                    BuryingPointAPI.trackShow(JsonObject().put("page", pageTag).put("element", "addBookshelf").put("bid", mData?.bookId))
                }
            }
        }
        mReader.setOnClickListener {
            mData?.run {
                // Opens the detail page and records a "bookCover" event.
                PluginRely.openBookDetail(bookId, bookVersion, bookType)
                BuryingPointAPI.trackShow(JsonObject().put("page", pageTag).put("element", "bookCover").put("bid", mData?.bookId))
            }
        }
        // Rounded 6 radius, white at 10% alpha.
        mBookRoot.background = ViewUtil.normalDrawable(6f, ViewUtil.percentageAlphaColor(Color.WHITE, 0.1f))
        mReader.background = ViewUtil.frameDrawable(0.1f, 16f, Color.WHITE)
        // The icon and its label react the same way; the same holds for the share pair.
        mStartStar1.setOnClickListener { starNet() }
        mStartStar2.setOnClickListener { starNet() }
        mStartShare1.setOnClickListener { startShare() }
        mStartShare2.setOnClickListener { startShare() }
        // Without a typeface the layout's default font stays.
        if (typeface != null) {
            mTvContent.typeface = typeface.typeface
        }
    }

    /**
     * 点赞
     */
    private fun starNet() {
        // Keeps the tapped item, so the response updates that item even if the row is rebound
        // meanwhile.
        val item = mData ?: return
        // The requested new state, sent as 1 or 0.
        val isLike = !item.like
        val like = if (isLike) 1 else 0
        Fetcher.Build<NetInfo<Boolean>>()
            .setDefHeadContent()
            .setJsonParams(JSONObject().apply {
                put("bookId", item.bookId)
                put("isLike", like)
            }.toJSONString())
            .setOnFetchListener(object : Fetcher.OnFetchFinishListener<NetInfo<Boolean>> {
                override fun showView(data: NetInfo<Boolean>, isCache: Boolean) {
                    // The tapped item is updated; the views only while this row still shows it.
                    item.run {
                        // Flips like and adjusts the count, never below zero: likes 0 with an
                        // unlike stays 0 instead of becoming -1.
                        item.like = !item.like;
                        item.likes = if (item.like) item.likes + 1 else (if (item.likes - 1 < 0) 0 else item.likes - 1)
                        // The item itself is already updated, so if the row now shows another item
                        // its next bind still shows the new state.
                        if (item !== mData) return
                        mStartStar1.setTextColor(itemView.resources.getColor(if (item.like) R.color.msg_point_out else R.color.white))
                        mStartStar2.text = starNumber(item.likes)
                    }
                }

                // On error only a toast appears; like and likes stay unchanged.
                override fun showError(code: Int, msg: String) {
                    PluginRely.showToast(msg)
                }
            })
            .build<NetInfo<Boolean>> { s ->
                JSONObject.parseObject(s, object : TypeReference<NetInfo<Boolean>>() {}) as NetInfo<Boolean>
            }
            .fetch_Post("${UrlManager.getBasePath()}/api/front/ai/like")
    }

    /**
     * Zero or less gives a fixed label, and up to 9999 gives the plain number. Larger values are
     * shown in units of ten thousand, one decimal, rounded half up: 12345 becomes 1.2345, then
     * "1.2万"; 10000 becomes "1.0万".
     */
    private fun starNumber(number: Int): String {
        if (number <= 0) return "点赞"
        if (number < 1000 * 10) return number.toString()
        return BigDecimal(number.toString()).divide(BigDecimal("10000"), 1, BigDecimal.ROUND_HALF_UP).toString() + "万"
    }

    private fun startShare() {
        // The later mData!! calls depend on this early return.
        mData ?: return
        // The share info takes the text now shown, which belongs to whichever tab is selected.
        val dialog = ShareOrMoreDialog(itemView.context, mData!!.toDetail())
            .showInfo(toShareInfo(mData!!, mTvContent.text.toString()))
            .setShowSignUser(false)
            .setContentTypeface(typeface?.typeface)
            .setLogoType(1)
        // The upper part uses white-based colours; the bottom part uses resource colours.
        dialog.setOnThemeListener(object : ThemeColorListener {
            override fun lineColor(): Int {
                return ViewUtil.percentageAlphaColor(Color.WHITE, 0.1f)
            }

            override fun highlightingColor(): Int {
                return PluginRely.getHighlightColor()
            }

            override fun oneTextColor(): Int {
                return Color.WHITE
            }

            override fun twoTextColor(): Int {
                return ViewUtil.percentageAlphaColor(Color.WHITE, 0.5f)
            }

            override fun bottomBgColor(): Int {
                return Color.WHITE
            }

            override fun bottomLineColor(): Int {
                return itemView.resources.getColor(R.color.segment_line_color)
            }

            override fun bottomOneTextColor(): Int {
                return itemView.resources.getColor(R.color.text_one_level_color)
            }

            override fun bottomTwoTextColor(): Int {
                return itemView.resources.getColor(R.color.text_two_level_color)
            }

            override fun contentBg(): Drawable? {
                // Uses the same position-based background as bindView.
                return ContextCompat.getDrawable(itemView.context, FastSeePageBackgrounds.forPosition(viewPosition))
            }
        })
        dialog.showShare(intArrayOf(1, 2, 3))
        dialog.show()
        BuryingPointAPI.trackShow(JsonObject().put("page", pageTag).put("element", "shareClick").put("bid", mData?.bookId))
    }

    /**
     * Copies the item's location in the book into a Chapter_Sign; the content is the given text,
     * with source and note id fixed at 0.
     */
    private fun toShareInfo(book: FastSeeItemInfo, text: String): Chapter_Sign {
        val sign = Chapter_Sign()
        sign.bookId = book.bookId
        sign.bookVersion = book.bookVersion
        sign.bookType = book.bookType
        sign.bookSource = 0
        sign.content = text
        sign.chapterId = book.chapterId
            // 初始段落号
        sign.startParagraph = book.startParagraph
        sign.startIndex = book.startIndex
        // 结束段落号
        sign.endParagraph = book.endParagraph
        // 结束段落结束号
        sign.endIndex = book.endIndex
        // 笔记id（默认0）
        sign.noteId = 0
        return sign
    }

    fun bindView(pageTag: String?, position: Int, fastSeeItemInfo: FastSeeItemInfo) {
        viewPosition = position
        // mStartMusic may be null, so these assignments are skipped when it is absent.
        mTabLayout.mStartMusic?.pageTag = pageTag
        mTabLayout.mStartMusic?.mData = fastSeeItemInfo
        this.pageTag = pageTag
        // Stored before the tabs are set, so every handler reads the new item.
        mData = fastSeeItemInfo
        mTabLayout.setTabs(fastSeeItemInfo.tabs)
        GlideLoader.setBookCover(mBookCover, fastSeeItemInfo.bookCoverUrl)
        // On big screens the position-based background is not applied here.
        if (!PluginRely.isBigScreen()) {
            itemView.background = ContextCompat.getDrawable(itemView.context, FastSeePageBackgrounds.forPosition(position))
        }
        mBookName.text = fastSeeItemInfo.bookName
        mBookAuthor.text = fastSeeItemInfo.bookAuthors
        mBookshelf.text = itemView.resources.getString(if (fastSeeItemInfo.isJoinShelf) R.string.icon_already_add_book_shelf else R.string.ic_see_add_shelf)
        mBookshelf.setTextColor(if (fastSeeItemInfo.isJoinShelf) ViewUtil.percentageAlphaColor(Color.WHITE, 0.5f) else Color.WHITE)

        mStartStar1.setTextColor(itemView.resources.getColor(if (fastSeeItemInfo.like) R.color.msg_point_out else R.color.white))
        mStartStar2.text = starNumber(fastSeeItemInfo.likes)
        // Resets the scroll offset a reused holder may carry from its previous item.
        mScrollView.scrollTo(0, 0)
    }

    /**
     * Applies a loaded bitmap on the main thread, since thread() returns false.
     */
    private val backgroundLoadListener = object : GlideLoadListener<Bitmap> {
        override fun thread(): Boolean {
            return false
        }

        // Errors are ignored, so the current background stays.
        override fun onError(e: Exception?, url: String?) {
        }

        override fun onResponse(resource: Bitmap?, url: String?, cache: Boolean) {
            if (resource != null) {
                // An existing FastSeeItemBg gets the new bitmap; any other background is replaced
                // by a new one.
                if (itemView.background is FastSeeItemBg) {
                    (itemView.background as FastSeeItemBg).setNewBitmap(resource)
                } else {
                    itemView.background = FastSeeItemBg(resource)
                }
                // bgDrawable is kept apart from the view background and updated the same way:
                // reused if present, created otherwise.
                bgDrawable?.setNewBitmap(resource) ?: let {
                    bgDrawable = FastSeeItemBg(resource)
                }
            }
        }

    }
}
