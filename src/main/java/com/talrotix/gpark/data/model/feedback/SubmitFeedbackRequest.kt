/*
 * Carries the game id and text content of one feedback submission.
 */
package com.talrotix.gpark.data.model.feedback

data class SubmitFeedbackRequest(
    val gameId:String,
    val content:String
)
