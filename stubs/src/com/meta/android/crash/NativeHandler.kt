/*
 * Stand-in for the maker's native crash handler (com.meta.android.crash), whose native library is
 * not shipped. Only getABI, the call the app makes, is kept: it names the ABI this process runs on.
 */
package com.meta.android.crash

import android.os.Build

object NativeHandler {

    @JvmStatic
    fun getABI(): String = Build.SUPPORTED_ABIS.firstOrNull() ?: ""
}
