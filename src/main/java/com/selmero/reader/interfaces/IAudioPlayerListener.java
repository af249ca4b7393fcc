/*
 * Callbacks a listener receives from an IReadVoicedControl it is registered with: loading, errors,
 * progress, play or pause, chapter changes, the speed list and release. ReadVoicedManager forwards
 * registrations so one listener follows whichever control is current.
 */
package com.selmero.reader.interfaces;

import android.util.Pair;

import com.selmero.reader.model.bean.Chapter;
import com.selmero.reader.model.bean.PlayerInfo;

/**
 * 听书播放状态回调
 */
public interface IAudioPlayerListener {
    boolean isListener();

    void onIsLoadingChanged(boolean isLoading);

    void playerError(Pair<Integer, String> error);

    void playerInfo(PlayerInfo info);

    void release(boolean isListener);

    void updateMediaItem(int oldPosition, int newPosition, Chapter chapter);

    void updatePlayPauseButton(boolean isPlaying);

    void updatePlaybackSpeedList();

    void updateProgress(long progress, long max);
}
