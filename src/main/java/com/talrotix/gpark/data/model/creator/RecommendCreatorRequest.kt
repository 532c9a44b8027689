/*
 * Page request for recommended creators: a tag id plus an optional sinceId cursor.
 */
package com.talrotix.gpark.data.model.creator

data class RecommendCreatorRequest(
    val tagId: Int,
    val sinceId: String?,
)
