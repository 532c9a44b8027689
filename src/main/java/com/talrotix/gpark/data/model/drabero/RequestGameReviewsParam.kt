/*
 * Describes a paged review query for one module item, with score filters and options for loading
 * replies, scores and author replies. The companion holds the integer codes that moduleTypeCode,
 * queryType, replyQueryType and filterScore take.
 */
package com.talrotix.gpark.data.model.drabero

data class RequestGameReviewsParam(
    val moduleTypeCode: Int,
    //模块内容id
    val moduleContentId: String,
    //评论查询方式。默认按时间从近到远分页获取
    val queryType: Int? = QUERY_TYPE_MOST_RECENT,
    //评论类型筛选 [1,2,3,4,5]
    val filterScore: List<Int>,
    val pageSize: Int,
    val pageNum: Int,
    //是否返回评论对应的评分。默认false
    val withScore: Boolean? = false,
    val replySize: Int? = 3,
    val replyQueryType: Int? = QUERY_TYPE_FIRST,//回复顺序
    //查询评论树的目标评论id
    val targetCommentId: String? = null,
    val withAuthorReply: Boolean? = false,
    val withSelfComment: Boolean? = true
) {
    companion object {
        val MODULE_TYPE_COMMUNITY = 1  //1：社区
        val MODULE_TYPE_GAME_ONLY = 2//2：游戏纯评论
        val MODULE_TYPE_GAME_REPEATABLE = 3//3：游戏一对多评论
        val MODULE_TYPE_AI_BOT = 5 //5:bot

        /**
         * GOOD_REVIEW, MIDDLE_REVIEW and BAD_REVIEW split scores 1 to 5 into separate groups that
         * together equal ALL_REVIEW.
         */
        val GOOD_REVIEW = listOf(4, 5) //filterScore 好评
        val MIDDLE_REVIEW = listOf(2, 3)//filterScore 中评
        val BAD_REVIEW = listOf(1)//filterScore 差评

        val ALL_REVIEW = listOf(1, 2, 3, 4, 5)//filterScore

        /**
         * QUERY_TYPE_MOST_RECENT and QUERY_TYPE_NEW share the value 1, so queryType defaults to
         * newest first.
         */
        val QUERY_TYPE_MOST_RECENT = 1
        val QUERY_TYPE_MOST_FAVORABLE = 3//3.最赞

        val QUERY_TYPE_NEW = 1//1.最新
        val QUERY_TYPE_FIRST = 2//2.最早

        val QUERY_TYPE_TREE = 6 //6.树状结构
    }
}
