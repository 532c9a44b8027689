/*
 * Wraps an order response as an optional order body, a numeric code and an optional message.
 */
package com.talrotix.gpark.data.model

data class GoogleProductResult (

    val body: BodyRequestOrder?,
    val code: Int,
    val message: String?

)
