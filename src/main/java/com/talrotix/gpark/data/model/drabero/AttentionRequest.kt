/*
 * Request body carrying a resource id and an opinion code; the resource type is 3 unless one is
 * given.
 */
package com.talrotix.gpark.data.model.drabero

data class AttentionRequest(
    val resId: String,
    val opinion: Int,
    val resType: Int = 3,
)
