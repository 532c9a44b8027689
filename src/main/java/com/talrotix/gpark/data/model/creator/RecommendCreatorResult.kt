/*
 * One page of recommended creators, a possibly null list and an end flag.
 */
package com.talrotix.gpark.data.model.creator

data class RecommendCreatorResult(
    val userList: MutableList<KolCreatorInfo>?,
    val end: Boolean,
)
