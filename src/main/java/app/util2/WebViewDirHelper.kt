package app.util2

import android.app.Application

/**
 * From API 28 two processes of one app may not share a WebView data directory. Every process
 * other than the main one gets its own directory suffix, taken from its process name.
 */
object WebViewDirHelper {

    fun fix(application: Application, packageName: String, processName: String, setSuffix: (String) -> Unit) {
        if (processName.isEmpty() || processName == packageName) return
        setSuffix(processName.substringAfter("$packageName:", processName).replace(':', '_'))
    }
}
