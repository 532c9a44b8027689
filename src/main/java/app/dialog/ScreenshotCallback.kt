/*
 * Callbacks reporting a screenshot's saved path, a cancellation or an error reason.
 */
package app.dialog

interface ScreenshotCallback {
    fun onSuccess(filePath: String?)
    fun onCancel()
    fun onError(reason: String?)
}
