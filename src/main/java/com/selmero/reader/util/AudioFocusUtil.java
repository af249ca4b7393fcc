/*
 * Wraps AudioManager focus requests for spoken media and turns the system's answers into calls on
 * an IAudioFocusListener. The listener gets allow or refuse at once, then player when focus comes
 * back and pause on any loss. The held request is kept in mRequest so it can be abandoned later.
 */
package com.selmero.reader.util;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IAudioFocusListener;

/**
 * 音频焦点：一次只持有一个请求，新的请求替换旧的
 */
public class AudioFocusUtil {
    private static AudioFocusUtil instance;
    private AudioFocusRequest mRequest;

    public static synchronized AudioFocusUtil getInstance() {
        if (instance == null) {
            instance = new AudioFocusUtil();
        }
        return instance;
    }

    private AudioManager audioManager() {
        return (AudioManager) PluginRely.getAppContext().getSystemService(Context.AUDIO_SERVICE);
    }

    public void requestAudioFocus(IAudioFocusListener listener) {
        abandonAudioFocusRequest();
        mRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build())
                .setOnAudioFocusChangeListener(change -> {
                    // AUDIOFOCUS_GAIN is the only positive change handled, and the loss constants
                    // are all negative.
                    if (change == AudioManager.AUDIOFOCUS_GAIN) {
                        listener.player();
                    } else if (change < 0) {
                        // AUDIOFOCUS_LOSS, LOSS_TRANSIENT and LOSS_TRANSIENT_CAN_DUCK
                        listener.pause();
                    }
                })
                .build();
        if (audioManager().requestAudioFocus(mRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            listener.allow();
        } else {
            // No delayed gain was asked for, so any result other than granted means no focus. The
            // request is dropped so that abandon skips it.
            mRequest = null;
            listener.refuse();
        }
    }

    public void abandonAudioFocusRequest() {
        // Nothing is released when no request is held, so repeated calls do nothing.
        if (mRequest != null) {
            audioManager().abandonAudioFocusRequest(mRequest);
            mRequest = null;
        }
    }
}
