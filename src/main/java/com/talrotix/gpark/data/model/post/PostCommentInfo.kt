/*
 * Holds one comment and its author's details, with a like state stored in opinion.
 */
package com.talrotix.gpark.data.model.post

data class PostCommentInfo(
    val commentId:String,
    val uid:String,
    val likeCount:Long,
    val content:String?,
    val commentTime:Long,
    val opinion: Int,
    val nickname:String?,
    val avatar:String?,
    val floor:Int
) {

    companion object{
        const val OPTION_NO_STATE = 0

        const val OPTION_LIKE = 1

        /**
         * For example, true gives 1 and false gives 0.
         */
        fun getOpinion(haveLike:Boolean) :Int{
            return if (haveLike) OPTION_LIKE else OPTION_NO_STATE
        }
    }

    /**
     * Any value other than OPTION_LIKE, including unknown codes, reads as not liked.
     */
    val opinionLike :Boolean
        get() = opinion == OPTION_LIKE
}
