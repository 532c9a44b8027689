/*
 * Holds a cottage room's details with empty or zero defaults; only members and image can be
 * reassigned, and number is a String here.
 */
package com.talrotix.gpark.data.model.room

class CottageRoomInfo {
    val description: String = ""
    val gameId: String = ""
    val limitNumber: Int = 0
    var members: List<RoomMemberInfo>? = null
    val number: String = ""
    val ownerUuid: String = ""
    val ownerNickname: String = ""
    val ownerAvatar: String = ""
    val roomId: String = ""
    val sceneId: String = ""
    var image: String = ""
    val version: String = ""
}
