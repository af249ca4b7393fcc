/*
 * Controls background-music playback of a list of audio assets and reports play and pause to added
 * IPlayerBasisListener instances.
 */
package com.selmero.reader.interfaces;

import java.util.List;

/**
 * 背景音乐播放控制
 */
public interface IPlayerBasisControl {
    void setAssets(List<String> audios);

    void stop();

    boolean isPlayer();

    boolean isPlayerBook();

    void player();

    void pause();

    void addPlayerListener(IPlayerBasisListener listener);
}
