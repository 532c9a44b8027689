/*
 * Records an HTTP response error code as a request-error event whose string form is url_code.
 */
package monitor

/**
 * @description: http返回的code对应事件
 */
class CodeEvent(url: String, code: Int, errorBody: String) :
    HttpEvent(HttpEvent.requestErrorEvent, url, code = code, errorBody = errorBody) {
    override fun toString(): String {
        return "${params["url"]}_${params["code"]}"
    }
}
