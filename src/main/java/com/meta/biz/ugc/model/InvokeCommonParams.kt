/*
 * Reports an invocation outcome as status, message and a string-to-string result map.
 */
package com.meta.biz.ugc.model

import app.util3.mapToJsonString

data class InvokeCommonParams(val status: Boolean, val message: String, val result: Map<String, String>) :
    IPlatformMsg() {
    override fun addJsonData(map: MutableMap<String, Any?>) {
        map["status"] = status
        map["message"] = message
        // The result goes out as the output of mapToJsonString, not as the map itself.
        map["result"] = mapToJsonString(result)
    }
}
