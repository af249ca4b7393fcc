/*
 * A horizontal rounded progress bar view that fills part of its track up to a value between 0 and
 * max and draws a round thumb at the fill's right edge, with an optional second "rest" marker, end
 * icons, a label on the thumb and vertical scale lines. init reads XML attributes and builds the
 * paints. onSizeChanged sets bounds and then calls layoutProgress, which lays out the fill, the
 * rest marker and the scale segments once, and then layoutIcons. Touch follows one of two paths:
 * in scale mode dragTo snaps the fill to segment edges, and otherwise seekToEvent follows the
 * finger in whole-percent steps. onDraw reads progressRect and restRect and writes thumbRect,
 * which onTouchEvent then uses for hit tests, so thumb hits use the last drawn position.
 */
package com.selmero.reader.media.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

import com.selmero.reader.media.R;
import com.selmero.reader.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义进度条
 */

public class RectProgress extends View {
    /**
     * Set back to true on every ACTION_DOWN; while it is false, dispatchTouchEvent consumes events
     * without passing them on.
     */
    private boolean touchEnabled = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchEnabled = true;
        }

        // Returning true without calling super swallows the event, so onTouchEvent never sees it.
        return touchEnabled ? super.dispatchTouchEvent(event) : true;
    }

    /**
     * One scale interval in view x pixels; dragTo and setScaleProgress read start and end
     * directly, and onDraw reads end to place the scale lines.
     */
    class Segment {
        private float start;

        public float getEndValue() {
            return end;
        }

        private float end;

        public void setStart(float start) {
            this.start = start;
        }

        public void setEnd(float end) {
            this.end = end;
        }
    }

    /**
     * Built by layoutProgress only when scaleCount > 0 and otherwise stays null, which onDraw and
     * setScaleProgress check before use.
     */
    private List<Segment> scaleSteps;
    /**
     * Pixel width of one scale segment; in scale mode, ACTION_MOVE calls dragTo only after the
     * finger is more than half of this away from lastX.
     */
    private float stepWidth;

    public RectProgress(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * When attrs are given, drawProgress takes the attribute default of false instead of the
     * field's initial true.
     */
    public RectProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public RectProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    //默认背景色
    private final int defaultBgColor = 0xFF000000;
    //默认进度色
    private final int defaultProgressColor = 0xFFFF4081;

    //背景色
    private int bgColor = defaultBgColor;
    //进度色
    private int progressColor = defaultProgressColor;

    private float rectRadius = 20f;
    /**
     * Content area inside the padding, set in onSizeChanged; all fill, icon and touch x math is
     * measured against it.
     */
    private RectF bounds = new RectF();
    /**
     * The filled part of the track; its right edge is the current value position and also where
     * the thumb is drawn.
     */
    private RectF progressRect = new RectF();
    /**
     * Position of the rest marker, laid out only when canRest is set; its right edge is the
     * marker's center x.
     */
    private RectF restRect = new RectF();
    /**
     * Hit area for the rest marker, thumbRadius wide on each side of restRect.right and as tall as
     * restRect.
     */
    private RectF restTouchRect = new RectF();

    private Bitmap leftIcon;
    private Bitmap rightIcon;

    /**
     * Src rects cover the whole bitmap; when left or right text is set, the matching dst rect
     * instead holds the text origin in left and top.
     */
    private Rect leftIconSrc, rightIconSrc;
    private Rect leftIconDst, rightIconDst;

    private float iconPadding;
    private int max = 100;

    private boolean canRest = false;
    private boolean drawText = false;

    private boolean drawProgress = true;


    /**
     * Kept within 0..max by init and updateProgress; percent is the last whole percent that
     * seekToEvent applied and is used to skip repeat updates.
     */
    private int progress = 0;
    private int percent = 0;

    private Paint bgPaint, progressPaint, linePaint;

    private Paint circlePointPaint, circlePointPaint2;
    private int circlePointColor;
    private int circlePointColor2;

    private Paint textPaint;
    private String leftText;
    private String rightText;

    /**
     * Drawn centered on the thumb when drawText is on; seekToEvent and dragTo replace it only when
     * drawProgress is on.
     */
    private String circleText = "";

    /**
     * Starts at dp(20); onMeasure resets it to half the measured height, and onSizeChanged then
     * sets it to half of progressRect's height.
     */
    private float thumbRadius;

    /**
     * Filled lazily by dp(); drawScaleLine reads it directly, and it has a value there because
     * init already calls dp().
     */
    private float density;

    // 刻度线
    private int scaleCount = -1;
    private boolean scaleMode = false;
    /**
     * Set on ACTION_DOWN only when the touch lands on thumbRect; only while it is set can
     * ACTION_MOVE call dragTo.
     */
    private boolean scaleTouching;
    /**
     * Anchor for the move thresholds; set on ACTION_DOWN and moved by dragTo, but not by
     * seekToEvent.
     */
    private float lastX;
    private int touchSlop;
    private RectF thumbRect;
    /**
     * True when the gesture started on the rest marker; ACTION_UP then snaps to the marker if the
     * finger lifts on it too.
     */
    private boolean dragging;
    private ValueAnimator animator;
    /**
     * Guards layoutProgress so that it lays out only once until setInit(false) clears the flag.
     */
    private boolean initialized;

    public void setChangedListener(ChangedListener changedListener) {
    }

    /**
     * Copies the rect's horizontal extent into progressRect and restores progress from
     * savedProgress; percent is integer math, so savedProgress 30 with max 200 gives 15.
     */
    private void snapToRect(RectF rect) {

        progressRect.left = rect.left;
        progressRect.right = rect.right;
        percent = savedProgress * 100 / max;
        progress = savedProgress;

    }

    /**
     * Clamps x to bounds, or else snaps it to the nearer edge of the segment that contains it,
     * then derives progress and realRuleValue from the new fill width. For segments [0,77] and
     * [77,154], x=100 is 54 from the end and 23 from the start, so it snaps to 77 with
     * selectedIndex 1; x=130 snaps to 154 with selectedIndex 2.
     */
    private void dragTo(float x) {
        updatingProgress = true;

          /*
        在dragTo 中
        先确定出要画的矩形是屏幕中的哪一段?
        这里先拿到要确定的
         */
        float segmentStart = 0f;
        float segmentEnd = 0f;

        // When x is clamped to either end, selectedIndex keeps its earlier value.
        if (x > bounds.right) {
            x = bounds.right;
        } else if (x < bounds.left) {
            x = bounds.left;
        } else {
            for (int i = 0; i < scaleSteps.size(); i++) {

                segmentStart = scaleSteps.get(i).start;
                segmentEnd = scaleSteps.get(i).end;

                // The comparisons are strict, so an x exactly on a segment edge matches no
                // segment: it stays unsnapped and selectedIndex does not change.
                if (segmentStart < x && x < segmentEnd) {
                    // At equal distances the point snaps to the segment end.
                    if (segmentEnd - x > x - segmentStart) {
                        x = segmentStart;
                        selectedIndex = i;
                    } else {
                        x = segmentEnd;
                        selectedIndex = i + 1;
                    }
                    break;
                }

            }
        }


        progressRect.right = x;

        // 由这里知道，我们可以通过百分比来控制, 算出来的值有直接是Max的，有小于 Max 的.
        float percent = progressRect.width() / bounds.width() * 100;
        // The local percent shadows the field, and the field is left unchanged. With bounds from 0
        // to 310 and max 100, a fill 154 wide gives 49.68 percent, which rounds to progress 50.
        this.progress = Math.round(percent * max / 100);

        //selectedIndex 是确定在色按照显示的第几项数据，根据要求需要有两个值
        this.realRuleValue = baseNumer + selectedIndex * baseMultp;


        // The label shows the rule value, for example baseNumer 10 plus index 2 times baseMultp 2
        // gives 14, instead of the raw progress.
        if (drawProgress) {
            this.circleText = String.valueOf(realRuleValue);
        }
        lastX = progressRect.right;
        invalidate();
        updatingProgress = false;
    }


    /**
     * The progress value at the rest marker, saved whenever restRect is laid out; snapToRect
     * restores it.
     */
    private int savedProgress;
    /**
     * True before the first updateProgress and again after setInit; only while it is true does a
     * non-animated update also move the rest marker.
     */
    private boolean initialSet = true;
    private boolean updatingProgress;
    private int selectedIndex = -1;
    /**
     * baseNumer plus selectedIndex times baseMultp, updated only by dragTo.
     */
    private int realRuleValue;
    private int baseNumer;      //基础值
    private int baseMultp = 2;  //第N个跳动值

    /**
     * Attributes are read before the paints are made so that the paints pick up the configured
     * colors; textPaint and circlePointPaint2 exist only when drawText or canRest is set.
     */
    private void init(Context context, AttributeSet attrs) {
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        if (attrs != null) {

            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RectProgress);
            //进度条背景色
            bgColor = typedArray.getColor(R.styleable.RectProgress_media_bgColor, Color.BLACK);
            //进度条进度色
            progressColor = typedArray.getColor(R.styleable.RectProgress_media_progressColor, defaultProgressColor);
            //进度条的初始当前进度值
            progress = typedArray.getInteger(R.styleable.RectProgress_media_progressValue, progress);
            //刻度
            scaleCount = typedArray.getInteger(R.styleable.RectProgress_media_scale, -1);
            //圆圈文字颜色
            textColor = typedArray.getColor(R.styleable.RectProgress_media_circlrTextColor, Color.parseColor("#222222"));
            //进度条最大值
            max = typedArray.getInteger(R.styleable.RectProgress_media_progressMax, max);
            //是否创建休息的光标
            canRest = typedArray.getBoolean(R.styleable.RectProgress_media_canRest, false);
            //是否绘制文字
            drawText = typedArray.getBoolean(R.styleable.RectProgress_media_isDrawText, false);
            //是否绘制进度
            drawProgress = typedArray.getBoolean(R.styleable.RectProgress_media_isDrawProgress, false);
            //线条颜色
            lineColor = typedArray.getColor(R.styleable.RectProgress_media_lineColor, Color.WHITE);

            // Scale mode turns on only through this attribute; no setter changes scaleCount or
            // scaleMode later.
            if (scaleCount > 0) {
                scaleMode = true;
            }

            //Max 必须大于 0
            if (0 >= max) {
                throw new RuntimeException("Max 必须大于 0");
            }
            //左侧图标
            int leftIconId = typedArray.getResourceId(R.styleable.RectProgress_media_iconSrcLeft, 0);
            //右侧图标
            int rightIconId = typedArray.getResourceId(R.styleable.RectProgress_media_iconSrcRight, 0);
            //左右两边图标于两端的位置
            iconPadding = typedArray.getDimensionPixelSize(R.styleable.RectProgress_media_iconPadding, 10);
            //背景矩形的弧度
            rectRadius = typedArray.getDimensionPixelSize(R.styleable.RectProgress_media_rectRadius, 20);

            // Only the upper bound is clamped here, after both progress and max have been read.
            if (max < progress) {
                progress = max;
            }
            // The icon ids were read before recycling, so it is safe to load the bitmaps after it.
            typedArray.recycle();

            if (leftIconId != 0) {
                // The cast requires a bitmap drawable resource; any other drawable type throws a
                // ClassCastException here.
                leftIcon = ((BitmapDrawable) getResources().getDrawable(leftIconId)).getBitmap();
            }

            if (rightIconId != 0) {
                rightIcon = ((BitmapDrawable) getResources().getDrawable(rightIconId)).getBitmap();
            }
        }

        // A provisional size; onMeasure uses it for the minimum height and then replaces it.
        thumbRadius = dp(20);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(bgColor);
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);


        circlePointColor = Color.WHITE;
        circlePointPaint = new Paint();
        circlePointPaint.setAntiAlias(true);
        circlePointPaint.setColor(circlePointColor);
        circlePointPaint.setShadowLayer(dp(2), 0, 0, Color.parseColor("#00000000"));
        circlePointPaint.setStyle(Paint.Style.FILL);

        if (canRest) {
            circlePointColor2 = Color.parseColor("#B4AB96");
            circlePointPaint2 = new Paint();
            circlePointPaint2.setAntiAlias(true);
            circlePointPaint2.setColor(circlePointColor2);
            circlePointPaint2.setShadowLayer(dp(2), 0, 0, Color.parseColor("#00000000"));
            circlePointPaint2.setStyle(Paint.Style.FILL);
        }
        // Text is larger when it shows the progress value (sp_15) than otherwise (sp_12).
        if (drawText) {
            textPaint = new Paint();
            textPaint.setColor(textColor);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize(getResources().getDimensionPixelSize(drawProgress ? R.dimen.sp_15 : R.dimen.sp_12));
            textPaint.setTextAlign(Paint.Align.CENTER);
        }

        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        thumbRect = new RectF();

    }

    /**
     * Rounds half up using the system display density, cached on first use; at density 2.625,
     * dp(20) is 52.5 + 0.5, which truncates to 53.
     */
    public int dp(float value) {
        if (density <= 0) {
            Resources resources = Resources.getSystem();
            density = resources.getDisplayMetrics().density;
        }
        return (int) (density * value + 0.5f);
    }

    /**
     * Draws a 1dp vertical line from the view top to bounds.bottom at x.
     */
    private void drawScaleLine(Canvas canvas, int i, int x) {
        linePaint.setStrokeWidth(1f * density);

        canvas.drawLine(x, 0, x + 1, bounds.bottom, linePaint);

    }

    /**
     * Clamps the touch x to bounds, moves the fill edge there, and then updates progress only when
     * the truncated percent has changed. With bounds from 0 to 400 and max 200, x=203 gives 50.75,
     * which becomes 50 percent and progress 100, so progress moves in steps of max/100. The fill
     * edge moves even when it returns early, and callers must invalidate.
     */
    private void seekToEvent(MotionEvent event) {

        if (event.getX() > bounds.right) {
            progressRect.right = bounds.right;
        } else if (event.getX() < bounds.left) {
            progressRect.right = bounds.left;
        } else {
            progressRect.right = event.getX();
        }

        int percent = (int) (progressRect.width() / bounds.width() * 100);

        if (this.percent == percent) {
            return;
        }

        this.percent = percent;
        this.progress = percent * max / 100;
        if (drawProgress) {
            // Here the label shows progress offset by baseNumer, not a scale value.
            this.circleText = String.valueOf(progress + baseNumer);
        }

    }

    public void redraw() {
        invalidate();
    }

    /**
     * Places the icons with their own pixel size, centered vertically on bounds.bottom / 2, so any
     * top padding is not counted in the centering.
     */
    private void layoutIcons() {

        if (leftIcon != null) {
            leftIconSrc = new Rect(0, 0, leftIcon.getWidth(), leftIcon.getHeight());
            int left = (int) bounds.left + (int) iconPadding;
            float middleHeight = bounds.bottom / 2;
            int top = (int) (middleHeight - leftIconSrc.bottom / 2);
            leftIconDst = new Rect(left, top, left + leftIconSrc.right, top + leftIconSrc.bottom);
        }

        if (rightIcon != null) {

            rightIconSrc = new Rect(0, 0, rightIcon.getWidth(), rightIcon.getHeight());
            float h = bounds.height();
            // The right icon's left edge sits iconPadding plus (height - 2 * iconPadding) in from
            // bounds.right; a height of 60 and padding of 10 put it at bounds.right - 50.
            int right = (int) (bounds.right - iconPadding - (int) (h - iconPadding * 2.0f));
            float middleHeight = bounds.bottom / 2;
            int top = (int) (middleHeight - rightIconSrc.bottom / 2);
            rightIconDst = new Rect(right, top, right + rightIconSrc.right, top + rightIconSrc.bottom);

        }

        // Text needs textPaint, which exists only when drawText is set. The baseline is bottom -
        // (bottom - textSize) / 2 - 2, so bottom 60 and size 30 give 43.
        if (!TextUtils.isEmpty(leftText)) {
            int left = (int) bounds.left + (int) iconPadding;
            int top = (int) (bounds.bottom - (bounds.bottom - textPaint.getTextSize()) / 2.0f - 2);
            leftIconDst = new Rect(left, top, 0, 0);
        }

        if (!TextUtils.isEmpty(rightText)) {
            // With center-aligned text, the right text is centered on this x, not ended at it.
            int right = (int) (bounds.right - iconPadding);
            int top = (int) (bounds.bottom - (bounds.bottom - textPaint.getTextSize()) / 2.0f - 2.0f);
            rightIconDst = new Rect(right, top, 0, 0);

        }
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The offscreen layer lets SRC_ATOP draw the fill only where the rounded background
        // already has pixels, which rounds the fill's corners; restoring the layer composites it
        // onto the canvas.
        int sc = saveLayer(canvas);

        bgPaint.setColor(bgColor);
        canvas.drawRoundRect(bounds, rectRadius, rectRadius, bgPaint);

        //设定 Xfermode Mode 覆盖两次 看起来圆角角就有啦
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(progressRect, progressPaint);

        canvas.restoreToCount(sc);

        //回复 Xfermode 防止对圆圈等覆盖效果
        progressPaint.setXfermode(null);

        if (leftIcon != null) {
            canvas.drawBitmap(leftIcon, leftIconSrc, leftIconDst, null);
        }

        if (rightIcon != null) {
            canvas.drawBitmap(rightIcon, rightIconSrc, rightIconDst, null);

        }

        if (!TextUtils.isEmpty(leftText)) {
            canvas.drawText(leftText, leftIconDst.left, leftIconDst.top, textPaint);
        }

        if (!TextUtils.isEmpty(rightText)) {
            canvas.drawText(rightText, rightIconDst.left, rightIconDst.top, textPaint);
        }

        // Draws one line at the end of each segment, including the last one near the right edge.
        if (scaleSteps != null && scaleSteps.size() > 0) {
            for (int i = 0; i < scaleSteps.size(); i++) {
                drawScaleLine(canvas, i, (int) scaleSteps.get(i).getEndValue());
            }
        }

        // Keeps the marker circle inside the view: its center x is at least thumbRadius and at
        // most bounds.right - thumbRadius, so with radius 30 and right 500, an edge at 490 is
        // drawn at 470.
        if (canRest && !restRect.isEmpty()) {

            float centerX = restRect.right;
            centerX = centerX < thumbRadius ? thumbRadius : centerX;

            float totalW = bounds.right;
            if (totalW - restRect.right < thumbRadius) {
                centerX = totalW - thumbRadius;
            }
            // The circle's center y is thumbRadius from the view top.
            canvas.drawCircle(centerX, thumbRadius, thumbRadius, circlePointPaint2);
        }

        float centerX = progressRect.right;
        centerX = centerX < thumbRadius ? thumbRadius : centerX;

        float totalW = bounds.right;
        if (totalW - progressRect.right < thumbRadius) {
            centerX = totalW - thumbRadius;
        }

        // Written on every draw so that ACTION_DOWN in scale mode hit-tests against where the
        // thumb was last drawn, over the full bar height.
        thumbRect.left = centerX - thumbRadius;
        thumbRect.top = 0;
        thumbRect.right = centerX + thumbRadius;
        thumbRect.bottom = bounds.bottom;

        canvas.drawCircle(centerX, thumbRadius, thumbRadius, circlePointPaint);

        if (drawText) {
            //处理居中
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            // Moves the baseline so the text box is centered on the thumb center; for top -28 and
            // bottom 7, offsetY is 17.5 - 7 = 10.5.
            float offsetY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
            float baseline = thumbRadius + offsetY;
            canvas.drawText(circleText, centerX, baseline, textPaint);
        }

    }


    /**
     * Width is always the spec size, whatever its mode; height resolves against twice the thumb
     * radius, and the radius then becomes half of that height for later measures.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int minSize = (int) (thumbRadius * 2);
        int height = View.resolveSize(minSize, heightMeasureSpec);
        thumbRadius = (height / 2);
        setMeasuredDimension(width, height);
    }

    /**
     * bounds must be set before layoutProgress and layoutIcons, since both read it. Because
     * layoutProgress runs only while initialized is false, a later resize keeps the old
     * progressRect, and thumbRadius follows that old height.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        layoutProgress();
        thumbRadius = (progressRect.bottom - progressRect.top) / 2f;
        layoutIcons();
    }

    /**
     * A down inside bounds returns true so that the view receives the rest of the gesture; downs
     * outside fall through to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                scaleTouching = false;
                dragging = false;
                if (bounds.contains(event.getX(), event.getY())) {
                    lastX = event.getX();
                    if (scaleMode) {
                        // In scale mode a tap alone moves nothing; the down must hit the thumb to
                        // arm dragging.
                        if (thumbRect.contains(event.getX(), event.getY())) {
                            scaleTouching = true;
                        }
                    } else {
                        // A down on the rest marker only marks the drag, and the fill stays where
                        // it is.
                        if (canRest && restTouchRect.contains(event.getX(), event.getY())) {
                            dragging = true;
                        } else {
                            seekToEvent(event);
                        }
                        invalidate();
                    }
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (scaleMode) {
                    if (scaleTouching) {
                        // With stepWidth 77.5, the finger must move more than 38.75 px from lastX;
                        // dragTo then resets lastX to the snapped edge.
                        if (Math.abs(lastX - event.getX()) > stepWidth / 2 && !updatingProgress) {
                            dragTo(event.getX());
                        }
                    }
                } else {
                    // lastX stays at the down point here, so once the finger leaves the slop
                    // distance every later move seeks.
                    if (Math.abs(event.getX() - lastX) > touchSlop) {
                        seekToEvent(event);
                        invalidate();
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (!scaleMode) {
                    // Only a gesture that both starts and ends on the rest marker jumps the fill
                    // back to the saved rest value.
                    if (canRest && dragging) {
                        if (restTouchRect.contains(event.getX(), event.getY())) {
                            snapToRect(this.restRect);
                            invalidate();
                        }
                    }
                }
                scaleTouching = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                scaleTouching = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    private void layoutProgress() {
        // Runs only while initialized is false. After the first pass it does nothing until
        // setInit(false) resets the flag.
        if (!initialized) {
            Logger.D("RectProgress", "setProgress-->>" + this.progress);
            // The fill is proportional to progress; width 400 with progress 25 of 100 gives 100
            // px. The rest marker starts at the same spot.
            float w = bounds.width() * progress / max;
            progressRect.set(bounds.left, bounds.top, bounds.left + w, bounds.bottom);
            if (canRest) {
                restRect.set(bounds.left, bounds.top, bounds.left + w, bounds.bottom);
                layoutRestRect();
                savedProgress = progress;
            }
            if (scaleCount > 0) {
                // For example, bounds 310 wide and scaleCount 4 give stepWidth 77.5. Ends are
                // truncated to int as they go: 77, 154, 231, 308. Segments start at 0, not at
                // bounds.left. The list is built whenever scale mode is on (scaleCount > 0).
                stepWidth = (bounds.right - bounds.left) / scaleCount;
                scaleSteps = new ArrayList<>();
                int totalWidth = 0;
                for (int i = 0; i < scaleCount; i++) {

                    Segment segment = new Segment();

                    segment.setStart(totalWidth);
                    segment.setEnd((int) (totalWidth + stepWidth));
                    totalWidth = (int) (totalWidth + stepWidth);
                    scaleSteps.add(segment);
                }
            }
            initialized = true;
        }
    }

    /**
     * Uses the current thumbRadius, which during the first layout is still the value from
     * onMeasure.
     */
    private void layoutRestRect() {
        if (restRect != null) {
            restTouchRect.set(restRect.right - thumbRadius, restRect.top, restRect.right + thumbRadius, restRect.bottom);
        }
    }

    private int saveLayer(Canvas canvas) {
        return canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
    }

    /**
     * Clamps the value to 0..max, so 150 with max 100 becomes 100. Animated updates leave the rest
     * marker alone. initialSet is cleared either way, so only the first call after construction or
     * setInit can place the marker, and only if that call is not animated.
     */
    public void updateProgress(int progress, boolean animation) {

        int prev = this.progress;
        this.progress = progress;

        if (max < this.progress) {
            this.progress = max;
        } else if (this.progress < 0) {
            this.progress = 0;
        }

        if (animation) {
            animateProgress(prev);
        } else {
            progressRect.set(bounds.left, bounds.top, bounds.left + bounds.width() * this.progress / max, bounds.bottom);
            if (initialSet) {
                if (canRest) {
                    restRect.set(bounds.left, bounds.top, bounds.left + bounds.width() * this.progress / max, bounds.bottom);
                    layoutRestRect();
                    savedProgress = this.progress;
                }

            }
            invalidate();
        }
        initialSet = false;
    }

    private void animateProgress(final int pre) {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Cancelling first keeps two animators from writing progress at once. Each frame updates
        // progress and the progress rect with it.
        animator = ValueAnimator.ofInt(pre, progress);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame overwrites progress, so reading getProgress during the one-second
                // animation returns the value in between.
                progress = (int) animation.getAnimatedValue();
                progressRect.set(bounds.left, bounds.top, bounds.left + bounds.width() * progress / max, bounds.bottom);
                invalidate();
            }
        });
        animator.setDuration(1000);
        animator.start();
    }

    private int lineColor;


    /**
     * Stores the new max without laying out again; existing rects keep their positions until
     * progress is next computed.
     */
    public void setMax(int max) {

        if (0 >= this.max) {
            throw new RuntimeException("Max 必须大于 0");
        }
        this.max = max;
    }

    /**
     * Always applies without animation, which is the path that can also place the rest marker.
     */
    public void setProgress(int progress) {
        updateProgress(progress, false);
    }

    /**
     * The paint changes at once, but nothing calls invalidate, so the new color appears on the
     * next draw.
     */
    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        if (null != progressPaint) {
            progressPaint.setColor(progressColor);
        }
    }

    /**
     * onDraw copies bgColor into bgPaint on every draw, so storing the field is enough.
     */
    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }


    private int textColor;

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        if (null != textPaint) {
            textPaint.setColor(textColor);
        }
    }

    /**
     * Id 0 is ignored. The icons are laid out against the current bounds, and onSizeChanged lays
     * them out again.
     */
    public void setRightSrc(int rightSrc) {

        if (rightSrc != 0) {
            rightIcon = ((BitmapDrawable) getResources().getDrawable(rightSrc)).getBitmap();
            layoutIcons();
        }

    }

    public void setLeftSrc(int leftSrc) {

        if (leftSrc != 0) {
            leftIcon = ((BitmapDrawable) getResources().getDrawable(leftSrc)).getBitmap();
            layoutIcons();
        }
    }

    public void setCirclePointColor(int circlePointColor) {
        this.circlePointColor = circlePointColor;
        if (circlePointPaint != null) {
            circlePointPaint.setColor(circlePointColor);
        }
    }

    public void setCirclePointColor2(int circlePointColor2) {
        this.circlePointColor2 = circlePointColor2;
        if (circlePointPaint2 != null) {
            circlePointPaint2.setColor(circlePointColor2);
        }
    }

    /**
     * seekToEvent or dragTo replaces this text on the next touch when drawProgress is on.
     */
    public void setCircleText(String circleText) {
        this.circleText = circleText;
    }

    public interface ChangedListener {
    }


    /**
     * redraw only invalidates; the layout resets when onSizeChanged next calls layoutProgress,
     * while initialSet lets the next non-animated update move the rest marker.
     */
    public void setInit(boolean initialized) {
        this.initialized = initialized;
        initialSet = true;
        redraw();
    }


    public void setBaseNumer(int baseNumer) {
        this.baseNumer = baseNumer;
    }

    public void setBaseMultp(int baseMultp) {
        this.baseMultp = baseMultp;
    }

    public int getBaseNumer() {
        return baseNumer;
    }

    public int getBaseMultp() {
        return baseMultp;
    }

    /**
     * Returns the value with baseNumer added; progress 40 with baseNumer 10 returns 50.
     */
    public int getProgress() {

        return progress + baseNumer;
    }

    public int getRealRuleValue() {
        return realRuleValue;
    }

    /**
     * Runs after 200 ms and clamps index values above the range to the last segment. The fill ends
     * at the segment's start, so index 2 of segments 77 wide from 0 in a 310-wide bar gives 154
     * and progress 50 with max 100. selectedIndex, realRuleValue and circleText are not updated.
     */
    public void setScaleProgress(int scaleIndex) {
        postDelayed(new Runnable() {
            @Override
            public void run() {

                if (null != RectProgress.this.scaleSteps && scaleSteps.size() > 0) {

                    int index = scaleIndex >= scaleSteps.size() ? scaleSteps.size() - 1 : scaleIndex;

                    float right = scaleSteps.get(index).start;
                    progressRect.set(bounds.left, bounds.top, right, bounds.bottom);
                    float percent = progressRect.width() / bounds.width() * 100;
                    progress = Math.round(percent * max / 100);

                    invalidate();
                }
            }
        }, 200);
    }
}
