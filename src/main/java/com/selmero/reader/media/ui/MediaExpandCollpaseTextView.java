/*
 * Shows a block of text that collapses to a set number of lines, ending in an ellipsis and a
 * styled expand label, and expands to the full text with a collapse label. The text can carry an
 * optional styled start text in front. The constructors read XML attributes, build an inner
 * TextView and call updateText. updateText waits for a laid-out width, measures the labels with a
 * shared Paint and asks layoutLines to split the content into measured lines and cut the last
 * visible one. It then assembles styled spans through appendStyledText. Taps flip the expanded
 * flag and rebuild the text, either on the whole view or only on the label, depending on
 * expandClickEvent.
 */
package com.selmero.reader.media.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmero.reader.media.R;

import java.util.ArrayList;

/***
 *  一个带有展开和折叠功能的文本视图组件。
 *  这个组件包含一些XML标记，用于配置显示的文本内容、颜色、字体大小、折叠显示的行数、展开的文本内容、展开文本的样式等。
 */
public class MediaExpandCollpaseTextView extends FrameLayout {
    /**
     * Default number of visible lines when collapsed; collapseLines starts here unless the XML
     * attribute overrides it.
     */
    public final int MIN_COLLAPSE_LINES = 2;
    /**
     * Lower bound for collapseLines, and also the shortest content length worth laying out:
     * shorter text is set as it is.
     */
    public final int MIN_LINES_COUNT = 1;
    /**
     * Passed to setMaxLines while expanded so the full text is not cut.
     */
    public final int UNLIMITED_LINES = Integer.MAX_VALUE;
    public final int DEFAULT_OFFSET = 0;
    public final int DEFAULT_STEP = 1;
    public final int DEFAULT_TEXT_SIZE = 14;
    /**
     * Shared 0 marker: as expandClickEvent it means a tap anywhere on the view toggles, and as the
     * expand-state attribute value it means start expanded.
     */
    public final int DEFAULT_FLAG = 0;
    /**
     * Fallback for the expand-state read, which differs from DEFAULT_FLAG and so yields collapsed.
     */
    public final int DEFAULT_FLAG_ONE = 1;
    /**
     * -1 tells appendStyledText to skip the size or style span; it is also the fallback for the
     * start text style attribute.
     */
    public final int NO_VALUE = -1;
    /**
     * 主体内容文本样式颜色
     */
    public final int defaultTextColor = Color.parseColor("#333333");
    /**
     * 展开描述文本样式颜色
     */
    public final int defaultExpandColor = Color.parseColor("#00C25F");
    /**
     * 主体内容控件
     */
    public TextView textView;
    /**
     * summary 文本
     */
    public String contentText;
    /**
     * Visible lines when collapsed; layoutLines stops measuring and marks the text ellipsized once
     * a line beyond this count begins.
     */
    public int collapseLines = MIN_COLLAPSE_LINES;
    // 展开收起状态
    public boolean expanded;
    /**
     * Extra spacing between lines in pixels, passed to the TextView together with its existing
     * multiplier.
     */
    public float lineSpacing = 0;
    /**
     * 可展开内容
     */
    public String expandText = " ";
    /**
     * 可收起内容
     */
    public String collapseText = " ";
    /**
     * 展开部分文本大小 INT
     */
    public int expandTextSize = DEFAULT_TEXT_SIZE;
    /**
     * 展开文本颜色
     */
    public int expandTextColor = defaultExpandColor;
    /**
     * 主体内容文本
     */
    public float contentTextSize = DEFAULT_TEXT_SIZE;
    public int contentTextColor = defaultTextColor;
    /**
     * 设置控件的最小保留内容的宽度与TextView的整体宽度的百分比。
     */
    public final float minPercent = 0;
    public final float maxPercent = 100;
    public final int defaultPercent = 20;
    /**
     * Share of the view width, from 0 to 100, kept free on the last collapsed line besides the
     * ellipsis and label; 20 on a 500 px view reserves 100 px.
     */
    public float linePercent = defaultPercent;
    /**
     * 0 lets a tap anywhere on the view toggle, and 1 makes only the label span clickable; any
     * other value enables neither.
     */
    public int expandClickEvent = 0;
    /**
     * Appended to the cut last line and measured at the content text size in updateText.
     */
    public String ellipsis = ".....";
    /**
     * Pixel widths recomputed on every updateText before layoutLines reads them.
     */
    public float expandTextWidth;
    public float ellipsisWidth;
    public float reservedWidth;
    public boolean expandUnderline = false;

    public MediaExpandCollpaseTextView(@NonNull Context context) {
        this(context, null);
    }

    public MediaExpandCollpaseTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaExpandCollpaseTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Builds the inner TextView, overrides defaults from any XML attributes, installs the tap
     * handler and applies text settings before the first updateText; with a null attribute set
     * only the defaults apply.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        textView = new TextView(context);
        // MATCH_PARENT makes the inner TextView width equal this container's width, which
        // layoutLines relies on.
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(textView);
        // Starts from the TextView's own spacing so the value is unchanged when the line height
        // attribute is absent.
        lineSpacing = textView.getLineSpacingExtra();
        if (null != attrs) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MediaExpandCollpaseTextView);
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_expand_text)) {
                expandText = a.getString(R.styleable.MediaExpandCollpaseTextView_media_expand_text);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_expand_underline)) {
                expandUnderline = a.getBoolean(R.styleable.MediaExpandCollpaseTextView_media_expand_underline, false); //默认false
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_start_Text)) {
                startText = a.getString(R.styleable.MediaExpandCollpaseTextView_media_start_Text);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_start_text_style)) {
                startTextStyle = a.getInteger(R.styleable.MediaExpandCollpaseTextView_media_start_text_style, NO_VALUE);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_start_text_color)) {
                startTextColor = a.getColor(R.styleable.MediaExpandCollpaseTextView_media_start_text_color, defaultTextColor);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_collapse_text)) {
                collapseText = a.getString(R.styleable.MediaExpandCollpaseTextView_media_collapse_text);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_expand_text_size)) {
                expandTextSize = a.getInt(R.styleable.MediaExpandCollpaseTextView_media_expand_text_size, DEFAULT_TEXT_SIZE);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_expand_text_color)) {
                expandTextColor = a.getColor(R.styleable.MediaExpandCollpaseTextView_media_expand_text_color, defaultExpandColor);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_collapse_show_line_number)) {
                collapseLines = a.getInt(R.styleable.MediaExpandCollpaseTextView_media_collapse_show_line_number, MIN_COLLAPSE_LINES);
                if (collapseLines < 1) {
                    // 最小1
                    collapseLines = MIN_LINES_COUNT;
                }
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_content_text)) {
                contentText = a.getString(R.styleable.MediaExpandCollpaseTextView_media_content_text);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_text_line_height)) {
                lineSpacing = a.getDimension(R.styleable.MediaExpandCollpaseTextView_media_text_line_height, textView.getLineSpacingExtra());
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_content_text_size)) {
                contentTextSize = a.getInt(R.styleable.MediaExpandCollpaseTextView_media_content_text_size, DEFAULT_TEXT_SIZE);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_content_text_color)) {
                contentTextColor = a.getColor(R.styleable.MediaExpandCollpaseTextView_media_content_text_color, defaultTextColor);
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_expand_state)) {
                // Expanded becomes true only when the stored value equals DEFAULT_FLAG (0); any
                // other value leaves the view collapsed.
                expanded = a.getColor(R.styleable.MediaExpandCollpaseTextView_media_expand_state, DEFAULT_FLAG_ONE) == DEFAULT_FLAG;
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_collapse_line_space_percent)) {
                // Clamped to 0..100; for example 150 becomes 100, which reserves the whole last
                // line.
                linePercent = a.getInt(R.styleable.MediaExpandCollpaseTextView_media_collapse_line_space_percent, defaultPercent);
                if (linePercent < minPercent) {
                    linePercent = minPercent;
                }
                if (linePercent > maxPercent) {
                    linePercent = maxPercent;
                }
            }
            if (a.hasValue(R.styleable.MediaExpandCollpaseTextView_media_expend_click_event_on)) {
                expandClickEvent = a.getInt(R.styleable.MediaExpandCollpaseTextView_media_expend_click_event_on, DEFAULT_FLAG);
            }
            // Returns the typed array to the system pool, so no attribute reads may follow this
            // call.
            a.recycle();
        }
        // Whole-view taps toggle only when expandClickEvent is 0; mode 1 relies on the
        // ClickableSpan instead.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MediaExpandCollpaseTextView.this.expandClickEvent != 0){
                    return;
                }
                MediaExpandCollpaseTextView.this.flipExpanded();
            }
        });
        // The size is in sp, and spToPx converts the same value when measuring, so the measurement
        // and the drawing agree.
        textView.setTextSize(contentTextSize);
        textView.setTextColor(contentTextColor);
        textView.setLineSpacing(lineSpacing, textView.getLineSpacingMultiplier());
        // At construction the inner TextView has not been measured yet, so this call defers to the
        // first global layout.
        updateText();
    }

    /**
     * Makes [start, end) of ssb a clickable toggle, but only in mode 1. start is clamped to 0 and
     * end to the text length, and an empty or reversed range is skipped.
     */
    public final void setExpandClickSpan(SpannableStringBuilder ssb, int start, int end) {
        if (expandClickEvent != 1) {
            return;
        }
        if (null == ssb) {
            return;
        }
        if (start < 0) {
            start = 0;
        }
        if (end > ssb.length()) {
            end = ssb.length();
        }
        if (start >= end) {
            return;
        }
        // A click flips the state and rebuilds the whole text, which replaces this span.
        ssb.setSpan(new ClickableSpan() {
            /**
             * Performs the click action associated with this span.
             */
            @Override
            public void onClick(@NonNull View widget) {
                flipExpanded();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        }, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps the tapped span from being painted with the selection
        // color.
        textView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Walks the content one character at a time, adding measured widths until a line overflows the
     * TextView width or hits a line break. It records each line's first and last index. Once more
     * lines begin than collapseLines allows, it marks the result ellipsized and builds the
     * collapsed text; otherwise it returns only the line indexes. Relies on paint holding the
     * content size and on the three widths set by updateText.
     */
    public final LineLayout layoutLines(String content) {
        LineLayout layout = new LineLayout();
        // Null or empty content yields an empty layout that is not ellipsized.
        if ((content == null ? 0 : content.length()) < MIN_LINES_COUNT) {
            return layout;
        }
        int layoutWidth = textView.getWidth();
        // 当前行的总宽度
        float textWidth = 0;
        // 当前总行数
        int lineCount = 1;
        // 当前行总宽度 小于总宽度
        boolean fitLine;
        for (int i = 0; i < content.length(); i++) {
            String item = content.charAt(i) + "";
            // A reset width marks the start of a new line; a wrapped line is recorded where it wraps.
            if (textWidth == 0) {
                // 第一个字符宽度为 0 则第i个字符为 开始
                LineLayout.getLineStarts(layout).add(i);
            }
            // 总长度
            textWidth += paint.measureText(item);
            // A character that lands exactly on the width still fits.
            fitLine = textWidth <= layoutWidth;
            // A line break ends its own line wherever it stands.
            boolean lineBreak = "\n".equals(item);
            // With a 100 px width and 10 px characters, index 9 reaches 100 and fits, while index
            // 10 reaches 110. End 9 is recorded, start 10 is added and the width restarts at 10.
            if (lineBreak || !fitLine) {
                // 不满足则添加 end钱一个字符作为 结束
                LineLayout.getLineEnds(layout).add(lineBreak ? i : i - 1);

                // The character that overflowed begins the next line and counts toward its width.
                textWidth = lineBreak ? 0 : paint.measureText(item);
                if (!lineBreak) {
                    LineLayout.getLineStarts(layout).add(i);
                }
                // 总行数自增1
                lineCount++;
                // The count already includes the line just begun. With collapseLines 2, the break
                // comes when a third line would start, at index 20 in the example above.
                if (lineCount > collapseLines) {
                    // 行的总数量超过 最大折叠数 则会超过
                    LineLayout.setEllipsized(layout, true);
                    break;
                }
            }
        }
        // 超出折叠行数时，保留前面的整行，最后一行截取到能放下省略号和展开文字为止。
        if (LineLayout.isEllipsized(layout)) {
            // Index in lineEnds of the last line kept whole: with 2 collapsed lines it is 0, the
            // first line. It is clamped into the recorded range.
            int lastLineIndex = collapseLines - 2;
            if (lastLineIndex >= LineLayout.getLineEnds(layout).size()) {
                lastLineIndex = LineLayout.getLineEnds(layout).size() - 1;
            }
            if (lastLineIndex < 0) {
                lastLineIndex = 0;
            }
            // 获取最后一行文字内容开始的下标
            int end = collapseLines > 1 ? LineLayout.getLineEnds(layout).get(lastLineIndex) + 1 : 0;
            // With a single collapsed line nothing is kept whole, and the cut line starts at index
            // 0.
            if (collapseLines > 1) {
                LineLayout.getText(layout).append(content.substring(0, end));
            }
            // Budget for the cut line: with width 100, ellipsis 25, label 20 and 20 percent
            // reserved (20 px), it is 35 px.
            textWidth = layoutWidth - ellipsisWidth - expandTextWidth - reservedWidth;
            if (textWidth > 0 && end < content.length()) {
                float appendSum = 0;
                // Continuing the example, three 10 px characters are appended (sums 10, 20, 30),
                // and the fourth stops the loop at 40.
                while (end < content.length()) {
                    String item = content.charAt(end) + "";
                    appendSum += paint.measureText(item);
                    // Stops before the character that would reach the budget, so the last line
                    // stays strictly under it, and at a line break, which would begin another line.
                    if (appendSum >= textWidth || "\n".equals(item)) {
                        break;
                    }
                    LineLayout.getText(layout).append(item);
                    end++;
                }
            }
            // The ellipsis is added even when the budget is zero or negative, leaving only the
            // kept lines and the ellipsis.
            LineLayout.getText(layout).append(ellipsis);
            return layout;
        }
        // 无需收起文本
        return layout;
    }

    /**
     * Rebuilds the displayed text from contentText, startText, the expanded flag and the labels.
     * It needs a measured width; until then it registers one global layout listener and returns.
     */
    public final void updateText() {
        int layoutWidth = textView.getWidth();
        if (layoutWidth <= 0) {
            // 此处代表 容器的最大width不一定是能够确定的
            if (layoutPending) {
                return;
            }
            layoutPending = true;
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Cleared before refreshing so that, if the width is still 0, updateText can
                    // register a new listener while this one removes itself.
                    layoutPending = false;
                    refreshText(MediaExpandCollpaseTextView.this);
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
            return;
        }
        String content = contentText;
        if (!TextUtils.isEmpty(startText)) {
            // The start text becomes part of the measured content, so it shares lines with the
            // body and is later styled over indexes 0 to its length.
            content = startText + (content == null ? "" : content);
        }
        int contentLength = content == null ? 0 : content.length();
        if (contentLength < MIN_LINES_COUNT) {
            // Null or empty content is shown as it is, with no layout work.
            textView.setText(content);
            return;
        }
        if (paint == null) {
            // Created once and reused; its text size is set again on every pass.
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
        }
        Context context = getContext();
        // The shared paint is sized for the expand label first (in dp, as appendStyledText draws
        // it), then left at the content size on purpose, because layoutLines measures content
        // characters with it; swapping these two steps breaks the line math.
        paint.setTextSize(expandTextSize * context.getResources().getDisplayMetrics().density);
        expandTextWidth = paint.measureText(expandText);
        paint.setTextSize(spToPx(context, contentTextSize));
        // The ellipsis is measured at the content size, the size it is drawn with.
        ellipsisWidth = paint.measureText(ellipsis);

        // Example: 20 percent of a 500 px width gives 100 px.
        reservedWidth = linePercent / maxPercent * layoutWidth;

        // Layout runs even when expanded, because being ellipsized decides whether the collapse
        // label is shown.
        LineLayout layout = layoutLines(content);
        if (expanded) {
            // 展开显示 全部文字
            if (LineLayout.isEllipsized(layout)) {
                // 文本超出折叠行数，末尾追加收起文字
                textView.setMaxLines(UNLIMITED_LINES);
                // The full content, not the cut text, is shown while expanded.
                SpannableStringBuilder startSpanStringExpend = new SpannableStringBuilder(content);
                if (!TextUtils.isEmpty(startText)) {
                    // reset false styles the prefix already inside content without appending it
                    // again.
                    startSpanStringExpend = appendStyledText(false, startSpanStringExpend, startText, DEFAULT_OFFSET,
                            startText.length(), NO_VALUE, startTextColor, false, startTextStyle);
                }
                int start = startSpanStringExpend.length();
                // Indexes are taken before appending, so [start, end) covers exactly the appended
                // label.
                int end = start + (collapseText == null ? 0 : collapseText.length());
                SpannableStringBuilder ssb = appendStyledText(true, startSpanStringExpend, collapseText, start, end,
                        expandTextSize, this.expandTextColor, expandUnderline, NO_VALUE);
                // Adds no span unless expandClickEvent is 1.
                this.setExpandClickSpan(ssb, start, end);
                textView.setText(ssb);
                return;
            }
            // Content that fits in collapseLines gets no collapse label, since there is nothing to
            // fold back.
            if (!TextUtils.isEmpty(startText)) {
                SpannableStringBuilder contentStartText = new SpannableStringBuilder(content);
                SpannableStringBuilder ssbContentStartText = appendStyledText(false, contentStartText, startText,
                        DEFAULT_OFFSET, startText.length(), NO_VALUE, startTextColor, false, startTextStyle);
                textView.setText(ssbContentStartText);
                return;
            }
            textView.setText(content);

            return;
        }
        // 折叠显示
        textView.setMaxLines(collapseLines);
        if (LineLayout.isEllipsized(layout)) {
            // Starts from the cut text built by layoutLines, which already ends in the ellipsis.
            // If the cut falls inside the prefix, appendStyledText skips the prefix spans because
            // the range passes the text end.
            SpannableStringBuilder startSpanString = new SpannableStringBuilder(LineLayout.getText(layout).toString());
            if (!TextUtils.isEmpty(startText)) {
                startSpanString = appendStyledText(false, startSpanString, startText, DEFAULT_OFFSET, startText.length(),
                        NO_VALUE, startTextColor, false, startTextStyle);
            }
            int start = startSpanString.length();
            int end = start + (expandText == null ? 0 : expandText.length());
            SpannableStringBuilder ssb = appendStyledText(true, startSpanString, expandText, start, end, expandTextSize,
                    expandTextColor, expandUnderline, NO_VALUE);
            if (expandClickEvent == 1){
                this.setExpandClickSpan(ssb, start, end);
            }
            textView.setText(ssb);
            return;
        }
        // 折叠显示但未超出折叠行数
        if (!TextUtils.isEmpty(startText)) {
            SpannableStringBuilder spssb = new SpannableStringBuilder(content);
            spssb = appendStyledText(false, spssb, startText, DEFAULT_OFFSET, startText.length(), NO_VALUE,
                    startTextColor, false, startTextStyle);
            textView.setText(spssb);
            return;
        }
        textView.setText(content);

    }

    /**
     * True while a global layout listener is waiting, so updateText does not register another.
     */
    public boolean layoutPending;
    /**
     * Shared measuring paint, created by the first updateText that gets past the width and empty
     * checks.
     */
    public Paint paint;
    public String startText = "";
    /**
     * Stays 0 when the attribute is absent, which is not NO_VALUE, so a StyleSpan of style 0
     * (Typeface.NORMAL) is still applied to the prefix.
     */
    public int startTextStyle;
    public int startTextColor = defaultTextColor;

    public static void toggleExpand(MediaExpandCollpaseTextView tv) {
        tv.flipExpanded();
    }

    /**
     * Every toggle rebuilds all spans from scratch, so earlier click spans are replaced.
     */
    public final void flipExpanded() {
        expanded = !expanded;
        updateText();
    }

    /***
     * 根据给定的 SpannableStringBuilder 或者没有 将给定的带样式的文本应用于 SpannableStringBuilder，并返回它已被应用的 SpannableStringBuilder 对象。
     *
     * @param reset         是否将 text 追加到已有的 ssb 末尾。
     * @param ssb           要应用文本的 SpannableStringBuilder 对象。如果为空，则以 text 新建一个 SpannableStringBuilder 对象。
     * @param text          要应用的文本。为空时原样返回 ssb（ssb 为空则返回一个空的 SpannableStringBuilder 对象）。
     * @param start         用于设置文本样式的起始索引。
     * @param end           用于设置文本样式的结束索引。
     * @param textSize      用于设置文本大小（以 dp 为单位）。如果为 -1，则忽略此设置。
     * @param color         用于设置文本颜色。如果为 0（透明），则忽略此设置。
     * @param addUnderLine  指示是否添加下划线到文本。
     * @param fontStyleType 指示文本的样式类型。如果为 -1，则忽略此设置。
     * @return 修改后的 SpannableStringBuilder 对象。
     */
    public static SpannableStringBuilder appendStyledText(boolean reset, SpannableStringBuilder ssb, String text,
                                                           int start, int end, int textSize, int color,
                                                           boolean addUnderLine, int fontStyleType) {
        // 检查文本是否为空
        if (TextUtils.isEmpty(text)) {
            // Empty text leaves the ssb passed in as it is.
            return null == ssb ? new SpannableStringBuilder() : ssb;
        }
        // 若 SpannableStringBuilder 为空，则创建一个新的 SpannableStringBuilder 对象
        if (null == ssb) {
            // A new builder holds only text, so start and end then count from the beginning of
            // text.
            ssb = new SpannableStringBuilder(text);
        } else {
            // 否则，将文本追加到已存在的 SpannableStringBuilder 对象中
            if (reset) {
                // With reset false the text is taken to be inside ssb already, and only the range
                // is styled.
                ssb.append(text);
            }
        }
        // 获取 SpannableStringBuilder 的长度
        int length = ssb.length();

        // An empty, reversed or out-of-range span is skipped and the text is returned unstyled;
        // for example, start 5 with end 5 does nothing.
        if (start < 0 || start >= end || end < 0 || end > length) {
            // 数据不合法则直接返回
            return ssb;
        }

        if (textSize != -1) {
            // true marks textSize as dp, matching how updateText measures the label with the
            // display density.
            AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(textSize, true);
            ssb.setSpan(textSizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Transparent (0) is the unset marker, so opaque white (-1) is applied like any other color.
        if (color != Color.TRANSPARENT) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
            ssb.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (addUnderLine) {
            UnderlineSpan span = new UnderlineSpan();
            ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (fontStyleType != -1) {
            // fontStyleType is a Typeface style constant such as bold or italic.
            StyleSpan span = new StyleSpan(fontStyleType);
            ssb.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return ssb;
    }

    /**
     * Rounds to the nearest pixel: 14 sp at a scaled density of 2.75 gives 38.5, plus 0.5 makes
     * 39.0, cast to 39.
     */
    public static int spToPx(Context context, float scaledSize) {
        // 获取设备参数
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 根据 sp值 计算出 应该显示的像素 px 值
        return (int) (scaledSize * metrics.scaledDensity + 0.5f);
    }

    /**
     * Result of layoutLines. lineStarts and lineEnds hold inclusive character indexes per line,
     * and text holds the collapsed string only when ellipsized. The lists need not match in size:
     * on the break, a start is recorded for a line that gets no end.
     */
    public static class LineLayout {
        public ArrayList<Integer> lineStarts = new ArrayList<>();
        public ArrayList<Integer> lineEnds = new ArrayList<>();
        public StringBuilder text = new StringBuilder();
        public boolean ellipsized;

        public static StringBuilder getText(LineLayout t){
            return t.text;
        }

        public static boolean isEllipsized(LineLayout t){
            return t.ellipsized;
        }

        public static ArrayList<Integer> getLineEnds(LineLayout t){
            return t.lineEnds;
        }

        public static ArrayList<Integer> getLineStarts(LineLayout t){
            return t.lineStarts;
        }

        public static void setEllipsized(LineLayout obj,boolean ellipsized){
            obj.ellipsized = ellipsized;
        }

        public LineLayout() {}
    }

    /**
     * Replaces the content and re-lays it out at once, or after layout if the view has no width
     * yet; returns this for chaining.
     */
    public MediaExpandCollpaseTextView setContentText(String s) {
        contentText = s;
        updateText();
        return this;
    }

    public TextView getTextView() {
        return textView;
    }

    /**
     * Static helper the deferred layout listener uses to rerun updateText.
     */
    public static void refreshText(MediaExpandCollpaseTextView t) {
        t.updateText();
    }
}
