/*
 * Receives the result of a TikTok Open SDK call. onCreate builds the API with TikTokOpenApiFactory
 * and passes the launching intent to handleIntent, which calls back into onReq, onResp or
 * onIntentError. A response or an intent error is only logged before the activity finishes, while
 * a request is logged and leaves the activity open.
 */
package com.talrotix.gpark.function.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.logging.Logger2
import com.bytedance.sdk.open.tiktok.api.TikTokOpenApi as TikTokApi
import com.bytedance.sdk.open.tiktok.common.model.BaseReq as TikTokRequest
import com.bytedance.sdk.open.tiktok.common.model.BaseResp as TikTokResponse
import com.bytedance.sdk.open.tiktok.TikTokOpenApiFactory as TikTokApiFactory
import com.bytedance.sdk.open.tiktok.common.handler.IApiEventHandler as TikTokApiEventHandler

class TikTokEntryActivity : Activity(), TikTokApiEventHandler {

    /**
     * Assigned in onCreate before handleIntent runs, so any callback that handleIntent triggers
     * sees it set.
     */
    lateinit var handler: TikTokApi

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = TikTokApiFactory.create(this)
        handler.handleIntent(intent, this)
    }

    override fun onReq(req: TikTokRequest?) {
        Logger2.w("TikTokEntryActivity  onReq")
    }

    override fun onResp(resp: TikTokResponse?) {
        Logger2.w(
            "tiktok onResp type: ${resp?.getType()}>> code:${resp?.code}" +
                    ">>message:${resp?.message}"
        )
        finish()
    }

    override fun onIntentError(intent: Intent?) {
        Logger2.w("tiktok intent error")
        finish()
    }

}
