/*
 * Holds a resource id and an integer opinion; resType defaults to 3 when omitted.
 */
package com.talrotix.gpark.data.model.drabero

data class RequestAttitudeReview(
    val resId: String, val opinion: Int, val resType: Int = 3
)
