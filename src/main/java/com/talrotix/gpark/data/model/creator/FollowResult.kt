/*
 * Pairs a user uuid with a toFollow flag for a follow result.
 */
package com.talrotix.gpark.data.model.creator

data class FollowResult(
    val uuid: String,
    val toFollow: Boolean
)
