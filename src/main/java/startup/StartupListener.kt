package startup

/**
 * Callbacks for startup lifecycle events; progress and failure carry a url and sequence number.
 */
interface StartupListener {
    fun onStart()

    fun onStop()

    fun onProgress(url: String?, seq: Int)

    fun onFailure(url: String?, seq: Int)

    fun onReset()
}
