/*
 * Order result pairing the order code with its separate payment code.
 */
package com.talrotix.gpark.data.model.pay

data class TakeOderResult(
    //订单号
    val orderCode: String,
    //支付订单号
    val payCode: String
)
