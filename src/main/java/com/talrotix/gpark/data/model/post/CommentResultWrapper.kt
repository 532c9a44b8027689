/*
 * Pairs an optional string payload with an optional message to show.
 */
package com.talrotix.gpark.data.model.post

data class CommentResultWrapper(
    val data: String?,
    val toastMsg: String?
)
