/*
 * Reply that copies the commit type and committed text into the outgoing JSON data, even when they
 * are null.
 */
package com.meta.biz.ugc.model

class MWInputResultMsg(
    val commitType: String?,
    val text: String?,
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["commitType"] = commitType
        data["text"] = text
    }
}
