package app.hotfix.model

/**
 * Patch lifecycle callbacks. Every method is abstract, so an implementer must override all of
 * them.
 */
interface PatchCallback {

    fun onInitSuccess()

    fun onError(code: Int, message: String)

    fun onProgress(progress: Int, total: Int)

    fun onStatus(statusType: Int, statusCode: Int)

    fun onReady()

    fun onCode(code: Int)

    fun onList(list: List<PatchInfo2>, code: Int)

    fun onEvent(type: Int, vararg params: Any?)

    fun onState(result: Int)

    fun onDownload(url: String, progress: Int, total: Int)

    fun onResult(message: String, result: String, code: Int)

    fun onMessage(appId: Int, message: String)

    fun onUpdate(progress: Int, total: Int)

    fun onCancel(code: Int)
}
