/*
 * Foreground service that posts a low-importance notification each time it is started and then
 * begins recording through ScreenRecordInteractor. Callers go through the companion's startService
 * and stopService. startForegroundService requires the service to call startForeground promptly,
 * so showNotification runs before recording begins. On destroy the foreground state is dropped and
 * its notification removed.
 */
package com.talrotix.gpark.function.record

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import app.logging.Logger2
import app.resources.ResourceIds

class ScreenRecorderService : Service() {

    companion object {

        fun startService(context: Context) {
            context.startForegroundService(Intent(context, ScreenRecorderService::class.java))
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, ScreenRecorderService::class.java))
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.debug("startCommand...")
        showNotification()
        ScreenRecordInteractor.startRecord()
        // If the process is killed, the system does not recreate the service, so recording does
        // not restart on its own.
        return START_NOT_STICKY
    }

    fun showNotification() {
        val builder = Notification.Builder(applicationContext)
        builder.setContentText(applicationContext.getString(ResourceIds.screenRecordNotice))
            .setWhen(System.currentTimeMillis())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("screen_record")
        }
        // On Android 8.0 and later the notification needs a registered channel matching the id set
        // above; creating an existing channel again has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "screen_record",
                applicationContext.getString(ResourceIds.screenRecordNotice),
                NotificationManager.IMPORTANCE_LOW
            )
            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                notificationChannel
            )
        }
        // Repeated start commands reuse this id, so they replace the notification instead of
        // adding one.
        startForeground(11210, builder.build())
    }
}
