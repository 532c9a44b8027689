package com.mw.develop.model.nav

/**
 * Parameters of the link to a game under review: the game and its review (submission).
 */
data class NavReviewParams(
    val gameId: String,
    val reviewId: String,
) {
    /**
     * Both ids are required; a blank one is an error of the caller.
     */
    fun checkRequiredParams() {
        require(gameId.isNotBlank()) { "gameId is required" }
        require(reviewId.isNotBlank()) { "reviewId is required" }
    }
}
