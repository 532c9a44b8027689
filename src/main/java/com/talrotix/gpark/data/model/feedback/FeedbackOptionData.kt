/*
 * One selectable feedback option: a required id and an optional description.
 */
package com.talrotix.gpark.data.model.feedback

data class FeedbackOptionData(
    val id: String,
    val desc: String?
)
