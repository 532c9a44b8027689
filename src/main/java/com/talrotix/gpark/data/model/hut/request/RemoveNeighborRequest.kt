/*
 * Immutable request payload naming content by id and integer type, without the sort value the add
 * request carries.
 */
package com.talrotix.gpark.data.model.hut.request

data class RemoveNeighborRequest(
    val contentId: String,
    val contentType: Int,
)
