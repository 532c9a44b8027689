/*
 * Forwards game events to MwEventReporter only in the app's ":m" process. Until initialize runs,
 * isMProcess stays false and every trackEvent call is dropped. Reporter failures are logged, not
 * thrown.
 */
package storage2

import android.content.Context
import app.logging.Logger2
import app.mw.MwEventReporter
import app.util2.ProcessUtil

object MWEventAdapter {

    private val adapter by lazy { MwEventReporter() }

    private var isMProcess = false

    fun initialize(context: Context) {
        isMProcess = context.checkMProcess()
        Logger2.log("MWEventAdapter:isMProcess = $isMProcess")
    }

    private fun Context.checkMProcess(): Boolean {
        val processName = ProcessUtil.getCurrentProcessName(this)
        // For package "com.x", only a process named "com.x:m" matches.
        return processName == "$packageName:m"
    }

    fun trackEvent(eventName: String, params: Map<String, Any?>) {
        if (!isMProcess) {
            return
        }
        kotlin.runCatching {
            adapter.onGameEvent(eventName, params)
        }.onFailure {
            Logger2.logError(it)
        }
    }
}
