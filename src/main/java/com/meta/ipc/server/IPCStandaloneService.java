package com.meta.ipc.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The IPC server in a process of its own, for clients that ask for the standalone server. */
public class IPCStandaloneService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return IPCServer.INSTANCE;
    }
}
