/*
 * Reply that writes a permission name and its boolean result into the JSON data.
 */
package com.meta.biz.ugc.model

class MWPermissionResultMsg(
    val permission: String?,
    val result: Boolean,
) : IPlatformMsg() {

    override fun addJsonData(data: MutableMap<String, Any?>) {
        data["permission"] = permission
        data["result"] = result
    }
}
