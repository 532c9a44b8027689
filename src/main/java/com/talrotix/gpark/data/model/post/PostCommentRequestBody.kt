/*
 * Carries the fields of a comment being posted and builds a local PostComment from them, taking
 * author details from optional user info.
 */
package com.talrotix.gpark.data.model.post

import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.data.model.user.MetaUserInfo

data class PostCommentRequestBody(
    val content: String,
    val moduleTypeCode: Int,
    val moduleContentId: String,
    val score: Int? = null,
    val mediaList: List<PostMedia>? = null
) {
    /**
     * When info is null, the author id falls back to an empty string, the official flag to false,
     * and nickname, portrait and label info to null.
     */
    fun toPostComment(id: String, info: MetaUserInfo?, time: Long): PostComment {
        // Only content and mediaList come from this body, so score and the module fields are
        // dropped; the remaining positional slots get fixed zero, false or null values.
        return PostComment(
            id,
            info?.uuid ?: "",
            0L,
            content,
            time,
            0,
            false,
            info?.nickname,
            info?.portrait,
            null,
            UserOfficialExtra(isOfficial = info?.isOfficial ?: false),
            userLabelInfo = info?.labelInfo,
            mediaList = mediaList
        )
    }
}
