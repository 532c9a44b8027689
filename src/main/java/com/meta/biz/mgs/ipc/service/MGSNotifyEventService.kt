/*
 * A bound service that hands every client the single NotifyEventBinder created with it, so all
 * binds during the service's lifetime share one binder. Start commands do nothing except ask the
 * system to redeliver the intent if the service is killed.
 */
package com.meta.biz.mgs.ipc.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.logging.Logger2

class MGSNotifyEventService : Service() {

    private val mIBinder: Binder = NotifyEventBinder()

    override fun onBind(intent: Intent?): IBinder? {
        return mIBinder
    }

    override fun onCreate() {
        super.onCreate()
        Logger2.withTag("MGSNotifyEventService").log("onCreate")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_REDELIVER_INTENT
    }
}
