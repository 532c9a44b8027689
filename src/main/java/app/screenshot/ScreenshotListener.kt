package app.screenshot

/**
 * 截屏相关监听器
 */
interface ScreenshotListener {
    /**
     * 检测到有用户截屏行为时回调
     */
    fun onScreenshot(path: String)
}
