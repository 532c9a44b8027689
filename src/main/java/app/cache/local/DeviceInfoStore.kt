/*
 * Reads and writes device identifiers, install attribution data and the channel as plain strings
 * in one MMKV instance, with one fixed key per value. Each getter passes its own fallback straight
 * to MMKV. The identifier and channel getters fall back to an empty string. The solar engine
 * conversion data and the Play install referer fall back to null, so callers can tell an absent
 * value from an empty stored one.
 */
package app.cache.local

import com.tencent.mmkv.MMKV

class DeviceInfoStore(private val mmkv: MMKV) {
    fun getAndroidId(): String? = mmkv.getString(MMKV_KEY_DEVICE_ANDROID_ID, "")

    fun setAndroidId(value: String?) {
        mmkv.putString(MMKV_KEY_DEVICE_ANDROID_ID, value)
    }

    fun getImei(): String? = mmkv.getString(MMKV_KEY_DEVICE_IMEI, "")

    fun setImei(value: String?) {
        mmkv.putString(MMKV_KEY_DEVICE_IMEI, value)
    }

    fun getOaid(): String? = mmkv.getString(MMKV_KEY_DEVICE_OAID, "")

    fun setOaid(value: String?) {
        mmkv.putString(MMKV_KEY_DEVICE_OAID, value)
    }

    fun getSolarEngineConversionData(): String? =
        mmkv.getString(MMKV_KEY_SOLAR_ENGINE_CONVERSION_DATA, null)

    /**
     * Unlike the identifier setters, this setter and the referer and channel setters accept only
     * non-null strings.
     */
    fun setSolarEngineConversionData(value: String) {
        mmkv.putString(MMKV_KEY_SOLAR_ENGINE_CONVERSION_DATA, value)
    }

    fun getPlayInstallReferer() :String?{
        return mmkv.getString(PLAY_INSTALL_REFERER_KEY,null)
    }

    fun setPlayInstallReferer(value: String) {
        mmkv.putString(PLAY_INSTALL_REFERER_KEY, value)
    }

    fun getChannel(): String? {
        return mmkv.getString(MMKV_KEY_CHANNEL, "")
    }

    fun setChannel(value: String) {
        mmkv.putString(MMKV_KEY_CHANNEL, value)
    }

    fun getUniquePseudoId(): String? {
        return mmkv.getString(MMKV_KEY_UNIQUE_PSEUDO_ID, "")
    }

    fun setUniquePseudoId(value: String?) {
        mmkv.putString(MMKV_KEY_UNIQUE_PSEUDO_ID, value)
    }

    companion object {
        /**
         * Each key is fixed; renaming one makes the values stored under it unreachable.
         */
        private const val MMKV_KEY_DEVICE_ANDROID_ID = "meta_device_android_id"
        private const val MMKV_KEY_DEVICE_IMEI = "meta_device_imei"
        private const val MMKV_KEY_DEVICE_OAID = "meta_device_oaid"
        private const val MMKV_KEY_SOLAR_ENGINE_CONVERSION_DATA =
            "key_device_solar_engine_conversion_data"
        private const val MMKV_KEY_CHANNEL = "channel"
        private const val MMKV_KEY_UNIQUE_PSEUDO_ID = "key_unique_psuedo_id"
        private const val PLAY_INSTALL_REFERER_KEY = "play_install_referer_key"
    }

}
