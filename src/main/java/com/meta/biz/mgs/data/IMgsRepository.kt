/*
 * Declares the data operations the MGS feature relies on: login, room and team membership, profile
 * and friend actions, UGC game lists, sharing, voice tokens, chat messages and local caching of
 * room info. Most calls are suspend functions that return a Flow of DataResult, so callers collect
 * a stream rather than receive one value. joinMgsRoom, leaveMgsRoom and canJoinMgsGameRoomV2
 * return a DataResult directly, and roomInvite, canJoinMgsGameRoom and sendChatRoomMessage return
 * plain values. The three non-suspending members, saveMgsConfig, clearMgsGameRoomInfo and
 * saveMgsGameRoomInfo, take only keys and values and return nothing.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.AudioToken
import com.meta.biz.mgs.data.model.MgsEditUserInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsSearchRoomInfo
import com.meta.biz.mgs.data.model.MgsTextMessage
import com.meta.biz.mgs.data.model.MgsUserInfo
import com.meta.biz.mgs.data.model.UGCGameInfo
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.biz.mgs.data.model.UuidsResult
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import com.meta.lib.api.resolve.data.model.DataResult
import kotlinx.coroutines.flow.Flow

interface IMgsRepository {
    suspend fun mgsLogin(request: MgsCommonRequest): Flow<DataResult<MgsUserInfo>>

    suspend fun joinMgsRoom(request: MgsJoinRoomRequest): DataResult<MgsRoomInfo>

    fun saveMgsConfig(key: String, value: String)

    suspend fun leaveMgsRoom(request: MgsLeaveRoomRequest): DataResult<Boolean>

    /**
     * This takes loose strings, but MgsApi.roomInvite and MgsOverseasApi.roomInvite both take an
     * MgsRoomInviteRequestBody, so an implementation must build that body. The plain Boolean
     * result carries no error detail.
     */
    suspend fun roomInvite(
        gameId: String,
        roomIdFromCp: String,
        openId: String
    ): Boolean

    suspend fun joinTeam(request: MgsJoinTeamRequest): Flow<DataResult<MgsRoomInfo>>

    suspend fun leaveTeam(request: MgsTeamRequest): Flow<DataResult<MgsRoomInfo>>

    suspend fun mgsSearchRoom(roomShowNum: String): Flow<DataResult<MgsSearchRoomInfo>>

    fun clearMgsGameRoomInfo(packageName: String)

    suspend fun imageModify(request: MgsImageModifyRequest): Flow<DataResult<Boolean>>

    /**
     * pageNum is an Int, while pageSize and createTime are Strings. The matching API methods take
     * a Map<String, String> body, so each argument must end up as a string value there.
     */
    suspend fun getUgcGameList(
        gameId: String,
        openId: String,
        tabId: String,
        pageNum: Int,
        pageSize: String,
        createTime: String
    ): Flow<DataResult<UGCGameInfo>>

    suspend fun editProfile(request: MgsEditProfileRequest): Flow<DataResult<MgsEditUserInfo>>

    suspend fun isBothFriend(request: MgsFriendRequest): Flow<DataResult<Boolean>>

    suspend fun applyAddFriendByOpenId(
        friendOpenId: String,
        gameId: String,
        reason: String,
        tagType: String,
        gamePkg: String
    ): Flow<DataResult<Boolean>>

    suspend fun getUGCUserCardInfo(
        gameId: String,
        friendOpenId: String
    ): Flow<DataResult<UGCUserCardInfo>>

    suspend fun getPlayerInfoByOpenId(
        gameId: String,
        openId: String
    ): Flow<DataResult<MgsPlayerInfo>>

    suspend fun getMgsRoomByShareId(
        shareId: String
    ): Flow<DataResult<MgsGameShareResult>>

    suspend fun getOpenIdByUuid(
        request: GetOpenIdByUuidRequest
    ): Flow<DataResult<List<UuidsResult>>>

    suspend fun getMgsShareData(
        gameId: String,
        roomIdFromCp: String,
        shareType: String,
        title: String,
        backgroundImgUrl: String,
        openId: String
    ): Flow<DataResult<MgsGameShareResult>>

    suspend fun getAudioToken(
        gameId: String,
        channelId: String
    ): Flow<DataResult<AudioToken>>

    /**
     * This returns a nullable String. The V2 variant below returns DataResult<Boolean>, and both
     * API endpoints return ApiResult<Boolean>, so callers cannot swap the two versions without
     * changing how they read the result.
     */
    suspend fun canJoinMgsGameRoom(gameId: String, roomIdFromCp: String): String?

    suspend fun canJoinMgsGameRoomV2(gameId: String, roomIdFromCp: String): DataResult<Boolean>

    suspend fun sendChatRoomMessage(message: MgsTextMessage): Boolean

    /**
     * A null info follows MgsKv.saveMgsGameRoomInfo, where null removes the cache entry for
     * packageName instead of storing one.
     */
    fun saveMgsGameRoomInfo(info: MgsRoomCacheInfo?, packageName: String)
}
