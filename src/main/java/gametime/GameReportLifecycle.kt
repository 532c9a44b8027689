/*
 * Reports game session start and end to GameReportTracker as activities are created, resumed and
 * paused, passing the package name and game id from the optional GameHost. Each report carries a
 * flag that is true only when the launch host equals AppEnv.mw. Once the application is created,
 * it installs the Pandora crash handler with false as its second argument.
 */
package gametime

import android.app.Activity
import android.app.Application
import android.content.Context
import app.env.AppEnv
import flags.EnvFlag
import app.mw.GameHost
import app.report.GameReportTracker
import com.meta.pandora.Pandora

public class GameReportLifecycle(
    private val launchHost: EnvFlag,
    private val gameInfo: GameHost?
) : LifecycleCallbacks() {

    private fun shouldReport(): Boolean {
        return launchHost == AppEnv.mw
    }

    private fun getGameId(): String {
        val id = this.gameInfo?.getGameId()
        // A missing host or a null game id becomes an empty string.
        return id ?: ""
    }

    private fun getPackageName(context: Context): String {
        val packageName = this.gameInfo?.getPackageName()
        // Falls back to the context's own package name when the host is null or returns no package
        // name.
        return packageName ?: context.getPackageName()
    }

    public override fun onActivityCreated(activity: Activity) {
        GameReportTracker.instance.reportStart(
            getPackageName(activity),
            getGameId(),
            shouldReport()
        )
    }

    public override fun onActivityPaused(activity: Activity) {
        GameReportTracker.instance.reportEnd(
            getPackageName(activity),
            getGameId(),
            shouldReport()
        )
    }

    public override fun onActivityResumed(activity: Activity) {
        GameReportTracker.instance.reportStart(
            getPackageName(activity),
            getGameId(),
            shouldReport()
        )
    }

    public override fun onAfterApplicationCreated(application: Application) {
        Pandora.initCrashHandler(application, false)
    }
}
