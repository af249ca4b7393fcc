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
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selmero.reader.media.R;

import java.util.ArrayList;

/**
 * 文本展开收起控件
 */
public class ExpandCollpaseTextView extends FrameLayout {
	/**
	 * 展示文本、展开收起的文本
	 */
	TextView textView;
	/**
	 * 折叠的最大行
	 */
	int maxLines = 2;
	/**
	 * 默认颜色
	 */
	final int defaultColor = Color.parseColor("#333333");
	/**
	 * 强调色
	 */
	final int accentColor = Color.parseColor("#00C25F");
	/**
	 * 文本大小
	 */
	float textSize = 14;
	/**
	 * 文本颜色
	 */
	int textColor = defaultColor;
	/**
	 * 行间距
	 */
	float lineSpacingExtra = 0;
	/**
	 * 展开文字
	 */
	String expandText = " ";
	/**
	 * 收起文字
	 */
	String collapseText = " ";
	/**
	 * 链接文字大小（展开收起）
	 */
	int linkTextSize = 14;
	/**
	 * 链接颜色
	 */
	int linkColor = accentColor;
	/**
	 * 是否展开
	 */
	boolean expanded;
	/**
	 * 文本
	 */
	String text;
	/**
	 * 宽度百分比，默认 20% ，取值范围 0~100
	 */
	float widthPercent = 20f;
	/**
	 * 链接模式
	 * <ul>
	 * <li>{@link #LINK_MODE_ALWAYS}，点击控件本身即可切换</li>
	 * <li>{@link #LINK_MODE_LINK}，只有 <b>链接</b> 可以使用</li>
	 * </ul>
	 */
	int linkMode = LINK_MODE_ALWAYS;
	/**
	 * 是否下划线
	 */
	boolean underline;
	/**
	 * 省略号
	 */
	String ellipsis = ".....";
	/**
	 * 前缀
	 */
	String prefix = "";
	/**
	 * 前缀颜色
	 */
	int prefixColor = defaultColor;
	/**
	 * 前缀大小样式 Typeface.BOLD 等, -1 表示不设置
	 */
	int textStyle;
	/**
	 * 展开文字的宽度
	 */
	float spaceWidth;
	/**
	 * 省略号的宽度
	 */
	float ellipsisWidth;
	/**
	 * 按宽度百分比预留的宽度
	 */
	float percentWidth;
	/**
	 * 是否等待布局，第一次初始化不能获取正确的布局参数
	 */
	boolean layoutPending;

	Paint paint;

	public ExpandCollpaseTextView(Context context) {
		this(context, null);
	}

	public ExpandCollpaseTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ExpandCollpaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		textView = new TextView(context);
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		addView(textView);
		// This is read before the attributes so a spacing attribute can override it.
		lineSpacingExtra = textView.getLineSpacingExtra(); //获取默认行间距
		if (attrs != null) {
			// The numeric indices are positions in R.styleable.ExpandCollpaseTextView and must
			// follow its attribute order.
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandCollpaseTextView);
			//展开文字
			if (typedArray.hasValue(7)) {
				expandText = typedArray.getString(7);
			}
			//是否下划线
			if (typedArray.hasValue(10)) {
				underline = typedArray.getBoolean(10, false);
			}
			//前缀
			if (typedArray.hasValue(12)) {
				prefix = typedArray.getString(12);
			}
			//样式
			if (typedArray.hasValue(14)) {
				textStyle = typedArray.getInteger(14, -1);
			}
			//前缀颜色
			if (typedArray.hasValue(13)) {
				prefixColor = typedArray.getColor(13, defaultColor);
			}
			//收起文字
			if (typedArray.hasValue(2)) {
				collapseText = typedArray.getString(2);
			}
			//链接文字大小
			if (typedArray.hasValue(9)) {
				linkTextSize = typedArray.getInt(9, 14);
			}
			//链接颜色
			if (typedArray.hasValue(8)) {
				linkColor = typedArray.getColor(8, accentColor);
			}
			//最大行数
			if (typedArray.hasValue(1)) {
				maxLines = typedArray.getInt(1, 2);
				// At least one line is shown when collapsed.
				if (maxLines < 1) {
					maxLines = 1;
				}
			}
			//文字
			if (typedArray.hasValue(3)) {
				text = typedArray.getString(3);
			}
			//行间距
			if (typedArray.hasValue(15)) {
				lineSpacingExtra = typedArray.getDimension(15, textView.getLineSpacingExtra());
			}
			//文字大小
			if (typedArray.hasValue(5)) {
				textSize = typedArray.getInt(5, 14);
			}
			//文字颜色
			if (typedArray.hasValue(4)) {
				textColor = typedArray.getColor(4, defaultColor);
			}
			//是否展开
			if (typedArray.hasValue(6)) {
				// Expanded only when the attribute value is 0.
				expanded = typedArray.getColor(6, 1) == 0;
			}
			//宽度百分比
			if (typedArray.hasValue(0)) {
				// Clamped to 0 to 100 because refresh turns it into a fraction of the view width.
				widthPercent = typedArray.getInt(0, 20);
				if (widthPercent < 0) {
					widthPercent = 0;
				}
				if (widthPercent > 100) {
					widthPercent = 100;
				}
			}
			//链接模式
			if (typedArray.hasValue(11)) {
				linkMode = typedArray.getInt(11, LINK_MODE_ALWAYS);
			}
			typedArray.recycle();
		}

		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// In link mode only the clickable span toggles.
				if (linkMode != LINK_MODE_ALWAYS) {
					return;
				}
				toggle();
			}
		});

		// setTextSize(float) takes sp, matching the spToPx conversion used in refresh.
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setLineSpacing(lineSpacingExtra, textView.getLineSpacingMultiplier());
		refresh();
	}


	/**
	 * 测量文本（剩余文本、可视文本长度、最后一行省略）
	 *
	 * @param text 使用文本，不使用{@link #text}
	 * @return 测量结果 {@link LineInfo}
	 */
	private LineInfo measureLines(String text) {
		LineInfo lineInfo = new LineInfo();

		int textLength = text == null ? 0 : text.length();
		if (textLength < 1) {
			return lineInfo;
		}

		String word;
		//可视宽度
		final int viewWidth = textView.getWidth();
		// These hold the width of the current line and the count of lines begun. A width of 0
		// marks the start of a new line; a wrapped line is recorded where it wraps.
		float lineWidth = 0;
		int lineCount = 1;

		for (int i = 0; i < textLength; i++) {
			word = text.charAt(i) + "";
			if (lineWidth == 0) {
				lineInfo.lineStarts.add(i);
			}
			lineWidth += paint.measureText(word);
			// A line ends at the previous index once the running width exceeds the view width, and
			// at a line break itself. Measuring stops as soon as a line beyond maxLines would begin.
			boolean lineBreak = "\n".equals(word);
			if (lineBreak || !(lineWidth <= viewWidth)) {
				lineInfo.lineEnds.add(lineBreak ? i : i - 1);
				lineCount++;
				if (lineCount > maxLines) {
					lineInfo.overflow = true;
					break;
				}
				// The character that overflowed begins the next line and counts toward its width.
				lineWidth = lineBreak ? 0 : paint.measureText(word);
				if (!lineBreak) {
					lineInfo.lineStarts.add(i);
				}
			}
		}
		//移除过多
		if (lineInfo.overflow) {
			// This is the index in lineEnds of the last whole line kept above the truncated one,
			// clamped into range. Example: maxLines 3 gives lastLineIndex = 1, so the first two
			// lines stay whole and stop is the index after the second line's end. With maxLines 1
			// stop is 0.
			int lastLineIndex = maxLines - 2;
			if (lastLineIndex >= lineInfo.lineEnds.size()) {
				lastLineIndex = lineInfo.lineEnds.size() - 1;
			}
			if (lastLineIndex < 0) {
				lastLineIndex = 0;
			}
			//确定可视范围的从 0 开始的文本位置
			int stop = maxLines > 1 ? lineInfo.lineEnds.get(lastLineIndex) + 1 : 0;
			//多行的
			if (maxLines > 1) {
				// With maxLines 1, no whole lines are kept, only the truncated last line.
				lineInfo.visibleText.append(text.substring(0, stop));
			}
			//最后一行可用宽度：视图宽度 - 省略号 - 展开文字 - 预留宽度
			float lastLineMaxWidth = viewWidth - ellipsisWidth - spaceWidth - percentWidth;

			// Example: a 1000 px view, a 40 px ellipsis, 60 px of expand text and 20% reserved
			// give 1000 - 40 - 60 - 200 = 700 px for the last line. At 0 or less, the last line
			// holds only the ellipsis.
			if (lastLineMaxWidth > 0) {
				float lastLineWidth = 0;
				for (int i = stop; i < textLength; i++) {
					word = text.charAt(i) + "";
					lastLineWidth += paint.measureText(word);
					// A character is kept only while the running width stays strictly below the
					// limit, and the last line ends at a line break.
					if (lastLineWidth < lastLineMaxWidth && !"\n".equals(word)) {
						lineInfo.visibleText.append(word);
					} else {
						break;
					}
				}
			}

			lineInfo.visibleText.append(ellipsis);
		}

		return lineInfo;
	}

	/**
	 * 使文本具备能够点击能力
	 *
	 * @param builder {builder}
	 * @param start   开始位置
	 * @param end     结束位置
	 */
	private void makeClickable(SpannableStringBuilder builder, int start, int end) {
		// Only link mode makes the label tappable. In the other mode the whole view handles taps.
		if (linkMode != LINK_MODE_LINK) {
			return;
		}
		if (builder == null) {
			return;
		}

		start = start < 0 ? 0 : start;
		end = end > builder.length() ? builder.length() : end;
		if (start >= end) {
			return;
		}

		ClickableSpan span = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				toggle();
			}

			// Not calling super leaves the span without the default link color and underline.
			// Those come only from the spans added by appendStyled.
			@Override
			public void updateDrawState(TextPaint ds) {
				ds.setUnderlineText(false);
			}
		};

		builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
		// LinkMovementMethod is needed for the span to receive taps. The transparent highlight
		// hides the press highlight.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		textView.setHighlightColor(getResources().getColor(android.R.color.transparent)); //透明颜色，设置不动效果
	}


	/**
	 * 长度单位转换，sp 转 px
	 *
	 * @param context 上下文
	 * @param spValue sp大小
	 * @return int 长度
	 */
	public static int spToPx(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		// Adding 0.5 before truncating rounds positive values to nearest. Example: 14 sp at 2.75
		// is 38.5 + 0.5, giving 39 px.
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * 将文本追加构建成富文本
	 *
	 * @param append  是否追加
	 * @param builder SpannableStringBuilder
	 * @param text    文本
	 * @param start   开始位置
	 * @param end     结束位置
	 * @param size    尺寸
	 * @param color   颜色
	 * @param line    下划线
	 * @param style   大小样式
	 * @return 文本
	 */
	public static SpannableStringBuilder appendStyled(boolean append, SpannableStringBuilder builder, String text, int start, int end, int size, int color, boolean line, int style) {
		if (TextUtils.isEmpty(text)) {
			return builder == null ? new SpannableStringBuilder() : builder;
		}
		if (builder == null) {
			builder = new SpannableStringBuilder(text);
		} else if (append) {
			builder.append(text);
		}
		final int len = builder.length();
		if (start < 0 || start >= end || end < 0 || end > len) {
			return builder;
		}
		final int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
		if (size != -1) {
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(size, true);
			builder.setSpan(sizeSpan, start, end, flag);
		}
		// Passing -1 skips a span. For color, -1 is opaque white, so transparent (0) is what skips
		// it.
		if (color != Color.TRANSPARENT) {
			ForegroundColorSpan span = new ForegroundColorSpan(color);
			builder.setSpan(span, start, end, flag);
		}
		if (line) {
			UnderlineSpan underlineSpan = new UnderlineSpan();
			builder.setSpan(underlineSpan, start, end, flag);
		}
		if (style != -1) {
			builder.setSpan(new StyleSpan(style), start, end, flag);
		}
		return builder;
	}

	/**
	 * 切换状态
	 */
	private void toggle() {
		expanded = !expanded;
		refresh();
	}

	private void refresh() {
		//根据视图宽度判定是否准备完成
		final int viewWidth = textView.getWidth();
		//未准备完成，监听布局的变化
		if (viewWidth <= 0) {
			// Width is 0 before the first layout, so wait for a layout pass. The flag keeps
			// repeated calls from adding more listeners.
			if (layoutPending) {
				return;
			}
			layoutPending = true;
			// The listener runs once: it clears the flag, redraws with a real width and removes
			// itself.
			getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					layoutPending = false;
					refresh();
					//移除自己
					getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}
			});
			return;
		}
		//文字显示
		String longText = text;
		//添加前缀
		if (!TextUtils.isEmpty(prefix)) {
			longText = prefix + (longText == null ? "" : longText);
		}
		CharSequence displayText = longText;

		//获取大小
		final int textLength = longText == null ? 0 : longText.length();
		// Empty text with no prefix skips measuring. The paint may still be null at this point.
		if (textLength < 1) {
			textView.setText(displayText);
			return;
		}
		//初始化画笔
		if (paint == null) {
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
		}
		// The paint is sized in px as each part is drawn: the link in dp (appendStyled's
		// AbsoluteSizeSpan), the text in sp as the TextView takes it. The link size is set first
		// only to measure expandText. The text size must be set last because measureLines measures
		// with it. Example: 14 sp at scaledDensity 3 gives 42 px.
		Context context = getContext();
		//设置展开的字号大小
		paint.setTextSize(linkTextSize * context.getResources().getDisplayMetrics().density);
		//确定展开字的占位宽度，准备预留
		spaceWidth = paint.measureText(expandText);
		//设置文字字号大小
		paint.setTextSize(spToPx(context, textSize));
		//省略号预留
		ellipsisWidth = paint.measureText(ellipsis);
		//根据百分比，设置预留的宽度
		percentWidth = (widthPercent / 100f) * viewWidth;
		//获取总的布局
		LineInfo lineInfo = measureLines(longText);

		//展开的
		if (expanded) {
			//如果过长文字，追加收起文字
			if (lineInfo.overflow) {
				// Lift the line cap so the whole text and the collapse link show.
				textView.setMaxLines(Integer.MAX_VALUE);

				SpannableStringBuilder builder = new SpannableStringBuilder(displayText);
				//前缀构建初始化
				if (!TextUtils.isEmpty(prefix)) {
					// displayText already starts with the prefix, so the prefix is styled in place
					// over 0 to its length without appending.
					builder = appendStyled(false, builder, prefix, 0, prefix.length(), -1, prefixColor, false, textStyle);
				}
				int s = builder.length();
				int e = s + (collapseText == null ? 0 : collapseText.length());
				builder = appendStyled(true, builder, collapseText, s, e, linkTextSize, linkColor, underline, -1);
				makeClickable(builder, s, e);

				textView.setText(builder);
				return;
			} else if (!TextUtils.isEmpty(prefix)) {
				SpannableStringBuilder builder = new SpannableStringBuilder(displayText);
				builder = appendStyled(false, builder, prefix, 0, prefix.length(), -1, prefixColor, false, textStyle);
				textView.setText(builder);
				return;
			}
		} else {
			// Collapsed text is capped at maxLines.
			textView.setMaxLines(maxLines);
			//过多文本
			if (lineInfo.overflow) {
				//使用可视文本作为显示
				SpannableStringBuilder builder = new SpannableStringBuilder(lineInfo.visibleText.toString());
				//前缀
				if (!TextUtils.isEmpty(prefix)) {
					builder = appendStyled(false, builder, prefix, 0, prefix.length(), -1, prefixColor, false, textStyle);
				}
				int s = builder.length();
				int e = s + (expandText == null ? 0 : expandText.length());
				builder = appendStyled(true, builder, expandText, s, e, linkTextSize, linkColor, underline, -1);
				displayText = builder;
				if (linkMode == LINK_MODE_LINK) {
					makeClickable(builder, s, e);
				}
			} else if (!TextUtils.isEmpty(prefix)) {
				SpannableStringBuilder builder = new SpannableStringBuilder(displayText);
				builder = appendStyled(false, builder, prefix, 0, prefix.length(), -1, prefixColor, false, textStyle);
				textView.setText(builder);
				return;
			}
		}
		textView.setText(displayText);
	}


	/**
	 * 以下是对外使用方法
	 *
	 * @param text 文本
	 * @return 当前控件
	 */
	public ExpandCollpaseTextView setText(String text) {
		// Returns this so calls can be chained.
		this.text = text;
		refresh();
		return this;
	}

	public TextView getTextView() {
		return textView;
	}


	/**
	 * 布局分析结果,每一行的字符索引位置（用于确定, 展开收起之处文字)
	 */
	private static class LineInfo {
		/**
		 * 是否多余
		 */
		private boolean overflow;
		/**
		 * 行索引开始位置集合
		 */
		private ArrayList<Integer> lineStarts = new ArrayList<>();
		/**
		 * 行索引结束位置集合
		 */
		private ArrayList<Integer> lineEnds = new ArrayList<>();
		/**
		 * 需要的可视文字
		 */
		private StringBuilder visibleText = new StringBuilder();
	}


	/**
	 * 点击控件本身切换
	 */
	public static final int LINK_MODE_ALWAYS = 0;
	/**
	 * 只有链接支持
	 */
	public static final int LINK_MODE_LINK = 1;
}
