/*
 * Holds process-wide SDK state in a singleton: the Android context, the active AppDataStore and
 * lazily created stores. setContext and setConfig must run before the stores, country code or
 * update time are first read. The cache store and database names come from the environment in
 * config at first access. Each lazy value is built once and kept, so later config changes do not
 * switch stores. It also offers clock, id, date-formatting and coroutine helpers used across the
 * SDK.
 */
package app.ids

import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import app.remoteconfig.AppDatabase2
import com.meta.pandora.utils.UserAgentManager
import app.ids.AppDataStore.Environment.ONLINE
import app.ids.AppDataStore.Environment.PRE
import app.ids.AppDataStore.Environment.TEST
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import app.handler.KeyValueStore
import app.handler.LogHelper
import app.handler.MmkvStoreFactory
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

object PandoraEnv {
    private lateinit var context: Context
    /**
     * One cached formatter shared by all formatDate callers and guarded by synchronized, since
     * SimpleDateFormat keeps mutable state.
     */
    private var dateFormat: SimpleDateFormat? = null
    private lateinit var config: AppDataStore
    private val osVersionTag = "Android ${Build.VERSION.SDK_INT}"
    private val cacheStoreLazy = lazy { createCacheStore() }
    private val dbStoreLazy = lazy { createLocalDb() }
    private val utilsLazy = lazy { createUtils() }
    /**
     * The SupervisorJob keeps one failing child from cancelling its siblings. Because every
     * getExecutor scope wraps this one context, they all share that job.
     */
    val executor: CoroutineContext = SupervisorJob() + Dispatchers.IO
    private val countryCodeLazy = lazy { getCountryCode() }
    private val lastUpdateLazy = lazy { getLastUpdateTime() }

    private fun createUtils(): UserAgentManager {
        return UserAgentManager(requireContext(), getCacheStore())
    }

    /**
     * Each environment gets its own database file, keeping online, pre and test data apart.
     */
    private fun createLocalDb(): AndroidSqliteDriver {
        val databaseName = when (getConfig().getEnv()) {
            ONLINE -> "pandora"
            PRE -> "pandora_pre"
            TEST -> "pandora_test"
        }
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(
                LogHelper.getTag(),
                "use local db:$databaseName"
            )
        }
        return AndroidSqliteDriver(
            AppDatabase2.Schema,
            requireContext(), databaseName
        )
    }

    /**
     * The store is opened for multi-process access, with a separate name per environment.
     */
    private fun createCacheStore(): KeyValueStore {
        val storeName = when (getConfig().getEnv()) {
            ONLINE -> "pandora_cache"
            PRE -> "pandora_cache_pre"
            TEST -> "pandora_cache_test"
        }
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(
                LogHelper.getTag(),
                "use local cache:$storeName"
            )
        }
        return MmkvStoreFactory.openMultiProcess(
            requireContext(),
            storeName
        )
    }

    /**
     * Gives a clear error before setContext; getContext reads the lateinit field directly and
     * would otherwise throw Kotlin's uninitialized-property exception.
     */
    fun requireContext(): Context {
        if (!::context.isInitialized) {
            throw IllegalStateException("call Pandora.init() first")
        }
        return getContext()
    }

    fun randomId(): String {
        return UUID.randomUUID().toString()
    }

    /**
     * Accessing config before setConfig throws because the field is lateinit.
     */
    fun getConfig(): AppDataStore {
        return config
    }

    fun setConfig(config: AppDataStore) {
        PandoraEnv.config = config
    }

    fun isTestMode(): Boolean {
        return getConfig().isTestMode()
    }

    fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Any exception from the telephony service turns into an empty string. The result is cached by
     * countryCodeLazy, so it is read only once per process.
     */
    private fun getCountryCode() = runCatching {
        val tm = getContext().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        tm.networkCountryIso
    }.getOrDefault("").also { countryCode ->
        if (LogHelper.isDebugEnabled()) {
            LogHelper.getLogger().debug(
                LogHelper.getTag(),
                "country code:$countryCode"
            )
        }
    }

    private fun getLastUpdateTime() =
        getContext().packageManager.getPackageInfo(getContext().packageName, 0).lastUpdateTime

    fun formatDate(timestamp: Long, pattern: String): String {
        synchronized(this) {
            var dateFormat = dateFormat
            // The formatter is rebuilt only when the pattern changes. For example, calls with
            // yyyyMMdd then HH:mm then yyyyMMdd build three formatters, while repeated
            // same-pattern calls reuse one.
            if (dateFormat == null || dateFormat.toPattern() != pattern) {
                dateFormat = SimpleDateFormat(pattern)
            }
            this.dateFormat = dateFormat
            return dateFormat.format(Date(timestamp))
        }
    }

    fun setContext(context: Context) {
        PandoraEnv.context = context
    }

    fun getContext(): Context {
        return context
    }

    fun getKeyValueStore() = getCacheStore()

    /**
     * Returns the current elapsed-realtime clock on every call, not a stored start time.
     */
    fun startTimeMillis() = elapsedRealtime()

    fun getCacheStore(): KeyValueStore {
        return cacheStoreLazy.value
    }

    fun getDbStore(): SqlDriver {
        return dbStoreLazy.value
    }

    fun getUtilsHelper() = utilsLazy.value

    /**
     * Compares calendar days in the device's default time zone. For example, 23:59 and 00:01 on
     * the next day produce different yyyyMMdd strings and give false.
     */
    fun isSameDay(otherTimestamp: Long): Boolean {
        val otherNatureDates = formatDate(otherTimestamp, "yyyyMMdd")
        val natureDates = formatDate(currentTimeMillis(), "yyyyMMdd")
        return otherNatureDates == natureDates
    }

    /**
     * Each call creates a new scope over the shared executor context.
     */
    fun getExecutor(): CoroutineScope {
        return CoroutineScope(executor)
    }

    /**
     * Opens a multi-process store under the caller's exact name, with no environment suffix.
     */
    fun openCache(storeName: String): KeyValueStore {
        return MmkvStoreFactory.openMultiProcess(requireContext(), storeName)
    }

    fun getCountryCodeValue(): String = countryCodeLazy.value

    fun getLastUpdateTimeValue(): Long = lastUpdateLazy.value
}
