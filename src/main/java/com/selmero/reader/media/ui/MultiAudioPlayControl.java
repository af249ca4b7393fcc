/*
 * Plays a list of bundled audio assets through one shared player, gating playback on audio focus.
 * player() asks AudioFocusUtil for focus with the inner listener. When focus is granted, allow()
 * reloads the assets after a release, prepares again after a stop and starts playback; losing
 * focus stops playback. Player callbacks arrive through the IPlayerListener methods, and play or
 * pause state is forwarded to every registered IPlayerBasisListener.
 */
package com.selmero.reader.media.ui;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IAudioFocusListener;
import com.selmero.reader.interfaces.IPlayerBasisControl;
import com.selmero.reader.interfaces.IPlayerBasisListener;
import com.selmero.reader.main.update.ReadVoicedManager;
import com.selmero.reader.media.play.PlayControlFactory;
import com.selmero.reader.media.play.listener.IPlayer;
import com.selmero.reader.media.play.listener.IPlayerListener;
import com.selmero.reader.model.bean.Chapter;
import com.selmero.reader.model.bean.PlayerInfo;
import com.selmero.reader.util.AudioFocusUtil;

import java.util.ArrayList;
import java.util.List;

public class MultiAudioPlayControl implements IPlayerBasisControl, IPlayerListener {
    /**
     * Created lazily by getInstance and never cleared by this class.
     */
    private static MultiAudioPlayControl instance;
    /**
     * Starts true so the first granted focus prepares the player before playing.
     */
    private boolean isStop = true;

    /**
     * Set by release; the next granted focus hands the asset list back to the player before
     * preparing.
     */
    private boolean isRelease = false;
    private final List<String> assetsAudios = new ArrayList<>();
    private final IPlayer playControl;
    private final List<IPlayerBasisListener> listeners = new ArrayList<>();
    private final IAudioFocusListener listener = new IAudioFocusListener() {
        @Override
        public void allow() {
            if (isRelease) {
                playControl.setMediaAssetsData(assetsAudios);
                playControl.prepare();
                isRelease = false;
            }
            if (isStop) {
                // 如果是停止，则重新准备要播放的文件
                playControl.prepare();
                isStop = false;
            }
            playControl.play();
        }

        @Override
        public void refuse() {
            // Shown when focus is refused, asking the user to turn off other audio.
            PluginRely.showToast("请关闭其他声音后播放");
        }

        @Override
        public void pause() {
            // Focus loss stops rather than pauses, so the next allow prepares again.
            MultiAudioPlayControl.this.stop();
        }

        @Override
        public void player() {
        }
    };

    private MultiAudioPlayControl() {
        playControl = PlayControlFactory.createPlayControl(PluginRely.getAppContext());
        // The player reports back to this object, which relays play state to its listeners.
        playControl.setIPlayerListener(this);
    }

    public static MultiAudioPlayControl getInstance() {
        if (null == instance) {
            instance = new MultiAudioPlayControl();
        }
        return instance;
    }

    public void addPlayerListener(IPlayerBasisListener listener) {
        // A listener already present, by equals, is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public boolean isListener() {
        return true;
    }

    public boolean isPlayer() {
        return playControl.isPlaying();
    }

    public boolean isPlayerBook() {
        // True only while the ReadVoicedManager control exists and reports that it is not
        // released.
        if (null == ReadVoicedManager.getInstance().getControl()) {
            return false;
        }

        return !ReadVoicedManager.getInstance().getControl().isRelease();
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {

    }

    public void pause() {
        playControl.pause();
        // Focus is given up on pause, so resuming goes through player() and a new focus request.
        AudioFocusUtil.getInstance().abandonAudioFocusRequest();
    }

    public void player() {
        // With no assets, no focus is requested and nothing plays.
        if (assetsAudios.isEmpty()) {
            return;
        }
        AudioFocusUtil.getInstance().requestAudioFocus(listener);
    }

    @Override
    public void playerError(@NonNull Pair<Integer, String> error) {
        // An error is reported to listeners as paused.
        updatePlayPauseButton(false);
    }

    @Override
    public void playerInfo(@Nullable PlayerInfo info) {

    }


    @Override
    public void release(boolean reset) {
        playControl.release();
        isRelease = true;
        AudioFocusUtil.getInstance().abandonAudioFocusRequest();
    }

    public void removePlayerListener(IPlayerBasisListener listener) {
        listeners.remove(listener);
    }

    public void setAssets(List<String> audios) {
        // Adds to the existing list rather than replacing it, then hands the whole list to the
        // player.
        this.assetsAudios.addAll(audios);
        playControl.setMediaAssetsData(this.assetsAudios);
    }

    public void stop() {
        playControl.stop();
        this.isStop = true;
        AudioFocusUtil.getInstance().abandonAudioFocusRequest();
    }

    @Override
    public void updateMediaItem(int oldPosition, int newPosition, @Nullable Chapter chapter) {

    }

    @Override
    public void updatePlayPauseButton(boolean isPlay) {
        if (listeners.isEmpty()) {
            return;
        }

        // Each listener gets player() while playing and pause() otherwise.
        for (IPlayerBasisListener listener : listeners) {
            if (isPlay) {
                listener.player();
            } else {
                listener.pause();
            }
        }
    }

    @Override
    public void updatePlaybackSpeedList() {

    }

    @Override
    public void updateProgress(long position, long duration) {

    }


}
