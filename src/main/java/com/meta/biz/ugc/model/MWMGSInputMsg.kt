/*
 * Reply that puts one text value, which may be null, into the outgoing JSON data.
 */
package com.meta.biz.ugc.model

class MWMGSInputMsg(
    val text: String?,
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["text"] = text
    }
}
