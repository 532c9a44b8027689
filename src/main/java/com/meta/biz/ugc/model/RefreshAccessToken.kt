/*
 * Carries a token refresh result and writes its status, message and access token into the outgoing
 * JSON map under matching keys.
 */
package com.meta.biz.ugc.model

data class RefreshAccessToken(
    val status: Boolean,
    val message: String,
    val accesstoken: String
) : IPlatformMsg() {
    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["status"] = status
        map["message"] = message
        map["accesstoken"] = accesstoken
    }
}
