/*
 * Carries the paging and filter parameters for a comment-list request. queryType takes
 * QUERY_TYPE_RECENT or QUERY_TYPE_LIKE, and withAuthorReply defaults to false.
 */
package com.talrotix.gpark.data.model.post

data class PostCommentListRequestBody(
    val moduleTypeCode: Int,
    val moduleContentId: String,
    val queryType: Int,
    val pageSize: Int,
    val pageNum: Int,
    val replySize: Int,
    val replyQueryType: Int,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val withAuthorReply: Boolean = false
) {

    companion object {
        const val QUERY_TYPE_RECENT = 1

        const val QUERY_TYPE_LIKE = 3

    }

}
