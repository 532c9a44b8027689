package com.talrotix.gpark.data.model.drabero

/**
 * 评论列表请求参数
 *
 * @property moduleContentId 资源游戏id
 * @property pageSize 页容量
 * @property replyQueryType 拉取类型
 * @property targetCommentId 目标评论id
 */
data class SimpleRequestParam(
    val moduleContentId: String,
    val pageSize: Int,
    val replyQueryType: Int? = RequestGameReviewsParam.QUERY_TYPE_FIRST,
    val targetCommentId: String? = ""
)
