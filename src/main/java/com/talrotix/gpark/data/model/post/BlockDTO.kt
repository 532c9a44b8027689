/*
 * Holds one block of a circle, with its sort order, its online flag and an integer visible value.
 */
package com.talrotix.gpark.data.model.post

data class BlockDTO(
    val circleId: String,
    val id: Int,
    val name: String,
    val online: Boolean,
    val sort: Int,
    val visible: Int
)
