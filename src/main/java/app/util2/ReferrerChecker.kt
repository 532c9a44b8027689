package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri

object ReferrerChecker {
    /** True when the referrer (android-app://PACKAGE) is a home screen app, i.e. the user opened the app from the launcher. */
    fun isValidReferrer(referrer: String, context: Context): Boolean {
        val pkg = Uri.parse(referrer).host ?: return false
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        return context.packageManager.queryIntentActivities(home, 0).any { it.activityInfo.packageName == pkg }
    }
}
