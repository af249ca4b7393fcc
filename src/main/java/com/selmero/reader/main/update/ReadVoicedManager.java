/*
 * Holds the single current audio-book control and a list of player listeners, keeping each
 * listener registered on whichever control is current. registerControl moves every listener from
 * the old control to the new one; the listener methods add or remove on both the list and the
 * current control.
 */
package com.selmero.reader.main.update;

import com.selmero.reader.interfaces.IAudioPlayerListener;
import com.selmero.reader.interfaces.IReadVoicedControl;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前听书控制器。Listeners registered here are passed on to whichever control is current, also
 * to one registered later.
 */
public class ReadVoicedManager {
    private static ReadVoicedManager instance;
    private IReadVoicedControl control;
    private final List<IAudioPlayerListener> listeners = new ArrayList<>();

    public static synchronized ReadVoicedManager getInstance() {
        if (instance == null) {
            instance = new ReadVoicedManager();
        }
        return instance;
    }

    public IReadVoicedControl getControl() {
        return control;
    }

    public void registerControl(IReadVoicedControl newControl) {
        // Returning on the same control avoids unregistering and re-registering every listener;
        // passing null unregisters all and leaves no control.
        if (newControl == control) return;
        if (control != null) {
            for (IAudioPlayerListener listener : listeners) control.unRegisterPlayerListener(listener);
        }
        control = newControl;
        if (control != null) {
            for (IAudioPlayerListener listener : listeners) control.registerPlayerListener(listener);
        }
    }

    public void registerAudioPlayerListener(IAudioPlayerListener listener) {
        // Duplicates are ignored, so this class never registers one listener twice on a control.
        if (listeners.contains(listener)) return;
        listeners.add(listener);
        if (control != null) control.registerPlayerListener(listener);
    }

    public void unRegisterAudioPlayerListener(IAudioPlayerListener listener) {
        listeners.remove(listener);
        if (control != null) control.unRegisterPlayerListener(listener);
    }
}
