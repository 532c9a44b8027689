/*
 * Holds a user's mute flag and its start and end times.
 */
package com.talrotix.gpark.data.model.community

data class UserMuteStatus(
    val uid: String?,
    val startTime: Long? = 0L,
    val endTime: Long? = 0L,
    val isMuted: Boolean? = null,
)
