/*
 * Bundles a game's ids, join mode and optional room, source and inviter into one Serializable
 * record.
 */
package com.meta.biz.mgs.data.model

import java.io.Serializable

data class MgsRoomCacheInfo(
    var joinMode: Int,
    var mgsCpRead: Boolean = false,
    var gamePackageName: String,
    var gameId: String,
    var roomInfo: MgsBriefRoomInfo?,
    var source: String?,
    var inviteOpenId: String?,
) : Serializable
