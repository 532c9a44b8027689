/*
 * Builds the body of a like request for a post, comment or reply. Each factory picks the resource
 * type code and maps the like flag to an opinion code: 1 for like, 0 for none.
 */
package com.talrotix.gpark.data.model.post

data class OpinionRequestBody(
    val resId: String,
    val resType: Int,
    val opinion: Int
) {
    companion object {
        const val TYPE_POST = 1
        const val TYPE_COMMENT = 3
        const val TYPE_REPLY = 4
        const val OPINION_LIKE = 1
        const val OPINION_NOTHING = 0

        fun commentLike(commentId: String, isLike: Boolean): OpinionRequestBody {
            return OpinionRequestBody(commentId, TYPE_COMMENT, like2Opinion(isLike))
        }

        /**
         * Tagged as a reply (type 4), even though the parameter is named commentId.
         */
        fun replyLike(commentId: String, isLike: Boolean): OpinionRequestBody {
            return OpinionRequestBody(commentId, TYPE_REPLY, like2Opinion(isLike))
        }

        fun postLike(postId: String, isLike: Boolean): OpinionRequestBody {
            return OpinionRequestBody(postId, TYPE_POST, like2Opinion(isLike))
        }

        fun like2Opinion(isLike: Boolean): Int {
            return if (isLike) OPINION_LIKE else OPINION_NOTHING
        }

        /**
         * Any opinion other than 1, including 0, counts as not liked.
         */
        fun isLike(type: Int) = type == OPINION_LIKE
    }
}
