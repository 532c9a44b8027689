package com.meta.verse.bridge.isolate.server;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.evrivel.ue4.UECore;

import app.core2.LogUtils;
import exception.RemoteCallException;
import ipc.client.IPCClient;

/**
 * The game process's service that holds the engine. It offers its UEServiceImpl to the host as the
 * IPC provider "MWCore.Proxy.Service" and tells the host over IPC when it comes and goes; started
 * with a command it also keeps the game process in the foreground.
 */
public class UEService extends Service {
    public static final String PROVIDER_KEY = "MWCore.Proxy.Service";
    public static final String LIFECYCLE_EVENT = "UEServiceLifecycleChanged";

    private final IBinder binder = new Binder();
    private UEServiceImpl impl;

    @Override
    public void onCreate() {
        super.onCreate();
        impl = new UEServiceImpl(this);
        IPCClient.getInstance().addProvider(PROVIDER_KEY, impl);
        emitLifecycle("onCreate");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int cmd = intent == null ? 0 : intent.getIntExtra("cmd", 0);
        if (cmd == 1) {
            Notification notification = intent.getParcelableExtra("notification");
            int id = intent.getIntExtra("notification_id", 0);
            if (notification != null && id > 0) {
                startForeground(id, notification);
            }
        } else if (cmd == 2) {
            stopForeground(intent.getBooleanExtra("remove_notification", false));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        IPCClient.getInstance().removeProvider(PROVIDER_KEY);
        emitLifecycle("onDestroy");
        super.onDestroy();
    }

    /** The engine's core has been loaded in this process. */
    public boolean isEngineReady() {
        return UECore.getInstance().isInitialized();
    }

    private void emitLifecycle(String action) {
        try {
            IPCClient.getInstance().emit(LIFECYCLE_EVENT, action);
        } catch (RemoteCallException e) {
            LogUtils.warn("UEService failed to report " + action, e);
        }
    }
}
