/*
 * Carries the feed id plus the new title and comment.
 */
package com.talrotix.gpark.data.model.outfit

data class UgcDesignEditRequest(
    val feedId: String,
    val title: String,
    val comment: String
)
