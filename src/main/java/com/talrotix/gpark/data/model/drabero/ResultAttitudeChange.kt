/*
 * Carries a comment's new attitude, like count, success flag and message for a list position.
 */
package com.talrotix.gpark.data.model.drabero

data class ResultAttitudeChange(
    val position: Int,
    val nowAttitude: Int,
    val nowLikeCount: Long,
    val isSuccess: Boolean,
    val commentId: String,
    val message: String?,
    val isMe: Boolean
)
