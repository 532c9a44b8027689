/*
 * Keeps a room's voice state in step with AudioEngine: it joins the audio channel the room names,
 * fetches a token to switch into it, and turns local, per-member and channel-wide audio on or off
 * from a few flags. Callers change state through methods such as setMemberOpenAudio,
 * applyAllAudioOpen and handleAudioOpenChange. Engine events come back through one lazily built
 * PatchCallback that updates members and volumes. A stored true in userAudioStates, or the
 * allAudioMuted flag, makes isUserAudioOpen true, and while it is true that user's engine call is
 * sent true whatever the member's own setting. Member changes go to room listeners and
 * NotifyEventManager, and audio changes re-send spatial positions 100 ms later on the main thread.
 */
package app.audio

import android.text.TextUtils
import app.engine.AudioEngine
import app.hotfix.model.AudioVolumeInfo
import app.hotfix.model.PatchCallback
import app.logging.Logger2
import app.mgs.NotifyEventManager
import com.meta.audio.core.permission.PermissionManager
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads members, session id, current room and listeners from this controller; several methods take
 * a parameter also named room, which hides this field inside them.
 */
class AudioManager2(private val room: RoomController) {
    /**
     * Set from each successful token response; onInitSuccess registers the local user only once
     * this is non-null.
     */
    private var audioAppId: String? = null
    private var selfAudioOpen = false
    /**
     * Set by joinAudioChannel; when true, the next refreshAudioState runs initUserStreamStatus
     * once and clears it.
     */
    private var pendingStreamInit = false
    /**
     * Only changed by setAllAudioOpen, which also informs listeners; initMemberOpenAudio gives
     * non-self members its inverse.
     */
    private var allAudioOpen = false
    /**
     * When true, isUserAudioOpen is true for every id; set from handleAudioOpenChange when no
     * openId is given.
     */
    var allAudioMuted = false
    /**
     * Keys are openIds; handleAudioOpenChange and onUserJoined write true and reopening a user
     * removes the entry, and only a stored true counts in isUserAudioOpen.
     */
    var userAudioStates = ConcurrentHashMap<String, Boolean>()
    /**
     * Used to wait 100 ms off the main thread before switching to Dispatchers.Main for the real
     * work.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Lazy, so the same callback instance is handed to AudioEngine.joinChannel on every join.
     */
    val audioEventListener: PatchCallback by lazy { createEventListener() }
    private fun createEventListener(): PatchCallback {
        return object : PatchCallback {
            override fun onInitSuccess() {
                // Needs both the app id from a token fetch and the session id; if either is still
                // null the local user is not registered.
                audioAppId?.let { appId ->
                    room.cpSessionId?.let { openId ->
                        Logger2.logger.log("mgs_audio registerLocalUserAccount openId:$openId audioAppid:$appId")
                        AudioEngine.registerLocalUser(appId, openId)
                    }
                }
                Logger2.logger.log("mgs_audio_onInitSuccess")
            }

            override fun onUserRegistered(uid: Int, uuid: String) {
                Logger2.logger.log("mgs_audio_onLocalUserRegistered uid:$uid uuid:$uuid")
            }

            override fun onUserUnregistered(uid: Int, reason: Int) {
                Logger2.logger.log("mgs_audio_onUserOffline $uid $reason")
            }

            override fun onUserJoined(uid: Int, elapsed: Int) {
                Logger2.logger.log("mgs_audio_onUserJoined $uid $elapsed")
                val uuid = AudioEngine.getUuid(uid)
                if (uuid != null) {
                    // Unflagged users are left as they are; for a flagged user the map entry is
                    // written and true is sent through the self or member call, chosen by
                    // comparing with the session id.
                    if (!isUserAudioOpen(uuid)) {
                        return
                    }
                    userAudioStates[uuid] = true
                    if (uuid == room.cpSessionId) {
                        updateSelfAudio(true)
                    } else {
                        updateMemberAudio(uuid, true)
                    }
                }
            }

            override fun onLocalStreamFailed() {
                Logger2.logger.log("mgs_audio_renewToken")
                // On stream failure only a token refresh runs (isRefresh true), which sets the new
                // token without switching channel; nothing happens if the current room has no
                // audio channel id.
                room.currentRoom?.audioChannelId?.let {
                    joinOrRefreshAudioChannel(true, it)
                }
            }

            override fun onLeaveChannel(users: Int) {
                Logger2.logger.log("mgs_audio_onLeaveChannel $users")
            }

            override fun onAudioVolumeIndication(
                speakers: List<AudioVolumeInfo>,
                totalVolume: Int
            ) {
                speakers.forEach {
                    onAudioVolume(it.uid, it.volume, it.vad, totalVolume)
                }
            }

            override fun onExtraCallback(type: Int, vararg params: Any?) {
                Logger2.logger.log("mgs_audio_onExtraCallback $type --- $params")
            }

            override fun onNetConnection(routing: Int) {
                Logger2.logger.log("mgs_audio_onNetConnection $routing")
            }

            override fun onSdkNetworkStatus(state: Int) {

            }

            override fun onLocalVolume(channel: String, uid: Int, elapsed: Int) {
                Logger2.logger.log("mgs_audio_onRejoinChannelSuccess $uid $elapsed")
            }

            override fun onJoinChannelSuccess(channel: String, account: String, elapsed: Int) {
                Logger2.logger.log("mgs_audio_onJoinChannelSuccess $channel, $account")
                // Waits 100 ms on the IO scope, then runs refreshAudioState on the main thread.
                scope.launch {
                    delay(100L)
                    withContext(Dispatchers.Main) {
                        refreshAudioState()
                    }
                }
            }

            override fun onStreamMessage(uid: Int, account: String) {
                Logger2.logger.log("mgs_audio_onUserInfoUpdated uid:$uid uuid:$account")
            }

            override fun onLocalAudioStateChanged(state: Int, error: Int) {
                Logger2.logger.log("mgs_audio_onLocalAudioStateChanged $state $error")
            }

            private fun onAudioVolume(uid: String, volume: Int, vad: Int, total: Int) {
                // Zero-volume reports are dropped, so nowVolume keeps its last non-zero value
                // until updateMemberOpenState resets it.
                if (volume == 0) return
                var uuid = uid
                var member: Member?
                if (uuid.isEmpty()) {
                    uuid = room.cpSessionId ?: ""
                    member = room.findMemberByOpenId(uuid)
                } else {
                    member = room.findMemberByOpenId(uuid)
                }
                // Other members, or no member found, are handled at once; the local user's volume
                // is used only while their entry has isOpenAudio set. With a null member and a
                // null session id the sides are equal and nothing happens.
                if (member?.openId != room.cpSessionId) {
                    updateMemberVolume(member, volume, uuid, uid)
                } else {
                    if (member != null && member.isOpenAudio) {
                        updateMemberVolume(member, volume, uuid, uid)
                    }
                }
            }

            private fun updateMemberVolume(
                member: Member?,
                volume: Int,
                uuid: String,
                uid: String
            ) {
                if (member != null) {
                    val nowTime = System.currentTimeMillis()
                    // One update per member per second: with lastTime 5000, a report at 5800 is
                    // ignored, and one at 6200 moves nowVolume into lastVolume, stores the new
                    // volume, notifies and sets lastTime to 6200.
                    if (nowTime - member.lastTime > 1000L) {
                        member.lastVolume = member.nowVolume
                        member.nowVolume = volume
                        notifyMemberChanged(member)
                        member.lastTime = nowTime
                        Logger2.logger.log("mgs_audio_onAudioVolumeIndication $uuid, $volume, ${member.lastTime}, $nowTime")
                    }
                } else {
                    // For an unknown member the original uid is used, so an empty local uid skips
                    // onStreamMessage, which here only logs.
                    val intUuid = AudioEngine.getUid(uid)
                    if (!TextUtils.isEmpty(uid)) {
                        onStreamMessage(intUuid, uid)
                    }
                    Logger2.logger.log("mgs_audio_onAudioVolumeIndication $uuid, $volume")
                }
            }
        }
    }

    /**
     * Synchronized, though switchLocalAudio and the other writers of selfAudioOpen are not.
     */
    @Synchronized
    fun syncLocalAudioOpen(open: Boolean) {
        // Can only keep or close local audio: it stays open only if it was open and open is true,
        // so previous true with open false gives switchLocalAudio(false).
        val previousOpen = selfAudioOpen
        switchLocalAudio(previousOpen && open)
    }

    fun joinAudioRoom(room: String?) {
        // Here room is a String id, hiding the controller field; a null or blank id or an unready
        // channel does nothing.
        if (isAudioChannelReady() && room != null && room.isBlank().not()) {
            AudioEngine.disableUserAudio(room)
            AudioEngine.removeUserStream(room)
        }
    }

    fun registerAudioSwitchCallback(room: String?) {
        if (!isAudioChannelReady()) {
            return
        }
        // Installed only while the channel is ready; the callback keeps the room id given here.
        AudioEngine.setSwitchCallback { mode ->
            handleSwitchCallback(room, mode)
        }
    }

    private fun handleSwitchCallback(room: String?, mode: Boolean) {
        if (mode) {
            // Local audio stays open only with a ready channel and mic permission; the same check
            // then rejoins with pendingStream true, so allAudioOpen is not reset and the next
            // refresh runs initUserStreamStatus.
            syncLocalAudioOpen(isAudioChannelReady() && PermissionManager.hasMicPermission(AudioEngine.getContext()))

            if (isAudioChannelReady() && PermissionManager.hasMicPermission(AudioEngine.getContext())) {
                joinAudioChannel(room, true)
            }
        }
    }

    fun initMemberOpenAudio(member: Member) {
        if (member.openId == room.cpSessionId) {
            // After resetAudioState, where both flags are false, the local member gets false and
            // every other member true.
            member.isOpenAudio = selfAudioOpen
        } else {
            member.isOpenAudio = !allAudioOpen
        }
    }

    fun setMemberOpenAudio(openId: String, open: Boolean) {
        if (!isAudioChannelReady()) {
            return
        }
        // The local user goes through switchLocalAudio; for anyone else, opening also sets
        // allAudioOpen false and notifies listeners.
        if (openId == room.cpSessionId) {
            switchLocalAudio(open)
        } else {
            applyMemberOpenAudio(openId, open)
            if (open) {
                setAllAudioOpen(false)
            }
        }
    }

    fun switchLocalAudio(open: Boolean) {
        // Opening resets the engine channel and sets an audio mode first.
        if (open) {
            AudioEngine.resetChannel()
            AudioEngine.setAudioMode(200)
        }
        // A flagged local user always gets true and the member entry is left alone; otherwise the
        // engine gets the inverse of open and the member entry gets open, with volumes zeroed.
        if (isUserAudioOpen(room.cpSessionId ?: "")) {
            updateSelfAudio(true)
        } else {
            updateSelfAudio(!open)
            updateMemberOpenState(room.cpSessionId ?: "", open)
        }
        // Stored last, so it holds the requested value even when the flagged branch sent true
        // instead.
        selfAudioOpen = open
    }

    fun applyAllAudioOpen(open: Boolean) {
        // While allAudioMuted is set the channel call is skipped, but member states and the
        // all-open flag still change.
        if (allAudioMuted.not()) {
            if (open) {
                setChannelAudio(true)
            } else {
                setChannelAudio(false)
                // After the channel is closed, members present as keys in userAudioStates get true
                // re-sent.
                room.getMemberList()?.forEach { member ->
                    if (userAudioStates.containsKey(member.openId)) {
                        updateMemberAudio(member.openId, true)
                    }
                }
            }
        }
        // Non-self members get the inverse of open, matching initMemberOpenAudio.
        room.getMemberList()?.forEach { member ->
            if (member.openId != room.cpSessionId) {
                updateMemberOpenState(member.openId, !open)
            }
        }
        setAllAudioOpen(open)
    }

    fun setAllAudioOpen(open: Boolean) {
        // Listeners are notified on every call, even when the value is unchanged.
        allAudioOpen = open
        room.listeners.forEach {
            it.onAllAudioOpenChanged(allAudioOpen)
        }
    }

    fun isAllAudioOpen() = allAudioOpen

    fun isAllAudioMuted() = allAudioMuted

    fun leaveChannel() {
        if (isAudioChannelReady()) {
            AudioEngine.release()
        }
    }

    fun refreshAudioState() {
        // Order matters: allAudioMuted wins, then a pending stream init, then allAudioOpen; local
        // audio is re-applied from selfAudioOpen in every case.
        if (isAllAudioMuted()) {
            setChannelAudio(true)
        } else if (pendingStreamInit) {
            pendingStreamInit = false
            initUserStreamStatus()
        } else {
            setChannelAudio(allAudioOpen)
        }
        switchLocalAudio(selfAudioOpen)
    }

    fun syncRoomMembers(room: MgsRoomInfo?) {
        // Here room is the room info; members get initial flags only while the channel is ready.
        if (!isAudioChannelReady()) {
            return
        }
        room?.memberList?.forEach {
            initMemberOpenAudio(it)
        }
    }

    fun resetAudioState(audioChannelId: String?) {
        // Clears every flag before rejoining; joinAudioChannel with pendingStream false also sets
        // allAudioOpen false and notifies.
        allAudioMuted = false
        userAudioStates.clear()
        selfAudioOpen = false
        pendingStreamInit = false
        allAudioOpen = false
        joinAudioChannel(audioChannelId)
    }

    fun updateSpatialAudioPosition(
        cpUserUuid: String,
        position: FloatArray?,
        forward: FloatArray?,
        rightward: FloatArray?,
        up: FloatArray?,
    ) {
        // Needs engine spatial support and a config that does not say false; a null config passes
        // here but not in updateMemberPosition or updateAllPositions.
        if (!AudioEngine.isSpatialEnabled()) {
            return
        }
        if (MgsInteractor.mgsConfig?.isSpatialEnabled() == false) {
            return
        }
        // Stored on the member so the delayed re-sends use it.
        room.getMemberList()?.find { it.openId == cpUserUuid }?.pos = position

        updateMemberSpatialPosition(cpUserUuid, position)
    }

    fun updateMemberPosition(openId: String) {
        if (MgsInteractor.mgsConfig?.isSpatialEnabled() != true) {
            return
        }
        scope.launch {
            delay(100L)
            withContext(Dispatchers.Main) {
                val member = room.getMemberList()?.find {
                    it.openId == openId

                }
                if (member != null) {
                    // Members without a stored position are sent the origin.
                    updateMemberSpatialPosition(openId, member.pos ?: floatArrayOf(0f, 0f, 0f))
                }
            }
        }
    }

    fun updateAllPositions() {
        if (MgsInteractor.mgsConfig?.isSpatialEnabled() != true) {
            return
        }
        scope.launch {
            delay(100L)
            withContext(Dispatchers.Main) {
                room.getMemberList()?.forEach {
                    val position = it.pos ?: floatArrayOf(0f, 0f, 0f)
                    updateMemberSpatialPosition(it.openId, position)
                }
            }
        }
    }

    fun setMemberPosition(openId: String, position: FloatArray?) {
        val uid: String = openId
        // The openId is turned into the engine's int id before the update.
        val intUid = AudioEngine.getUid(uid)
        AudioEngine.updatePosition(intUid, position)
    }

    fun handleAudioOpenChange(isOpenAudio: Boolean, openId: String?) {
        // A null or empty openId means the whole room: closing sets allAudioMuted, flags every
        // member and sends true to channel and self; opening clears the flag and map and re-sends
        // each member's inverted isOpenAudio.
        if (openId.isNullOrEmpty()) {
            allAudioMuted = !isOpenAudio
            if (isOpenAudio) {
                userAudioStates.clear()
                room.getMemberList()?.forEach { member ->
                    if (member.openId == room.cpSessionId) {
                        updateSelfAudio(!member.isOpenAudio)
                    } else {
                        updateMemberAudio(member.openId, !member.isOpenAudio)
                    }
                }
            } else {
                room.getMemberList()?.forEach {
                    userAudioStates[it.openId] = true
                }
                setChannelAudio(true)
                updateSelfAudio(true)
            }
        } else {
            // For one user, opening removes the flag and re-sends the inverse of that member's
            // isOpenAudio, or of selfAudioOpen for the local user; closing stores true and sends
            // true.
            if (isOpenAudio) {
                userAudioStates.remove(openId)
                if (openId != room.cpSessionId) {
                    room.getMemberList()?.find { it.openId == openId }?.let {
                        updateMemberAudio(openId, !it.isOpenAudio)
                    }
                } else {
                    updateSelfAudio(!selfAudioOpen)
                }
            } else {
                userAudioStates[openId] = !isOpenAudio
                if (openId != room.cpSessionId) {
                    updateMemberAudio(openId, true)
                } else {
                    updateSelfAudio(true)
                }
            }
        }
    }

    fun setChannelAudio(open: Boolean) {
        AudioEngine.setLocalAudioEnabled(open)
        // Every channel change is followed by a delayed re-send of all spatial positions.
        updateAllPositions()
    }

    fun updateMemberAudio(openId: String, open: Boolean) {
        AudioEngine.setUserAudioEnabled(openId, open)
        updateMemberPosition(openId)
    }

    private fun updateSelfAudio(open: Boolean) {
        AudioEngine.setSelfAudioEnabled(open)
    }

    private fun applyMemberOpenAudio(openId: String, open: Boolean) {
        // A flagged member keeps the engine state set for the flag; only its member entry is
        // updated.
        if (isUserAudioOpen(openId).not()) {
            updateMemberAudio(openId, !open)
        }
        updateMemberOpenState(openId, open)
    }

    private fun initUserStreamStatus() {
        // When not all open, the channel is closed and members are synced 100 ms later on the main
        // thread.
        if (allAudioOpen) {
            setChannelAudio(true)
        } else {
            setChannelAudio(false)
            scope.launch {
                delay(100L)
                withContext(Dispatchers.Main) {
                    syncMemberAudio()
                }
            }
        }
    }

    private fun syncMemberAudio() {
        val members = room.getMemberList() ?: return
        members.forEach {
            if (it.openId == room.cpSessionId) {
                return@forEach
            }
            // The local user is skipped; flagged members get true and others the inverse of
            // isOpenAudio, so isOpenAudio true sends false.
            if (isUserAudioOpen(it.openId)) {
                updateMemberAudio(it.openId, true)
            } else {
                updateMemberAudio(it.openId, !it.isOpenAudio)
            }
        }
    }

    private fun updateMemberOpenState(openId: String, open: Boolean) {
        // Absent members are ignored; volumes go to 0 so listeners get level 0 with the new state.
        val target = room.findMemberByOpenId(openId) ?: return
        target.lastVolume = 0
        target.nowVolume = 0
        target.isOpenAudio = open
        notifyMemberChanged(target)
    }

    /**
     * True under allAudioMuted or for a stored true; an id with no entry is false.
     */
    fun isUserAudioOpen(openId: String) =
        isAllAudioMuted() || userAudioStates[openId] == true

    fun joinAudioChannel(audioChannelId: String?, pendingStream: Boolean = false) {
        // Stored before the readiness check, so it stays set even when the join is skipped.
        pendingStreamInit = pendingStream
        if (!pendingStream) {
            setAllAudioOpen(false)
        }
        if (!isAudioChannelReady()) {
            return
        }
        // With a null id, joinChannel is skipped but a token fetch with an empty channel id still
        // runs.
        if (audioChannelId != null) {
            AudioEngine.joinChannel(audioChannelId, audioEventListener)
        }
        joinOrRefreshAudioChannel(false, audioChannelId)
    }

    private fun joinOrRefreshAudioChannel(isRefresh: Boolean, channelId: String?) {
        Logger2.logger.log("mgs_audio_joinOrRefreshAudioChannel $isRefresh")
        // Each call launches on a new MainScope and handles every emission of the token flow;
        // failed results are ignored.
        MainScope().launch {
            MgsInteractor.mgsRepository.getAudioToken(room.roomId, channelId ?: "").collect { result ->
                if (result.succeeded) {
                    Logger2.logger.log("mgs_audio_joinOrRefreshAudioChannel  $isRefresh, $channelId")
                    result.data?.let {
                        audioAppId = it.appId
                        // A refresh only hands the new token to the engine; a first join switches
                        // channel only when session id, channel id and token are non-empty and the
                        // app id is non-null, else that emission is dropped.
                        if (isRefresh) {
                            it.channelToken?.let { token ->
                                AudioEngine.setChannelToken(token)
                            }
                        } else {
                            val authCode = it.channelToken
                            val openId = room.cpSessionId
                            if (openId.isNullOrEmpty()
                                || channelId.isNullOrEmpty()
                                || authCode.isNullOrEmpty()
                            ) {

                            } else {
                                Logger2.logger.log("mgs_audio switchChannel ${room.cpSessionId}")
                                val appId = it.appId ?: return@collect
                                val isSpatialAudio = MgsInteractor.mgsConfig?.isSpatialEnabled() ?: false
                                AudioEngine.switchChannel(
                                    authCode,
                                    channelId,
                                    room.cpSessionId,
                                    appId,
                                    isSpatialAudio,
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun isAudioChannelReady(): Boolean {
        // Ready only when the current room has a non-empty audio channel id and a config that
        // enables audio.
        val audioChannelId = room.currentRoom?.audioChannelId ?: return false
        return audioChannelId.isNotEmpty() && MgsInteractor.mgsConfig?.isAudioEnabled() == true
    }

    fun updateMemberSpatialPosition(openId: String, position: FloatArray?) {
        // The local user's position goes to the engine twice: as the self position and through the
        // per-user call.
        if (openId == room.cpSessionId) {
            AudioEngine.updateSelfPosition(position)
        }
        setMemberPosition(openId, position)
    }

    private fun notifyMemberChanged(member: Member) {
        room.listeners.forEach {
            it.onMemberChanged(member)
        }
        // Each change is also sent as an event with the old and new volume and the open state.
        NotifyEventManager.instance.sendAudioChangeEvent(
            room.roomId,
            member.openId,
            member.lastVolume,
            member.nowVolume,
            member.isOpenAudio,
            room.currentRoom?.roomIdFromCp,
        )
    }

}
