/*
 * Android service whose onCreate builds an EDownloadService, gives it this service as its context
 * and keeps it as the IShellService. onStartCommand and onDestroy are then forwarded to that
 * object. Binding is not supported, because onBind returns null.
 */
package com.selmero.reader.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.selmero.reader.global.rely.PluginRely;
import com.selmero.reader.media.service.EDownloadService;

/**
 * 宿主服务：runs the plug-in's download service (EDownloadService) and passes on its start
 * commands and its end.
 */
public class ShellService extends Service {
    /**
     * Set in onCreate, which Android runs before any onStartCommand or onDestroy.
     */
    private IShellService mShell;

    @Override
    public void onCreate() {
        super.onCreate();
        // Done first so that PluginRely has a context before the download service is created.
        PluginRely.setAppContext(this);
        EDownloadService service = new EDownloadService();
        service.onCreate(this);
        mShell = service;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return mShell.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // The plug-in service ends before the platform Service is torn down.
        mShell.onDestroy();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
