/*
 * Describes one room member, and every field defaults to an empty string rather than null.
 */
package com.talrotix.gpark.data.model.room

data class RoomMemberInfo(
    val roomId: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val gender: String = "",
)
