/*
 * Tracks the last time, last version and count for app notifications, each zero by default.
 */
package com.talrotix.gpark.data.model.account

class AppNotificationRecord(

    val lastTime: Long = 0,
    val lastVersion: Int = 0,
    val count: Int = 0

)
