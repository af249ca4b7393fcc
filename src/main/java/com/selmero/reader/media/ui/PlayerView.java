/*
 * Shows a video cover with a centred play icon and plays the video in place once that icon is
 * tapped. Tapping creates a player view under the cover layer, hides the cover and plays the
 * stream through a controller from PlayControlFactory, using the URL from the video cache proxy.
 * Losing window focus or visibility pauses playback after it has been started. Detaching after
 * focus loss stops and frees the controller, and the host's release call does the same otherwise.
 * setData rebinds a reused item, the set aspect ratio fixes the height, and loading callbacks
 * toggle a centred spinner.
 */
package com.selmero.reader.media.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmero.reader.global.image.GlideLoader;
import com.selmero.reader.interfaces.IItemActionListener;
import com.selmero.reader.media.R;
import com.selmero.reader.media.play.PlayControlFactory;
import com.selmero.reader.media.play.exo.RealPlayerView;
import com.selmero.reader.media.play.listener.IPlayer;
import com.selmero.reader.media.play.listener.IPlayerListener;
import com.selmero.reader.media.service.VideoCacheManager;
import com.selmero.reader.model.bean.Chapter;
import com.selmero.reader.model.bean.PlayerInfo;
import com.selmero.reader.model.bean.VideoInfo;
import com.selmero.reader.ui.widget.IPluginItemView;
import com.selmero.reader.ui.widget.IconView;
import com.selmero.reader.util.Logger;

public class PlayerView extends FrameLayout implements IPluginItemView, IPlayerListener {

    private ImageView coverView;
    private FrameLayout srcRoot;
    private RealPlayerView playerView;
    private ProgressBar progressBar;
    private VideoInfo info;
    /**
     * Zero or less leaves the height to normal measurement; a positive value makes onMeasure
     * derive the height from the width.
     */
    private float ratio;//显示的宽高比 w/h

    public PlayerView(@NonNull Context context) {
        super(context);
        init();
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * srcRoot is the cover layer (cover image plus play icon); the spinner sits above it, and the
     * player view is not created until the first play tap.
     */
    private void init() {
        srcRoot = new FrameLayout(getContext());

        coverView = new ImageView(getContext());
        coverView.setScaleType(ImageView.ScaleType.FIT_XY);
        srcRoot.addView(coverView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        //添加一个播放按钮
        IconView playView = new IconView(getContext());
        playView.setText(getResources().getString(R.string.icon_audio_pause));
        playView.setTextColor(Color.WHITE);
        playView.setTextSize(22);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        srcRoot.addView(playView, layoutParams);

        addView(srcRoot, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        progressBar = new ProgressBar(getContext());
        int size = getResources().getDimensionPixelSize(R.dimen.dp_50);
        layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        addView(progressBar, layoutParams);
        // Hidden until onIsLoadingChanged reports loading.
        progressBar.setVisibility(GONE);

        playView.setOnClickListener(v -> {
            start();
        });
    }

    private void initPlayerView() {
        // Keeps a single player view per item, however often start runs.
        if (playerView != null) return;
        playerView = new RealPlayerView(getContext());
        // Index 0 places the player under srcRoot and the spinner, so the cover hides it until
        // start hides srcRoot.
        addView(playerView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playerView.setShowFastForwardButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowNextButton(false);
        playerView.setShowRewindButton(false);
        playerView.setShowShuffleButton(false);
    }

    @Override
    public View getItemView() {
        return this;
    }

    @Override
    public boolean isListener() {
        return true;
    }
    /**
     * Set by startPlayer; the focus and visibility handlers pause only once this is true.
     */
    private boolean isPrepare = false;


    /**
     * 是否在播放
     */
    private boolean isPlaying() {
        return playControl != null && playControl.isPlaying();
    }


    /**
     * 窗口失去焦点时为 true
     */
    private boolean isFinish = false;

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Remembered so onDetachedFromWindow can tell a detach caused by losing focus from one
        // that happens while focused.
        isFinish = !hasWindowFocus;
        if (!hasWindowFocus && isPrepare) {
            if (isPlaying()) {
                playControl.pause();
            }
        }
    }


    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility != VISIBLE) {
            if (isPrepare && isPlaying()) {
                // isPlaying() was true, so the controller already exists and no new one is created
                // here.
                playControl().pause();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // A detach while the window still has focus keeps the controller; release(boolean) frees
        // it later.
        if (isFinish) {
            if (playControl != null) {
                playControl.stop();
                playControl.release();
                playControl = null;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = widthMeasureSpec;
        int h = heightMeasureSpec;
        if (ratio > 0) {//动态设置高度
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Only the height is forced, e.g. width 1080 with ratio 1.5 gives an exact height of
            // 720; the width spec passes through unchanged.
            h = MeasureSpec.makeMeasureSpec((int) (width / ratio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(w, h);
    }


    /**
     * 播放控制器
     */
    private IPlayer playControl;


    /**
     * Lazily creates the controller, so a call after release or detach builds a fresh one.
     */
    private IPlayer playControl() {
        if (playControl == null) {
            playControl = PlayControlFactory.createPlayControl(getContext());
        }
        return playControl;
    }

    private void start() {
        // Tapping before setData does nothing.
        if (this.info == null) return;
        initPlayerView();
        startPlayer(info.getHref());
        playerView.hideController();
        srcRoot.setVisibility(GONE);
    }

    @Override
    public void setData(Object... obj) {
        // obj[0] must be a VideoInfo; any other type throws ClassCastException and an empty array
        // throws ArrayIndexOutOfBoundsException.
        this.info = (VideoInfo) obj[0];
        GlideLoader.setCover(coverView, info.getCover(), R.mipmap.defualt_banner);
        // A reused item stops the previous video and shows the new cover until its play tap.
        if (playControl != null) {
            playControl.stop();
        }
        // Puts the cover layer back over the player view, which hid it on the last start.
        srcRoot.setVisibility(VISIBLE);
    }

    @Override
    public void setItemAspectRatio(float rat) {
        this.ratio = rat;
    }

    @Override
    public void release(boolean fromFinish) {
        // The host drops the item: a controller kept over a detach while focused is released here.
        if (playControl != null) {
            playControl.stop();
            playControl.release();
            playControl = null;
        }
    }

    public void setPrepareCover(Drawable drawable) {
        // Has no effect before the first play tap creates the player view.
        if (this.playerView == null) return;
        this.playerView.setDefaultArtwork(drawable);
    }

    public void startPlayer(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.I("播放", "播放地址错误");
            return;
        }
        // The listener is set before prepare so loading changes reach the spinner from the start.
        playControl().setIPlayerListener(this);
        // The proxy URL is what gets played; the original URL is only logged.
        String proxyUrl = VideoCacheManager.getInstance().getProxy(getContext()).getProxyUrl(url);
        Logger.I("播放", "播放地址=" + url + ",prox=" + proxyUrl);
        playControl().setMediaData(proxyUrl);
        // The view is bound before prepare and play, so the controller has a view before playback
        // begins.
        playControl().bindPlayerView(playerView);
        playControl().prepare();
        playControl().play();
        isPrepare = true;
    }


    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        // Shows the spinner while loading and hides it otherwise.
        progressBar.setVisibility(isLoading ? VISIBLE : GONE);
    }

    /**
     * Only loading changes affect this item; this and the remaining listener callbacks do nothing
     * here.
     */
    @Override
    public void updateMediaItem(int oldPosition, int newPosition, @Nullable Chapter chapter) {

    }

    @Override
    public void updatePlayPauseButton(boolean isPlaying) {

    }

    @Override
    public void updateProgress(long position, long playerDuration) {

    }

    @Override
    public void updatePlaybackSpeedList() {

    }

    @Override
    public void playerInfo(@Nullable PlayerInfo playerInfo) {

    }

    @Override
    public void playerError(@NonNull Pair<Integer, String> errorMessage) {

    }
}
