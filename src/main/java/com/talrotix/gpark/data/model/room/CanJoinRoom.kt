/*
 * Maps a numeric room join status to a localized message and flags the status that marks a version
 * mismatch.
 */
package com.talrotix.gpark.data.model.room

import android.content.Context
import com.talrotix.gpark.R

data class CanJoinRoom(val roomStatus: Int) {

    fun getMessage(context: Context): String? {
        return when (roomStatus) {
            // Status 0 gives null, meaning no message; codes 1 to 7 each have their own string,
            // and any other code, such as 8 or -1, gets the default.
            0 -> null
            1 -> context.getString(R.string.roomStatus1Message)
            2 -> context.getString(R.string.roomStatus2Message)
            3 -> context.getString(R.string.roomStatus3Message)
            4 -> context.getString(R.string.roomStatus4Message)
            5 -> context.getString(R.string.roomStatus5Message)
            6 -> context.getString(R.string.roomStatus6Message)
            7 -> context.getString(R.string.roomStatus7Message)
            else -> context.getString(R.string.roomStatusDefaultMessage)
        }
    }

    /**
     * True only for status 3.
     */
    fun versionNotMatch(): Boolean {
        return roomStatus == 3
    }
}
