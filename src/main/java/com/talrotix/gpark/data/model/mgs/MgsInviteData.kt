/*
 * Game room invitation from another user, with sender, game and room details.
 */
package com.talrotix.gpark.data.model.mgs

import com.google.gson.annotations.SerializedName

data class MgsInviteData(
    @SerializedName(value = "avatar", alternate = ["portrait"])
    val avatar: String,
    @SerializedName(value = "fromUuid", alternate = ["fromUid"])
    val fromUuid: String,
    val gameIcon: String?,
    val gameId: String,
    val gameName: String,
    val gender: Int,
    val inviteText: String,
    val nickname: String,
    val packageName: String,
    val roomIdFromCp: String,
    val rongMessageId: Int,
)
