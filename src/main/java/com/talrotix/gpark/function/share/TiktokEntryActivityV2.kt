/*
 * Turns a TikTok share result delivered by intent into one ShareResult report for the share
 * session's pending id, then finishes at once. parseShareResponse reads the intent. A success is
 * reported as success and error code -2 as cancel. Any other error is reported as failure with its
 * message, code and open id, and a null response as failure with an empty message.
 */
package com.talrotix.gpark.function.share

import android.app.Activity
import android.os.Bundle
import com.talrotix.gpark.data.model.share.ShareResult
import app.sharing.ShareSession as ShareSupportHolder
import com.tiktok.open.sdk.share.ShareApi as TikTokShareService

class TiktokEntryActivityV2: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val service = TikTokShareService(this)
        val resp = service.parseShareResponse(intent)
        // A missing pending id becomes an empty string, so a report is still sent.
        val pendingId = ShareSupportHolder.getPendingId().orEmpty()

        if (resp != null) {
            when {
                resp.isSuccess() -> {
                    ShareResult.notifySuccess(pendingId, "tiktok")
                }
                resp.getErrorCode() == -2 -> {
                    ShareResult.notifyCancel(pendingId, "tiktok")
                }
                else -> {
                    ShareResult.notifyFail(
                        pendingId, "tiktok",
                        1100,
                        resp.getErrorMsg(),
                        resp.getErrorCode(),
                        extra = resp.getOpenId()
                    )
                }
            }
        } else {
            ShareResult.notifyFail(pendingId, "tiktok", 1100, "")
        }
        finish()
    }
}
