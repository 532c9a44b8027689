/*
 * Carries a message id, game id and result code for an image choice, with an optional URL and
 * message text.
 */
package com.talrotix.gpark.data.model.event

data class PlotChooseImageEvent(
    val messageId: Int,
    val gameId: String,
    val url: String?,
    val message: String?,
    val code: Int
)
