/*
 * Pairs one resource type string with a list of resource ids.
 */
package com.talrotix.gpark.data.model.post.request

data class AddPvBatchRequest(
    val resType: String,
    val resIds: List<String>
)
