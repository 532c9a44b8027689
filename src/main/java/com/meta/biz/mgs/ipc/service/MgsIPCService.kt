/*
 * A bound service whose binder is the shared MgsIPCServiceImpl object, and each bind first calls
 * MgsIPCApi.connectionNotifyEventService. START_STICKY asks the system to restart the service
 * after it is killed, and onDestroy is forwarded to MgsIPCServiceImpl.onDestroy.
 */
package com.meta.biz.mgs.ipc.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.logging.Logger2
import com.meta.biz.mgs.ipc.MgsIPCApi

class MgsIPCService : Service() {

    override fun onBind(intent: Intent?): IBinder {
        Logger2.withTag("LeoWn_MgsIPCService").log("onBind")
        MgsIPCApi.connectionNotifyEventService()
        return MgsIPCServiceImpl
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.withTag("LeoWn_MgsIPCService").log("onStartCommand")
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        MgsIPCServiceImpl.onDestroy()
    }
}
