/*
 * Holds process-wide state for the microphone permission flow. checkMicPermission launches
 * AudioPermissionActivity only when RECORD_AUDIO is missing, and records a pending flag plus the
 * application context. notifyPermissionResult later reads the grant through that stored context.
 * The order matters, because only checkMicPermission sets the flag.
 */
package com.meta.audio.core.permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.logging.Logger2

object PermissionManager {

    /**
     * Set only by checkMicPermission, so calling startPermissionActivity directly leaves it false.
     */
    private var dialogShowing = false;

    private var appContext: Context? = null

    public fun checkMicPermission(context: Context) {
        Logger2.tag("Wn_PermissionManager")
            .d("MGS checkMicPermission")
        val hasMicPermission: Boolean = hasMicPermission(context);
        if (!hasMicPermission) {
            Logger2.tag("Wn_PermissionManager")
                .d("MGS 打开系统的麦克风申请弹窗")
            // Keeps the application context when available, so the singleton need not hold an
            // Activity.
            appContext = context.applicationContext ?: context
            dialogShowing = true;
            // The caller's own context is passed here, not the stored one.
            startPermissionActivity(context);
        }
    }


    public fun startPermissionActivity(context: Context) {
        AudioPermissionActivity.start(context)
    }

    /**
     * 检查是否有麦克风权限
     *
     * @return true- 有权限<br></br>false- 无权限<br></br>
     */
    public fun hasMicPermission(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(
            context,
            android.Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * 通知权限申请结果
     */
    public fun notifyPermissionResult(callback: (Boolean) -> Unit) {
        // Reports the current grant only on the first call after a launch. Later
        // calls report false until the next launch.
        if (dialogShowing) {
            dialogShowing = false;
            // If no context was stored, the comparison with true yields false.
            callback.invoke(appContext?.let { hasMicPermission(it) } == true);
            return
        }
        callback.invoke(false);
    }


}
