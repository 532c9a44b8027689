/*
 * Holds the fields of an order request body; only productCode can be reassigned after it is built.
 */
package com.talrotix.gpark.data.model

data class BodyRequestOrder(
    val amount: Long,
    val payAmount:Long,
    val payUnit: String,
    var productCode: String,
    val productName: String,
    val count: Int,
    val payTunnel: Int,
    val payChannel: Int,
    val nonce: Long,
    val productPrice : Long,
    val sceneCode: Int
)
