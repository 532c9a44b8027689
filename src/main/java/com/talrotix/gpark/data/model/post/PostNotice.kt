/*
 * Models one batch of notices plus an end flag; isBrowse and isLike match each notice's notifyType
 * against the companion constants, and postItem is a var that may be reassigned after
 * construction.
 */
package com.talrotix.gpark.data.model.post

data class PostNotice(
    val dataList: List<Notice>?,
    val end: Boolean
) {
    data class Notice(
        val content: String?,
        val sendTime: String?,
        val sendTimeLong: Long,
        val notifyType: String?,
        val archiveId: String?,
        var postItem: PostItem?
    ) {
        companion object {
            const val BROWSE = "ARCHIVE_BROWSE"
            const val LIKE = "LIKE_POST"

            const val TYPE_APK = 1
            const val TYPE_METAVERSE = 2
        }

        /**
         * Equality is exact and case-sensitive, so a null or unrecognised notifyType makes both
         * checks false.
         */
        fun isBrowse(): Boolean {
            return this.notifyType == BROWSE
        }

        fun isLike(): Boolean {
            return this.notifyType == LIKE
        }

        data class PostItem(
            val nickname: String?,
            val avatar: String?,
            val content: String?,
            val circleId: String?,
            val postId: String?,
            val commentId: String?,
            val replyId: String?,
            val resourceUrl: String?,
            val copywriting: String?,
        )
    }
}
