/*
 * Asks Google Play's in-app update service whether a newer build can be installed, and suspends
 * the caller until the query answers with a Boolean for the UpdateBridge contract.
 */
package app.facebook

import android.content.Context
import app.logging.Logger2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.UpdateAvailability
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.bridge.UpdateBridge
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class UpdateChecker : UpdateBridge {
    override suspend fun checkUpdateAvailability(context: Context): Boolean {
        // The Play update query is started on the main thread, and the coroutine resumes from
        // its success or failure listener.
        return withContext(Dispatchers.Main) {
            suspendCoroutine<Boolean> {
                // Each call creates a new AppUpdateManager, and the Play task fires either its
                // success listener or its failure listener, so the continuation is resumed once.
                AppUpdateManagerFactory.create(context).appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                    val canUpdate = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    Logger2.i("can update: $canUpdate")
                    it.resume(canUpdate)
                }.addOnFailureListener { error ->
                    Logger2.i("update info unavailable: $error")
                    it.resume(false)
                }
            }
        }
    }
}
