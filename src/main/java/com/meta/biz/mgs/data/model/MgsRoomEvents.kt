package com.meta.biz.mgs.data.model

import app.friend.model.FriendInfo

// What the MGS IM hands the room: commands and notifications (JSON) of a room's group.

/** A room command (type: unit_destroy, unit_info_update, update_friend). */
data class MgsRoomCmdEvent(val type: String?, val json: String?)

/** A notification the server sent the chat room groupID (type unit_member_update, ...). */
data class MgsRoomNotificationEvent(val groupID: String?, val type: String?, val json: String?)

/** A room (unit) and its state, as commands name it. */
data class CMDUnitInfo(val unitIdFromCp: String? = null, val state: Int? = null)

data class CMDUnitDestroy(val content: CMDUnitInfo? = null)

data class CMDDataUnitInfoUpdate(val content: CMDUnitInfo? = null)

data class CMDFriendRelationUpdate(val content: FriendInfo)

/** Who joined, left or is in a room: one member (openUserInfoVO) or the whole list. */
data class MgsUpdateMemberMessage(
    val unitIdFromCp: String? = null,
    val msgType: String? = null,
    val uuid: String? = null,
    val state: Int? = null,
    val openUserInfoVO: Member? = null,
    val openUserInfoVOList: ArrayList<Member>? = null,
)

data class CMDDataUnitMemberUpdate(val content: MgsUpdateMemberMessage? = null)

data class CMDDataUnitMemberListSync(val content: MgsUpdateMemberMessage? = null)

/** A private message from a stranger in the room; extra is a StrangerMessageExtra as JSON. */
data class CMDPrivateMessage(val content: CMDPrivateContent? = null)

data class CMDPrivateContent(val fromUuid: String = "", val content: String = "", val extra: String? = null)
