/*
 * Result message with a required code and an optional message and image path.
 */
package com.meta.biz.ugc.model

class DuplicateImageCallbackMsg(
    val code: Int,
    val message: String?,
    val imagePath: String?,
) : IPlatformMsg() {
    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["code"] = code
        // A null message or path leaves its key out of the map.
        message?.let {
            map["message"] = it
        }
        imagePath?.let {
            map["imagePath"] = it
        }
    }
}
