/*
 * Holds the game details of a share, which Gson fills from JSON; every field is nullable, and
 * fromUuid and fromAvatar also accept the keys fromUid and fromPortrait.
 */
package com.meta.biz.mgs.data.model

import com.google.gson.annotations.SerializedName

data class MgsGameShareInfo(
    @SerializedName(value = "fromUuid", alternate = ["fromUid"])
    val fromUuid: String?,
    val gameIcon: String?,
    val gameId: String?,
    val gameName: String?,
    val packageName: String?,
    val roomIdFromCp: String?,
    val roomShowNum: String?,
    val fromNickName: String?,
    @SerializedName(value = "fromAvatar", alternate = ["fromPortrait"])
    val fromAvatar: String?,

    )
