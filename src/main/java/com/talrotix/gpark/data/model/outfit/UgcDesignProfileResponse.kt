/*
 * One page of profile design entries; data may be null.
 */
package com.talrotix.gpark.data.model.outfit

data class UgcDesignProfileResponse(
    val isLastPage: Boolean,
    val data: List<UgcDesignProfile>?,
)
