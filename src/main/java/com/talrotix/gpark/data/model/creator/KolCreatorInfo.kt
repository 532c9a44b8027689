/*
 * Holds one creator's profile, online and followed flags, sinceId and release count.
 */
package com.talrotix.gpark.data.model.creator

data class KolCreatorInfo(
    val uuid: String,
    val nickname: String?,
    val avatar: String?,
    val online: Boolean,
    val followUser: Boolean,
    val sinceId:String?,
    val releaseCount:Long
)
