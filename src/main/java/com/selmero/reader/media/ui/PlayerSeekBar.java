/*
 * Draws a three-layer progress bar and a pill-shaped thumb with a time label, and turns touches
 * into a new position. All geometry goes through xOf, which maps a progress value onto the width
 * left after half a thumb on each side, so the thumb never overhangs the padding. While dragging,
 * setCurrentProgress calls are ignored so playback updates do not pull the thumb back; the
 * listener hears only the final position on release.
 */
package com.selmero.reader.media.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import java.util.Locale;

/**
 * The audio progress bar: the track, the cached part and the played part, with a thumb that shows
 * "played/total" as mm:ss. Dragging the thumb moves it; on release the new position (seconds) goes
 * to the ProgressListener. All progress values are seconds; bar heights are dp.
 */
public class PlayerSeekBar extends View {
    public interface ProgressListener {
        void progress(int progress);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Bar heights in dp, converted when drawn; the colour fields hold resolved ARGB values.
     */
    private float progressBarHeight = 2;
    private float cacheProgressBarHeight = 2;
    private float currentProgressHeight = 2;
    private int progressBarColor = 0xFFE5E5E5;
    private int cacheProgressBarColor = 0xFFCCCCCC;
    private int currentProgressColor = 0xFF333333;
    private int textBgColor = 0xFF999999;
    /**
     * Kept at 0 or more by setMaxProgress; zero disables touch and draws every position at the
     * start.
     */
    private int maxProgress;
    private int currentProgress;
    private int cacheProgress;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean dragging;
    private ProgressListener listener;

    public PlayerSeekBar(Context context) {
        this(context, null);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(10);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private int color(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    public void setProgressBarHeight(float height) { progressBarHeight = height; invalidate(); }

    public void setCacheProgressBarHeight(float height) { cacheProgressBarHeight = height; invalidate(); }

    public void setCurrentProgressHeight(float height) { currentProgressHeight = height; invalidate(); }

    /**
     * These setters take a colour resource id and resolve it at once; setCurrentProgressColor
     * alone takes a colour value.
     */
    public void setProgressBarColorId(int colorRes) { progressBarColor = color(colorRes); invalidate(); }

    public void setCacheProgressBarColor(int colorRes) { cacheProgressBarColor = color(colorRes); invalidate(); }

    public void setTextBgColor(int colorRes) { textBgColor = color(colorRes); invalidate(); }

    public void setTextColor(int colorRes) { textPaint.setColor(color(colorRes)); invalidate(); }

    public void setCurrentProgressColor(int color) { currentProgressColor = color; invalidate(); }

    /** Text size in sp. */
    public void setTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        // A new layout rather than just a redraw, because the measured height follows the text
        // height.
        requestLayout();
    }

    public void setProgressListener(ProgressListener listener) { this.listener = listener; }

    public void setMaxProgress(int max) { maxProgress = Math.max(max, 0); invalidate(); }

    /** Ignored while the user drags the thumb. */
    public void setCurrentProgress(int progress) {
        if (dragging) return;
        currentProgress = progress;
        invalidate();
    }

    public void setCacheProgress(int progress) { cacheProgress = progress; invalidate(); }

    /**
     * Minutes are not folded into hours: 125 gives 02:05 and 3725 gives 62:05.
     */
    private static String time(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    private String thumbText() {
        // Played time is capped at the total, so a progress past the end never shows more than the
        // length.
        return time(Math.min(currentProgress, maxProgress)) + "/" + time(maxProgress);
    }

    private float thumbWidth() {
        // The label plus 12dp of padding; the width follows the text, so the bar ends may shift
        // slightly as the digits change.
        return textPaint.measureText(thumbText()) + dp(12);
    }

    private float thumbHeight() {
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent + dp(6);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the thumb height plus vertical padding; the width takes what the parent
        // offers.
        int height = (int) Math.ceil(thumbHeight()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    /** x of the thumb's centre for a progress, between the two half-thumb margins. */
    private float xOf(int progress, float half) {
        // Example: width 300, no padding and half 40 give start 40 and length 220; progress 30 of
        // 120 gives 40 plus 55, i.e. 95. Progress is clamped to 0 to max, and max 0 puts every
        // value at start.
        float start = getPaddingLeft() + half;
        float length = getWidth() - getPaddingRight() - half - start;
        float ratio = maxProgress == 0 ? 0 : Math.min(Math.max(progress, 0), maxProgress) / (float) maxProgress;
        return start + length * ratio;
    }

    private void bar(Canvas canvas, float from, float to, float heightDp, int color) {
        float cy = getHeight() / 2f;
        // A radius of half the height rounds the ends into a pill; every bar is centred
        // vertically.
        float h = dp(heightDp) / 2;
        paint.setColor(color);
        rect.set(from, cy - h, to, cy + h);
        canvas.drawRoundRect(rect, h, h, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = thumbWidth() / 2;
        // Drawn in the order track, cached, played, so each later layer covers the one before; the
        // thumb comes last, on top.
        float start = xOf(0, half);
        bar(canvas, start, xOf(maxProgress, half), progressBarHeight, progressBarColor);
        bar(canvas, start, xOf(cacheProgress, half), cacheProgressBarHeight, cacheProgressBarColor);
        float x = xOf(currentProgress, half);
        bar(canvas, start, x, currentProgressHeight, currentProgressColor);

        float cy = getHeight() / 2f;
        float th = thumbHeight() / 2;
        paint.setColor(textBgColor);
        rect.set(x - half, cy - th, x + half, cy + th);
        canvas.drawRoundRect(rect, th, th, paint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving the baseline by half of ascent plus descent centres the text on cy.
        canvas.drawText(thumbText(), x, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no length there is nothing to seek to, so the touch is not consumed.
        if (maxProgress <= 0) return false;
        float half = thumbWidth() / 2;
        float start = xOf(0, half);
        float length = xOf(maxProgress, half) - start;
        // Maps touch x back to a progress clamped to the bar: start 40, length 220 and x 150 give
        // 0.5 of 120, i.e. 60.
        int progress = length <= 0 ? 0 : Math.round(Math.min(Math.max((event.getX() - start) / length, 0), 1) * maxProgress);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                // Keeps a scrolling parent from taking over the gesture while the thumb is
                // dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Falls through to the shared update below: the thumb follows the finger but the
                // listener is not told.
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                currentProgress = progress;
                invalidate();
                // The listener hears only the release position.
                if (listener != null) listener.progress(progress);
                return true;
            case MotionEvent.ACTION_CANCEL:
                // The thumb stays where it was dragged until the next setCurrentProgress.
                dragging = false;
                return true;
            default:
                return true;
        }
        currentProgress = progress;
        invalidate();
        return true;
    }
}
