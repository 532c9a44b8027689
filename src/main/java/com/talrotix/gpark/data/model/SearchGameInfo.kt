/*
 * Carries one search result's data; as a data class, its equals, hashCode and copy cover all
 * fifteen properties.
 */
package com.talrotix.gpark.data.model

/**
 * Every field has a default, so any subset can be supplied; description, tagsHighLight and
 * titleSearchSpan stay reassignable.
 */
data class SearchGameInfo(
    val gameCode: String? = "",
    val packageName: String? = "",
    val iconUrl: String? = null,
    val gameName: String? = null,
    val iconId: String? = null,
    var description: String? = null,
    var tagsHighLight: String? = null,
    val authorId: String? = null,
    val authorName: String? = null,
    val ugid: String? = null,
    val likeCount: Long? = null,
    val pvCount: Long? = null,
    val banner: String? = null,
    val userName: String? = null,
    var titleSearchSpan: CharSequence? = null,
)
