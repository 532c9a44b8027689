/*
 * Carries only the feed id whose design detail is asked for.
 */
package com.talrotix.gpark.data.model.outfit

data class UgcDesignDetailRequest(
    val feedId: String
)
