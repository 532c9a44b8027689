/*
 * Bridges a storage-permission screen and a suspending caller. requestStoragePermission starts
 * GamePermissionActivity and suspends until a callback stored under request code 1001 is called.
 * On each activity resume, the resume listener checks storage access and hands the result to that
 * callback, which is removed as it runs.
 */
package com.talrotix.gpark.ui.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import lifecycle.LifecycleCallbacks
import app.startup2.MessageFilter
import app.logging.Logger2

/**
 * Keeps pending storage permission callbacks and re-checks the permission
 * whenever an activity resumes.
 */
object StoragePermissionHelper {

    /**
     * Maps a request code to the one callback waiting for it; writes and removals hold the map's
     * lock.
     */
    private val callbacks = mutableMapOf<Int, (Boolean) -> Unit>()

    /**
     * Without this registration no resume check runs, and a suspended requestStoragePermission
     * never completes.
     */
    fun registerResumeListener() {
        LifecycleCallbacks.addEventListener(MessageFilter.ON_RESUME) { activity ->
            handleActivityResume(activity)
        }
    }

    private fun handleActivityResume(activity: Activity) {
        Logger2.log("$activity ON_RESUME")
        recheckPermissions(activity)
    }

    private fun recheckPermissions(context: Context) {
        // Only code 1001 is acted on, and only while a callback is waiting, so resumes with
        // nothing pending do nothing.
        callbacks.keys.forEach { key ->
            when (key) {
                1001 -> checkStoragePermission(context)
            }
        }
    }

    private fun checkStoragePermission(context: Context) {
        Logger2.log("checkStoragePermission")
        val storagePermissions = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        // From Android R the check is all-files access through isExternalStorageManager; earlier
        // versions check WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                dispatchResult(1001, true)
            } else {
                dispatchResult(1001, false)
            }
        } else {
            val result = context.checkSelfPermission(storagePermissions[0])
            if (result == PackageManager.PERMISSION_GRANTED) {
                dispatchResult(1001, true)
            } else {
                dispatchResult(1001, false)
            }
        }
    }

    private fun putCallback(requestCode: Int, callback: (Boolean) -> Unit) {
        synchronized(callbacks) {
            callbacks[requestCode] = callback
        }
    }

    /**
     * Removing before invoking means each stored callback runs at most once; later resumes find
     * nothing until a new request stores another.
     */
    private fun dispatchResult(requestCode: Int, granted: Boolean) {
        synchronized(callbacks) {
            callbacks.remove(requestCode)?.invoke(granted)
        }
    }

    /**
     * Request storage permission. Returns true if granted.
     */
    suspend fun requestStoragePermission(context: Context): Boolean {
        GamePermissionActivity.start(context, 1001)
        // The callback is stored after the activity is started. The coroutine resumes with
        // whatever the next resume check finds.
        val granted = suspendCancellableCoroutine<Boolean> { cont ->
            putCallback(1001) {
                cont.resume(it)
            }
        }
        return granted
    }
}
