/*
 * Reacts to the system locale-changed broadcast by pairing the last system locale it saw with the
 * current one and handing both to LanguageManager.handleSystemLocaleChange. The Registrar records
 * the current system locale before registering. onReceive ignores broadcasts until such a value
 * exists.
 */
package app.locale

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import java.util.Locale
import app.logging.Logger2

/**
 * 监听系统语言变化广播；当系统语言变化且正跟随系统时，清理本地语言设置并通知监听者。
 * 需要先执行 [Registrar.register] 注册。
 */
class LocaleChangeReceiver(
    private val application: Application,
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action ?: return) {
            Intent.ACTION_LOCALE_CHANGED -> {
                // lastLocale is updated before the manager runs, so the next broadcast compares
                // against this locale even if the manager takes no action.
                val oldLocale = lastLocale ?: return
                val newLocale = LanguageHelper.instance.getSystemLocale(application)
                Logger2.instance.tagged("check_lang").d("LocaleChangeReceiver onReceive old: $oldLocale new: $newLocale")
                lastLocale = newLocale
                LanguageManager.instance.handleSystemLocaleChange(context, oldLocale, newLocale)
            }
        }
    }

    class Registrar {
        fun register(application: Application) {
            setLastLocale(LanguageHelper.instance.getSystemLocale(application))
            val filter = IntentFilter(Intent.ACTION_LOCALE_CHANGED)
            application.registerReceiver(LocaleChangeReceiver(application), filter)
        }
    }

    companion object {
        val installer: Registrar = Registrar()

        /**
         * Kept in the companion, so every receiver instance shares one last-seen locale.
         */
        @Volatile
        private var lastLocale: Locale? = null

        fun setLastLocale(locale: Locale) {
            lastLocale = locale
        }
    }
}
