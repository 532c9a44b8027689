/*
 * Records a backend business error code as an HTTP event whose string form is url_code_biz.
 */
package monitor

/**
 * @description: 业务code错误对应事件
 */
class BizCodeEvent(url: String, bizCode: Int, body: String) :
    HttpEvent(HttpEvent.bizCodeEvent, url, code = bizCode, errorBody = body){
    override fun toString(): String {
        return "${params["url"]}_${params["code"]}_biz"
    }
}
