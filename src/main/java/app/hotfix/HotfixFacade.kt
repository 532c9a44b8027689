package app.hotfix

/**
 * Routes events and log lines to the registered listener. Every call made before register throws
 * IllegalStateException.
 */
object HotfixFacade {
    private var listener: HotfixListener? = null

    @JvmStatic
    fun reportEvent(name: String, type: String, params: Map<String, Any?>) {
        (listener ?: throw IllegalStateException("You have to call the 'MWHotfixInitialize.initialize' method first")).onEvent(name, type, params)
    }

    @JvmStatic
    fun logMessage(level: Int, tag: String, message: String) {
        (listener ?: throw IllegalStateException("You have to call the 'MWHotfixInitialize.initialize' method first")).onLog(level, tag, message)
    }

    /**
     * A later call replaces the previous listener.
     */
    fun register(listener: HotfixListener) {
        this.listener = listener
    }
}
