package app.ui.callback

/**
 * 布尔结果回调
 */
interface BooleanCallback {
    /**
     * 结果回调
     * 
     * @param ok 结果
     */
    fun onResult(ok: Boolean)
}
