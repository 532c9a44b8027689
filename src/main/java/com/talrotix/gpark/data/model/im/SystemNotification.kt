/*
 * Describes one system notification with its image, timing, weight and function parameters; isRead
 * is the only mutable field, so read state can change in place.
 */
package com.talrotix.gpark.data.model.im

data class SystemNotification(
    val createTime: Long,
    val description: String?,
    val funcParam1: String?,
    val funcParam2: String?,
    val funcType: Int,
    val id: Long,
    val imgHeight: Int,
    val imgUrl: String?,
    val imgWidth: Int,
    val name: String,
    val platform: Int,
    val updateTime: Long,
    val timeStart:Long,
    val weight: Int,
    var isRead:Boolean = false
)
