/*
 * Carries only the feed id of the design to delete.
 */
package com.talrotix.gpark.data.model.outfit

data class UgcDesignDeleteRequest(
    val feedId: String
)
