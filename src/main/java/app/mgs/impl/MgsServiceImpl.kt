/*
 * Exposes MGS room, chat, voice, share and login operations as one internal singleton that also
 * acts as the GameController. Each call passes its values straight to MgsInteractor. The object
 * keeps no state of its own, and most calls name their room by roomId. Suspending methods either
 * return one result directly or hand back the interactor's Flow unchanged, so callers collect it
 * themselves.
 */
package app.mgs.impl

import android.app.Application
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.Member
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.UGCGameInfo
import com.meta.biz.mgs.data.model.UuidsResult
import com.meta.lib.api.resolve.data.model.DataResult
import game.api.GameController
import mgs.interactor.HostConfig
import u1a9.InitConfig
import kotlinx.coroutines.flow.Flow
import callback.GameNoticeListener
import callback.InitConfigListener
import callback.RoomChangeListener

/**
 * As an object, one instance serves the whole process; startGame is the only member that overrides
 * GameController.
 */
internal object MgsServiceImpl : GameController {
    override fun startGame(gameId: String, index: Int) {
        MgsInteractor.startGame(gameId, index)
    }

    fun addGameNoticeListener(roomId: String, gameNoticeListener: GameNoticeListener) {
        MgsInteractor.addMgsGameNoticeListener(roomId, gameNoticeListener)
    }

    fun addRoomChangeListener(roomId: String, roomChangeListener: RoomChangeListener) {
        MgsInteractor.addMgsRoomChangeListener(roomId, roomChangeListener)
    }

    /**
     * volume is a Boolean, so the interactor receives an on/off flag for the user named by uuid
     * rather than a level.
     */
    fun adjustUserPlaybackSignalVolume(roomId: String, uuid: String, volume: Boolean) {
        MgsInteractor.adjustUserPlaybackSignalVolume(roomId, uuid, volume)
    }

    /**
     * Calls the V2 check; the answer comes back as one DataResult, not as a Flow.
     */
    suspend fun canJoinGameRoom(roomId: String, uuids: String): DataResult<Boolean> = MgsInteractor.canJoinMgsGameRoomV2(roomId, uuids)

    fun checkMicPermission(roomId: String) {
        MgsInteractor.checkMicPermission(roomId)
    }

    /**
     * msgType is the only nullable parameter, and the result is null when MgsInteractor creates no
     * message. Callers must check it before passing it to sendLocalChatRoomMessage or
     * sendRemoteChatRoomMessage, which both take a non-null MGSMessage.
     */
    fun createMessage(
        contentId: String,
        title: String,
        content: String,
        name: String,
        msgType: Int?,
        gameId: String,
        gameCode: String
    ): MGSMessage? = MgsInteractor.createMgsMessage(
        contentId,
        title,
        content,
        name,
        msgType,
        gameId,
        gameCode
    )

    fun destroy(roomId: String) {
        MgsInteractor.destroy(roomId)
    }

    fun exitGame(roomId: String) {
        MgsInteractor.exitGame(roomId)
    }

    /**
     * A null id from MgsInteractor becomes an empty string here, so callers always get a String
     * but cannot tell a missing id from an empty one.
     */
    fun getCpOpenId(roomId: String): String = MgsInteractor.getCPOpenId(roomId) ?: ""

    fun getHistoryMessages(roomId: String): List<MGSMessage> = MgsInteractor.getHistoryMessageList(roomId)

    fun getIsAllMute(roomId: String): Boolean = MgsInteractor.getIsAllMute(roomId)

    /**
     * getRoomCacheInfo calls the same interactor method with a package name, so room ids and
     * package names go through one lookup.
     */
    fun getMgsGameRoom(roomId: String): MgsRoomCacheInfo? = MgsInteractor.getMgsGameRoom(roomId)

    /**
     * Suspends, then returns a Flow; each DataResult it carries may hold a null share result.
     */
    suspend fun getMgsRoomByShareId(uuid: String): Flow<DataResult<MgsGameShareResult?>> = MgsInteractor.getMgsRoomByShareId(uuid)

    fun getMgsRoomInfo(roomId: String): MgsRoomInfo? = MgsInteractor.getMgsRoomInfo(roomId)

    /**
     * Both id lookups forward roomId and uuid and return the interactor's Flow; the list or player
     * info inside each DataResult may be null.
     */
    suspend fun getOpenIdByUuid(roomId: String, uuid: String): Flow<DataResult<List<UuidsResult>?>> = MgsInteractor.getOpenIdByUuid(roomId, uuid)

    suspend fun getPlayerInfoByOpenId(roomId: String, uuid: String): Flow<DataResult<MgsPlayerInfo?>> = MgsInteractor.getPlayerInfoByOpenId(roomId, uuid)

    fun getRoomMemberList(roomId: String): List<Member> = MgsInteractor.getRoomMemberList(roomId)

    /**
     * All six arguments are Strings forwarded in the same order, so swapping two of them, such as
     * config and stringIntegerMap, would still compile.
     */
    suspend fun getShareData(
        gameId: String,
        packageName: String,
        deepLink: String,
        pluginSdkVersion: String,
        config: String,
        stringIntegerMap: String
    ): Flow<DataResult<MgsGameShareResult?>> = MgsInteractor.getShareData(
        gameId,
        packageName,
        deepLink,
        pluginSdkVersion,
        config,
        stringIntegerMap
    )

    suspend fun getUgcGameList(
        ugcGameJumpConfig: String,
        gameId: String,
        packageName: String,
        padPortrait: Int,
        extra: String,
        pluginSdkVersion: String
    ): Flow<DataResult<UGCGameInfo?>> = MgsInteractor.getUgcGameList(
        ugcGameJumpConfig,
        gameId,
        packageName,
        padPortrait,
        extra,
        pluginSdkVersion
    )

    fun hasSettingPanel(roomId: String): Boolean = MgsInteractor.hasSettingPanel(roomId)

    /**
     * Starts the MGS SDK: config says how, bridge reaches the server through the host.
     */
    fun init(app: Application, config: HostConfig, bridge: InitConfig) {
        // Passes bridge before config, the reverse of this method's own parameter order.
        MgsInteractor.init(app, bridge, config)
    }

    /**
     * Unlike the Flow-returning methods, invite suspends until the interactor yields a plain
     * Boolean.
     */
    suspend fun invite(
        roomId: String,
        gameId: String,
        stringIntegerMap: String
    ): Boolean = MgsInteractor.invite(roomId, gameId, stringIntegerMap)

    fun joinRoomEvent(roomId: String, gameId: String, stringIntegerMap: String) {
        MgsInteractor.joinRoomEvent(roomId, gameId, stringIntegerMap)
    }

    fun jumpGameEvent(
        markParam: String,
        extra: String,
        pluginSdkVersion: String
    ) {
        MgsInteractor.jumpGameEvent(markParam, extra, pluginSdkVersion)
    }

    fun login(clientUuid: String, phone: Boolean, st: String) {
        MgsInteractor.login(clientUuid, phone, st)
    }

    /**
     * Logs out through MgsInteractor itself, whereas MgsHelper.logout calls logout on
     * MgsInteractor.mgsKv, and only when that is non-null.
     */
    fun logout() {
        MgsInteractor.logout()
    }

    fun muteAllRemoteAudioStreams(roomId: String, isMute: Boolean) {
        MgsInteractor.muteAllRemoteAudioStreams(roomId, isMute)
    }

    fun onApplicationStart(roomId: String) {
        MgsInteractor.onApplicationStart(roomId)
    }

    fun onApplicationStop(roomId: String) {
        MgsInteractor.onApplicationStop(roomId)
    }

    fun openSettingPanelEvent(roomId: String, jConfig: String, isGameRoom: Boolean) {
        MgsInteractor.openSettingPanelEvent(roomId, jConfig, isGameRoom)
    }

    fun receiveRoomMessageEvent(
        userInfo: String,
        jMsgMap: String,
        jConfig: String,
        reSet: String
    ) {
        MgsInteractor.receiveRoomMessageEvent(userInfo, jMsgMap, jConfig, reSet)
    }

    fun registerInitConfigEvent(initConfigListener: InitConfigListener) {
        MgsInteractor.registerInitConfigEvent(initConfigListener)
    }

    fun saveMgsConfig(userInfo: String, config: String) {
        MgsInteractor.saveMgsConfig(userInfo, config)
    }

    /**
     * The roomId parameter holds a MgsRoomCacheInfo and may be null; it is forwarded together with
     * config.
     */
    fun saveMgsGameRoom(roomId: MgsRoomCacheInfo?, config: String) {
        MgsInteractor.saveMgsGameRoom(roomId, config)
    }

    /** The room a game's package was last invited to (null: none). */
    fun getRoomCacheInfo(packageName: String): MgsRoomCacheInfo? = MgsInteractor.getMgsGameRoom(packageName)

    /**
     * The local and remote sends take the same three arguments and differ only in which
     * MgsInteractor method receives them.
     */
    fun sendLocalChatRoomMessage(type: String, message: MGSMessage, content: String) {
        MgsInteractor.sendLocalChatRoomMessage(type, message, content)
    }

    fun sendRemoteChatRoomMessage(type: String, message: MGSMessage, content: String) {
        MgsInteractor.sendRemoteChatRoomMessage(type, message, content)
    }

    /**
     * Unlike receiveRoomMessageEvent, this event carries no userInfo, only the message map, config
     * and reSet strings.
     */
    fun sendRoomMessageEvent(jMsgMap: String, jConfig: String, reSet: String) {
        MgsInteractor.sendRoomMessageEvent(jMsgMap, jConfig, reSet)
    }
}
