/*
 * Serves as the single process-wide entry point for the mgs game features. On first init it
 * chooses a domestic or overseas repository and sets up key-value storage, IM registration and
 * audio; after that, the methods pass calls straight on. Network and stored-data requests go to
 * the repository, often with null arguments turned into empty strings. Room, chat, voice and
 * member actions go to MgsRoomManager, game events go to NotifyEventManager, and listener
 * bookkeeping goes to the register objects. init must run before any method that reads
 * mgsRepository or mgsKv, because both are lateinit and throw UninitializedPropertyAccessException
 * if read earlier.
 */
package com.meta.biz.mgs.data.interactor

import android.app.Application
import app.audio.MgsRoomManager
import app.mgs.NotifyEventManager
import app.mgs.util.MgsHelper
import com.meta.biz.mgs.data.IMgsRepository
import com.meta.biz.mgs.data.MgsApi
import com.meta.biz.mgs.data.MgsKv
import com.meta.biz.mgs.data.MgsOverseasApi
import com.meta.biz.mgs.data.MgsOverseasRepository
import com.meta.biz.mgs.data.MgsRepository
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsTextMessage
import com.meta.biz.mgs.data.model.UGCGameInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.biz.mgs.data.model.UuidsResult
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest
import com.meta.biz.mgs.data.register.GameNoticeRegister
import com.meta.biz.mgs.data.register.InitConfigRegister
import com.meta.biz.mgs.im.MWMessageRegistry
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import mgs.interactor.HostConfig
import u1a9.InitConfig
import app.engine.AudioEngine
import kotlinx.coroutines.flow.Flow
import util.ProcessUtils
import app.logging.Logger2
import game.api.GameController
import callback.GameNoticeListener
import callback.InitConfigListener
import callback.RoomChangeListener
import org.json.JSONException
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements GameController so that a game start request becomes an MgsRoomManager.createRoom
 * call. Being an object, all the state below is shared by every caller in the process.
 */
object MgsInteractor : GameController {
    /**
     * Set only by the first successful init call and stays null until then.
     */
    var appContext: Application? = null
    lateinit var mgsRepository: IMgsRepository
    lateinit var mgsKv: MgsKv
    /**
     * Replaced on every init call, unlike the repository and storage, which are built once. A
     * later call with a different overseas flag changes this value but keeps the repository chosen
     * first.
     */
    var mgsConfig: HostConfig? = null
    /**
     * init() is synchronized and sets this flag only after setup, so only the first call builds the
     * repository, storage and audio, even if several threads call it at once.
     */
    private val _isInitialized = AtomicBoolean(false)
    /**
     * Read-only view of the flag for callers that need to check setup before using the repository.
     */
    val isInitialized: Boolean get() = _isInitialized.get()
    private val mQueryList = LinkedList<String>()


    @Synchronized
    fun init(appContext: Application, initConfig: InitConfig, mgsConfig: HostConfig) {
        this.mgsConfig = mgsConfig
        mQueryList.addAll(emptyList())
        if (!_isInitialized.get()) {
            this.appContext = appContext
            mgsKv = MgsKv()
            // isOverseas picks both the API interface created through initConfig and the
            // repository class. Both repository kinds share the mgsKv built just above, so that
            // line must come first.
            mgsRepository = if (mgsConfig.isOverseas()) {
                val mgsOverseasApi = initConfig.createApi(MgsOverseasApi::class.java)
                MgsOverseasRepository(mgsOverseasApi, mgsKv)
            } else {
                val mgsApi = initConfig.createApi(MgsApi::class.java)
                MgsRepository(mgsApi, mgsKv)
            }
            // The env is stored once per successful setup and is read back from mgsKv in the
            // success log below.
            mgsKv.saveEnv(mgsConfig.getEnv())
            // IM setup and message-registry registration run only inside the mgs process. In any
            // other process init still builds the repository, storage and audio but skips these
            // two steps.
            if (ProcessUtils.isMgsProcess(appContext)) {
                Logger2.log("mgs_init_context ${ProcessUtils.getProcessName(appContext)}")
                MgsIMHelper.init()
                // The games' IM calls (from the game process, over CpEventBus) are served here.
                MWMessageRegistry.register(true, null)
            }
            // Assigning a supplied engine creator happens before either AudioEngine.init call
            // below, so it is already in place when init runs.
            mgsConfig.audioEngineCreator?.let { AudioEngine.engine = it }
            // Worked cases: native audio with a key gives init only. Non-native with a key and
            // needsAudioLibs true gives init plus preloadNativeLibs. A null key, or non-native
            // without needsAudioLibs, starts no audio at all.
            if (mgsConfig.isNativeAudio() && mgsConfig.getAudioKey() != null) {
                AudioEngine.init(appContext, mgsConfig.getAudioKey(), mgsConfig.getAudioSecret())
            } else if (!mgsConfig.isNativeAudio() && mgsConfig.getAudioKey() != null && mgsConfig.needsAudioLibs()) {
                Logger2.log("mgs biz init ... auido_initializeNativeLibs ")
                AudioEngine.init(appContext, mgsConfig.getAudioKey(), mgsConfig.getAudioSecret())
                AudioEngine.preloadNativeLibs()
            }
            Logger2.log("mgs biz init ... success -> ${mgsKv?.getEnv()}")
            // Set last, so isInitialized becomes true only after every step above has finished. If
            // a step throws, the flag stays false and the next call repeats the whole setup.
            _isInitialized.set(true)
        }
    }

    override fun startGame(gameId: String, contentType: Int) {
        MgsRoomManager.createRoom(gameId, contentType)
    }

    fun saveMgsConfig(uuid: String, role: String) {
        // The repository takes role before uuid, the reverse of this method's parameter order.
        mgsRepository.saveMgsConfig(role, uuid)
    }

    suspend fun getUGCUserCardInfo(uuid: String?, openId: String?): Flow<DataResult<UGCUserCardInfo>> {
        // Null ids are sent as empty strings, so the repository never receives null.
        return mgsRepository.getUGCUserCardInfo(uuid ?: "", openId ?: "")
    }

    /**
     * Arguments are swapped on the way through: the repository takes gameId first, then openId.
     */
    suspend fun getPlayerInfoByOpenId(openId: String, gameId: String) = mgsRepository.getPlayerInfoByOpenId(gameId, openId)

    /**
     * Suspends until the repository flow completes and invokes the callback for every emitted
     * result. setRoomName runs after the callback, and only for a result that both succeeded and
     * carries true.
     */
    suspend fun applyAddFriendByOpenId(friendOpenId: String, gameId: String, reason: String, tagType: String, gamePkg: String, callback: (DataResult<Boolean>) -> Unit) = mgsRepository.applyAddFriendByOpenId(friendOpenId, gameId, reason, tagType, gamePkg).collect { result ->
        callback.invoke(result)
        //申请加好友成功
        if (result.succeeded && result.data == true) {
            MgsRoomManager.setRoomName(gameId, friendOpenId)
        }
    }

    suspend fun getOpenIdByUuid(uuid: String?, gameId: String?): Flow<DataResult<List<UuidsResult>>> {
        // Wraps the single uuid in a one-element list for the request, using an empty string when
        // uuid is null. The same applies to gameId.
        return mgsRepository.getOpenIdByUuid(GetOpenIdByUuidRequest(arrayListOf(uuid ?: ""), gameId ?: ""))
    }

    suspend fun getShareData(videoPath: String?, coverPath: String?, introduce: String?, scene: String, shareCode: String, mgsRoomShareId: String): Flow<DataResult<MgsGameShareResult>> {
        // The three optional media and text fields become empty strings when null. The scene and
        // codes are passed unchanged.
        return mgsRepository.getMgsShareData(videoPath ?: "", coverPath ?: "", introduce ?: "", scene, shareCode, mgsRoomShareId)
    }

    suspend fun getMgsRoomByShareId(shareId: String) = mgsRepository.getMgsRoomByShareId(shareId)

    suspend fun getUgcGameList(
        type: String,
        subType: String,
        packageType: String?,
        page: Int,
        pageSize: String,
        openId: String,
    ): Flow<DataResult<UGCGameInfo>> {
        // Only packageType is optional here and it is sent as an empty string when null. Note that
        // page is an Int while pageSize is a String.
        return mgsRepository.getUgcGameList(type, subType, packageType ?: "", page, pageSize, openId)
    }

    /**
     * 创建消息
     */
    fun createMgsMessage(context: String, sender: String, targetOpenId: String, source: String, type: Int?, msgId: String, extra: String): MGSMessage? {
        return MgsRoomManager.createMessage(context, sender, targetOpenId, source, type, msgId, extra)
    }

    fun sendLocalChatRoomMessage(roomId: String, message: MGSMessage, desc1: String) {
        return MgsRoomManager.sendRoomMessage(roomId, message, desc1)
    }

    fun sendRemoteChatRoomMessage(roomId: String, message: MGSMessage, desc1: String) {
        return MgsRoomManager.sendSystemMessage(roomId, message, desc1)
    }

    fun addMgsRoomChangeListener(roomId: String, listener: RoomChangeListener) {
        return MgsRoomManager.addListener(roomId, listener)
    }

    suspend fun sendMgsChatMessage(message: MgsTextMessage): Boolean {
        return mgsRepository.sendChatRoomMessage(message)
    }

    fun receiveRoomMessageEvent(roomId: String, role: String, sender: String, sendAt: String) {
        NotifyEventManager.instance.receiveRoomMessage(roomId, role, sender, sendAt)
    }

    fun getHistoryMessageList(roomId: String): List<MGSMessage> {
        // A null message list from the room manager is returned as an empty list, so callers can
        // iterate without a null check.
        return MgsRoomManager.getMessages(roomId).orEmpty()
    }

    @Throws(JSONException::class)
    fun sendStrangerMessage(roomId: String, userId: String, message: MGSMessage) {
        MgsRoomManager.sendMessageFromMember(roomId, userId, message)
    }

    @Throws(JSONException::class)
    fun updateAllMemberChatStatus(roomId: String, enable: Boolean) {
        MgsRoomManager.setVoiceEnabled(roomId, enable)
    }

    @Throws(JSONException::class)
    fun updateMemberChatStatus(roomId: String, openId: String, enable: Boolean) {
        MgsRoomManager.setMemberVoice(roomId, openId, enable)
    }

    fun getMemberChatStatus(roomId: String, openId: String): Boolean {
        return MgsRoomManager.hasMember(roomId, openId)
    }

    fun checkMicPermission(roomId: String) {
        // Calls MgsRoomManager.exitRoom for the room. resumeCheckMicPermission below calls
        // joinAudioChannel for the same room.
        MgsRoomManager.exitRoom(roomId)
    }

    fun resumeCheckMicPermission(roomId: String) {
        MgsRoomManager.joinAudioChannel(roomId)
    }

    fun jumpGameEvent(roomId: String, selfOpenId: String, friendOpenId: String) {
        NotifyEventManager.instance.sendJumpGameEvent(roomId, selfOpenId, friendOpenId)
    }

    fun joinRoomEvent(selfOpenId: String, friendOpenId: String, roomId: String) {
        NotifyEventManager.instance.sendJoinRoomEvent(selfOpenId, friendOpenId, roomId)
    }

    fun openSettingPanelEvent(roomId: String, openId: String, enable: Boolean) {
        NotifyEventManager.instance.sendOpenSettingPanelEvent(roomId, openId, enable)
    }

    fun payResultEvent(roomId: String, openId: String, payResult: String) {
        NotifyEventManager.instance.sendPayResultEvent(roomId, openId, payResult)
    }

    fun cancelExitGameEvent(roomId: String) {
        NotifyEventManager.instance.cancelExitGameEvent(roomId)
    }

    fun sendRoomMessageEvent(roomId: String, selfOpenId: String, friendOpenId: String) {
        NotifyEventManager.instance.sendRoomMessage(roomId, selfOpenId, friendOpenId)
    }

    fun registerInitConfigEvent(initConfigListener: InitConfigListener) {
        InitConfigRegister.registerMgsGameInitConfigListener(initConfigListener)
    }

    @Throws(JSONException::class)
    fun joinApkRoom(roomId: String, mgsRoomInfo: MgsRoomInfo) {
        MgsRoomManager.notifyRoomInfo(roomId, mgsRoomInfo)
    }

    fun getMgsRoomInfo(roomId: String): MgsRoomInfo? {
        return MgsRoomManager.getRoomInfo(roomId)
    }

    fun onApplicationStart(roomId: String) {
        MgsRoomManager.resetRoom(roomId)
    }

    fun onApplicationStop(roomId: String) {
        MgsRoomManager.releaseRoom(roomId)
    }

    fun refreshFriendApplyMemberByUUid(roomId: String, uuid: String) {
        MgsRoomManager.setRoomDescription(roomId, uuid)
    }

    fun getCPOpenId(roomId: String): String? {
        return MgsRoomManager.getRoomId(roomId)
    }

    fun getWindowEnable(roomId: String): Boolean {
        return MgsRoomManager.isReady(roomId)
    }

    fun isShieldAll(roomId: String): Boolean {
        return MgsRoomManager.dismissRoom(roomId)
    }

    suspend fun invite(isGameRoom: String, targetUuid: String, eventCode: String): Boolean {
        return mgsRepository.roomInvite(isGameRoom, targetUuid, eventCode)
    }

    fun adjustUserPlaybackSignalVolume(roomId: String, volume: String, source: Boolean) {
        MgsRoomManager.updateMember(roomId, volume, source)
    }

    fun getIsAllMute(roomId: String): Boolean {
        return MgsRoomManager.isRoomActive(roomId)
    }

    fun muteAllRemoteAudioStreams(roomId: String, isAllMute: Boolean) {
        MgsRoomManager.setMicEnabled(roomId, isAllMute)
    }

    fun isShield(roomId: String, openId: String): Boolean {
        return MgsRoomManager.kickMember(roomId, openId)
    }

    fun getRoomMemberList(roomId: String): List<Member> {
        // A null member list becomes an empty list.
        return MgsRoomManager.getMembers(roomId).orEmpty()
    }

    fun hasSettingPanel(roomId: String): Boolean {
        return MgsRoomManager.isHost(roomId)
    }

    fun exitGame(roomId: String) {
        // Order of teardown: drop the init-config listener, send the exit event, remove the notice
        // listener for this room id, then close the room with code 5.
        InitConfigRegister.unRegisterMgsGameInitConfigListener()
        NotifyEventManager.instance.sendExitGameEvent(roomId)
        GameNoticeRegister.removeMgsGameNoticeListener(roomId)
        MgsRoomManager.closeRoom(roomId, 5)
    }

    fun destroy(roomId: String) {
        // Does nothing unless mgsKv holds a package name for this room id. When one exists, the
        // stored room info is cleared by package name, while the notice listener is removed and
        // the room closed by room id.
        mgsKv?.getMgsPackageName(roomId)?.let {
            mgsRepository.clearMgsGameRoomInfo(it)
            GameNoticeRegister.removeMgsGameNoticeListener(roomId)
            MgsRoomManager.closeRoom(roomId, 4)
            InitConfigRegister.unRegisterMgsGameInitConfigListener()
        }
    }

    fun getStrangerChat(roomId: String): Boolean {
        return MgsRoomManager.isConnected(roomId)
    }

    fun addMgsGameNoticeListener(packageName: String, listener: GameNoticeListener) {
        GameNoticeRegister.addMgsGameNoticeListener(packageName, listener)
    }

    fun login(uuid: String, isAudio: Boolean, privilege: String) {
        // Example: if the stored uuid is "a" and "b" logs in, all room statuses are reset before
        // the new login is saved. If "a" logs in again, only the save happens.
        if (uuid != MgsHelper.getUuid()) {
            MgsRoomManager.setAllRoomsStatus()
        }
        mgsKv?.login(uuid, isAudio, privilege)
    }

    fun logout() {
        MgsHelper.logout()
    }

    fun cleanGameInfo(packageName: String) {
        InitConfigRegister.unRegisterMgsGameInitConfigListener()
        GameNoticeRegister.removeMgsGameNoticeListener(packageName)
        // Unlike exitGame and destroy, everything here is keyed by package name and the room is
        // removed with code 6 rather than closed.
        MgsRoomManager.removeRoom(packageName, 6)
    }

    fun saveMgsGameRoom(roomCacheInfo: MgsRoomCacheInfo?, packageName: String) {
        // Saving goes through the repository, while getMgsGameRoom below reads straight from
        // mgsKv.
        mgsRepository.saveMgsGameRoomInfo(roomCacheInfo, packageName)
    }

    fun getMgsGameRoom(packageName: String): MgsRoomCacheInfo? {
        return mgsKv?.getMgsGameRoomInfo(packageName)
    }

    suspend fun canJoinMgsGameRoom(roomId: String, packageName: String): String {
        // A null answer from the repository is turned into an empty string, so callers always get
        // a String.
        return mgsRepository.canJoinMgsGameRoom(roomId, packageName) ?: ""
    }

    suspend fun canJoinMgsGameRoomV2(packageName: String, roomId: String): DataResult<Boolean> {
        // Takes packageName first, the reverse of canJoinMgsGameRoom, and returns the repository
        // DataResult unchanged.
        return mgsRepository.canJoinMgsGameRoomV2(packageName, roomId)
    }
}
