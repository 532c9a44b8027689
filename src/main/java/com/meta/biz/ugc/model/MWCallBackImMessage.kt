package com.meta.biz.ugc.model

/**
 * im 播报 json 格式
 * ImType = MWCALLBACK
 * ClassName = UGGameIMPlugin //固定为 Plugin 名称
 * FunctionName = getImRecommendMsg //调用方
 */
class MWCallBackImMessage(
    val ImType: String?,
    val ClassName: String?,
    val FunctionName: String?,
    val callback: Any?,
    val params: Any?,
    val result: Any? = null,
) : IPlatformMsg() {
    /**
     * Null fields are left out of the map rather than sent empty. Result defaults to null, so it
     * is omitted unless given.
     */
    override fun addJsonData(map: MutableMap<String, Any?>) {
        ImType?.let { map["ImType"] = it }
        FunctionName?.let { map["FunctionName"] = it }
        ClassName?.let { map["ClassName"] = it }
        callback?.let { map["callback"] = it }
        params?.let { map["params"] = it }
        result?.let { map["result"] = it }
    }
}
