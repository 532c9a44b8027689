/*
 * Describes an item a profile currently wears.
 */
package com.talrotix.gpark.data.model.outfit

data class ProfileCurrentCloth(
    val itemId: String,
    val iconUrl: String?,
    val tagType: Int,
    val ugc: Boolean,
    val published: Boolean,
) {
    /**
     * False unless ugc and published are both true.
     */
    val viewable: Boolean
        get() = ugc && published
}
