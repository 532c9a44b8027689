/*
 * Reports payment success with a reason and amount, while the scene and code are optional and
 * default to null.
 */
package com.talrotix.gpark.data.model.event

data class PayResult(
    val isSuccess: Boolean,
    val reason: String,
    val iapScene: String? = null,
    val code: Int? = null,
    val amount: Long
)
