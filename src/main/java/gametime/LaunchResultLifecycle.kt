/*
 * Reports game launch analytics through GameLaunchAnalytics each time an activity resumes, using
 * the package name, app name and game id from the optional GameHost or, failing that, from the
 * activity. When reportLaunchEnd returns true, a coroutine on the main dispatcher waits five
 * seconds, calls reportLaunchStart with freshly read values, and then sets pendingLaunch to false.
 * pendingLaunch is first set on application creation, from whether the package is installed.
 */
package gametime

import android.app.Activity
import android.app.Application
import android.content.Context
import app.launch.GameLaunchAnalytics
import app.mw.GameHost
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

public class LaunchResultLifecycle(private val gameInfo: GameHost?) : LifecycleCallbacks() {

    private var pendingLaunch: Boolean = true

    private fun getGameId(): String {
        val id = this.gameInfo?.getGameId()
        return id ?: ""
    }

    private fun getPackageName(context: Context): String {
        val packageName = this.gameInfo?.getPackageName()
        return packageName ?: context.getPackageName()
    }

    private fun hasGameInfo(): Boolean {
        return this.gameInfo != null
    }

    public override fun onApplicationCreated(application: Application) {
        super.onApplicationCreated(application)
        pendingLaunch = GameLaunchAnalytics.isInstalled(getPackageName(application))
    }

    public override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        val targetPackageName = getPackageName(activity)
        val appName = getAppName(activity)

        val gameId = getGameId()
        val hasGameInfo = hasGameInfo()

        // A false result ends the method, so no delayed start report is scheduled for this resume.
        if (!GameLaunchAnalytics.reportLaunchEnd(
                targetPackageName,
                appName,
                gameId,
                hasGameInfo
            )
        ) {
            return
        }
        // Because the coroutine runs in GlobalScope, it is not tied to the activity and still runs
        // if the activity is destroyed within the five seconds.
        GlobalScope.launch(Dispatchers.Main) {
            delay(5000)
            GameLaunchAnalytics.reportLaunchStart(
                getPackageName(activity),
                appName,
                getGameId(),
                hasGameInfo()
            )
            setPendingLaunch(false)
        }
    }

    // Falls back to the application label when the game info carries no name
    public fun getAppName(activity: Activity): String {
        // The host's uuid serves as the name whenever it is non-null.
        val name = this.gameInfo?.getUuid()
        if (name != null) {
            return name
        }
        val result = runCatching {
            val context = activity.applicationContext
            val pm = context.getPackageManager()
            val pkgName = activity.getPackageName()
            @Suppress("DEPRECATION")
            val info = pm.getApplicationInfo(pkgName, 0)
            pm.getApplicationLabel(info)
        }
        // If the label lookup throws, getOrNull yields null and toString turns it into the text
        // "null".
        return result.getOrNull().toString()
    }

    public fun setPendingLaunch(pending: Boolean) {
        pendingLaunch = pending
    }
}
