/*
 * Reports a gallery save result, with code, optional error message and a boolean data flag.
 */
package com.meta.biz.ugc.model

class SaveImage2GalleryCallbackMsg(val code: Int, val errMsg: String?, val data: Boolean) : IPlatformMsg() {

    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["code"] = code
        // The errMsg key is written only when it is non-null, so a null message leaves the key
        // absent rather than null.
        errMsg?.let { map["errMsg"] = it }
        map["data"] = data
    }
}
