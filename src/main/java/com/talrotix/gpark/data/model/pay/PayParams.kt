package com.talrotix.gpark.data.model.pay

import com.talrotix.gpark.data.model.BodyRequestOrder
import com.talrotix.gpark.data.model.GooglePayResultData

/**
 * This holds mutable state for one payment flow. The -1 defaults lie outside every channel and
 * scene code in IAPConstants. productType starts as one-time "inapp".
 */
class PayParams {
    //支付方式
    var payChannel = -1

    //是否是订阅
    var sceneCode = -1

    //商品id
    var productId: String? = ""

    //订阅code
    var planId: String? = null

    //订单遗迹信息
    var takeOderResult: TakeOderResult? = null

    //支付上报数据
    var uuid: String? = ""

    //产品类型  订阅:subs  一次性:inapp
    var productType: String? = "inapp"

    //第三方支付信息
    var tripartiteInfo: TripartiteInfo? = null

    //google 结果
    var googleResultData: GooglePayResultData? = null

    //支付状态响应时间
    var startTime: Long? = 0L

    //当前流程game id
    var currentGameId: String? = null

    //当前流程订单id
    var currentOrderId: String? = null

    //当前流程路由 source
    var currentSource: String? = null

    //当前流程小卡片scene
    var currentIapScene: String? = null

    var currentRequestBody: BodyRequestOrder? = null
}
