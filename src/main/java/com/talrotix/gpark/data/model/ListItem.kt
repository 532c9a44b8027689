/*
 * List entry whose contentType code tells which game payload, pgc or ugc, applies.
 */
package com.talrotix.gpark.data.model

import com.talrotix.gpark.data.model.post.CommunityFeedInfo

data class ListItem(
    val contentType: Int?,
    val contentId: String?,
    val pgc: SearchGameInfo?,
    val ugc: SearchGameInfo?,

    var post: CommunityFeedInfo? = null,
    val id: String?,
    val keyword: String?,
) {
    fun isPgc(): Boolean {
        // Code 3 with a null pgc still returns false.
        return contentType == 3 && pgc != null
    }

    fun isUgc(): Boolean {
        return contentType == 2 && ugc != null
    }
}
