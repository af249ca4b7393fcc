/*
 * Service callbacks that ShellService forwards to the plug-in service object it holds.
 */
package com.selmero.reader.service;

import android.content.Intent;

/**
 * A plug-in service run inside the host's ShellService; the shell passes on its calls.
 */
public interface IShellService {
    int onStartCommand(Intent intent, int flags, int startId);

    void onDestroy();
}
