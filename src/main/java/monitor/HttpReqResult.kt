package monitor

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @description: request请求结果计数，用于上报
 */
@Serializable
@SerialName("com.meta.pandora.function.monitor.HttpReqResult")
data class HttpReqResult(
    var reqCount:Int = 0,//请求数量
    var httpErrorCount:Int = 0,//http请求返回错误数量
    var bizErrorCount:Int = 0,//后台返回错误数量
    var clientErrorCount:Int = 0//客户端错误数量
)
