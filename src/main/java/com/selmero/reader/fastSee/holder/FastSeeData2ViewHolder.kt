/*
 * Binds one page of a ViewPager2 feed that shows a book with either an AI intro and summary, a
 * reader review or a digest excerpt, chosen by the source value. Views are found lazily, and the
 * click handlers are wired once in init. Those handlers read the item, source and page tag that
 * bindView stores later, so until bindView has run, every handler finds no item and does nothing.
 * Every handler first checks that this holder is the pager's current page. Likes are posted to a
 * server endpoint and applied to the item in the success callback, shelving goes through the shelf
 * manager, and sharing opens a dialog whose preview is filled the same way as the page.
 */
package com.selmero.reader.fastSee.holder

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.TypeReference
import com.selmero.reader.dao.ShelfDataManager
import com.selmero.reader.dao.bean.Chapter_Sign
import com.selmero.reader.data.action.BuryingPointAPI
import com.selmero.reader.data.action.JsonObject
import com.selmero.reader.fastSee.model.FastSeeItemInfo
import com.selmero.reader.fastSee.model.FastSeeSources
import com.selmero.reader.fastSee.widget.FastSeeItemBg
import com.selmero.reader.global.image.GlideLoader
import com.selmero.reader.global.net.Fetcher
import com.selmero.reader.global.net.path.UrlManager
import com.selmero.reader.global.rely.PluginRely
import com.selmero.reader.interfaces.ITextSizeChangedListener
import com.selmero.reader.media.R
import com.selmero.reader.model.bean.NetInfo
import com.selmero.reader.ui.dialog.ShareOrMoreDialog
import com.selmero.reader.ui.widget.IconView
import com.selmero.reader.ui.widget.UnderlineTextView
import com.selmero.reader.ui.widget.XBookView
import com.selmero.reader.util.DefaultThemeColorUtil
import com.selmero.reader.util.StringUtil
import com.selmero.reader.util.Util
import com.selmero.reader.util.ViewUtil

import java.math.BigDecimal

/**
 * The pager may be null; in that case the current-page guards in every click handler compare null
 * with an Int, the check never matches, and all clicks are ignored.
 */
class FastSeeData2ViewHolder(private val viewPager: ViewPager2?, itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each view is looked up in itemView on first access and then cached, so every lookup resolves
     * against the same inflated layout for the holder's whole life.
     */
    private val mBookRoot by lazy { itemView.findViewById<LinearLayout>(R.id.book_root) }
    private val mBookCover by lazy { itemView.findViewById<XBookView>(R.id.book_cover) }
    private val mBookName by lazy { itemView.findViewById<TextView>(R.id.book_name) }
    private val mBookAuthor by lazy { itemView.findViewById<TextView>(R.id.book_author) }
    private val mBookLabels by lazy { itemView.findViewById<LinearLayout>(R.id.book_labels) }
    private val mIvCommentIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_comment_icon) }
    private val mScrollView by lazy { itemView.findViewById<NestedScrollView>(R.id.scroll_view) }
    private val mTvContentTitle by lazy { itemView.findViewById<TextView>(R.id.tv_content_title) }
    private val mTvContent2Title by lazy { itemView.findViewById<TextView>(R.id.tv_content2_title) }
    private val mTvContent by lazy { itemView.findViewById<UnderlineTextView>(R.id.tv_content) }
    private val mTvContent2 by lazy { itemView.findViewById<UnderlineTextView>(R.id.tv_content2) }
    private val mRootComment by lazy { itemView.findViewById<LinearLayout>(R.id.root_comment) }
    private val mIvCommentUserIcon by lazy { itemView.findViewById<ImageView>(R.id.iv_comment_user_icon) }
    private val mTvCommentUserName by lazy { itemView.findViewById<TextView>(R.id.tv_comment_user_name) }
    private val mTvCommentTime by lazy { itemView.findViewById<TextView>(R.id.tv_comment_time) }
    private val mStartStar1 by lazy { itemView.findViewById<IconView>(R.id.start_star1) }
    private val mStartStar2 by lazy { itemView.findViewById<TextView>(R.id.start_star2) }
    private val mStartShare1 by lazy { itemView.findViewById<IconView>(R.id.start_share1) }
    private val mStartShare2 by lazy { itemView.findViewById<TextView>(R.id.start_share2) }
    private val mBookshelf by lazy { itemView.findViewById<TextView>(R.id.bookshelf) }
    private val mReader by lazy { itemView.findViewById<TextView>(R.id.reader) }
    private val mFgContent by lazy { itemView.findViewById<ImageView>(R.id.fg_content) }
    private val mBtBottomRoot by lazy { itemView.findViewById<LinearLayout>(R.id.bt_bottom_root) }
    private val mBtBottomRoot2 by lazy { itemView.findViewById<FrameLayout>(R.id.bt_bottom_root2) }
    private val mReader2 by lazy { itemView.findViewById<TextView>(R.id.reader2) }

    /**
     * Set on every bind from the adapter position handed to bindView; the click guards use
     * absoluteAdapterPosition, not this field.
     */
    private var viewPosition = 0
    /**
     * Public so the caller can read or replace it; it is sent as the page name in every tracking
     * event this holder fires.
     */
    var pageTag: String? = null
    /**
     * Decides which content branch bindView and the share preview take, and whether a content tap
     * opens the book.
     */
    private var source: FastSeeSources? = null
    private var bgDrawable: FastSeeItemBg? = null
    /**
     * The item currently bound; handlers capture it when they run, so they always act on the
     * latest binding.
     */
    private var mData: FastSeeItemInfo? = null
    /**
     * Resolved once at construction and used as the corner radius of the bottom buttons.
     */
    private val dp22 = itemView.resources.getDimensionPixelSize(R.dimen.dp_22)

    init {
        // Show the bottom fade overlay only while the content is taller than the scroll view
        mTvContent.iTextSizeChangedListener = object : ITextSizeChangedListener {
            override fun sizeChanged(w: Int, h: Int) {
                // The content height is the text view's new measured height and is compared with
                // the scroll view's current height; for example a 1200px text in a 700px scroll
                // view turns the overlay on and attaches the tracking listener.
                val contentHeight = h
                val scrollViewHeight = mScrollView.height
                if (contentHeight > scrollViewHeight) {
                    // The visibility and listener changes are posted to the text view's queue
                    // rather than made inside the size callback itself.
                    mTvContent.post {
                        mFgContent.visibility = View.VISIBLE
                        // scrollChangeListener and scrollChangeListenerNull are declared below
                        // init; they are read only when this callback runs, so it must not fire
                        // before those property initializers have run.
                        mScrollView.setOnScrollChangeListener(scrollChangeListener)
                    }
                } else {
                    mTvContent.post {
                        mFgContent.visibility = View.GONE
                        mScrollView.setOnScrollChangeListener(scrollChangeListenerNull)
                    }
                }
            }
        }
        // Only the underline colour and thickness are set here; whether the underline is drawn is
        // switched per source in bindView.
        mTvContent.setUnderlineColor(ContextCompat.getColor(itemView.context, R.color.text_three_level_color))
        mTvContent.setUnderlineHeight(itemView.resources.getDimensionPixelSize(R.dimen.dp_0_5))
        mTvContent.setOnClickListener {
            // absoluteAdapterPosition is NO_POSITION for an unbound holder, which never equals a
            // pager index, so stale or off-screen pages ignore the tap.
            if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
            mData?.let { info ->
                when (source?.value) {
                    "digest" -> {
                        PluginRely.openBook(
                            -1,
                            info.bookId,
                            info.bookName,
                            info.bookAuthors,
                            info.bookType,
                            info.bookVersion,
                            0,
                            info.bookCoverUrl,
                            info.wordCount,
                            info.isGratis,
                            info.gratisChapter,
                            info.chapterId,
                            info.startParagraph,
                            info.startIndex
                        )
                    }
                }
            }
        }

        val radius = itemView.resources.getDimensionPixelSize(R.dimen.dp_16)
        // The item root must be a FrameLayout whose first child is the card; any other layout
        // makes this cast or lookup fail at construction.
        val itemContainer = itemView as FrameLayout
        val card = itemContainer.getChildAt(0)
        // The card gets the rounded page background, with the radius from the dp_16 dimension.
        card.background =
            ViewUtil.normalDrawable2(radius, ContextCompat.getColor(itemContainer.context, R.color.pager_bg_color))

        // The theme accent colour; the reader buttons fade from it to a 65 percent alpha copy of
        // it, left to right.
        val acColor = ContextCompat.getColor(mReader.context, R.color.app_theme_select_color)
        // The large-screen branch shows only the second bottom bar with a single reader button;
        // the shelf, like and share listeners are never attached there.
        if (PluginRely.isBigScreen()) {
            // Clearing the outer container background leaves only the card's own rounded
            // background visible.
            itemContainer.background = null
            mBtBottomRoot.visibility = View.GONE
            mBtBottomRoot2.visibility = View.VISIBLE
            mReader2.text = "立即阅读"
            // The same radius is passed for all four corners here, unlike the split corners used
            // by the two buttons in the other branch.
            mReader2.background = ViewUtil.radiusThemeDrawable(
                dp22.toFloat(),
                dp22.toFloat(),
                dp22.toFloat(),
                dp22.toFloat(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(acColor, ViewUtil.percentageAlphaColor(acColor, 0.65f)),
                null, 0, 0
            )
            // Opens the book detail page and logs it under the bookCover element, the same event
            // the cover and reader buttons send on regular screens.
            mReader2.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                mData?.let { info ->
                    PluginRely.openBookDetail(info.bookId, info.bookVersion, info.bookType)
                    BuryingPointAPI.trackShow(
                        JsonObject()
                            .put("page", pageTag)
                            .put("element", "bookCover")
                            .put("bid", mData?.bookId)
                    )
                }
            }
        } else {

            // Adding is one-way: once isJoinShelf is true, later taps only show a toast and the
            // item is not added to the shelf again.
            mBookshelf.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                mData?.let { info ->
                    if (info.isJoinShelf) {
                        PluginRely.showToast("已加入")
                    } else {
                        // The shelf entry is built from the item, then the flag is set and the
                        // label refreshed, so the button changes without waiting for a rebind.
                        ShelfDataManager.getInstance().addShelf(info.toShelf())
                        info.isJoinShelf = true
                        // Passing the same item that was just flagged makes the label switch to
                        // the joined text and the secondary colour.
                        updateBookShelf(mBookshelf, info)
                        BuryingPointAPI.trackShow(
                            JsonObject()
                                .put("page", pageTag)
                                .put("element", "addBookshelf")
                                .put("bid", mData?.bookId)
                        )
                    }
                }
            }
            mReader.text = "立即阅读"
            // A tap on the book header row and a tap on the reader button both open the detail
            // page and log the same bookCover element.
            mBookRoot.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                mData?.let { info ->
                    PluginRely.openBookDetail(info.bookId, info.bookVersion, info.bookType)
                    BuryingPointAPI.trackShow(
                        JsonObject()
                            .put("page", pageTag)
                            .put("element", "bookCover")
                            .put("bid", mData?.bookId)
                    )
                }
            }
            mReader.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                mData?.let { info ->
                    PluginRely.openBookDetail(info.bookId, info.bookVersion, info.bookType)
                    BuryingPointAPI.trackShow(
                        JsonObject()
                            .put("page", pageTag)
                            .put("element", "bookCover")
                            .put("bid", mData?.bookId)
                    )
                }
            }
            // The reader and bookshelf buttons get complementary corner radii, dp22 and 0 swapped
            // between them, and sit side by side in one bar.
            mReader.background = ViewUtil.radiusThemeDrawable(
                0f,
                dp22.toFloat(),
                0f,
                dp22.toFloat(),
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(acColor, ViewUtil.percentageAlphaColor(acColor, 0.65f)),
                null, 0, 0
            )
            // The shelf button has transparent fill colours and uses the segment line colour in
            // place of the accent gradient.
            mBookshelf.background = ViewUtil.radiusThemeDrawable(
                dp22.toFloat(),
                0f,
                dp22.toFloat(),
                0f,
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.TRANSPARENT, Color.TRANSPARENT),
                floatArrayOf(0f, 0f),
                1,
                ContextCompat.getColor(itemView.context, R.color.segment_line_color)
            )
            // The star icon and its neighbouring text view run the same like request, so either
            // can be tapped.
            mStartStar1.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                starNet()
            }
            mStartStar2.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                starNet()
            }
            // Both share views open the same share dialog for the current item.
            mStartShare1.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                startShare()
            }
            mStartShare2.setOnClickListener {
                if (viewPager?.currentItem != absoluteAdapterPosition) return@setOnClickListener
                startShare()
            }
        }
    }

    /**
     * Never assigned, so passing it removes any scroll listener when the content fits the scroll
     * view.
     */
    private var scrollChangeListenerNull: NestedScrollView.OnScrollChangeListener? = null

    // Hides the fade overlay once the content is scrolled to its end
    private val scrollChangeListener = NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
        v?.let { nsv ->
            val scrollViewHeight = nsv.height
            // A NestedScrollView hosts a single child, so child 0 is the full content whose height
            // is compared.
            val contentHeight = nsv.getChildAt(0).height
            // For example, with a 700px view, 1500px of content and scrollY 800, the sum is
            // exactly 1500, so the overlay hides; at scrollY 799 it shows again.
            if (scrollY + scrollViewHeight >= contentHeight) {
                mFgContent.visibility = View.GONE
            } else {
                mFgContent.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Builds one small category tag; index controls only the left margin, so the first tag sits
     * flush and later tags are spaced by dp_4.
     */
    private fun createLabel(context: Context, index: Int, title: String): View {
        val dp4 = context.resources.getDimensionPixelSize(R.dimen.dp_4)
        val dp1 = context.resources.getDimensionPixelSize(R.dimen.dp_1)
        val view =
            TextView(context).apply {
                this.textSize = 10f
                this.setTextColor(ContextCompat.getColor(context, R.color.text_two_level_color))
                this.text = title
                this.setPadding(dp4, dp1, dp4, dp1)
                // A thin outlined frame with a transparent fill, using the segment line colour.
                background =
                    ViewUtil.frameDrawable2(0.5f, 2f, ContextCompat.getColor(context, R.color.segment_line_color), Color.TRANSPARENT)
            }
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // For example, index 0 gets margin 0 and index 3 gets dp4, which keeps the gap between
        // tags and none before the first.
        layoutParams.leftMargin = if (index == 0) 0 else dp4
        view.layoutParams = layoutParams
        return view
    }

    private fun starNet() {
        // Does nothing before the first bind, when no item is stored.
        val item = mData ?: return
        // The request unlikes an item that is liked now and likes one that is not. The local flag
        // is toggled later, in showView.
        val isUnLike = item.like
        // Builds a POST with the default headers and a JSON body; commentId is always 0 and type
        // is FAST_SEE, so the like targets the page item by its id.
        val postStringData = Fetcher.Build<NetInfo<Boolean>>().setDefHeadContent().let {
            val jsonObject = JSONObject()
            jsonObject.put("commentId", 0)
            jsonObject.put("dataId", item.id)
            jsonObject.put("isUnLike", isUnLike)
            jsonObject.put("type", "FAST_SEE")
            it.setJsonParams(jsonObject.toJSONString())
        }
        postStringData.setOnFetchListener(
            object : Fetcher.OnFetchFinishListener<NetInfo<Boolean>> {
                // On failure only the server message is shown; the item's like state and count
                // stay as they were.
                override fun showError(code: Int, msg: String?) {
                    PluginRely.showToast(msg)
                }

                override fun showView(data: NetInfo<Boolean>?, isCache: Boolean) {
                    // The tapped item is updated even if this holder has been rebound meanwhile;
                    // the star then shows the other item and stays as it is.
                    item.let { info ->
                        info.like = !info.like
                        // The count follows the new flag and never drops below zero; for example a
                        // like takes 5 to 6, and an unlike at 0 stays 0.
                        info.likes = if (info.like) info.likes + 1 else maxOf(info.likes - 1, 0)
                        // Identity, not equality, decides whether the visible star belongs to this
                        // item, so only the bound item's icon is redrawn.
                        if (info === mData) updateStar(mStartStar1, info)
                    }
                }
            }
        ).build {
            // The response body is parsed with fastjson into a NetInfo holding a nullable Boolean.
            JSONObject.parseObject(it, object : TypeReference<NetInfo<Boolean?>?>() {})
        }.fetch_Post(UrlManager.getBasePath() + "/api/front/common/like")
    }

    /**
     * Formats a like count: zero or less shows a fixed placeholder word, below 10000 the plain
     * number, and from 10000 on the value in units of ten thousand with one decimal.
     */
    private fun starNumber(number: Int): String {
        if (number <= 0) return "点赞"
        if (number < 10000) return number.toString()
        // Rounding is half up, so 12345 gives 1.2 and 15500 gives 1.6 before the suffix is added;
        // 10000 gives 1.0.
        return "${BigDecimal(number.toString()).divide(BigDecimal("10000"), 1, BigDecimal.ROUND_HALF_UP)}万"
    }

    private fun startShare() {
        // Does nothing before the first bind; the share content is the text currently shown in the
        // main content view.
        val data = mData ?: return
        val sign = toShareInfo(data, mTvContent.text.toString())
        // The dialog gets the item's detail form plus a sign built from the visible text, and a
        // freshly inflated preview layout that the callback below fills.
        val shareOrMoreDialog = ShareOrMoreDialog(itemView.context, data.toDetail())
            .showInfo(sign)
            .showInfoView(
                LayoutInflater.from(itemView.context).inflate(
                    R.layout.share_fast_see_page2_layout,
                    null, false
                )
            )
            .setShowSignUser(false)
        // The preview layout repeats the page's view ids, so these lookups find its own copies,
        // separate from the holder's views.
        shareOrMoreDialog.setOnShareBindViewCallback { view ->
            val mBookCover2 = view.findViewById<XBookView>(R.id.book_cover)
            val mBookName2 = view.findViewById<TextView>(R.id.book_name)
            val mBookAuthor2 = view.findViewById<TextView>(R.id.book_author)
            val mBookLabels2 = view.findViewById<LinearLayout>(R.id.book_labels)
            val mIvCommentIcon2 = view.findViewById<ImageView>(R.id.iv_comment_icon)
            val mTvContent = view.findViewById<UnderlineTextView>(R.id.tv_content)
            val mTvContent2 = view.findViewById<UnderlineTextView>(R.id.tv_content2)
            val mTvContentTitle = view.findViewById<TextView>(R.id.tv_content_title)
            val mTvContentTitle2 = view.findViewById<TextView>(R.id.tv_content2_title)
            val mRootComment = view.findViewById<LinearLayout>(R.id.root_comment)
            val mIvCommentUserIcon = view.findViewById<ImageView>(R.id.iv_comment_user_icon)
            val mTvCommentUserName = view.findViewById<TextView>(R.id.tv_comment_user_name)
            val mTvCommentTime = view.findViewById<TextView>(R.id.tv_comment_time)

            mTvContent.setUnderlineColor(ContextCompat.getColor(view.context, R.color.text_three_level_color))
            mTvContent.setUnderlineHeight(view.resources.getDimensionPixelSize(R.dimen.dp_0_5))

            view.background = ViewUtil.normalDrawable2(
                view.resources.getDimensionPixelSize(R.dimen.dp_16),
                ContextCompat.getColor(view.context, R.color.pager_bg_color)
            )
            // The callback reads mData when it runs, not the data captured above, so it shows
            // whatever item the holder is bound to at that moment.
            mData!!.let { info ->
                GlideLoader.setBookCover(mBookCover2, info.bookCoverUrl)
                mBookName2.text = info.bookName
                mBookAuthor2.text = info.bookAuthors
                updateBookCategory(mBookLabels2, info.category)
                // Follows the same source branches as bindView; in the ai branch the first content
                // view is made visible only through the hide branch's opposite call on its title.
                when (source?.value) {
                    "ai" -> {
                        mTvContent.setDrawUnderline(false)
                        mIvCommentIcon2.visibility = View.GONE
                        if (!info.aiIntro.isNullOrEmpty()) {
                            Util.showViews(mTvContentTitle)
                            PluginRely.setMarkDown(mTvContent, info.aiIntro)
                        } else {
                            Util.hideViews(mTvContentTitle, mTvContent)
                        }
                        if (!info.aiSummary.isNullOrEmpty()) {
                            Util.showViews(mTvContentTitle2, mTvContent2)
                            PluginRely.setMarkDown(mTvContent2, info.aiSummary)
                        } else {
                            Util.hideViews(mTvContentTitle2, mTvContent2)
                        }
                        mRootComment.visibility = View.GONE
                    }
                    "review" -> {
                        Util.hideViews(mTvContentTitle, mTvContentTitle2, mTvContent2)
                        Util.showViews(mTvContent)
                        mTvContent.setDrawUnderline(false)
                        mIvCommentIcon2.visibility = View.VISIBLE
                        mTvContent.text = info.bookReview
                        info.author?.let {
                            mRootComment.visibility = View.VISIBLE
                            GlideLoader.setCoverCircle(mIvCommentUserIcon, it.avatar)
                            // Nicknames pass through StringUtil.userName with the value 10, as
                            // they do on the page itself.
                            mTvCommentUserName.text = StringUtil.userName(10, it.nickName)
                            mTvCommentTime.text = " | 评论于" + info.time
                        } ?: kotlin.run {
                            mRootComment.visibility = View.GONE
                        }
                    }
                    "digest" -> {
                        Util.hideViews(mTvContentTitle, mTvContentTitle2, mTvContent2)
                        Util.showViews(mTvContent)
                        mTvContent.setDrawUnderline(true)
                        mIvCommentIcon2.visibility = View.GONE
                        mTvContent.text = info.bookDigest
                        info.author?.let {
                            mRootComment.visibility = View.VISIBLE
                            GlideLoader.setCoverCircle(mIvCommentUserIcon, it.avatar)
                            mTvCommentUserName.text = StringUtil.userName(10, it.nickName)
                            mTvCommentTime.text = " | 摘录于" + info.time
                        } ?: kotlin.run {
                            mRootComment.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // An anonymous subclass of the default theme colour helper is passed in as the dialog's
        // theme listener.
        shareOrMoreDialog.setOnThemeListener(object : DefaultThemeColorUtil(itemView.resources) {})
        // The three values are passed through to showShare unchanged.
        shareOrMoreDialog.showShare(1, 2, 3)
        shareOrMoreDialog.show()
        // The shareClick event is logged after the dialog is shown, once for each share tap.
        BuryingPointAPI.trackShow(
            JsonObject()
                .put("page", pageTag)
                .put("element", "shareClick")
                .put("bid", mData?.bookId)
        )
    }

    /**
     * Copies the book identity and the excerpt's start and end positions onto a new sign; source
     * and note id are fixed at 0, and the content is the text passed in.
     */
    private fun toShareInfo(book: FastSeeItemInfo, text: String): Chapter_Sign {
        val chapter_sign = Chapter_Sign()
        chapter_sign.setBookId(book.bookId)
        chapter_sign.setBookVersion(book.bookVersion)
        chapter_sign.setBookType(book.bookType)
        chapter_sign.setBookSource(0)
        chapter_sign.setContent(text)
        chapter_sign.setChapterId(book.chapterId)
        chapter_sign.setStartParagraph(book.startParagraph)
        chapter_sign.setStartIndex(book.startIndex)
        chapter_sign.setEndParagraph(book.endParagraph)
        chapter_sign.setEndIndex(book.endIndex)
        chapter_sign.setNoteId(0L)
        return chapter_sign
    }

    /**
     * Fills the tag row from a comma-separated string and reuses existing child TextViews before
     * creating new ones; a null or empty string hides the whole row and leaves the old children
     * untouched.
     */
    private fun updateBookCategory(labels: LinearLayout, category: String?) {
        if (category.isNullOrEmpty()) {
            labels.visibility = View.GONE
        } else {
            labels.visibility = View.VISIBLE
            // Plain comma split with no trimming, so "a,,b" yields three tags, the middle one
            // empty.
            val tags = category.split(",")
            val labelCount = labels.childCount
            // Equal counts relabel and show every child.
            if (tags.size == labelCount) {
                for (i in tags.indices) {
                    labels.getChildAt(i).visibility = View.VISIBLE
                    (labels.getChildAt(i) as TextView).text = tags[i]
                }
            } else {
                // For example, with 3 existing labels and "x,y", the first two are relabelled and
                // shown and the third is hidden.
                if (tags.size < labelCount) {
                    for (ic in 0 until labelCount) {
                        if (ic < tags.size) {
                            labels.getChildAt(ic).visibility = View.VISIBLE
                            (labels.getChildAt(ic) as TextView).text = tags[ic]
                        } else {
                            labels.getChildAt(ic).visibility = View.GONE
                        }
                    }
                } else {
                    // For example, with 2 existing labels and "a,b,c,d", the first two are reused
                    // and tags c and d are appended as new labels with indexes 2 and 3.
                    for (ic in tags.indices) {
                        if (ic < labelCount) {
                            labels.getChildAt(ic).visibility = View.VISIBLE
                            (labels.getChildAt(ic) as TextView).text = tags[ic]
                        } else {
                            labels.addView(createLabel(labels.context, ic, tags[ic]))
                        }
                    }
                }
            }
            // After the children change, a deferred forced re-layout and redraw is queued on the
            // row.
            labels.post {
                labels.forceLayout()
                labels.requestLayout()
                labels.invalidate()
            }
        }
    }

    /**
     * The text and colour both come from isJoinShelf: the joined text in the secondary colour, or
     * the add text in the primary colour.
     */
    private fun updateBookShelf(bookshelf: TextView, item: FastSeeItemInfo) {
        bookshelf.text = if (item.isJoinShelf) "已加入书架" else "加入书架"
        bookshelf.setTextColor(
            ContextCompat.getColor(
                bookshelf.context,
                if (item.isJoinShelf) R.color.text_two_level_color else R.color.text_one_level_color
            )
        )
    }

    /**
     * The icon font glyph and colour both switch on like; the like count is not drawn here.
     */
    private fun updateStar(view: IconView, item: FastSeeItemInfo) {
        view.setTextColor(
            ContextCompat.getColor(
                view.context,
                if (item.like) R.color.msg_point_out else R.color.text_one_level_color
            )
        )
        view.setText(
            view.resources.getString(
                if (item.like) R.string.ic_see_like else R.string.icon_no_like
            )
        )
    }

    /**
     * A recycled holder is rebound here for each page. A source value other than "ai", "review"
     * or "digest" matches no branch, so the content, title and comment views keep whatever the
     * previous binding left in them.
     */
    fun bindView(pageTag: String?, source: FastSeeSources?, position: Int, item: FastSeeItemInfo) {
        // State is stored before any view is touched, so handlers triggered after this point
        // already see the new item and source.
        this.viewPosition = position
        this.pageTag = pageTag
        this.mData = item
        this.source = source
        // The fade overlay starts hidden on every bind; the content size callback decides
        // afterwards whether to show it.
        mFgContent.visibility = View.GONE
        GlideLoader.setBookCover(mBookCover, item.bookCoverUrl)
        mBookName.text = item.bookName
        mBookAuthor.text = item.bookAuthors
        when (source?.value) {
            "ai" -> {
                mTvContent.setDrawUnderline(false)
                mIvCommentIcon.visibility = View.GONE
                // An empty intro hides both the first title and its content view, and an empty
                // summary does the same for the second pair.
                if (!item.aiIntro.isNullOrEmpty()) {
                    Util.showViews(mTvContentTitle, mTvContent)
                    PluginRely.setMarkDown(mTvContent, item.aiIntro)
                } else {
                    Util.hideViews(mTvContentTitle, mTvContent)
                }
                if (!item.aiSummary.isNullOrEmpty()) {
                    Util.showViews(mTvContent2Title, mTvContent2)
                    PluginRely.setMarkDown(mTvContent2, item.aiSummary)
                } else {
                    Util.hideViews(mTvContent2Title, mTvContent2)
                }
                mRootComment.visibility = View.GONE
            }

            "review" -> {
                // Review pages show one plain content block with the comment icon and no titles.
                Util.hideViews(mTvContentTitle, mTvContent2Title, mTvContent2)
                Util.showViews(mTvContent)
                mTvContent.setDrawUnderline(false)
                mIvCommentIcon.visibility = View.VISIBLE
                mTvContent.text = item.bookReview
                // Without an author the whole comment row is hidden; with one, the avatar, name
                // and time are filled in.
                item.author?.let {
                    mRootComment.visibility = View.VISIBLE
                    GlideLoader.setCoverCircle(mIvCommentUserIcon, it.avatar)
                    mTvCommentUserName.text = StringUtil.userName(10, it.nickName)
                    mTvCommentTime.text = " | 评论于" + item.time
                }
                    ?: kotlin.run {
                        mRootComment.visibility = View.GONE
                    }
            }

            "digest" -> {
                // Digest pages draw the underline on the excerpt, and tapping it opens the book at
                // the stored position.
                Util.hideViews(mTvContentTitle, mTvContent2Title, mTvContent2)
                Util.showViews(mTvContent)
                mTvContent.setDrawUnderline(true)
                mIvCommentIcon.visibility = View.GONE
                mTvContent.text = item.bookDigest
                item.author?.let {
                    mRootComment.visibility = View.VISIBLE
                    GlideLoader.setCoverCircle(mIvCommentUserIcon, it.avatar)
                    mTvCommentUserName.text = StringUtil.userName(10, it.nickName)
                    mTvCommentTime.text = " | 摘录于" + item.time
                } ?: kotlin.run {
                    mRootComment.visibility = View.GONE
                }
            }
        }
        // These three run for every source, including values that match no branch.
        updateBookCategory(mBookLabels, item.category)
        updateBookShelf(mBookshelf, item)
        updateStar(mStartStar1, item)
        // Resets the scroll offset so a recycled holder does not open the new page partway down.
        mScrollView.scrollTo(0, 0)
    }
}
