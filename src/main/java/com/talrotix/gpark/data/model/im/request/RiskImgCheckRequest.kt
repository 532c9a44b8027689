/*
 * Request body with an auth code and image URL, plus four optional extension fields that default
 * to null.
 */
package com.talrotix.gpark.data.model.im.request

data class RiskImgCheckRequest(
    val authCode: String,
    val imageUrl: String,
    val extStr1: String? = null,
    val extStr2: String? = null,
    val extLon1: Long? = null,
    val extLon2: Long? = null
) {
    /**
     * Known authCode values callers can pass.
     */
    companion object {
        const val AUTH_CODE_AI_BOT_UGC = "ai_bot_image_check_client"
        const val AUTH_CODE_OC_SHORT_BACKGROUND = "moments_bg"
    }
}
