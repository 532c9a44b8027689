/*
 * Applies a chosen locale to Android configurations and resources, and reads the current locale
 * back, with behaviour split by API level. From N it uses LocaleList, and below that it uses the
 * single deprecated locale field. From Tiramisu, applyLocale also stores the language tag as the
 * AppCompat application locales. The three update methods share applyLocale and differ in which
 * configuration they change: wrapContext and updateResources work on a copy, while updateLanguages
 * edits the resources' live configuration. The readers fall back to the default locale and then to
 * English when no locale is set.
 */
package app.locale

import android.app.Application
import android.app.LocaleManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.Locale
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.logging.Logger2

/**
 * Context / Activity / Application 等包装语言上下文的工具
 */
class LanguageHelper {

    fun wrapContext(context: Context, locale: Locale): Context {
        val resources = context.resources
        // The copy keeps the context's own configuration object unchanged until
        // updateConfiguration pushes the new values into the resources.
        val configuration = Configuration(resources.configuration)
        applyLocale(configuration, locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        logger.tagged(LOG_TAG).d("attachLanguages, isApplication:${(context is Application)} locale:$locale")
        // Below Tiramisu a new configuration context is returned. From Tiramisu the same context
        // comes back, relying on the resources just updated and on the AppCompat locales set in
        // applyLocale.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) context.createConfigurationContext(configuration) else context
    }

    fun getContextLocale(context: Context): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Only the first, highest-priority entry of the configuration's locale list is read.
            context.resources.configuration.locales[0] ?: Locale.getDefault() ?: Locale.ENGLISH
        } else {
            context.resources.configuration.locale ?: Locale.getDefault() ?: Locale.ENGLISH
        }
    }

    fun getConfigLocale(configuration: Configuration): Locale {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.locales[0] ?: Locale.getDefault() ?: Locale.ENGLISH
        } else {
            configuration.locale ?: Locale.getDefault() ?: Locale.ENGLISH
        }
    }

    fun getSystemLocale(context: Context): Locale {
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runCatching {
                // An exception from the system service is logged and treated like a null service
                // or entry: the locale then comes from the system Resources configuration.
                context.getSystemService(LocaleManager::class.java)?.systemLocales?.get(0)
            }.onFailure {
                logger.tagged(LOG_TAG).e("getSystemLocale $it")
            }.getOrNull() ?: getConfigLocale(Resources.getSystem().configuration)
        } else {
            getConfigLocale(Resources.getSystem().configuration)
        }
        logger.d("getSystemLocale $locale")
        return locale
    }

    fun syncDefaultLocale(context: Context) {
        val configuration = context.resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Sets the process-wide defaults to this context's full locale list, so that
            // Locale.getDefault reports the language its resources carry.
            LocaleList.setDefault(configuration.locales)
        } else {
            @Suppress("DEPRECATION")
            Locale.setDefault(configuration.locale)
        }
    }

    fun applyLocale(configuration: Configuration, locale: Locale) {
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.N) {
            // From API 33 the full language tag is also stored as the app locales (AppCompatDelegate); for
            // zh-Hant-TW that stores "zh-Hant-TW", keeping script and region.
            configuration.setLocales(LocaleList(locale))
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(locale.toLanguageTag())
                )
            }
        } else {
            @Suppress("DEPRECATION")
            configuration.locale = locale
        }
    }

    fun updateLanguages(resources: Resources, locale: Locale) {
        // Unlike updateResources, this edits the resources' current configuration object in place
        // and then pushes it back.
        val configuration = resources.configuration
        applyLocale(configuration, locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
        logger.tagged(LOG_TAG).d("updateLanguages $locale")
    }

    fun updateResources(resources: Resources, configuration: Configuration, locale: Locale) {
        val configurationNow = Configuration(configuration)
        applyLocale(configurationNow, locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configurationNow, resources.displayMetrics)
        logger.tagged(LOG_TAG).d("updateConfigurationChanged $locale")
    }

    private val logger = Logger2.instance

    companion object {
        private const val LOG_TAG = "check_lang"

        val instance: LanguageHelper = LanguageHelper()
    }
}
