/*
 * Membership record whose isActive flag is true only when status is 1.
 */
package com.talrotix.gpark.data.model.member

data class MemberInfo(
    val status: Int,
    val type: Int,
    val startTime: Long,
    val endTime: Long,
    val level: Int,
    val extra: MemberInfoExtra? = null
) {
    val isActive: Boolean
        get() = status == 1
}
