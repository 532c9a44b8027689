/*
 * Reply reporting a recharge result with source, code, amount and an optional message, laid over
 * the extra entries. It returns true from useMessageChannel, and messageId is not written into the
 * data.
 */
package com.meta.biz.ugc.model

class RechargeResultMgs(
    var source: String?,
    var code: Int,
    var amount: Long,
    var message: String?,
    var extra: Map<String, Any?>?,
    var messageId: Int,
) : IPlatformMsg() {
    override fun addJsonData(data: MutableMap<String, Any?>) {
        // extra goes in first, so the fixed source, code and amount keys replace any entries of
        // the same name from it.
        extra?.let { data.putAll(it) }
        data["source"] = source
        data["code"] = code
        data["amount"] = amount
        // The message key is added only when message is non-null.
        if (message != null) {
            data["message"] = message ?: ""
        }
    }

    override fun useMessageChannel(): Boolean {
        return true
    }
}
