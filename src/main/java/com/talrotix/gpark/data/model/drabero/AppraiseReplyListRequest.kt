/*
 * Holds paging and filter values for requesting one page of replies under a root comment, using
 * tree query by default.
 */
package com.talrotix.gpark.data.model.drabero

data class AppraiseReplyListRequest(
    val pageSize: Int, // 页内数量
    val pageNum: Int, // 页数
    val commentId: String, // 根评论id
    val withOpinion: Boolean? = true, // 是否携带当前用户对回复的点赞状态
    val targetReplyId: String? = "", // 目标回复的ID
    val queryType: Int? = RequestGameReviewsParam.QUERY_TYPE_TREE, // 查询类型
    val lastReplyId: String? = "", // 前置回复的ID
)
