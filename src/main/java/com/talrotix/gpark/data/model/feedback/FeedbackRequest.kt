/*
 * Request body holding only a tenant, which defaults to OVER_SEA_GAME.
 */
package com.talrotix.gpark.data.model.feedback

data class FeedbackRequest(
    val tenant: String = "OVER_SEA_GAME",
)
