/*
 * Holds one search list entry; every field has a default, and only displayName, a CharSequence,
 * can be reassigned after construction.
 */
package com.talrotix.gpark.data.model

data class SearchGameItem(
    val id: String = "",
    val packageName: String = "",
    val iconUrl: String? = null,
    var displayName: CharSequence? = null,
    val authorName: String? = null,
    val likeCount: Long? = null,
    val pvCount: Long? = null,
    val isUgc: Boolean = false,
    val itemType: Int = 0,
    val contentId: String? = null
)
