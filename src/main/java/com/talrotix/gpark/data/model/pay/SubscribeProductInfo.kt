/*
 * Subscription product pairing parent and product ids with extended reward info.
 */
package com.talrotix.gpark.data.model.pay

data class SubscribeProductInfo(
    val parentProductId: String,
    val productId: String,
    val extendInfo: ExtendInfo
)
