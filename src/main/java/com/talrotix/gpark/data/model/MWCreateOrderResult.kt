/*
 * Result of creating an order, holding only the returned order code.
 */
package com.talrotix.gpark.data.model

data class MWCreateOrderResult(
    val orderCode: String
)
