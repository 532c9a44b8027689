/*
 * Keeps the client-side state of one room: the room info from the server, its member lists and
 * each member's chat permission, and passes every change on to the registered RoomChangeListener
 * objects. Audio work goes to an AudioManager2, which exists only when the config enables audio,
 * so every audio call is null-safe and becomes a no-op without it. Chat messages go through
 * MgsChatRoomController. Join, switch and leave results reach applyRoomInfo, which stores the new
 * info, refreshes state and then either binds the audio channel on a first join or compares the
 * old and new channel ids. The member-update methods are synchronized and use the parent room's
 * member list whenever a parent room exists.
 */
package app.audio

import app.mgs.NotifyEventManager
import cache.RoomCacheHolder
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MGSMessageExtra
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.MgsRoomInfo
import app.logging.Logger2
import callback.RoomChangeListener

class RoomController(
    val roomId: String,
    val roomType: Int,
) {
    private val audioHelper = MgsEventHandler(this)
    private val messageStore = MgsChatRoomController(this)
    /**
     * Listeners are called in the order they were added; clearListeners empties the list during
     * teardown.
     */
    val listeners = ArrayList<RoomChangeListener>()

    var roomInfo: MgsRoomInfo? = null
        private set
    /**
     * Chat permission per member; a member missing from the map counts as allowed in
     * isMemberChatAllowed but adds nothing in sendRoomMessage.
     */
    private var canChatMap = hashMapOf<String, Boolean>()
    /**
     * Every assignment notifies all listeners, even when the value does not change.
     */
    var chatEnabled = true
        set(value) {
            field = value
            listeners.forEach {
                it.onChatEnabledChanged(value)
            }
        }
    var privateChatEnabled = false
        private set

    /**
     * Stays null when the config disables audio or has no config, so every audio query falls back
     * to its default.
     */
    private var primaryListener: AudioManager2? = null

    val messages: List<MGSMessage>
        get() = messageStore.getMessages().orEmpty()

    init {
        if (MgsInteractor.mgsConfig?.isAudioEnabled() == true) {
            primaryListener = AudioManager2(this)
        }
    }

    var cpSessionId: String? = null

    val currentRoom: MgsRoomInfo?
        get() = roomInfo

    var timestamp: Long = 0L

    /**
     * Cleared by leaveRoom, which isCurrentRoom and the member and message methods depend on for
     * their empty states.
     */
    var joinInProgress: Boolean = false
    /**
     * Turned on by each getMemberList call; updateRoomMember notifies only while it is true, and
     * updateLocalMember only while it is false.
     */
    private var notifyEnabled = true

    @Synchronized
    fun updateParentMember(memberInfo: Member, isAdd: Boolean): Boolean {
        if (roomInfo?.parentRoomInfo?.memberList.isNullOrEmpty()) {
            roomInfo?.parentRoomInfo?.memberList = ArrayList()
        }
        val index: Int = roomInfo?.parentRoomInfo?.memberList?.indexOfLast {
            it.openId == memberInfo.openId
        } ?: -1
        return if (isAdd && index == -1) {
            val remark = RoomCacheHolder.friendCache.friends.value
                .firstOrNull { it.uuid == memberInfo.uuid }
                .also { friendInfo ->
                    memberInfo.relation = if (friendInfo == null) "0" else "2"
                }?.remark ?: memberInfo.nickname
            memberInfo.nickname = remark
            roomInfo?.parentRoomInfo?.memberList?.add(memberInfo)
            true
        } else if (!isAdd && index != -1) {
            roomInfo?.parentRoomInfo?.memberList?.removeAt(index)
            true
        } else {
            false
        }
    }

    fun addListener(listener: RoomChangeListener) {
        listeners.add(listener)
    }

    // Forwarded only while the audio channel is ready.
    fun notifyAudioStateChanged(open: Boolean, openId: String) {
        if (primaryListener?.isAudioChannelReady() == true) {
            primaryListener?.handleAudioOpenChange(open, openId)
            listeners.forEach {
                it.onAudioStateChanged(open, openId)
            }
        }
    }

    fun releaseAudio() {
        primaryListener?.leaveChannel()
    }

    /**
     * Tears down in this order: events, messages, listeners, and then leaving the room. Because
     * the listeners are already cleared, leaveRoom's onLeaveRoom callbacks reach no one.
     */
    fun release(reason: Int) {
        audioHelper.unregisterEvents()
        messageStore.reset()
        clearListeners()
        leaveRoom(reason)
    }

    fun buildMessage(
        type: String?,
        content: String?,
        targetId: String?,
        contentType: Int?,
        extra: String?,
        source: String?
    ): MGSMessage {
        // Only content and type end up in the message; the message text and the extra both carry
        // the same content.
        return MGSMessage(content, MGSMessageExtra(content = content, type = type))
    }

    fun createMessage(uuid: String, name: String, avatar: String, sex: Int?, content: String, eventName: String): MGSMessage =
        messageStore.createMessage(uuid, name, avatar, sex, content, eventName)

    /**
     * Leaves the room before clearing listeners, so, unlike release, listeners do receive
     * onRoomInfoChanged(null) and onLeaveRoom.
     */
    fun exitGame(reason: Int) {
        Logger2.debugLogger.log("mgs_audio exitGame")
        leaveRoom(reason)
        audioHelper.unregisterEvents()
        messageStore.reset()
        clearListeners()
    }

    fun isAudioReady(): Boolean {
        // With no audio manager this reports true.
        return primaryListener?.isAllAudioOpen() ?: true
    }

    fun isMemberChatAllowed(openId: String): Boolean {
        return canChatMap[openId] ?: true
    }

    /**
     * Returns the parent room's list when a parent room exists, otherwise the room's own list, and
     * null when there is no room info.
     */
    fun getMemberList(): ArrayList<Member>? {
        notifyEnabled = true
        Logger2.debugLogger.log("mgs_成员列表_room %s", roomInfo?.parentRoomInfo?.memberList?.size)
        return if (roomInfo?.parentRoomInfo == null) {
            roomInfo?.memberList
        } else {
            roomInfo?.parentRoomInfo?.memberList
        }
    }

    fun findMemberByOpenId(openId: String): Member? {
        return getMemberList()?.firstOrNull { openId == it.openId }
    }

    fun reportRoomState() {
        NotifyEventManager.sendAudioConfigEvent(
            roomId,
            primaryListener?.isAudioChannelReady() ?: false,
            true,
            false
        )
    }

    /**
     * Listeners see the new room info before the private-chat flag is reapplied to every member
     * and before the state is reported.
     */
    fun refreshRoomState() {
        primaryListener?.syncRoomMembers(roomInfo)
        listeners.forEach {
            it.onRoomInfoChanged(roomInfo)
        }
        privateChatEnabled = roomInfo?.privateChatSwitch ?: false
        applyChatPermission(privateChatEnabled)
        reportRoomState()
    }

    fun bindAudioChannel() {
        primaryListener?.resetAudioState(roomInfo?.audioChannelId)
        if (roomInfo?.roomChatId != null) {
            setMessageStoreActive()
        }
    }

    /**
     * Removal drops the member's entry, keyed by uuid. An add stamps the current private-chat flag
     * on both the member and the map.
     */
    fun notifyMemberChange(member: Member, isAdd: Boolean) {
        if (!isAdd) {
            canChatMap.remove(member.uuid)
        } else {
            member.isCanChat = privateChatEnabled
            canChatMap[member.uuid] = privateChatEnabled
            // Audio state is set up once, before any listener is told.
            primaryListener?.initMemberOpenAudio(member)
        }
        listeners.forEach {
            if (isAdd) {
                it.onMemberAdded(member)
            } else {
                it.onMemberRemoved(member)
            }
        }
    }

    fun isCurrentRoom(packageName: String): Boolean {
        return getMgsPackageName() == packageName
    }

    fun isUserSpeaking(openId: String): Boolean {
        return primaryListener?.isUserAudioOpen(openId) ?: false
    }

    fun isAudioConnected(): Boolean {
        return primaryListener?.isAllAudioMuted() ?: false
    }

    fun resumeAudioChannel() {
        primaryListener?.joinAudioChannel(roomInfo?.audioChannelId, true)
    }

    fun setMessageStoreActive(switched: Boolean = false) {
        messageStore.sendRoomInfo(switched)
    }

    /**
     * A null result counts as success and applies null room info. A failure reports error code 0
     * with the server code added to the text.
     */
    fun onJoinRoomResult(result: MgsResult<MgsRoomInfo>?) {
        if (result == null || result.isSuccess()) {
            applyRoomInfo(roomInfo, result?.data)
            listeners.forEach {
                it.onJoinRoomSuccess()
            }
        } else {
            listeners.forEach {
                it.onError(0, "加入房间失败错误码" + result.code)
            }
        }
    }

    /**
     * Same flow as onJoinRoomResult, but it sends onRoomOperationSuccess and uses error code 1.
     */
    fun onSwitchRoomResult(result: MgsResult<MgsRoomInfo>?) {
        if (result == null || result.isSuccess()) {
            applyRoomInfo(roomInfo, result?.data)
            listeners.forEach {
                it.onRoomOperationSuccess()
            }
        } else {
            listeners.forEach {
                it.onError(1, "切换房间失败" + result.code)
            }
        }
    }

    /**
     * Uses the audio channel id and chat id before roomInfo is cleared, because after that both
     * become unreachable. Listeners get onRoomInfoChanged(null) before onLeaveRoom.
     */
    fun leaveRoom(reason: Int) {
        Logger2.debugLogger.log("mgs_audio leaveRoom, " + roomInfo?.audioChannelId)
        roomInfo?.audioChannelId?.let { primaryListener?.joinAudioRoom(it) }
        if (roomInfo?.roomChatId != null) {
            clearMessages()
        }
        roomInfo = null
        privateChatEnabled = false
        canChatMap.clear()
        listeners.forEach {
            it.onRoomInfoChanged(roomInfo)
        }
        listeners.forEach {
            it.onLeaveRoom(reason)
        }
        applyChatPermission(privateChatEnabled)
    }

    /**
     * Sends only the listener callbacks and leaves roomInfo, permissions and audio untouched.
     */
    fun notifyLeaveRoom(reason: Int) {
        listeners.forEach {
            it.onRoomInfoChanged(null)
        }
        listeners.forEach {
            it.onLeaveRoom(reason)
        }
    }

    /**
     * Error code 2 on failure; on success it applies the result like the other result handlers.
     */
    fun onLeaveRoomResult(result: MgsResult<MgsRoomInfo>?) {
        if (result == null || result.isSuccess()) {
                applyRoomInfo(roomInfo, result?.data)
            listeners.forEach {
                it.onRoomOperationSuccess()
            }
        } else {
            listeners.forEach {
                it.onError(2, "离开房间失败" + result.code)
            }
        }
    }

    fun setLocalMute(open: Boolean) {
        primaryListener?.applyAllAudioOpen(open)
    }

    fun syncMemberRemark(member: Member) {
        // Returns quietly when the member is not in the friend cache.
        val friendInfo =
            RoomCacheHolder.friendCache.friends.value.firstOrNull { it.uuid == member.uuid }
                ?: return
        messageStore.notifyRoomStatus(friendInfo)
    }

    fun resetAudioChannel() {
        primaryListener?.joinAudioRoom(roomInfo?.audioChannelId)
    }

    fun clearMessages() {
        messageStore.leaveRoom()
    }

    /**
     * Goes ahead only when the sender's entry is not false and private chat is enabled. For
     * example, a missing entry with private chat on proceeds, while an explicit false entry drops
     * the message. It also returns when the config does not enable messages. The message is stored
     * locally with isSend set to false.
     */
    fun sendRoomMessage(openId: String, message: MGSMessage, toOpenId: String?) {
        val canChat = canChatMap[openId]
        if (if (canChat == false) false else privateChatEnabled) {
            if (MgsInteractor.mgsConfig?.isMessageEnabled() != true) {
                return
            }
            message.mgsMessageExtra?.isSend = false
            messageStore.onMemberMessage(openId, message)
            val room = currentRoom
            if (room != null) {
                val roomIdFromCp = room.roomIdFromCp
                // The private message goes out only when the room has a CP room id and toOpenId is
                // given; null content goes out as "".
                if (roomIdFromCp != null && toOpenId != null) {
                    NotifyEventManager.receivePrivateMessage(
                        roomId,
                        message.content ?: "",
                        roomIdFromCp,
                        toOpenId
                    )
                }
            }
        }
    }

    /**
     * Looks only at the room's own member list, not the parent list, and notifies listeners for
     * each member that matches.
     */
    fun markFriendByOpenId(openId: String) {
        val currentRoom = roomInfo ?: return
        val memberList = currentRoom.memberList ?: return
        memberList.forEach { member ->
            if (member.openId == openId) {
                member.relation = "1"
                notifyMemberUpdated(member)
            }
        }
    }

    fun markFriendByUuid(uuid: String) {
        val currentRoom = roomInfo ?: return
        val memberList = currentRoom.memberList ?: return
        memberList.forEach { member ->
            if (member.uuid == uuid) {
                member.relation = "1"
                notifyMemberUpdated(member)
            }
        }
    }

    /**
     * Overwrites every member's permission with one value, then hands listeners a freshly fetched
     * list, which also sets notifyEnabled.
     */
    fun applyChatPermission(value: Boolean) {
        getMemberList()?.forEach {
            it.isCanChat = value
            canChatMap[it.uuid] = value
        }
        listeners.forEach {
            it.onMemberListChanged(getMemberList())
        }
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun notifyAudioEvent(openId: String) {
        primaryListener?.registerAudioSwitchCallback(openId)
    }

    fun addReceivedMessage(message: MGSMessage, content: String) {
        messageStore.onReceivedMessage(message, content)
    }

    fun addLocalMessage(message: MGSMessage, messageType: String) {
        messageStore.dispatchMessage(message, messageType)
    }

    /**
     * Marked as sent and stored first; it is forwarded only when the room has a CP room id and
     * cpSessionId is set.
     */
    fun sendTaggedMessage(content: String, message: MGSMessage) {
        message.mgsMessageExtra?.isSend = true
        messageStore.onMemberMessage(content, message)
        val room = currentRoom
        if (room != null) {
            val roomIdFromCp = room.roomIdFromCp
            if (roomIdFromCp != null) {
                val cpSessionId = cpSessionId
                if (cpSessionId != null) {
                    NotifyEventManager.sendPrivateMessage(
                        roomId,
                        message.content ?: "",
                        roomIdFromCp,
                        cpSessionId
                    )
                }
            }
        }
    }

    @Synchronized
    fun updateRoomMember(memberInfo: Member, isAdd: Boolean) {
        val updated: Boolean = if (roomInfo?.parentRoomInfo == null) {
            updateMember(memberInfo, isAdd)
        } else {
            updateParentMember(memberInfo, isAdd)
        }
        if (notifyEnabled && updated) {
            notifyMemberChange(memberInfo, isAdd)
        }
    }

    @Synchronized
    fun updateLocalMember(memberInfo: Member, isAdd: Boolean) {
        val updated = updateMember(memberInfo, isAdd)
        if (!notifyEnabled && updated) {
            notifyMemberChange(memberInfo, isAdd)
        }
    }

    @Synchronized
    fun updateMember(memberInfo: Member, isAdd: Boolean): Boolean {
        if (roomInfo?.memberList.isNullOrEmpty()) {
            roomInfo?.memberList = ArrayList()
        }
        val index: Int = roomInfo?.memberList?.indexOfLast {
            it.openId == memberInfo.openId
        } ?: -1
        return if (isAdd && index == -1) {
            val remark = RoomCacheHolder.friendCache.friends.value
                .firstOrNull { it.uuid == memberInfo.uuid }
                .also { friendInfo ->
                    memberInfo.relation = if (friendInfo == null) "0" else "2"
                }?.remark ?: memberInfo.nickname
            memberInfo.nickname = remark
            roomInfo?.memberList?.add(memberInfo)
            true
        } else if (!isAdd && index != -1) {
            roomInfo?.memberList?.removeAt(index)
            true
        } else {
            false
        }
    }

    fun setMemberSpeaking(openId: String, open: Boolean) {
        primaryListener?.setMemberOpenAudio(openId, open)
    }

    /**
     * Changes every member's permission at once, unlike setMemberCanChat, which changes one
     * member.
     */
    fun switchPrivateChat(enabled: Boolean) {
        privateChatEnabled = enabled
        applyChatPermission(enabled)
    }

    /**
     * Allowing one member also turns private chat on globally, but denying one member does not
     * turn it off. Listeners are notified only when a member in the list matches.
     */
    fun setMemberCanChat(
        openId: String,
        canChat: Boolean
    ) {
        if (canChat)  {
            privateChatEnabled = true
        }
        canChatMap[openId] = canChat
        getMemberList()?.check(openId, canChat)?.let {
            listeners.forEach { listener ->
                listener.onMemberUpdated(it)
            }
        }
    }

    /**
     * Compares the given id with each member's uuid, and sets the flag only on the first match.
     */
    private fun ArrayList<Member>.check(openId: String, canChat: Boolean): Member? {
        return find { openId == it.uuid }.also {
            it?.isCanChat = canChat
        }
    }

    /**
     * Callers pass the current roomInfo as the first argument, so it holds the previous room. A
     * null result clears roomInfo. With no previous room, this call binds the audio channel.
     * Otherwise it passes the new info first and the previous info second to updateRoomParams.
     */
    fun applyRoomInfo(
        lastCpParams: MgsRoomInfo?,
        result: MgsRoomInfo?
    ) {
        roomInfo = result
        privateChatEnabled = roomInfo?.privateChatSwitch ?: false
        refreshRoomState()
        val logger = Logger2.debugLogger
        logger.log("mgs_joinRoom_params, lastCpParams: $lastCpParams, mMgsRoomParams: $roomInfo, result?.data:$result")
        if (lastCpParams == null) {
            logger.log("mgs_joinRoom_prepare")
            bindAudioChannel()
            return
        } else {
            logger.log("mgs_joinRoom_update")
            updateRoomParams(roomInfo, lastCpParams)
            return
        }
    }

    /**
     * Acts only on fields that differ. A changed chat id clears the stored messages and, when the
     * first argument has a chat id, reactivates the store with switched set to true. A changed
     * audio channel id joins the second argument's channel and resets the audio state for the
     * first argument's channel.
     */
    fun updateRoomParams(
        lastCpParams: MgsRoomInfo?,
        result: MgsRoomInfo
    ) {
        if (lastCpParams?.roomChatId != result.roomChatId) {
            clearMessages()
            if (lastCpParams?.roomChatId != null) {
                setMessageStoreActive(true)
            }
        }
        if (lastCpParams?.audioChannelId != result.audioChannelId) {
            Logger2.debugLogger.log("mgs_audio updateRoomParams, ${lastCpParams?.audioChannelId}, ${result.audioChannelId}")
            primaryListener?.joinAudioRoom(result.audioChannelId)
            lastCpParams?.audioChannelId?.let {
                primaryListener?.resetAudioState(it)
            }
        }
    }

    fun notifyMemberUpdated(member: Member) {
        listeners.forEach {
            it.onMemberUpdated(member)
        }
    }

    fun getMgsPackageName(): String {
        // Falls back to an empty string when no package name is stored for this room.
        return MgsInteractor.mgsKv.getMgsPackageName(roomId) ?: ""
    }

    fun updateSpatialAudioPosition(
        playerId: String,
        position: FloatArray?,
        forward: FloatArray?,
        right: FloatArray?,
        up: FloatArray?
    ) {
        // Does nothing when audio is disabled.
        primaryListener?.updateSpatialAudioPosition(playerId, position, forward, right, up)
    }
}
