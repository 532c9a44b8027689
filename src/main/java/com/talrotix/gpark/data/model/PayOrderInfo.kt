/*
 * Mutable payment order state whose fields can all be reassigned after construction. Every field
 * defaults to null except payTunnel, which starts as "1".
 */
package com.talrotix.gpark.data.model

data class PayOrderInfo(

    /**
     * 订单号
     */
    var orderCode: String? = null,

    var payChannel: Int? = null,

    var payTunnel: String = "1",

    var previousPayChannel: String? = null,

    var sessionid: String? = null,

    /**
     * 验证参数
     */
    var fingerprint: String? = null,

    /**
     * 手机号码
     */
    var phone: String? = null,

    var authCode: String? = null

)
