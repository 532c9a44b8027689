package util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object Utils {

    /** Opens the system page of this app's settings, where its permissions can be granted. */
    fun openSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
