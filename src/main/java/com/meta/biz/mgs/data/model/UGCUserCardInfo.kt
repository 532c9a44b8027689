/*
 * Carries a user's profile card: identity, birth, location, gender, game counts and durations,
 * follow state and an optional label.
 */
package com.meta.biz.mgs.data.model

/**
 * isFollow is the only mutable field, and userLabelVO the only nullable one.
 */
data class UGCUserCardInfo(
    val avatar: String,
    val birth: String,
    val city: String,
    val friendRelation: Int,
    val gameDuration: Long,
    val gameLikeCnt: Long,
    val gameMapName: String,
    val gamePlayerCnt: Long,
    val gender: Int,
    var isFollow: Boolean,
    val mask: Boolean,
    val metaNumber: String,
    val nickname: String,
    val openId: String,
    val province: String,
    val roleEditingGameId: String,
    val signature: String,
    val ugcAuthorGameCnt: Long,
    val userLabelVO: UserLabelVO?,
    val uuid: String,
    val visitor: Boolean
)
