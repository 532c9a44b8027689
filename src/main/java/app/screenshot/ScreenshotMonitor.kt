/*
 * Watches the internal and external MediaStore image collections for changes and offers new
 * screenshots in a share dialog. The singleton's startListen and stopListen set a wanted flag and
 * then launch coroutines that register or unregister the observers under the monitor's lock. Each
 * content change is passed, with its URI, the current activity and the start time, to
 * ScreenshotEventDispatcher. While listening, the path listener is also installed on the
 * dispatcher. That listener filters the path, picks a game id and fragment manager from the
 * foreground activity's class name, and shows GlobalShareDialog.
 */
package app.screenshot

import android.app.Activity
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.fragment.app.FragmentManager
import app.cache.local.AppDataStore as ServiceProvider
import app.lifecycle2.getPrimaryChildFragmentManager
import permission.PermissionType
import app.startup2.MetaVerseBridge
import app.util2.UniqueSet
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.permission.PermissionRequest
import editor.GameInteractHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mgs.interactor.ActivityTracker
import org.koin.core.context.GlobalContext
import share.GlobalShareDialog
import java.io.File

/**
 * Its coroutines run on Dispatchers.Default, so registration and change handling happen off the
 * main thread.
 */
class ScreenshotMonitor : CoroutineScope by CoroutineScope(Dispatchers.Default) {

    companion object {
        fun isEnabled(): Boolean = enabled

        fun getInstance(): ScreenshotMonitor = monitor

        fun getAllowedActivities(): Set<String> = allowedActivities

        /**
         * Matches the activity's fully qualified class name against the fixed set, and returns
         * false for null.
         */
        fun isAllowedActivity(activity: Activity?): Boolean {
            if (activity == null) return false
            return allowedActivities.contains(activity.componentName.className)
        }

        fun setScreenshotEnabled(enabled: Boolean) {
            this.enabled = enabled
        }

        /**
         * Only read through isEnabled. When it is true, the path listener treats MainActivity as
         * an editor when it looks up the game id.
         */
        private var enabled: Boolean = false

        val monitor: ScreenshotMonitor by lazy { ScreenshotMonitor() }

        private val allowedActivities: Set<String> = setOf(
            "com.talrotix.gpark.ui.main.MainActivity",
            "com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity",
            "com.evrivel.ue4.GameActivity",
            "com.evrivel.ue4.PortraitGameActivity",
        )
    }

    /**
     * The Handler uses the main looper, so ContentObserver callbacks arrive on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The actual registration state. It is changed only inside startListening and stopListening,
     * which run while holding the monitor lock.
     */
    private var listening = false
    /**
     * The requested state. It is written on the caller's thread and read by the launched
     * coroutine, so it is marked volatile.
     */
    @Volatile
    private var listenWanted = false

    // Receives screenshot file paths and opens the share dialog for them
    private val pathObserver: ScreenshotListener by lazy {
        createPathObserver(this)
    }

    private var imageObserver: MediaContentObserver? = null
    private var externalImageObserver: MediaContentObserver? = null
    private var listenStartTime: Long = 0

    @Volatile
    private var permissionGranted = false
    private var shareEnabled = false
    /**
     * Configuration and permission are read only on the first startListen. After that, the flags
     * change only through updateListening.
     */
    private var permissionChecked = false

    fun startListen(activity: Activity) {
        if (!permissionChecked) {
            permissionChecked = true
            shareEnabled = GlobalContext.get().get<ServiceProvider>().metaAppHelper.enableScreenshotShare
            val hasPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionRequest.hasAllPermissions(activity, *PermissionType.LOCAL_IMAGE.permissions)
            } else {
                PermissionRequest.hasAllPermissions(activity, *PermissionType.READ_STORAGE.permissions)
            }
            permissionGranted = hasPermission
        }

        // If either flag is false, nothing happens here, and any existing registration is left as
        // it is.
        if (shareEnabled && permissionGranted) {
            // listening becomes true only once the launched coroutine has run startListening, and
            // the coroutine starts only if listening is still wanted.
            if (!listenWanted) {
                listenWanted = true
                try {
                    // Example: startListen followed at once by stopListen sets the flag true, then
                    // false. The start coroutine sees false and skips. The stop coroutine sees
                    // listening is still false and also skips, so nothing is registered.
                    launch {
                        synchronized(this@ScreenshotMonitor) {
                            if (listenWanted && !listening) startListening(activity)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Does something only if listening was requested. The recheck under the lock drops stale
     * requests in the same way as startListen.
     */
    fun stopListen(activity: Activity) {
        if (listenWanted) {
            listenWanted = false
            launch {
                synchronized(this@ScreenshotMonitor) {
                    if (!listenWanted && listening) stopListening(activity)
                }
            }
        }
    }

    private fun startListening(activity: Activity) {
        imageObserver = MediaContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, handler)
        // Registration passes notifyForDescendants as true only above API 28.
        externalImageObserver = MediaContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, handler)
        listenStartTime = System.currentTimeMillis()
        imageObserver?.let {
            activity.applicationContext.contentResolver.registerContentObserver(
                MediaStore.Images.Media.INTERNAL_CONTENT_URI,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.P,
                it
            )
        }
        externalImageObserver?.let {
            activity.applicationContext.contentResolver.registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                Build.VERSION.SDK_INT > Build.VERSION_CODES.P,
                it
            )
        }
        // Set only after both observers are registered. Then the dispatcher gets the path
        // listener.
        listening = true
        ScreenshotEventDispatcher.setListener(pathObserver)
    }

    private fun stopListening(activity: Activity) {
        // Each unregister has its own try block, so a failure on the first still lets the second
        // run. Both fields are cleared either way.
        try {
            imageObserver?.let {
                activity.contentResolver.unregisterContentObserver(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        imageObserver = null
        try {
            externalImageObserver?.let {
                activity.contentResolver.unregisterContentObserver(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        externalImageObserver = null
        listening = false
        listenStartTime = 0
        ScreenshotEventDispatcher.clearListener()
    }

    /**
     * Parameters default to the stored values, so a caller can pass just the flag that changed. If
     * there is no current activity, the flags are stored and listening is left unchanged.
     */
    fun updateListening(
        shareEnabled: Boolean = this.shareEnabled,
        permissionGranted: Boolean = this.permissionGranted
    ) {
        this.shareEnabled = shareEnabled
        this.permissionGranted = permissionGranted
        val activity = ActivityTracker.currentActivity ?: return
        if (shareEnabled && permissionGranted && isAllowedActivity(activity)) {
            startListen(activity)
        } else {
            stopListen(activity)
        }
    }

    // While set, new screenshots are not offered for sharing
    var handlingChange = false

    /**
     * recentPaths keeps paths this listener has already handled, so a repeat path is ignored.
     */
    private fun createPathObserver(monitor: ScreenshotMonitor): ScreenshotListener {
        return object : ScreenshotListener {
            private val recentPaths = UniqueSet<String>(10)
            override fun onScreenshot(path: String) {
                // The cheap flag checks come first. The file-existence check on disk comes last.
                if (!PandoraToggle.enableShareScreenshot || monitor.handlingChange || path.isNullOrBlank() || recentPaths.contains(path) || !File(path).exists()) {
                    return
                }
                val activity = ActivityTracker.currentFragmentActivity ?: return
                // The path is recorded only once a FragmentActivity is found. A path dropped
                // because no such activity exists can be offered later.
                recentPaths.add(path)
                val activityName: String? = activity.componentName?.className
                val isGameActivity = activityName == "com.evrivel.ue4.GameActivity" || activityName == "com.evrivel.ue4.PortraitGameActivity"
                val isEditorActivity = activityName == "com.talrotix.gpark.ui.editor.tab.FullScreenEditorActivity" ||
                        (activityName == "com.talrotix.gpark.ui.main.MainActivity" && isEnabled())
                // Other activities get a null game id. MainActivity also gets null while
                // isEnabled() is false.
                val gameId = when {
                    isGameActivity -> MetaVerseBridge.getCurrentGameId()
                    isEditorActivity -> GameInteractHelper.getCurrentGameId()
                    else -> null
                }
                // Under MainActivity the dialog is shown through its primary child fragment
                // manager, not the activity's own.
                val fragmentManager: FragmentManager =
                    if (activityName == "com.talrotix.gpark.ui.main.MainActivity") {
                        activity.getPrimaryChildFragmentManager()
                    } else {
                        activity.supportFragmentManager
                    }

                val sharePayload = ShareRawData.screenshot(path, gameId)
                // The share sheet (GlobalShareDialog) serves tablets and phones alike.
                GlobalShareDialog.show(fragmentManager, sharePayload)
            }
        }
    }

    /**
     * Inner class, so it reads the monitor's handlingChange and listenStartTime and launches in
     * the monitor's scope.
     */
    inner class MediaContentObserver(
        private val uri: Uri,
        handler: Handler
    ) : ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (!PandoraToggle.enableShareScreenshot || handlingChange) return
            // The dispatch runs in a coroutine off the main thread. The current activity is read
            // at that moment and may be null.
            launch {
                val activity = ActivityTracker.currentActivity
                ScreenshotEventDispatcher.handleMediaContentChange(uri, activity, listenStartTime)
            }
        }
    }
}
