/*
 * Request body for paging the replies under one comment, either by page number or by the last
 * reply id, with queryType set to a companion constant.
 */
package com.talrotix.gpark.data.model.post

data class PostReplyListRequestBody(
    val pageSize: Int,
    val commentId: String,
    val queryType: Int,
    val pageNum: Int? = null,
    val lastReplyId: String? = null,
) {

    companion object {

        const val QUERY_LATEST = 1
        const val QUERY_OLDEST = 2
        const val QUERY_DEPTH = 6
    }
}
