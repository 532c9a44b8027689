/*
 * Gathers device identifiers and hardware facts for the app, holding each in a field and
 * persisting the identifiers in the common key store obtained from AppDataStore. initDeviceInfo
 * fills everything in a fixed order: IMEI, Android id, UUID and OAID, then it logs RAM, CPU name
 * and core count and builds the user agent. Each identifier prefers its stored value and reads the
 * device only when that is null or empty. A fresh value is saved only after it passes a check.
 * Getters substitute "", "0" or "default" for unset fields, so calling them before initDeviceInfo
 * yields those placeholders.
 */
package mgs.interactor

import android.content.Context
import android.webkit.WebSettings
import app.cache.local.AppDataStore
import app.logging.Logger2
import app.util2.DeviceInfoReader
import app.util2.CpuInfo
import app.util2.OaidHelper
import app.cache.local.StringStore
import org.koin.core.context.GlobalContext
import java.util.UUID

class DeviceInfo(private val cache: AppDataStore, private val context: Context) {

    private val deviceServiceLazy: Lazy<StringStore> = GlobalContext.get().inject()
    private val appInfoLazy: Lazy<DeviceService> = lazy { DeviceService() }
    /**
     * Checked once, on the first isSupported call, and reused afterwards.
     */
    private val mainProcessLazy = lazy { DeviceInfoReader.isMainProcess(context) }
    private val empty = ""
    private var androidId: String? = null
    private var imei: String? = null
    private var uuid: String? = null
    private var cachedOaid: String? = null
    private var oaid: String? = null
    private var userAgent: String? = null
    @Volatile private var channel: String? = null
    private var ramSize: Long? = null
    private var cpuName: String? = null
    private var cpuCount: Long? = null

    // Derives a UUID from device values, falling back to a random id on any failure
    private fun initUuid() {
        // A stored id always wins; derivation runs only when it is null or empty.
        uuid = cache.getCommonKeyStore().getUniquePseudoId()
        if (uuid.isNullOrEmpty()) {
            uuid = runCatching {
                DeviceInfoReader.getDeviceSerial()
            }.getOrDefault(getFallbackId()).let {
                if (!it.isNullOrEmpty()) {
                    runCatching {
                        // Each Int hash is sign-extended to Long. The build-info hash supplies the
                        // high bits and the serial hash the low bits, so the same device yields
                        // the same UUID.
                        UUID(DeviceInfoReader.getBuildInfo().hashCode().toLong(), it.hashCode().toLong()).toString()
                    }.getOrDefault(getFallbackId())
                } else {
                    getFallbackId()
                }
            }
            // An empty result is never persisted, so the next run tries again.
            if(uuid.isNullOrEmpty().not()) {
                cache.getCommonKeyStore().setUniquePseudoId(uuid)
            }
        }
    }

    private fun initImei() {
        imei = cache.getCommonKeyStore().getImei()
        if (imei.isNullOrEmpty()) {
            imei = DeviceInfoReader.getImei(context)
            // "0" counts as no IMEI and is not stored; getImei also reports "0" while the field is
            // null.
            if (imei.isNullOrEmpty().not() && "0" != imei) {
                cache.getCommonKeyStore().setImei(imei)
            }
        }
    }

    fun initAndroidId() {
        androidId = cache.getCommonKeyStore().getAndroidId()
        if (androidId.isNullOrEmpty()) {
            androidId = DeviceInfoReader.getAndroidId(context)
            // This specific value is discarded as empty, so it is neither stored nor returned by
            // getAndroidId.
            if ("9774d56d682e549c" == androidId) {
                androidId = empty
            }
            if (androidId.isNullOrEmpty().not()) {
                cache.getCommonKeyStore().setAndroidId(androidId)
            }
        }
    }

    private fun initOaid() {
        // The live OAID is read on every call, but the cached one is written only when the store
        // is empty. getCachedOaid therefore keeps the first value seen, while getOaid gives the
        // current one.
        oaid = OaidHelper.getOaid(context)
        cachedOaid = cache.getCommonKeyStore().getOaid()
        if (cachedOaid.isNullOrEmpty()) {
            cachedOaid = this.oaid
            cache.getCommonKeyStore().setOaid(oaid)
        }
    }

    fun initDeviceInfo() {
        initImei()
        initAndroidId()
        initUuid()
        initOaid()
        logRamSize()
        logCpuName()
        logCpuCount()
        buildUserAgent()
    }

    fun isSupported() : Boolean = mainProcessLazy.value

    /**
     * When the argument is omitted, the Context is resolved from Koin on each call.
     */
    fun buildUserAgent(context: Context = GlobalContext.get().get()): String {
        var ua: String? = ""
        try {
            ua = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            // Used when the WebView lookup throws; it may be null, which leads to an empty result.
            ua = System.getProperty("http.agent")
        }
        val sb = StringBuilder()
        if (ua != null && ua.isNotEmpty()) {
            var i = 0
            val length = ua.length
            while (i < length) {
                val c = ua[i]
                if (c.code > 0x1F && c.code < 0x7F) {
                    sb.append(c)
                } else {
                    sb.append(String.format("\\u%04x", c.code))
                }
                i++
            }
        }
        // The result is stored even when empty, and getUserAgent then returns it without
        // rebuilding.
        return sb.toString().also {
            userAgent = it
        }
    }

    fun getAndroidId(): String {
        return androidId ?: ""
    }

    fun getOaid(): String {
        return oaid ?: "default"
    }

    fun getCachedOaid(): String {
        return cachedOaid ?: "default"
    }

    fun getRamSize(): Long {
        var size = ramSize
        if (size != null) {
            return size
        }
        size = DeviceInfoReader.getTotalMemory(context)
        // Only a positive size is memoized, so a failed read is retried on the next call.
        if (size > 0L) {
            ramSize = size
        }
        return size
    }

    fun getChannel(): String {
        return channel ?: ""
    }

    fun getUuid(): String {
        return uuid ?: empty
    }

    fun getImei(): String {
        return this.imei ?: "0"
    }

    fun getSerial(): String {
        // A null serial value from DeviceService becomes an empty string.
        return getDeviceService().getSerialData().getValue() ?: empty
    }

    fun getDeviceModel(): String {
        return getDeviceService().getDeviceModel()
    }

    fun getManufacturer(): String {
        return getDeviceService().getManufacturer()
    }

    fun getDeviceService(): DeviceService {
        return appInfoLazy.value
    }

    fun getUserAgent(): String {
        return userAgent ?: buildUserAgent()
    }

    private fun getFallbackId(): String {
        return UUID.randomUUID().toString()
    }

    fun getCpuName(): String {
        var name = cpuName
        if (name == null) {
            name = DeviceInfoReader.getCpuName()
            // Empty and "unknown" names are returned but not memoized, so the next call reads
            // again.
            if (name.isNotEmpty() && name != "unknown") {
                cpuName = name
            }
        }
        return name
    }

    fun logCpuName() {
        Logger2.log("cpu: ${getCpuName()}")
    }

    fun getCpuCount(): Long {
        var count = cpuCount
        if (count != null) {
            return count
        }
        count = CpuInfo.getCoreCount()
        if (count > 0L) {
            cpuCount = count
        }
        return count
    }

    fun logCpuCount() {
        Logger2.log("cpu: ${getCpuCount()}")
    }

    fun logRamSize() {
        Logger2.log("ramSize:${getRamSize()}")
    }

    /**
     * Picks the first non-blank value in this order. For example, an empty Android id and the
     * model "Pixel" give "Pixel".
     */
    fun getBestDeviceId() = arrayOf(getAndroidId(), getDeviceModel(), getSerial()).firstOrNull { it.isNotBlank() } ?: empty

    companion object
}
