/*
 * Request parameters for a payment; only scene is required, the other fields are optional.
 */
package com.talrotix.gpark.data.model.pay

data class CommonPayParams(
    val parentProductId: String? = "",
    val source: String? = null,
    val gameId: String? = null,
    val scene: String,
    val productId: String? = ""
)
