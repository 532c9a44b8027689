/*
 * Does the same reporting as the V2 entry, but through the TikTok Open SDK event handler. onCreate
 * hands the intent to handleIntent, and the result arrives in onResp or onIntentError. Each of
 * these two callbacks sends one ShareResult report for the current pending id and then finishes
 * the activity, while onReq does nothing.
 */
package com.talrotix.gpark.function.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.talrotix.gpark.data.model.share.ShareResult
import app.sharing.ShareSession as ShareSupportHolder
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi as TikTokApi
import com.bytedance.sdk.open.tiktok.common.model.BaseReq as TikTokRequest
import com.bytedance.sdk.open.tiktok.common.model.BaseResp as TikTokResponse
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory as TikTokApiFactory
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler as TikTokApiEventHandler
import com.bytedance.sdk.open.tiktok.share.Share.Response as TikTokShareResp

/**
 * TikTok 分享回调入口，将分享结果通过 [ShareResult] 通知。
 * 不是 [TikTokShareResp] 的回调按失败上报。
 */
class TiktokEntryActivityV3 : Activity(), TikTokApiEventHandler {

    private lateinit var handler: TikTokApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = TikTokApiFactory.create(this)
        handler.handleIntent(intent, this)
    }

    override fun onReq(req: TikTokRequest?) {
    }

    override fun onResp(resp: TikTokResponse?) {
        // A response of any other type casts to null and is reported as failure with an empty
        // message, the same as a missing response.
        val shareResp = resp as? TikTokShareResp
        val pendingId = ShareSupportHolder.getPendingId().orEmpty()

        if (shareResp == null) {
            ShareResult.notifyFail(
                pendingId,
                "tiktok",
                1100,
                ""
            )
            finish()
            return
        }
        when {
            shareResp.isSuccess() -> {
                ShareResult.notifySuccess(pendingId, "tiktok")
            }
            // Code -2 is reported as a user cancel. Every other code that is not a success becomes
            // a failure that carries the response message, code and open id.
            shareResp.code == -2 -> {
                ShareResult.notifyCancel(pendingId, "tiktok")
            }
            else -> {
                ShareResult.notifyFail(
                    pendingId,
                    "tiktok",
                    1100,
                    shareResp.message,
                    shareResp.code,
                    extra = shareResp.openId
                )
            }
        }
        finish()
    }

    /**
     * An intent the SDK cannot handle never reaches onResp, so it is reported here as a failure
     * and the pending share still gets an outcome.
     */
    override fun onIntentError(intent: Intent?) {
        ShareResult.notifyFail(
            ShareSupportHolder.getPendingId().orEmpty(),
            "tiktok",
            1100,
            ""
        )
        finish()
    }
}
