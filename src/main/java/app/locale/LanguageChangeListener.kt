/*
 * Callback contract for language changes, giving the locale before and after each system or app
 * switch.
 */
package app.locale

import java.util.Locale

interface LanguageChangeListener {

    /**
     * 系统语言变化监听，用于处理跟随系统时的逻辑
     * */
    fun onSystemLocaleChanged(oldLocale: Locale, newLocale: Locale)

    /**
     * App 语言变化监听
     * */
    fun onAppLocaleChanged(oldLocale: Locale, newLocale: Locale)
}
