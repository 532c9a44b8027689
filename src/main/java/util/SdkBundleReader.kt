package util

import android.os.Bundle

/** Reads the values of a request bundle that another app sent (the SDK's authorize request). */
class SdkBundleReader private constructor() {
    fun getInt(bundle: Bundle, key: String, default: Int): Int = bundle.getInt(key, default)
    fun getString(bundle: Bundle, key: String): String? = bundle.getString(key)
    fun getBoolean(bundle: Bundle, key: String): Boolean = bundle.getBoolean(key)
    fun getByteArray(bundle: Bundle, key: String): ByteArray? = bundle.getByteArray(key)

    companion object {
        val instance = SdkBundleReader()
    }
}
