package startup

interface StartupListener {
    fun onStart()

    fun onStop()

    fun onProgress(task: String, total: Int)

    fun onFailure(task: String, code: Int)

    fun onReset()
}
