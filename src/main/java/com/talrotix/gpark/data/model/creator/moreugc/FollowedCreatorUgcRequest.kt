/*
 * Wraps a single integer page number in a data class.
 */
package com.talrotix.gpark.data.model.creator.moreugc

data class FollowedCreatorUgcRequest(
    val page: Int
)
