/*
 * Holds the server's reply after posting a comment: id, link and floor.
 */
package com.talrotix.gpark.data.model.community

data class AddPostCommentV2Response(
    /**
     * 评论id
     */
    val commentId: String?,

    /**
     * 跳转链接
     */
    val activityUrl: String?,

    /**
     * 第几楼
     */
    val floor: Int?,
)
