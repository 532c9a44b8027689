/*
 * Wraps a room status code; codes other than 1 and 2 pass neither check.
 */
package com.talrotix.gpark.data.model

data class GameRoomStatus(
    val roomStatus: Int
) {
    fun isRoomDestroy(): Boolean {
        return roomStatus == 2
    }
    fun isUserFull(): Boolean {
        return roomStatus == 1
    }
}
