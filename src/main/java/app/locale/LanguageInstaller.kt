package app.locale

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the app language on the Application's resources and on each Activity's resources as the
 * Activity is created.
 */
class LanguageInstaller : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LanguageManager.instance.checkUpdateAppLanguage(activity)
    }

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit

    class Installer {
        fun register(application: Application) {
            LanguageManager.instance.checkUpdateAppLanguage(application)
            application.registerActivityLifecycleCallbacks(LanguageInstaller())
        }
    }

    companion object {
        val installer: Installer = Installer()
    }
}
