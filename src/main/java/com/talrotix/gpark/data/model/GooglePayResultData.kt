/*
 * Holds the result of one Google Play purchase. uuid defaults to null and consumeAgain defaults to
 * false.
 */
package com.talrotix.gpark.data.model

data class GooglePayResultData(
    val originalJson: String,
    val orderId: String,
    val purchaseToken: String,
    val needUpdate: Boolean,
    val productType:String,
    val googleOrderId: String,
    ///游戏购买的订单id
    val uuid: String? = null,
    val consumeAgain : Boolean? = false
)
