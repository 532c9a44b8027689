/*
 * Describes one page of a post feed request, filtered by tag, block, channel type, post type or
 * circle. The companion object holds the numeric order and sort codes and turns a post type string
 * into a channel code.
 */
package com.talrotix.gpark.data.model.post.request

data class PostTagFeedRequest(
    val orderType: Int,
    val tagId: Long?,
    val blockId: Long?,
    val pageSize: Int,
    val pageNum: Int,
    val postTagType: Int?,//	帖子频道类型
    val postType: String?,
    val circleId: String? = null
) {

    companion object {
        const val ORDER_TYPE_NEWEST = 1
        const val ORDER_TYPE_CUSTOM = 6
        const val SORT_TYPE_TAG_HOT = 8

        const val POST_TYPE_FOLLOW = 2
        const val POST_TYPE_RECOMMEND = 1
        const val POST_TYPE_TOPIC = 4

        /**
         * Maps "following" to 2 and "recommend" to 1. Any other string, and null, gives null.
         */
        fun getTagType(postType: String?): Int? {
            return when (postType) {
                "following" -> POST_TYPE_FOLLOW // 关注
                "recommend" -> POST_TYPE_RECOMMEND// 推荐
                else -> null
            }
        }
    }
}
