/*
 * Keeps the app's chosen language in the resources when the system configuration changes.
 * Registered as component callbacks on the application, it does nothing while the setting follows
 * the system. Otherwise it reapplies the app locale from LanguageManager through
 * LanguageHelper.updateResources.
 */
package app.locale

import android.app.Application
import android.content.ComponentCallbacks
import android.content.res.Configuration
import app.logging.Logger2

/**
 * 监听系统配置变化（语言/地区）；未跟随系统时，
 * 用 App 设置的语言重新覆盖配置以保持语言设置。
 */
class AppConfigChangeListener(
    private val application: Application,
) : ComponentCallbacks {

    override fun onConfigurationChanged(newConfig: Configuration) {
        val manager = LanguageManager.instance
        if (manager.isFollowSystem(application)) {
            return
        }
        Logger2.instance.tagged("check_lang").d("onConfigurationChanged ${newConfig.locale}")
        // updateResources applies the locale to a copy of newConfig, so the configuration object
        // passed in by the system is not changed.
        LanguageHelper.instance.updateResources(
            application.resources,
            newConfig,
            manager.getAppLocale(application),
        )
    }

    override fun onLowMemory() = Unit

    class Installer {
        fun register(application: Application) {
            application.registerComponentCallbacks(AppConfigChangeListener(application))
        }
    }

    companion object {
        val installer: Installer = Installer()
    }
}
