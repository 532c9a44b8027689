package com.talrotix.gpark.data.model.room

import android.content.Context
import app.resources.ResourceIds

data class CanJoinRoom(val roomStatus: Int) {

    /**
     * Status 0 yields null, meaning no message; any code outside 0 to 7 falls back to the default
     * message.
     */
    fun getMessage(context: Context): String? {
        return when (roomStatus) {
            0 -> null
            1 -> context.getString(ResourceIds.roomStatus1Message)
            2 -> context.getString(ResourceIds.roomStatus2Message)
            3 -> context.getString(ResourceIds.roomStatus3Message)
            4 -> context.getString(ResourceIds.roomStatus4Message)
            5 -> context.getString(ResourceIds.roomStatus5Message)
            6 -> context.getString(ResourceIds.roomStatus6Message)
            7 -> context.getString(ResourceIds.roomStatus7Message)
            else -> context.getString(ResourceIds.roomStatusDefaultMessage)
        }
    }

    fun versionNotMatch(): Boolean {
        // Only status 3 counts as a version mismatch.
        return roomStatus == 3
    }
}
