/*
 * Subscription identifiers; parentProductId defaults to empty and productId defaults to null.
 */
package com.talrotix.gpark.data.model.pay

data class SubsData constructor(
    val parentProductId: String = "",
    val productId: String? = null,
)
