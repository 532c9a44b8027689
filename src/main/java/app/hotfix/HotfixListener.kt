package app.hotfix

/**
 * Receiver installed through HotfixFacade.register for events and log lines.
 */
interface HotfixListener {
    fun onEvent(name: String, type: String, params: Map<String, Any?>)
    fun onLog(level: Int, tag: String, message: String)
}
