/*
 * Connects game-side MGS events to a RoomController for a voice room. The constructor registers
 * the instance on CpEventBus. Three onEvent overloads receive game notices, room commands and
 * group notifications, parse the JSON payloads with Gson into typed models, and drop anything
 * aimed at another room or its parent. Accepted messages then call RoomController to change
 * membership, audio state, spatial position, chat flags or friend relations. Member updates are
 * ordered by a timestamp kept on the room, and full member syncs are reconciled by diffing local
 * and cloud openId lists. unregisterEvents detaches the instance from the bus.
 */
package app.audio

import app.friend.model.FriendInfo
import app.mgs.NotifyEventManager
import app.mgs.util.MgsHelper
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.CMDDataUnitInfoUpdate
import com.meta.biz.mgs.data.model.CMDDataUnitMemberListSync
import com.meta.biz.mgs.data.model.CMDDataUnitMemberUpdate
import com.meta.biz.mgs.data.model.CMDFriendRelationUpdate
import com.meta.biz.mgs.data.model.CMDUnitDestroy
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsImUser
import com.meta.biz.mgs.data.model.MgsResult
import com.meta.biz.mgs.data.model.MgsRoomCmdEvent
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomNotificationEvent
import com.meta.biz.mgs.data.model.MgsUpdateMemberMessage
import com.meta.biz.mgs.data.model.request.MgsMuteAudioRequest
import com.meta.biz.mgs.data.model.request.MgsShieldUserRequest
import com.meta.biz.mgs.data.model.request.MgsUpdateSelPosition
import elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import app.util2.GsonUtil as GsonProvider
import util.ProcessUtils
import app.logging.Logger2

/**
 * The handler keeps no state of its own beyond the mutable room reference: the timestamp, session
 * id and member lists it reads and writes all live on that RoomController.
 */
class MgsEventHandler(var room: RoomController) {

    /**
     * These are fallback orientation vectors for updateUserPosition payloads that omit forward,
     * right or up: forward lies on the x axis, right on y and up on z.
     */
    val DEFAULT_FORWARD = floatArrayOf(1f, 0f, 0f)
    val DEFAULT_RIGHT   = floatArrayOf(0f, 1f, 0f)
    val DEFAULT_UP      = floatArrayOf(0f, 0f, 1f)

    /**
     * Registering in init means events can be delivered as soon as construction ends, and the bus
     * keeps this instance reachable until unregisterEvents runs.
     */
    init {
        Logger2.info("mgs_init_registerEvent")
        CpEventBus.register(this)
    }

    @Subscribe
    fun onEvent(event: MgsGameNoticeEvent) {
        Logger2.debug("mgs_message_mgsGameNoticeEvent: ${event.featureName} ---> ${event.jsonParam}")
        handleGameNotice(event)
    }

    /**
     * Synchronized so that two concurrent member syncs cannot interleave their add and remove
     * calls on room; syncRoomMembers holds the same monitor and re-enters it here. A null or empty
     * openIds list makes the call do nothing.
     */
    @Synchronized
    fun updateMemberAudio(
        members: ArrayList<Member>?,
        openIds: ArrayList<String>?,
        isRoomMember: Boolean,
        isAdded: Boolean
    ) {
        if (openIds.isNullOrEmpty()) return

        // Lookup order is the supplied list, then the current room's memberList, then the parent
        // room's memberList. For example, if openId "a" is missing from members but present in the
        // current room, that room's Member is used; an openId found nowhere is skipped.
        // isRoomMember chooses between updateRoomMember and updateLocalMember.
        openIds?.forEach { openId ->
            val member = members?.firstOrNull { it.openId == openId }
                ?: room.currentRoom?.memberList?.firstOrNull { it.openId == openId }
                ?: room.currentRoom?.parentRoomInfo?.memberList?.firstOrNull { it.openId == openId }
                ?: return@forEach
            if (isRoomMember) {
                room.updateRoomMember(member, isAdded)
            } else {
                room.updateLocalMember(member, isAdded)
            }
        }
    }

    fun unregisterEvents() {
        CpEventBus.unregister(this)
    }

    /**
     * Only "unit_member_update" is acted on; other types are ignored. The envelope is read as a
     * tree here to pull msgType, unitIdFromCp and timestamp, and handleUnitMemberUpdate later
     * parses the same raw json again into typed models.
     */
    fun dispatchGroupNotification(groupId: String?, type: String?, json: String?) {
        when (type) {
            "unit_member_update" -> {
                try {
                    // asJsonObject and asString/asLong throw on a non-object root or a wrongly
                    // typed field; such errors are caught by the Throwable handler below and only
                    // logged.
                    val rootObj = GsonProvider.getGson().fromJson(json, JsonElement::class.java)?.asJsonObject
                    val content = rootObj?.get("content")?.asJsonObject

                    val msgType = content?.get("msgType")?.asString
                    val unitIdFromCp = content?.get("unitIdFromCp")?.asString
                    val timestamp = content?.get("timestamp")?.asLong

                    // 防御性拦截：如果缺任何一个，直接抛弃，而不是强制 !!
                    if (content == null || msgType == null || unitIdFromCp == null || timestamp == null) return

                    handleUnitMemberUpdate(unitIdFromCp, msgType, json, timestamp)
                } catch (e: Throwable) {
                    Logger2.info("mgs_disPatchGroupNotification ${e.message}")
                }
            }
        }
    }

    /**
     * Three command types are handled and any other is ignored; when parsing fails, the error is
     * logged and the command is dropped.
     */
    fun dispatchRoomCmd(type: String?, json: String?) {
        when (type) {
            "unit_destroy" -> {
                val cmd = try {
                    GsonProvider.getGson().fromJson(json, CMDUnitDestroy::class.java)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return

                val info = room.currentRoom
                // Only the current room is matched here, not its parent. A destroy first sends the
                // destroy event for room.roomId, then leaves with code 2; the game-side leaveRoom
                // notice uses code 3.
                if (info?.roomId == cmd.content?.unitIdFromCp) {
                    NotifyEventManager.instance.sendDestroyRoomEvent(
                        room.roomId,
                        cmd.content?.unitIdFromCp ?: ""
                    )
                    Logger2.info("mgs_audio UNIT_DESTROY")
                    room.leaveRoom(2)
                }
            }
            "unit_info_update" -> {
                val cmd = try {
                    GsonProvider.getGson().fromJson(json, CMDDataUnitInfoUpdate::class.java)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return

                val content = cmd?.content
                val info = room.currentRoom

                // 仅处理小队内房间状态
                if (info?.roomId != content?.unitIdFromCp &&
                    info?.parentRoomInfo?.roomId != content?.unitIdFromCp
                ) {
                    return
                }
                info?.roomState = content?.state ?: 0
                info?.parentRoomInfo?.roomState = content?.state ?: 0
            }
            "update_friend" -> {
                Logger2.info("好友关系变更 %s", json)
                // The parsed content goes straight to updateFriendRelation, which rewrites
                // relation and tags on matching members.
                val cmd = try {
                    GsonProvider.getGson().fromJson<CMDFriendRelationUpdate>(json, CMDFriendRelationUpdate::class.java)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return
                
                Logger2.info("好友关系变更---- %s", cmd.content.uuid)
                updateFriendRelation(cmd.content)
            }
            else -> {
            }
        }
    }

    /**
     * Nothing runs until MgsInteractor.appContext is set. jsonParam is first parsed as a raw
     * MgsResult only to read packageName, which is compared as a room id through isCurrentRoom; a
     * failed parse gives "" for that check. Each branch then skips sub-processes, parses again
     * with its own TypeToken and checks isCurrentRoom before touching room. Unknown feature names
     * fall through without effect.
     */
    fun handleGameNotice(event: MgsGameNoticeEvent) {
        val context = MgsInteractor.appContext ?: return

        val response = try {
            GsonProvider.getGson().fromJson(event.jsonParam, MgsResult::class.java)
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }

        val responseRoomId = response?.packageName ?: ""
        val isCurrentRoom = room.isCurrentRoom(responseRoomId)

        when (event.featureName) {
            "leaveRoomKeepLink" -> {
                // Every branch of this when repeats this guard, so the features act only in the
                // main process.
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                Logger2.info("mgs_audio LEAVE_ROOM_KEEP_LINK")
                if (!isCurrentRoom) {
                    return
                }
                // This case only notifies, while "leaveRoom" below calls room.leaveRoom with the
                // same code 3.
                room.notifyLeaveRoom(3)
            }
            "joinRoom" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                // The anonymous TypeToken keeps the generic argument, so Gson builds data as
                // MgsRoomInfo rather than a generic map. A failed parse still reaches
                // onJoinRoomResult as null.
                val joinRoomResultEntity = try {
                    GsonProvider.getGson().fromJson<MgsResult<MgsRoomInfo>>(
                        event.jsonParam,
                        object : TypeToken<MgsResult<MgsRoomInfo>>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }
                if (!isCurrentRoom) {
                    return
                }

                room.onJoinRoomResult(joinRoomResultEntity)
            }
            "leaveRoom" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                Logger2.info("mgs_audio LEAVE_ROOM")
                if (!isCurrentRoom) {
                    return
                }

                room.leaveRoom(3)
            }
            "updateUserPosition" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val updatePosEntity = try {
                    GsonProvider.getGson().fromJson<MgsResult<MgsUpdateSelPosition>>(
                        event.jsonParam,
                        object : TypeToken<MgsResult<MgsUpdateSelPosition>>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }
                if (!isCurrentRoom) {
                    return
                }

                // A missing openId becomes "" and missing orientation vectors take the defaults;
                // null data ends the branch without a call.
                updatePosEntity?.data?.let {
                    room.updateSpatialAudioPosition(
                        it.openId ?: "",
                        it.pos,
                        it.forward ?: DEFAULT_FORWARD,
                        it.right   ?: DEFAULT_RIGHT,
                        it.up      ?: DEFAULT_UP
                    )
                } ?: return

            }
            "cpLoginResult" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val cpLoginResultEntity = try {
                    GsonProvider.getGson().fromJson<MgsResult<String>>(
                        event.jsonParam,
                        object : TypeToken<MgsResult<String>>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }

                // The result is logged before the room check, so it appears in the log even when
                // the notice belongs to another room.
                Logger2.info("mgs_audio CP_LOGIN_RESULT ${cpLoginResultEntity?.data}")

                if (!isCurrentRoom) {
                    return
                }
                // The stored session id is later compared with member openIds in "sendShortcut" to
                // find the local sender.
                room.cpSessionId = cpLoginResultEntity?.data
            }
            "changeAudioOpen" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val muteEntity = try {
                    GsonProvider.getGson().fromJson<MgsResult<MgsMuteAudioRequest>>(
                        event.jsonParam,
                        object : TypeToken<MgsResult<MgsMuteAudioRequest>>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }
                if (!isCurrentRoom) {
                    return
                }
                muteEntity?.data?.let {
                    room.notifyAudioStateChanged(it.openAudio, it.openId ?: "")
                }
            }
            "joinTeam" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val joinTeamResultEntity = try {
                    GsonProvider.getGson().fromJson<MgsResult<MgsRoomInfo>>(
                        event.jsonParam,
                        object : TypeToken<MgsResult<MgsRoomInfo>>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }
                if (!isCurrentRoom) {
                    return
                }
                // A team join is reported as a room switch; "leaveTeam" below goes to
                // onLeaveRoomResult.
                room.onSwitchRoomResult(joinTeamResultEntity)
            }
            "leaveTeam" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val leaveTeamResultEntity = try {
                    GsonProvider.getGson().fromJson<MgsResult<MgsRoomInfo>>(
                        event.jsonParam,
                        object : TypeToken<MgsResult<MgsRoomInfo>>() {}.type
                    )
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }
                if (!isCurrentRoom) {
                    return
                }

                room.onLeaveRoomResult(leaveTeamResultEntity)
            }

            "sendShortcut" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                Logger2.info("mgs_message SendShortStruct  %s", event.jsonParam)
                val shortCutResultEntity = try {
                    GsonProvider.getGson()
                        .fromJson<MgsResult<MGSMessage>>(event.jsonParam, object :
                            TypeToken<MgsResult<MGSMessage>>() {}.type)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return

                val entity = shortCutResultEntity.data ?: return
                // The sender is the member of room.roomInfo whose openId equals cpSessionId. Until
                // "cpLoginResult" has set that id, shortcut messages are dropped.
                val member = room.roomInfo?.memberList
                    ?.firstOrNull { it.openId == room.cpSessionId }
                    ?: return

                // The sender's nickname, avatar, uuid and gender become the IM user. If
                // mgsMessageExtra is null, no user is attached but the message is still added
                // below.
                entity.mgsMessageExtra?.imUser =
                    MgsImUser(member.nickname, member.avatar, member.uuid, member.gender)

                if (!isCurrentRoom) {
                    return
                }
                room.addLocalMessage(entity, "text_room")
            }
            "shieldUser" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val shieldUserResultEntity = try {
                    GsonProvider.getGson()
                        .fromJson<MgsResult<MgsShieldUserRequest>>(event.jsonParam, object :
                            TypeToken<MgsResult<MgsShieldUserRequest>>() {}.type)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return

                if (!isCurrentRoom) {
                    return
                }

                // The target is matched by the payload's openid, but chat permission is set by the
                // member's uuid. An unknown openid drops the request.
                val targetMember = room.getMemberList()?.firstOrNull {
                    it.openId == shieldUserResultEntity.data?.openid
                } ?: return

                shieldUserResultEntity.data?.let {
                    room.setMemberCanChat(targetMember.uuid, it.isOpen)
                }
            }
            "shieldAllUser" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val shieldAllResultEntity = try {
                    GsonProvider.getGson()
                        .fromJson<MgsResult<MgsShieldUserRequest>>(event.jsonParam, object :
                            TypeToken<MgsResult<MgsShieldUserRequest>>() {}.type)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }
                if (!isCurrentRoom) {
                    return
                }

                shieldAllResultEntity?.data?.let {
                    // Unlike "shieldUser", no member lookup happens here: isOpen goes directly to
                    // switchPrivateChat.
                    room.switchPrivateChat(it.isOpen)
                }
            }
            "isSupportSettingPanel" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val isSupportSettingPanelResult = try {
                    GsonProvider.getGson()
                        .fromJson<MgsResult<Boolean>>(event.jsonParam, object :
                            TypeToken<MgsResult<Boolean>>() {}.type)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }

                // There is no current-room check in this branch. A parse failure or null data sets
                // joinInProgress to false.
                room.joinInProgress = isSupportSettingPanelResult?.data ?: false
            }
            "setChatWindowEnable" -> {
                if (ProcessUtils.isSubProcess(context)) {
                    return
                }
                val openVoiceRoomResult = try {
                    GsonProvider.getGson()
                        .fromJson<MgsResult<Boolean>>(event.jsonParam, object :
                            TypeToken<MgsResult<Boolean>>() {}.type)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return

                // Null data leaves chatEnabled unchanged, unlike "isSupportSettingPanel", which
                // falls back to false.
                val isOpen = openVoiceRoomResult.data ?: return
                if (!isCurrentRoom) {
                    return
                }

                room.chatEnabled = isOpen
            }
        }
    }

    /**
     * Messages are filtered on roomIdFromCp rather than roomId, so this handler and
     * syncRoomMembers key on different room fields.
     */
    fun handleUnitMemberUpdate(
        unitIdFromCp: String?,
        msgType: String?,
        json: String?,
        timestamp: Long
    ) {
        val info = room.currentRoom

        // 仅处理当前房间或其父房间的消息
        if (info?.roomIdFromCp != unitIdFromCp && info?.parentRoomInfo?.roomIdFromCp != unitIdFromCp) {
            return
        }
        // 丢弃早于已处理时间戳的消息
        if (room.timestamp > timestamp) {
            return
        }
        room.timestamp = timestamp
        when (msgType) {
            // 某人进入语音房
            "join_room",
            "join_team" -> {
                val joinUpdateInfo = try {
                    GsonProvider.getGson()
                        .fromJson<CMDDataUnitMemberUpdate>(json, CMDDataUnitMemberUpdate::class.java)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return

                val member = joinUpdateInfo.content
                    ?.openUserInfoVO ?: return

                // The current user's own join is ignored. Its leave, below, is not filtered this
                // way.
                if (MgsHelper.isCurrentUuid(joinUpdateInfo.content?.openUserInfoVO?.uuid)) {
                    return
                }
                // updateMember reports whether the member list changed. In a sub room the parent's
                // list is updated as well, and listeners and the remark sync run only on a real
                // change.
                val update = room.updateMember(member, true)
                if (info?.parentRoomInfo != null) {
                    room.updateParentMember(member, true)
                }
                if (update) {
                    room.notifyMemberChange(member, true)
                    room.syncMemberRemark(member)
                }
            }
            // 某人离开语音房
            "leave_room",
            "leave_team" -> {
                val leaveUpdateInfo = try {
                    GsonProvider.getGson()
                        .fromJson<CMDDataUnitMemberUpdate>(json, CMDDataUnitMemberUpdate::class.java)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                } ?: return

                val member = leaveUpdateInfo.content
                    ?.openUserInfoVO ?: return

                val update = room.updateMember(member, false)
                if (info?.parentRoomInfo != null) {
                    room.updateParentMember(member, false)
                }
                if (update) {
                    room.notifyMemberChange(member, false)
                }
            }
            // 用户列表同步
            "sync_member" -> {
                val joinSyncInfo = try {
                    GsonProvider.getGson()
                        .fromJson<CMDDataUnitMemberListSync>(json, CMDDataUnitMemberListSync::class.java)
                } catch (e: Exception) {
                    Logger2.error(e)
                    null
                }

                // If parsing failed, content is null, so the cloud list is treated as empty.
                // syncRoomMembers then removes every local member.
                if (unitIdFromCp == null) {
                    return
                }
                syncRoomMembers(unitIdFromCp, joinSyncInfo?.content)
            }
        }
    }

    /**
     * Picks the local list to compare against. With no parent room it uses the current room at
     * parent level. When roomId is the current room it uses that sub room's list at room level.
     * Otherwise it uses the parent's list. isParentMember is passed as isRoomMember, so
     * parent-level changes go to updateRoomMember and sub-room changes to updateLocalMember.
     */
    @Synchronized
    fun syncRoomMembers(roomId: String?, content: MgsUpdateMemberMessage?) {
        val roomInfo: MgsRoomInfo? = room.currentRoom

        if (roomInfo?.roomId != roomId && roomInfo?.parentRoomInfo?.roomId != roomId) {
            return
        }

        val isParentMember: Boolean
        val inSubRoom: Boolean
        val localMembers: List<String>? = when {
            roomInfo?.parentRoomInfo == null -> {
                isParentMember = true
                inSubRoom = false
                roomInfo?.memberList?.map { it.openId }
            }
            roomInfo.roomId == roomId -> {
                isParentMember = false
                inSubRoom = true
                roomInfo.memberList?.map { it.openId }
            }
            else -> {
                isParentMember = true
                inSubRoom = false
                roomInfo.parentRoomInfo?.memberList?.map { it.openId }
            }
        }
        if (!isParentMember && !inSubRoom) {
            return
        }

        // The diff works in both directions. With local [a, b] and cloud [b, c], localMemberList
        // becomes [a] (removed) and cloudMemberList becomes [c] (added). Removals are applied
        // before additions.
        val cloudMembers = content?.openUserInfoVOList?.map { it.openId } ?: emptyList()
        val localMemberList = ArrayList(localMembers ?: emptyList())
        val cloudMemberList = ArrayList(cloudMembers)
        cloudMemberList.removeAll(localMemberList)

        localMemberList.removeAll(cloudMembers)
        updateMemberAudio(
            content?.openUserInfoVOList,
            localMemberList,
            isParentMember,
            false
        )
        updateMemberAudio(
            content?.openUserInfoVOList,
            cloudMemberList,
            isParentMember,
            true
        )
    }

    /**
     * map is used only for its side effect of changing matching members in place. relation becomes
     * "2" when bothFriend is true and "0" otherwise, and tags are copied. Only the last matching
     * member is passed to notifyMemberUpdated, and nothing is notified when no uuid matches.
     */
    fun updateFriendRelation(info: FriendInfo) {
        var contextMemberInfo: Member? = null;
        room.getMemberList()?.map {
            if (it.uuid == info.uuid) {
                it.relation = if (info.bothFriend == true) "2" else "0";
                it.tags = info.tags;
                contextMemberInfo = it
            }
        }
        contextMemberInfo?.let {
            room.notifyMemberUpdated(it)
        }
    }

    // roomCmd
    @Subscribe
    fun onEvent(event: MgsRoomCmdEvent) {
        Logger2.debug("mgs_message_mgsRoomCmdEvent: ${event.json}")
        // Commands without a JSON body are dropped before dispatch.
        val json = event.json ?: return
        dispatchRoomCmd(event.type, json)
    }

    // 团队更新事件
    @Subscribe
    fun onEvent(event: MgsRoomNotificationEvent) {
        Logger2.debug("mgs_message_MgsRoomNotificationEvent: ${event.json}")
        // groupID is forwarded unchanged; a null json body ends handling here.
        val json = event.json ?: return
        dispatchGroupNotification(
            event.groupID, event.type, json
        )
    }

    companion object
}
