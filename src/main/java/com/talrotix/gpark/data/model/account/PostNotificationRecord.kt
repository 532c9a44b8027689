/*
 * Keeps the last post-notification receive and send times, both zero by default.
 */
package com.talrotix.gpark.data.model.account

data class PostNotificationRecord(
    val lastReceiveTime: Long = 0,
    val lastSendTime: Long = 0,
)
