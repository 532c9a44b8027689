/*
 * Result of submitting an order, holding its non-null order number.
 */
package com.talrotix.gpark.data.model.pay

data class SubmitResult(
    val orderNo: String
)
