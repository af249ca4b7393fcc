/*
 * Controls audio-book playback: preparing, playing and pausing, seeking within or across chapters,
 * speed and the chapter list. Listeners registered here receive the IAudioPlayerListener
 * callbacks; ReadVoicedManager keeps one instance as the current control and moves its listeners
 * over when it changes.
 */
package com.selmero.reader.interfaces;

import android.os.Bundle;

import com.selmero.reader.model.bean.Chapter;

import java.util.List;

/**
 * 听书播放控制器
 */
public interface IReadVoicedControl {
    boolean isPrepare();

    void prepare();

    boolean isPlaying();

    long getBufferedDuration();

    long getCurrentDuration();

    long getDuration();

    void seekToIndex(int index, long positionMs);

    void seekToTAG(int tag);

    void seekTo(long positionMs);

    /**
     * Widens an int position so both overloads end in the same long seek.
     */
    default void seekTo(int positionMs) {
        seekTo((long) positionMs);
    }

    void previous();

    void next();

    boolean isRelease();

    float getSpeed();

    void setSpeed(float speed);

    List<Chapter> getPlayerList();

    void startPlayPosition(int position, long positionMs);

    void jumpPlayer(boolean frame);

    void playerOrPause(Boolean frame);

    void registerPlayerListener(IAudioPlayerListener listener);

    void unRegisterPlayerListener(IAudioPlayerListener listener);

    void close(boolean frame);

    void setData(Bundle data);
}
