/*
 * Keeps a process-wide registry of RoomController instances keyed by room id and sends each call
 * on to the controller for that id. Most methods look the id up with a safe call, so for an
 * unknown id, actions do nothing and queries return null, false, an empty string or, for isReady,
 * true. A room must be registered with createRoom before other calls have any effect. removeRoom
 * and closeRoom call the controller first and then drop its entry from the map. Some calls also
 * pass shield events through NotifyEventManager, using the controller's roomIdFromCp.
 */
package app.audio

import app.mgs.NotifyEventManager
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.MgsRoomInfo
import callback.RoomChangeListener
import app.logging.Logger2
import org.json.JSONException

object MgsRoomManager {
    val rooms = HashMap<String, RoomController>()

    fun createRoom(roomId: String, roomType: Int) {
        Logger2.instance.log("mgs_init_startGame $roomId")
        val controller = RoomController(roomId, roomType)
        // A second createRoom with the same id replaces the stored controller; the earlier one is
        // not released here.
        rooms[roomId] = controller
    }

    fun removeRoom(roomId: String, reason: Int) {
        // The controller is released with the reason before its entry is removed. For an unknown
        // id, only the removal runs, and it changes nothing.
        rooms[roomId]?.release(reason)
        rooms.remove(roomId)
    }

    @Throws(JSONException::class)
    fun sendMessageFromMember(memberId: String, roomId: String, message: MGSMessage) {
        // memberId goes in the argument position where sendRoomMessage passes eventName.
        rooms[roomId]?.addReceivedMessage(message, memberId)
    }

    fun sendSystemMessage(
        roomId: String,
        message: MGSMessage,
        eventName: String,
    ) {
        rooms[roomId]?.addLocalMessage(message, eventName)
    }

    fun sendRoomMessage(roomId: String, message: MGSMessage, eventName: String) {
        rooms[roomId]?.addReceivedMessage(message, eventName)
    }

    fun setMicEnabled(roomId: String, enabled: Boolean) {
        rooms[roomId]?.setLocalMute(enabled)
    }

    fun setAllRoomsStatus() {
        rooms.entries.forEach {
            // Each registered room gets leaveRoom(1); the entries stay in the map.
            it.value.leaveRoom(1)
        }
    }

    fun createMessage(
        roomId: String,
        uid: String,
        nickname: String,
        avatar: String,
        sex: Int?,
        content: String,
        eventName: String,
    ): MGSMessage? {
        // Returns null when the room id is not registered.
        return rooms[roomId]?.createMessage(uid, nickname, avatar, sex, content, eventName)
    }

    fun addListener(roomId: String, listener: RoomChangeListener) {
        rooms[roomId]?.addListener(listener)
    }

    @Throws(JSONException::class)
    fun notifyRoomInfo(
        roomId: String,
        result: MgsRoomInfo,
    ) {
        val controller = rooms[roomId]
        // Wraps the given info in an MgsResult with code 0 and passes it to onJoinRoomResult. The
        // wrapper is built even when no controller exists.
        val response = MgsResult<MgsRoomInfo>()
        response.code = 0
        response.data = result
        controller?.onJoinRoomResult(response)
    }

    fun dismissRoom(roomId: String): Boolean {
        // Comparing with == true turns both a missing room and a null result into false; the other
        // boolean queries below work the same way.
        return rooms[roomId]?.isAudioConnected() == true
    }

    fun closeRoom(roomId: String, reason: Int) {
        // Unlike removeRoom, this calls exitGame with the reason before dropping the entry.
        rooms[roomId]?.exitGame(reason)
        rooms.remove(roomId)
    }

    fun exitRoom(roomId: String) {
        rooms[roomId]?.releaseAudio()
    }

    fun kickMember(roomId: String, uuid: String): Boolean {
        return rooms[roomId]?.isUserSpeaking(uuid) == true
    }

    fun joinAudioChannel(roomId: String) {
        val audioChannelId = rooms[roomId]?.currentRoom?.audioChannelId
        // The audio event is sent only when the current room has an audio channel id.
        if (audioChannelId != null) {
            rooms[roomId]?.notifyAudioEvent(audioChannelId)
        }
    }

    fun releaseRoom(roomId: String) {
        rooms[roomId]?.resetAudioChannel()
    }

    @Throws(JSONException::class)
    fun setVoiceEnabled(roomId: String, enabled: Boolean) {
        // The controller switch always runs for a known room. The shield-all event is sent only if
        // the current room also has roomIdFromCp.
        rooms[roomId]?.switchPrivateChat(enabled)
        val gameRoomId = rooms[roomId]?.currentRoom?.roomIdFromCp
        if (gameRoomId != null) {
            NotifyEventManager.instance.sendShieldAllUserEvent(roomId, enabled, gameRoomId)
        }
    }

    fun getMembers(roomId: String): List<Member>? {
        return rooms[roomId]?.getMemberList()
    }

    @Throws(JSONException::class)
    fun setMemberVoice(
        roomId: String,
        uuid: String,
        enabled: Boolean,
    ) {
        rooms[roomId]?.setMemberCanChat(uuid, enabled)
        // Holds the Member whose uuid matches, or null; its openId field is what the shield event
        // needs.
        val openId = getMembers(roomId)?.find { it.uuid == uuid }
        val gameRoomId = rooms[roomId]?.currentRoom?.roomIdFromCp
        // The event needs the cp room id, a matching member and that member's openId. The
        // controller's chat permission is set even when any of these is missing.
        if (gameRoomId != null && openId != null) {
            openId.openId?.let { openId ->
                NotifyEventManager.instance.sendShieldUserEvent(
                    roomId,
                    openId,
                    gameRoomId,
                    enabled,
                )
            }
        }

    }

    fun getRoomId(roomId: String): String {
        // Falls back to an empty string when the room is unknown or cpSessionId is null.
        return rooms[roomId]?.cpSessionId ?: ""
    }

    @Throws(JSONException::class)
    fun sendMessageToMember(memberId: String, roomId: String, message: MGSMessage) {
        // If the uuid is not in the member list, or the room is unknown, openId is passed on as
        // null.
        val member = getMembers(roomId)?.find { it.uuid == memberId }
        rooms[roomId]?.sendRoomMessage(memberId, message, member?.openId)
    }

    /**
     * For an unknown room this returns true, while the other boolean queries return false.
     */
    fun isReady(roomId: String): Boolean = rooms[roomId]?.chatEnabled ?: true

    fun isHost(roomId: String): Boolean = rooms[roomId]?.joinInProgress == true

    fun hasMember(roomId: String, uuid: String): Boolean {
        return rooms[roomId]?.isMemberChatAllowed(uuid) == true
    }

    fun isRoomActive(roomId: String): Boolean = rooms[roomId]?.isAudioReady() == true

    fun getMessages(roomId: String): List<MGSMessage>? {
        // Returns the controller's messages property, or null for an unknown room.
        return rooms[roomId]?.messages
    }

    fun getRoomInfo(roomId: String): MgsRoomInfo? {
        return rooms[roomId]?.roomInfo
    }

    fun updateMember(roomId: String, openId: String, event: Boolean) {
        // Passes openId on as the member key, unlike setMemberVoice, which matches on uuid.
        rooms[roomId]?.setMemberSpeaking(openId, event)
    }

    fun setRoomDescription(roomId: String, uuid: String) {
        rooms[roomId]?.markFriendByUuid(uuid)
    }

    fun setRoomName(roomId: String, openId: String) {
        rooms[roomId]?.markFriendByOpenId(openId)
    }

    fun resetRoom(roomId: String) {
        rooms[roomId]?.resumeAudioChannel()
    }

    fun isConnected(roomId: String): Boolean = rooms[roomId]?.privateChatEnabled == true
}
