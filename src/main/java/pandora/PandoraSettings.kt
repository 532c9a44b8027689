/*
 * Reads and writes string-keyed settings in the store returned by AppDataStore's
 * getDelayedExitHelper. AppDataStore is resolved from the Koin root scope on first use.
 */
package pandora

import app.cache.local.AppDataStore
import app.di.ServiceLocator

object PandoraSettings {
    /**
     * lazy defers the Koin lookup until the first settings call and then reuses the same instance.
     */
    private val service = lazy { createService() }

    private fun createService(): AppDataStore {
        val locator = ServiceLocator.instance.get()
        return locator.koin.scopeRegistry.rootScope.get<AppDataStore>(AppDataStore::class, null, null)
    }

    private fun getService(): AppDataStore = service.value

    fun <T> getSetting(key: String, defaultValue: T): T {
        val rawValue = getService().getDelayedExitHelper().getString(key, "")
        if (rawValue.isNullOrEmpty()) {
            return defaultValue
        }
        // The runtime type of the default selects the parse. For example, getSetting("k", 5) with
        // a stored "abc" returns 5, and a missing or empty value returns the default unchanged.
        val result = when (defaultValue) {
            is String -> rawValue
            is Int -> runCatching { rawValue.toInt() }.getOrElse { defaultValue }
            is Long -> runCatching { rawValue.toLong() }.getOrElse { defaultValue }
            is Float -> runCatching { rawValue.toFloat() }.getOrElse { defaultValue }
            is Double -> runCatching { rawValue.toDouble() }.getOrElse { defaultValue }
            is Boolean -> runCatching { rawValue.toBoolean() }.getOrElse { defaultValue }
            else -> rawValue
        }
        return runCatching { result as T }.getOrElse { defaultValue }
    }

    // Developer Options
    fun isDeveloperEnabled(): Boolean {
        return getService().getDelayedExitHelper().getBoolean("pandora_toggle_developer_enable", false)
    }

    fun setDeveloperEnabled(enabled: Boolean) {
        getService().getDelayedExitHelper().putBoolean("pandora_toggle_developer_enable", enabled)
    }

    /**
     * Returns false instead of throwing when the write fails.
     */
    fun putSetting(key: String, value: String): Boolean {
        return runCatching {
            getService().getDelayedExitHelper().putString(key, value)
            true
        }.getOrDefault(false)
    }
}
