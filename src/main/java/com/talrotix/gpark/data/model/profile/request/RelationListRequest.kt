/*
 * Request payload for a page of relations: uuid, relation type, nullable rollId, direction and
 * size.
 */
package com.talrotix.gpark.data.model.profile.request

data class RelationListRequest(
    val uuid: String,
    val rollId: Long?,
    val direction: String,
    val size: Int,
    val relationType: String
)
