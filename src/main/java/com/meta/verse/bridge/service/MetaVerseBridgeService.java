/*
 * A service whose lifecycle callbacks only log the process id, which shows which process is
 * running it.
 */
package com.meta.verse.bridge.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.core2.LogUtils;

public class MetaVerseBridgeService extends Service {

    /**
     * Returning null gives bind requests no IBinder, so clients never reach onServiceConnected.
     */
    @Override
    public IBinder onBind(Intent intent) {
        //nonsupport
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.info("MetaVerseBridgeService::", "onCreate", android.os.Process.myPid());
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.info("MetaVerseBridgeService::", "onDestroy", android.os.Process.myPid());
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        LogUtils.info("MetaVerseBridgeService::", "onStartCommand", android.os.Process.myPid());
        // The return value is Service's default restart mode, taken from super.
        return super.onStartCommand(intent, flags, startId);
    }
}
