/*
 * Drives the platform TextToSpeech engine to read one text segment at a time and reports the play
 * state to registered listeners. Engine callbacks arrive on other threads and are posted to a
 * main-looper Handler, so done, error and onInit run on the main thread. A play request made
 * before the engine has initialised is remembered in pending, and onInit starts it.
 */
package com.selmero.reader.router;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Pair;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.interfaces.IAudioPlayerListener;
import com.selmero.reader.interfaces.IReadVoicedControl;
import com.selmero.reader.model.bean.Chapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 文字朗读 (TextToSpeech). setData gives one segment ("playerTxt") and its "utteranceId";
 * startPlayPosition reads it. Listeners are told updatePlayPauseButton on play and pause,
 * updateMediaItem when a segment has been read to its end (the caller then gives the next one), and
 * playerError when the engine fails. close() shuts the engine and forgets the listeners.
 */
class TtsStrControl implements IReadVoicedControl {
    /**
     * Main-looper handler; engine callbacks are re-posted here so that they change the flags below
     * on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IAudioPlayerListener> listeners = new ArrayList<>();
    private TextToSpeech tts;
    /**
     * True once onInit has set up an engine that answered SUCCESS; close resets it.
     */
    private boolean ready;
    /**
     * Set when speak ran before the engine was ready; onInit then starts the reading.
     */
    private boolean pending;
    /**
     * Set as soon as reading is requested, even while still waiting for the engine, so listeners
     * see "playing" at once.
     */
    private boolean playing;
    private String text;
    private String utteranceId;
    /**
     * Kept here so that a rate chosen before the engine exists is applied in onInit.
     */
    private float speed = 1f;

    private final UtteranceProgressListener progressListener = new UtteranceProgressListener() {
        @Override
        public void onStart(String id) {
        }

        @Override
        public void onDone(String id) {
            // The id is not checked here; done() compares it with the current segment on the main
            // thread.
            handler.post(() -> done(id));
        }

        @Override
        public void onError(String id) {
            // The failing id is not checked, so an error on any utterance is reported as a reading
            // failure.
            handler.post(() -> error("朗读失败"));
        }
    };

    @Override
    public boolean isPrepare() {
        // True from the moment the engine object exists, before initialisation has finished.
        return tts != null;
    }

    @Override
    public void prepare() {
        if (tts != null) return;
        // The engine answers on another thread, sometimes before the constructor returns.
        tts = new TextToSpeech(PluginRely.getAppContext(), status -> handler.post(() -> onInit(status)));
    }

    private void onInit(int status) {
        // close() may have shut down and dropped the engine before this posted callback ran; in
        // that case the callback is ignored.
        if (tts == null) return;
        if (status != TextToSpeech.SUCCESS) {
            error("语音引擎初始化失败");
            return;
        }
        // Language, rate and progress listener are set only after the engine has answered SUCCESS.
        tts.setLanguage(Locale.SIMPLIFIED_CHINESE);
        tts.setSpeechRate(speed);
        tts.setOnUtteranceProgressListener(progressListener);
        ready = true;
        // Starts a reading that was asked for while the engine was still starting.
        if (pending) speak();
    }

    private void speak() {
        playing = true;
        notifyPlaying(true);
        // When the engine is not ready, only the flag is set: for example, startPlayPosition right
        // after the first prepare sets pending, and onInit speaks later.
        pending = !ready;
        // QUEUE_FLUSH drops whatever the engine was still reading, so only the current segment is
        // spoken.
        if (ready) tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId);
    }

    private void done(String id) {
        // Ignores the end of a stopped reading and the end of any segment other than the current
        // utteranceId.
        if (!playing || !id.equals(utteranceId)) return;
        playing = false;
        // Iterates over a copy so that a listener may register or unregister during the callback.
        for (IAudioPlayerListener listener : new ArrayList<>(listeners)) {
            // A listener that answers by calling setData and startPlayPosition sets playing again,
            // and the check below detects that.
            listener.updateMediaItem(0, 0, null);
        }
        // Nothing more was started: the reading has ended.
        if (!playing) notifyPlaying(false);
    }

    private void error(String msg) {
        // A reading still waiting for the engine is dropped when the engine fails.
        pending = false;
        if (playing) {
            playing = false;
            notifyPlaying(false);
        }
        for (IAudioPlayerListener listener : new ArrayList<>(listeners)) {
            // Error code -1, with the message text as the second value.
            listener.playerError(Pair.create(-1, msg));
        }
    }

    private void notifyPlaying(boolean isPlaying) {
        for (IAudioPlayerListener listener : new ArrayList<>(listeners)) {
            listener.updatePlayPauseButton(isPlaying);
        }
    }

    @Override
    public void setData(Bundle data) {
        // Replaces the segment without stopping the current reading; the new text is read on the
        // next startPlayPosition.
        text = data.getString("playerTxt");
        // "tts" is used when no id is given.
        utteranceId = data.getString("utteranceId", "tts");
    }

    @Override
    public void startPlayPosition(int position, long positionMs) {
        // There is nothing to read until setData has given a text.
        if (text == null) return;
        // Creates the engine if needed; the position arguments are not used.
        prepare();
        speak();
    }

    @Override
    public void playerOrPause(Boolean frame) {
        // Pausing stops the engine and clears pending, so a start that is still waiting does not
        // begin in onInit.
        if (playing) {
            playing = false;
            pending = false;
            // playing is already false, so done() ignores any completion report for the stopped
            // segment.
            if (tts != null) tts.stop();
            notifyPlaying(false);
        } else {
            // Resuming reads the current segment again from its start.
            startPlayPosition(0, 0);
        }
    }

    @Override
    public void close(boolean frame) {
        // shutdown frees the engine; setting tts to null makes isRelease true, and the next
        // prepare builds a new engine.
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        pending = false;
        if (playing) {
            playing = false;
            notifyPlaying(false);
        }
        // Listeners are told that playing stopped before they are forgotten; they must register
        // again after close.
        listeners.clear();
    }

    @Override
    public void registerPlayerListener(IAudioPlayerListener listener) {
        // Duplicate registrations are ignored, so each listener is told once per event.
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    @Override
    public void unRegisterPlayerListener(IAudioPlayerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public boolean isRelease() {
        return tts == null;
    }

    @Override
    public float getSpeed() {
        return speed;
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        // Applies at once to an existing engine; otherwise onInit applies it.
        if (tts != null) tts.setSpeechRate(speed);
    }

    // A text has no position, duration or chapter list.
    @Override public long getBufferedDuration() { return 0; }
    @Override public long getCurrentDuration() { return 0; }
    @Override public long getDuration() { return 0; }
    @Override public void seekToIndex(int index, long positionMs) { }
    @Override public void seekToTAG(int tag) { }
    @Override public void seekTo(long positionMs) { }
    @Override public void previous() { }
    @Override public void next() { }
    @Override public List<Chapter> getPlayerList() { return Collections.emptyList(); }
    @Override public void jumpPlayer(boolean frame) { }
}
