/*
 * Decides which language item the app uses and pushes it into contexts and resources. The choice
 * is a LanguageSettingConfig stored as JSON in private preferences. It either follows the system
 * or names a fixed allPlatformsLangCode, which is looked up in a registry of items. The resolved
 * item and the config are cached in companion fields that saveSetting and clearLanguageSetting
 * overwrite. init must run first, because handleSystemLocaleChange reads the stored application.
 * init also installs the configuration listener, the locale broadcast receiver and the dispatcher
 * that forwards changes to the registered listeners.
 */
package app.locale

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.util.SparseArray
import androidx.core.util.forEach
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.lifecycle2.LifecycleCallback
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.model.locale.LanguageOption
import com.talrotix.gpark.data.model.locale.LanguageSettingConfig
import com.talrotix.gpark.data.model.locale.MetaLanguageItem
import java.util.Locale
import app.util2.GsonUtil
import app.logging.Logger2
import util.StringUtils

/**
 * 语言管理器
 * */
class LanguageManager {

    /**
     * Set by init or initLocaleOnly; reading it before either runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var application: Application

    /**
     * Stays null after initLocaleOnly alone, so setAppLanguage and handleSystemLocaleChange then
     * notify nobody.
     */
    private var listener: LanguageChangeListener? = null

    fun init(application: Application) {
        this.application = application

        // 初始化
        LanguageHelper.instance.syncDefaultLocale(application)
        AppConfigChangeListener.installer.register(application)
        LocaleChangeReceiver.installer.register(application)
        LanguageInstaller.installer.register(application)

        listener = ListenerDispatch()
    }

    /**
     * 仅初始化语言，不注册系统配置及系统语言变化的监听
     */
    fun initLocaleOnly(application: Application) {
        this.application = application
        LanguageHelper.instance.syncDefaultLocale(application)
        LanguageInstaller.installer.register(application)
    }

    fun attachContext(context: Context?): Context? {
        if (null == context) return null
        val nowLocale = LanguageHelper.instance.getContextLocale(context)
        val newLocale = getAppLocale(context)
        Log.d("check_lang", "attachContext, nowLocale:${nowLocale.toLanguageTag()}, newLocale:${newLocale.toLanguageTag()}")
        // Locales are compared by the item they map to, not by tag. Two tags that map to the same
        // item, or that both fall back to defaultItem, leave the context untouched.
        if (findItemByLocale(nowLocale) == findItemByLocale(newLocale)) {
            return context
        }
        // 按新语言包装 Context
        return LanguageHelper.instance.wrapContext(context, newLocale)
    }

    fun checkUpdateAppLanguage(context: Context) {
        val newLocale = getAppLocale(context)
        val resources = context.resources
        val nowLocale = LanguageHelper.instance.getConfigLocale(resources.configuration)

        logger.d("checkUpdateAppLanguage isApplication:${context is Application} now:$nowLocale new:$newLocale")
        // Uses the same item-based comparison, so a tag differing only in ways no item
        // distinguishes causes no update.
        if (isSameLocale(newLocale, nowLocale)) {
            logger.d("checkUpdateAppLanguage: same isApplication:${context is Application}")
            return
        }

        LanguageHelper.instance.updateLanguages(resources, newLocale)
    }

    /**
     * 跟随系统语言，清除掉app单独设置的语言，恢复到系统语言
     */
    fun clearLanguageSetting(context: Context) {
        logger.d("clearLanguageSetting")
        // The item cache is set to the system item at once, while the config cache is dropped. The
        // next getSettingConfig therefore rereads preferences, finds the key removed and falls
        // back to the follow-system config.
        cachedItem = getSystemItem(context)
        cachedConfig = null
        LanguageHelper.instance.syncDefaultLocale(context)
        val prefs = context.getPrefs()
        prefs.edit().remove(SETTING_KEY).apply()
    }

    fun registerItem(item: MetaLanguageItem) {
        // Codes must be unique: registering a second item with the same code throws instead of
        // replacing the first.
        if (languageItems.indexOfKey(item.allPlatformsLangCode) >= 0) {
            throw IllegalStateException("must unique allPlatformsLangCode")
        }
        languageItems.put(item.allPlatformsLangCode, item)
    }

    fun findItemByLocale(locale: Locale): MetaLanguageItem {
        // SparseArray iterates in ascending key order, so when several items match a tag the one
        // with the lowest code wins. With no match, defaultItem is returned.
        languageItems.forEach { _, item ->
            if (item.matchLanguage(locale.toLanguageTag())) {
                return item
            }
        }
        return defaultItem
    }

    fun getCurrentItem(context: Context): MetaLanguageItem {
        // The item is resolved once and kept until saveSetting or clearLanguageSetting replaces
        // it; a change to the preference file alone does not refresh it.
        return cachedItem ?: run {
            val config = getSettingConfig(context)
            val item = resolveItem(context, config)
            cachedItem = item
            item
        }
    }

    fun getSettingConfig(context: Context): LanguageSettingConfig {
        // loadSettingConfig stores its result in cachedConfig, so preferences are read again only
        // after clearLanguageSetting empties the cache.
        return cachedConfig ?: loadSettingConfig(context)
    }

    fun getAppLocale(context: Context): Locale {
        return getCurrentItem(context).locale
    }

    fun getAllPlatformsLangCode2(context: Context): Int {
        return getCurrentItem(context).allPlatformsLangCode
    }

    fun getSystemItem(context: Context): MetaLanguageItem {
        return findItemByLocale(LanguageHelper.instance.getSystemLocale(context))
    }

    fun isFollowSystem(context: Context): Boolean {
        return getSettingConfig(context).followSystem
    }

    fun getLanguageOptions(context: Context): List<LanguageOption> {
        // The first option is always the current system item, flagged true; the three fixed items
        // follow even when one of them equals the system item.
        return listOf(
            LanguageOption(getSystemItem(context), true),
            LanguageOption(MetaLanguageItem.ENGLISH, false),
            LanguageOption(MetaLanguageItem.JAPANESE, false),
            LanguageOption(MetaLanguageItem.KOREAN, false)
        )
    }

    fun saveSetting(context: Context, item: MetaLanguageItem, followSystem: Boolean) {
        // Only the code and the follow-system flag are persisted; resolveItem later finds the item
        // again by its code.
        val config = LanguageSettingConfig(item.allPlatformsLangCode, followSystem)
        logger.d("saveAppLocaleSetting locale:${item.locale} isSystem:$followSystem")
        cachedItem = item
        cachedConfig = config
        val prefs = context.getPrefs()
        prefs.edit().putString(SETTING_KEY, GsonUtil.toJsonSafe(config)).apply()
    }

    /**
     * 语言变更主入口
     *
     * @param context 可以是 Activity/Application
     * @param item 目标语言项
     * @param isSystem 是否跟随系统
     */
    fun setAppLanguage(
        context: Context,
        item: MetaLanguageItem,
        isSystem: Boolean,
    ): Boolean {
        // 1. 持久化
        saveSetting(context, item, isSystem)

        // 2. 获取旧语言，对比变化
        val helper = LanguageHelper.instance
        val oldLocale = helper.getContextLocale(context)
        logger.d("setAppLanguage old:$oldLocale new:${item.locale}")

        // The setting is saved before this check, so a same-language call still persists the
        // choice but returns false and notifies no one.
        if (isSameLocale(item.locale, oldLocale)) {
            logger.d("setAppLanguage: same")
            return false
        }

        // 3. 更新当前 Context 的资源配置
        helper.updateLanguages(context.resources, item.locale)

        // 4. 同步 Application 的资源配置及默认 Locale
        if (context != context.applicationContext) {
            // When an Activity or other non-application context is passed, the application's
            // resources also need the new locale; for the Application itself, one update covers
            // both.
            helper.updateLanguages(context.applicationContext.resources, item.locale)
        }
        // Runs after the resources update so that the defaults copy the new locale list.
        helper.syncDefaultLocale(context)

        // 5. 回调监听 App 语言变化
        listener?.onAppLocaleChanged(oldLocale, item.locale)

        return true
    }

    /**
     * 由 [LocaleChangeReceiver] 调用，处理系统语言变化
     */
    fun handleSystemLocaleChange(context: Context, oldLocale: Locale, newLocale: Locale) {
        // Acts only when the new system locale maps to a different item than the current one and
        // the setting follows the system. Clearing then sets the cached item to the new system
        // item before listeners are told.
        if (findItemByLocale(newLocale) != getCurrentItem(context) && isFollowSystem(application)) {
            // 调用清除方法，删除本地记录
            clearLanguageSetting(application)

            // 回调监听 系统语言变化
            listener?.onSystemLocaleChanged(oldLocale, newLocale)
        } else {
            logger.d("handleSystemLocaleChange same or not follow system, old:$oldLocale new:$newLocale")
        }
    }

    /**
     * 添加/删除监听
     */
    fun addListener(listener: LanguageChangeListener) {
        listeners.addCallback(listener)
    }

    fun removeListener(listener: LanguageChangeListener) {
        listeners.removeCallback(listener)
    }

    fun addListenerWithLifecycle(owner: LifecycleOwner, listener: LanguageChangeListener) {
        // The observer detaches itself and removes the listener when the owner is destroyed, so
        // callers need not call removeListener.
        object : DefaultLifecycleObserver {
            override fun onDestroy(source: LifecycleOwner) {
                source.lifecycle.removeObserver(this)
                removeListener(listener)
            }
        }.apply {
            owner.lifecycle.addObserver(this)
        }
        addListener(listener)
    }

    /**
     * 监听内部实现，将两类语言变化通知分发给已注册的监听者
     */
    private inner class ListenerDispatch : LanguageChangeListener {

        override fun onSystemLocaleChanged(oldLocale: Locale, newLocale: Locale) {
            logger.d("onSystemLocaleChange, old:$oldLocale, new:$newLocale")
            // The lambda runs with each registered listener as its receiver, so these calls go to
            // the listeners and not back into this dispatcher.
            listeners.forEachCallbackOnMainThread {
                onSystemLocaleChanged(oldLocale, newLocale)
            }
        }

        override fun onAppLocaleChanged(oldLocale: Locale, newLocale: Locale) {
            logger.d("onAppLocaleChange, old:$oldLocale, new:$newLocale")
            listeners.forEachCallbackOnMainThread {
                onAppLocaleChanged(oldLocale, newLocale)
            }
        }
    }

    private fun resolveItem(context: Context, config: LanguageSettingConfig): MetaLanguageItem {
        // A follow-system setting and a stored code with no registered item both resolve to the
        // current system item.
        if (config.followSystem) {
            return getSystemItem(context)
        }
        languageItems.forEach { code, item ->
            if (code == config.allPlatformsLangCode) {
                return item
            }
        }
        return getSystemItem(context)
    }

    private fun loadSettingConfig(context: Context): LanguageSettingConfig {
        val prefs = context.getPrefs()
        // A missing or blank string skips parsing, and JSON that fails to parse is logged and
        // treated as missing. Both cases end in the follow-system config.
        val config = prefs.getString(SETTING_KEY, "")?.takeUnless { StringUtils.isBlank(it) }?.let {
            try {
                GsonUtil.gson.fromJson<LanguageSettingConfig>(
                    it,
                    object : TypeToken<LanguageSettingConfig>() {}.type
                )
            } catch (e: Exception) {
                logger.e(e)
                null
            }
        } ?: LanguageSettingConfig.getFollowSystemConfig(context)
        cachedConfig = config
        return config
    }

    private fun isSameLocale(locale1: Locale, locale2: Locale): Boolean {
        // Two locales that match no item both map to defaultItem, so they count as the same.
        return findItemByLocale(locale1) == findItemByLocale(locale2)
    }

    private fun Context.getPrefs(): SharedPreferences {
        return getSharedPreferences(SETTING_FILE, Context.MODE_PRIVATE)
    }

    /**
     * Lazy, so the callback holder is created on the first add, remove or dispatch.
     */
    private val listeners: LifecycleCallback<LanguageChangeListener> by lazy {
        LifecycleCallback()
    }

    private val logger = Logger2.instance

    companion object {

        val instance: LanguageManager = LanguageManager()

        /** The app's language code (e.g. "en"): the default locale, which init keeps in step with the app's. */
        fun getLanguage(): String = Locale.getDefault().language

        private const val SETTING_FILE = "meta_language_setting"
        private const val SETTING_KEY = "key_meta_language_config"

        /**
         * Registry keyed by allPlatformsLangCode, shared by all LanguageManager instances through
         * the companion. Made before defaultItem, whose items register here as they are built.
         */
        private val languageItems = SparseArray<MetaLanguageItem>()

        val defaultItem = MetaLanguageItem.ENGLISH

        /**
         * Kept in the companion and marked volatile, so every thread and every LanguageManager
         * instance reads the same cached item and config.
         */
        @Volatile
        private var cachedItem: MetaLanguageItem? = null

        @Volatile
        private var cachedConfig: LanguageSettingConfig? = null
    }
}
