/*
 * Reports an upload outcome by writing its code and message into the outgoing JSON map.
 */
package com.meta.biz.ugc.model

class RoleGameUploadFullBodyImgResultMsg(val code: Int, val message: String) : IPlatformMsg() {

    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["code"] = code
        map["message"] = message
    }
}
