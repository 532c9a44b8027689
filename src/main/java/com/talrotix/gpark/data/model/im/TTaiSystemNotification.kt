/*
 * Carries one notification's image, text, link and timestamp; isRead alone is mutable and starts
 * false.
 */
package com.talrotix.gpark.data.model.im

data class TTaiSystemNotification(
    val id: String,
    val imgUrl: String,
    val title: String,
    val content: String,
    val linkUrl: String,
    val timestamp: Long,
    val openLinkInApp: Boolean,
    var isRead: Boolean = false
)
