/*
 * Carries the single target uuid whose current clothes are requested.
 */
package com.talrotix.gpark.data.model.outfit

data class ProfileCurrentClothesRequest(
    val targetUuid: String
)
