/*
 * One profile-page design entry: its item ID and an optional icon URL.
 */
package com.talrotix.gpark.data.model.outfit

data class UgcDesignProfile(
    val itemId: String,
    val iconUrl: String?
)
