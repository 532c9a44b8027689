/*
 * Records a request failure by its reason text, with code fixed at 0. The reason is added to the
 * event params, and the string form is url_reason.
 */
package monitor

import kotlinx.serialization.json.JsonPrimitive

/**
 * @description: 请求失败原因对应事件
 */
class ReasonEvent(url: String, reason: String, body: String) :
    HttpEvent(HttpEvent.requestErrorEvent, url, code = 0, errorBody = body){
    init {
        params.put("reason", JsonPrimitive(reason))
    }

    override fun toString(): String {
        return "${params["url"]}_${params["reason"]}"
    }
}
