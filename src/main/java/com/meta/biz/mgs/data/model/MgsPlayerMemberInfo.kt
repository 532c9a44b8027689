/*
 * Membership record; MgsPlayerInfo.isMember reads only its isMember flag.
 */
package com.meta.biz.mgs.data.model

data class MgsPlayerMemberInfo(
    val isMember: Boolean,
    val level: Int,
    val type: String,
)
