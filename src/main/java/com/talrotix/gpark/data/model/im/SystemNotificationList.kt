/*
 * Pairs a list of system notifications with a separate total count.
 */
package com.talrotix.gpark.data.model.im

data class SystemNotificationList(
    val dataList: List<SystemNotification>,
    val total: Long,
)
