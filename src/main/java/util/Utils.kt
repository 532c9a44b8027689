package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object Utils {
    /** Opens the system screen of this app's details, where its permissions can be granted. */
    fun openSettings(context: Context) {
        runCatching {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            )
        }.onFailure { it.printStackTrace() }
    }
}
