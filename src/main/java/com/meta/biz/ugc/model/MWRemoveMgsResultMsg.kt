/*
 * Reply with a boolean result; the message key is added only when a message is given, not as an
 * empty string.
 */
package com.meta.biz.ugc.model

class MWRemoveMgsResultMsg(
    val result: Boolean,
    val message: String? = null
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["result"] = result
        message?.let {
            data["message"] = it
        }
    }
}
