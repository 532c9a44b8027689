/*
 * Share callbacks: start, target selection, screenshot ready, success, failure, cancellation and
 * sharing toggle.
 */
package mgs.callback

import com.meta.biz.mgs.data.model.request.MgsShareScreenshot

interface ShareListener {
    fun onShareStarted(target: String)
    fun onShareResult(success: Boolean)
    fun onShareFailed(reason: String)
    fun onScreenshotReady(screenshot: MgsShareScreenshot)
    fun onShareCancelled(target: String)
    fun onShareTargetSelected(target: String)
    fun onShareToggled(isSharing: Boolean)
}
