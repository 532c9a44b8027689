/*
 * Immutable request payload holding a content id, an integer content type and an integer sort
 * value.
 */
package com.talrotix.gpark.data.model.hut.request

data class AddNeighborRequest(
    val contentId: String,
    val contentType: Int,
    val sort: Int,
)
