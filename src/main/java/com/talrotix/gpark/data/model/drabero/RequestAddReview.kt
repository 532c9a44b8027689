package com.talrotix.gpark.data.model.drabero

/**
{
    "content": "string",
    "gameId": "string",
    "likeOpinion": 1
}
 */

/**
 * @param likeOpinion 评分,关联关系值1:LIKE_GAME 2:DISLIKE_GAME
 */
data class RequestAddReview(
    val content: String,
    val gameId: String,
    val likeOpinion: Int//关联关系  1.喜欢 2.不喜欢
) {
    /**
     * likeOpinion should hold one of these two values; the constructor does not check it.
     */
    companion object {
        const val LIKE_GAME = 1//喜欢游戏
        const val DISLIKE_GAME = 2//不喜欢游戏
    }
}
