/*
 * Describes one feedback category as an id with an optional description.
 */
package com.talrotix.gpark.data.model.feedback

data class FeedbackTypeItem(
    val id:String,
    val desc:String?
)
