/*
 * Fills the outgoing JSON data with the invite result and room id, and writes a null message as an
 * empty string.
 */
package com.meta.biz.ugc.model

class MWGameInviteResultMsg(
    val result: Boolean,
    val roomId: String?,
    val message: String? = null
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["result"] = result
        data["roomId"] = roomId
        data["message"] = message ?: ""
    }
}
