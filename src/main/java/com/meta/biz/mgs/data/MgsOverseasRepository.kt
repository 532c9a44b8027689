/*
 * Implements IMgsRepository by sending each call to MgsOverseasApi through
 * DataSource.loadProcessor and shaping the DataResult for the caller. Most methods wrap the
 * request in a cold flow builder, so nothing is sent until the returned Flow is collected, and
 * each new collection sends it again. The others run the request right away and return the
 * DataResult itself, a Boolean, or an error message. Room cache and game-to-package mapping calls
 * go to MgsKv rather than the network. The only state the methods share is the injected api and
 * mgsKv.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.AudioToken
import com.meta.biz.mgs.data.model.MgsEditUserInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody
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
import com.meta.lib.api.resolve.data.model.DataSource
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.message
import com.meta.lib.api.resolve.data.model.succeeded
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * The api field is internal, so code in the same module can reach the raw endpoints without going
 * through this repository.
 */
class MgsOverseasRepository(internal val api: MgsOverseasApi, val mgsKv: MgsKv) : IMgsRepository {

    /**
     * Although the function is suspend, calling it only builds the flow; the login request runs at
     * collection and emits exactly one result, success or failure.
     */
    override suspend fun mgsLogin(bean: MgsCommonRequest): Flow<DataResult<MgsUserInfo>> = flow {
        val result = DataSource.loadProcessor { api.mgsLogin(bean) }
        emit(result)
    }

    override suspend fun editProfile(request: MgsEditProfileRequest): Flow<DataResult<MgsEditUserInfo>> =
        flow {
            val result = DataSource.loadProcessor { api.editProfile(request) }
            emit(result)
        }

    override suspend fun mgsSearchRoom(roomShowNum: String): Flow<DataResult<MgsSearchRoomInfo>> = flow {
        val result = DataSource.loadProcessor { api.mgsSearchRoom(roomShowNum) }
        emit(result)
    }

    override suspend fun getPlayerInfoByOpenId(openId: String, gameId: String): Flow<DataResult<MgsPlayerInfo>> =
        flow {
            val result = DataSource.loadProcessor { api.getPlayerInfoByOpenId(openId, gameId) }
            emit(result)
        }

    override suspend fun getUGCUserCardInfo(gameId: String, openId: String): Flow<DataResult<UGCUserCardInfo>> =
        flow {
            val result = DataSource.loadProcessor { api.getUGCUserCardInfo(gameId, openId) }
            emit(result)
        }

    override suspend fun getUgcGameList(
        gameId: String,
        openId: String,
        roomId: String,
        page: Int,
        tagType: String,
        keyword: String,
    ): Flow<DataResult<UGCGameInfo>> = flow {
        // Calling the helper inside flow { } means the inner flow is created only when this one is
        // collected, and all of its emissions are passed through unchanged.
        emitAll(getUgcGameListFlow(gameId, openId, roomId, page, tagType, keyword))
    }

    override suspend fun imageModify(request: MgsImageModifyRequest): Flow<DataResult<Boolean>> = flow {
        val result = DataSource.loadProcessor { api.imageModify(request) }
        emit(result)
    }

    override suspend fun isBothFriend(request: MgsFriendRequest): Flow<DataResult<Boolean>> = flow {
        val result = DataSource.loadProcessor { api.isBothFriend(request) }
        emit(result)
    }

    override suspend fun getOpenIdByUuid(request: GetOpenIdByUuidRequest): Flow<DataResult<List<UuidsResult>>> = flow {
        val result = DataSource.loadProcessor { api.getOpenIdByUuid(request) }
        emit(result)
    }

    override suspend fun joinTeam(request: MgsJoinTeamRequest): Flow<DataResult<MgsRoomInfo>> = flow {
        val result = DataSource.loadProcessor { api.joinTeam(request) }
        emit(result)
    }

    override suspend fun leaveTeam(request: MgsTeamRequest): Flow<DataResult<MgsRoomInfo>> = flow {
        val result = DataSource.loadProcessor { api.leaveTeam(request) }
        emit(result)
    }

    override suspend fun getMgsShareData(
        gameId: String,
        gamePkg: String,
        openId: String,
        roomId: String,
        shareId: String,
        source: String,
    ): Flow<DataResult<MgsGameShareResult>> = flow {
        // As with getUgcGameList, the share-data flow is built lazily and everything it emits is
        // forwarded.
        emitAll(getMgsShareDataFlow(gameId, gamePkg, openId, roomId, shareId, source))
    }

    override suspend fun getMgsRoomByShareId(shareId: String): Flow<DataResult<MgsGameShareResult>> = flow {
        // The share id is sent as a single-entry map under the key "shareId" instead of a request
        // model.
        val result = DataSource.loadProcessor { api.getMgsRoomByShareId(mapOf("shareId" to shareId)) }
        emit(result)
    }

    override suspend fun applyAddFriendByOpenId(
        friendOpenId: String,
        gameId: String,
        reason: String,
        tagType: String,
        gamePkg: String,
    ): Flow<DataResult<Boolean>> = flow {
        // The map keys are the field names the api receives, and gamePkg travels under the key
        // "tag", not "gamePkg".
        val result = DataSource.loadProcessor {
            api.applyAddFriendByOpenId(
                mapOf(
                    "friendOpenId" to friendOpenId,
                    "gameId" to gameId,
                    "reason" to reason,
                    "tagType" to tagType,
                    "tag" to gamePkg
                )
            )
        }
        emit(result)
    }

    /**
     * Unlike the flow-returning methods, the join request runs as soon as this suspending call is
     * made, and its DataResult is returned as is.
     */
    override suspend fun joinMgsRoom(request: MgsJoinRoomRequest): DataResult<MgsRoomInfo> =
        DataSource.loadProcessor { api.joinMgsRoom(request) }

    override suspend fun leaveMgsRoom(request: MgsLeaveRoomRequest): DataResult<Boolean> =
        DataSource.loadProcessor { api.leaveMgsRoom(request) }

    override suspend fun roomInvite(roomId: String, openId: String, message: String): Boolean {
        val data = DataSource.loadProcessor {
            api.roomInvite(MgsRoomInviteRequestBody(roomId, openId, message, message))
        }
        // Reports true only when the call succeeded and the payload is exactly true. A failed
        // call, a null payload or false all give false, and any failure message is dropped.
        return data.succeeded && data.data == true
    }

    override fun saveMgsGameRoomInfo(info: MgsRoomCacheInfo?, packageName: String) {
        mgsKv.saveMgsGameRoomInfo(info, packageName)
    }

    override suspend fun canJoinMgsGameRoom(gameId: String, gamePkg: String): String? {
        return DataSource.loadProcessor {
            api.canJoinMgsGameRoom(gameId, gamePkg)
        }.run { if (succeeded) null else message }
    }

    override suspend fun canJoinMgsGameRoomV2(gameId: String, tag: String): DataResult<Boolean> {
        // Calls the same endpoint as canJoinMgsGameRoom, with tag in the package position, but
        // returns the whole DataResult so callers can read success, data and message themselves.
        return DataSource.loadProcessor { api.canJoinMgsGameRoom(gameId, tag) }
    }

    override suspend fun getAudioToken(gameId: String, openId: String): Flow<DataResult<AudioToken>> =
        getAudioTokenFlow(gameId, openId)

    override suspend fun sendChatRoomMessage(message: MgsTextMessage): Boolean {
        val data = DataSource.loadProcessor { api.sendChatRoomMessage(message) }
        // Same rule as roomInvite: only a succeeded result whose payload is exactly true counts as
        // sent.
        return data.succeeded && data.data == true
    }

    override fun saveMgsConfig(gameId: String, packageName: String) {
        // Both directions of the mapping are stored, so either the game id or the package name can
        // later be used for lookup. Both calls take the arguments in the same order.
        mgsKv.saveMgsPackageNameByGameId(gameId, packageName)
        mgsKv.saveMgsGameIdByPackageName(gameId, packageName)
    }

    override fun clearMgsGameRoomInfo(packageName: String) {
        // Clears only the entry stored under this package name.
        mgsKv.clearMgsGameInfo(packageName)
    }
}
