/*
 * Payload for submitting feedback: an optional game, type strings, text and images, plus a
 * required source string.
 */
package com.talrotix.gpark.data.model.feedback

data class SubmitNewFeedbackRequest(
    val gameId: String?,
    val feedbackType: List<String>?,
    val content: String?,
    val feedbackImg: List<String>?,
    val feedbackSourceEnum: String
) {
    companion object {

        /**
         * The NET_SOURCE_ strings and the numeric SOURCE_ codes are separate sets, so one source
         * differs between them, such as DETAILS versus 1 for game.
         */
        const val NET_SOURCE_GAME = "DETAILS"
        const val NET_SOURCE_APP = "SETTING"
        const val NET_SOURCE_SUGGESTION = "SUGGESTION"
        const val NET_SOURCE_AVATAR = "AVATAR"

        const val SOURCE_APP_NUMBER = "2"
        const val SOURCE_GAME_NUMBER = "1"
        const val SOURCE_HOME_NUMBER = "3"
        const val SOURCE_POSITIVE_COMMENT_NUMBER = "0"
        const val SOURCE_AVATAR_NUMBER = "4"

        const val NET_SOURCE_BUY = "BUY"

    }

}
