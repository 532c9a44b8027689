/*
 * Holds one forum post, mostly as nullable fields, with defaults for flags, lists and some counts.
 * The opinion code is compared with the companion constants, and isLike and isUnlike read it on
 * every access, so they follow changes to opinion.
 */
package com.talrotix.gpark.data.model.post

/**
 * likeCount is the only count that is non-null and has no default, so every construction must
 * supply it.
 */
data class PostList(
    var avatar: String?,
    var circleId: String?,
    var circleName: String?,
    var clickCount: Int?,
    var commentCount: Long?,
    var content: String?,
    var createTime: String?,
    var dizzyCount: Int?,
    var hateCount: Int?,
    var lastDiscussionTime: String?,
    var likeCount: Long,
    var nickname: String?,
    var opinion: Int?,
    var origin: String?,
    var pack: String?,
    var postId: String?,
    var title: String?,
    var uid: String?,
    var visible: String?,
    var isDeveloper: Boolean = false,
    var resourceList: List<PostImageBean>? = null,
    val blockDTOList: List<BlockDTO>? = null,
    val followStatus: Boolean? = false,
    val shareCountBase: Int = 0,
    val top: Boolean = false,
    val topCommentList: List<PostCommentBean>? = null,
    val viewCount: Int = 0
) {

    companion object {
        //BBS的点赞 3种状态 点服 取消 点耻
        const val IS_LIKE = 1 //服
        /**
         * No reaction. A null opinion also leaves both isLike and isUnlike false.
         */
        const val IS_NONE = 0
        const val IS_UNLIKE = 2   //耻

        const val RES_TYPE_POST = 1
        const val RES_TYPE_GAME = 2
        const val RES_TYPE_REPLY = 3
        const val RES_TYPE_COMMENT = 3
    }

    /**
     * 点服
     */
    val isLike: Boolean
        get() = opinion == IS_LIKE

    /**
     * 点耻(点过)
     */
    val isUnlike: Boolean
        get() = opinion == IS_UNLIKE
}
