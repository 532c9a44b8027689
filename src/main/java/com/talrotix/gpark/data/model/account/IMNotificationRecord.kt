/*
 * Holds the last IM notification time, zero by default.
 */
package com.talrotix.gpark.data.model.account

data class IMNotificationRecord(
    val lastTime: Long = 0
)
