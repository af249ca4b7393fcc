package com.selmero.reader.interfaces;

/**
 * 音频焦点回调
 */
public interface IAudioFocusListener {
    /** 获得焦点，可以播放 */
    void allow();

    /** 焦点被拒绝 */
    void refuse();

    /** 焦点丢失，需要暂停 */
    void pause();

    /** 焦点恢复 */
    void player();
}
