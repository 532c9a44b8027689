package app.hotfix

import android.util.Log

object Logger2 {
    private const val MODULE_TAG = "META-VERSE::"

    /**
     * Messages are joined with joinToString defaults, a comma and a space.
     */
    fun logInfo(vararg messages: Any?) {
        HotfixFacade.logMessage(Log.DEBUG, MODULE_TAG, messages.joinToString())
    }

    fun logError(vararg messages: Any?) {
        HotfixFacade.logMessage(Log.ERROR, MODULE_TAG, messages.joinToString())
    }
}
