package startup.env

import android.app.Application
import app.env.EnvResolver
import app.handler.ProcessNames
import flags.EnvFlag

/**
 * The process a startup Project runs in: the application, this process's name and its flag
 * (AppEnv.host for the package's own process, AppEnv.mw for "<package>:m", ...).
 */
class AnalyticsTracker(val application: Application) {

    val processName: String = ProcessNames.getProcessName(application) ?: application.packageName

    fun process(): EnvFlag = EnvResolver(application.packageName).invoke(processName)
}
