/*
 * Wraps the MGS network API and a key-value store behind IMgsRepository, and turns each raw
 * ApiResult into a DataResult. Most calls go through safeFlow, which returns a cold flow: the
 * request runs only when the flow is collected, and the flow emits one result. The other calls use
 * safeResponse and return a DataResult, a message or a Boolean directly. Both helpers pass
 * responses to handleResultContent and catch exceptions, so callers get an Error instead of a
 * throw. The config and room-cache methods only delegate to mgsKv and make no network request.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.MgsRoomCacheInfo
import com.meta.biz.mgs.data.model.MgsRoomInfo
import com.meta.biz.mgs.data.model.MgsRoomInviteRequestBody
import com.meta.biz.mgs.data.model.MgsTextMessage
import com.meta.biz.mgs.data.model.request.GetOpenIdByUuidRequest
import com.meta.biz.mgs.data.model.request.MgsCommonRequest
import com.meta.biz.mgs.data.model.request.MgsEditProfileRequest
import com.meta.biz.mgs.data.model.request.MgsFriendRequest
import com.meta.biz.mgs.data.model.request.MgsImageModifyRequest
import com.meta.biz.mgs.data.model.request.MgsJoinRoomRequest
import com.meta.biz.mgs.data.model.request.MgsJoinTeamRequest
import com.meta.biz.mgs.data.model.request.MgsLeaveRoomRequest
import com.meta.biz.mgs.data.model.request.MgsTeamRequest
import com.meta.lib.api.resolve.data.model.ApiResult
import com.meta.lib.api.resolve.data.model.DataResult
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.exception.ServerCodeResponseException
import com.meta.lib.api.resolve.data.model.exception.ServerResponseNullException
import com.meta.lib.api.resolve.data.model.message
import com.meta.lib.api.resolve.data.model.succeeded
import kotlinx.coroutines.flow.flow
import app.logging.Logger2

class MgsRepository(internal val api: MgsApi, val mgsKv: MgsKv) :
    IMgsRepository {

    override suspend fun applyAddFriendByOpenId(
        friendOpenId: String,
        gameId: String,
        reason: String,
        tagType: String,
        gamePkg: String
    ) = safeFlow {
        // The game package name is sent under the key "tag", not under a key named after the
        // parameter.
        val res = api.applyAddFriendByOpenId(
            mapOf(
                "friendOpenId" to friendOpenId,
                "gameId" to gameId,
                "reason" to reason,
                "tagType" to tagType,
                "tag" to gamePkg
            )
        )
        handleResultContent(res)
    }

    /**
     * Returns null when the join is allowed and res.message otherwise. Any non-success result,
     * including an exception caught by safeResponse, takes the message branch, so a non-null
     * return means either a refusal or a failure.
     */
    override suspend fun canJoinMgsGameRoom(gameId: String, roomId: String): String? {
        val res = safeResponse { api.canJoinMgsGameRoom(gameId, roomId) }
        return if (res.succeeded) {
            null
        } else {
            res.message
        }
    }

    /**
     * Sends the same request as canJoinMgsGameRoom but returns the full DataResult, so the caller
     * can inspect the code and exception instead of only a message.
     */
    override suspend fun canJoinMgsGameRoomV2(gameId: String, roomId: String): DataResult<Boolean> {
        return safeResponse { api.canJoinMgsGameRoom(gameId, roomId) }
    }

    override fun clearMgsGameRoomInfo(packageName: String) {
        mgsKv.clearMgsGameInfo(packageName)
    }

    override suspend fun editProfile(request: MgsEditProfileRequest) = safeFlow {
        val result = api.editProfile(request)
        handleResultContent(result)
    }

    override suspend fun getAudioToken(gameId: String, roomId: String) = safeFlow {
        val result = api.getAudioToken(mapOf("gameId" to gameId, "roomId" to roomId))
        handleResultContent(result)
    }


    override suspend fun getMgsRoomByShareId(shareId: String) = safeFlow {
        val result = api.getMgsRoomByShareId(mapOf("shareId" to shareId))
        handleResultContent(result)
    }

    override suspend fun getMgsShareData(
        gameId: String,
        openId: String,
        userName: String,
        pkgName: String,
        uuId: String,
        uId: String
    ) = safeFlow {
        val result = api.createMgsGameShare(
            hashMapOf(
                "gameId" to gameId,
                "openId" to openId,
                "userName" to userName,
                "pkgName" to pkgName,
                "uuId" to uuId,
                "uId" to uId
            )
        )
        handleResultContent(result)
    }


    override suspend fun getOpenIdByUuid(request: GetOpenIdByUuidRequest) = safeFlow {
        val result = api.getOpenIdByUuid(request)
        handleResultContent(result)
    }

    override suspend fun getPlayerInfoByOpenId(
        gameId: String,
        openId: String
    ) = safeFlow {
        val result = api.getPlayerInfoByOpenId(
            gameId, openId
        )
        handleResultContent(result)
    }

    override suspend fun getUGCUserCardInfo(gameId: String, openId: String) = safeFlow {
        val result = api.getUGCUserCardInfo(gameId, openId)
        handleResultContent(result)
    }

    override suspend fun getUgcGameList(
        sortBy: String,
        category: String,
        keyword: String,
        page: Int,
        platform: String,
        pkg: String
    ) = safeFlow {
        // page is converted to a string so that every value in the map is a String. The pkg
        // argument is sent as "requestOrigin".
        val result = api.getUgcGameList(
            mapOf(
                "sortBy" to sortBy,
                "category" to category,
                "keyword" to keyword,
                "platform" to platform,
                "page" to page.toString(),
                "requestOrigin" to pkg
            )
        )
        handleResultContent(result)
    }

    override suspend fun imageModify(request: MgsImageModifyRequest) = safeFlow {
        val result = api.imageModify(request)
        handleResultContent(result)
    }

    override suspend fun isBothFriend(request: MgsFriendRequest) = safeFlow {
        val result = api.isBothFriend(request)
        handleResultContent(result)
    }

    /**
     * Returns a DataResult rather than a flow, so the request runs at once inside the calling
     * coroutine.
     */
    override suspend fun joinMgsRoom(request: MgsJoinRoomRequest): DataResult<MgsRoomInfo> {
        return safeResponse {
            api.joinMgsRoom(request)
        }
    }

    override suspend fun joinTeam(request: MgsJoinTeamRequest) = safeFlow {
        val result = api.joinTeam(request)
        handleResultContent(result)
    }

    override suspend fun leaveMgsRoom(request: MgsLeaveRoomRequest): DataResult<Boolean> {
        return safeResponse {
            api.leaveMgsRoom(request)
        }
    }

    override suspend fun leaveTeam(request: MgsTeamRequest) = safeFlow {
        val result = api.leaveTeam(request)
        handleResultContent(result)
    }

    override suspend fun mgsLogin(bean: MgsCommonRequest) = safeFlow {
        val result = api.mgsLogin(bean)
        handleResultContent(result)
    }

    override suspend fun mgsSearchRoom(roomShowNum: String) =
        safeFlow {
            val result = api.mgsSearchRoom(roomShowNum)
            handleResultContent(result)
        }

    override suspend fun roomInvite(
        roomId: String,
        openId: String,
        from: String
    ): Boolean {
        val res = safeResponse {
            // from is passed for both of the last two constructor arguments of the request body.
            api.roomInvite(
                MgsRoomInviteRequestBody(
                    roomId,
                    openId,
                    from,
                    from
                )
            )
        }
        // Success alone is not enough, because the server must also return true. A false or null
        // payload, an error code or a caught exception all give false.
        return res.succeeded && res.data == true
    }

    /**
     * Writes the mapping in both directions so it can be looked up by either key. Both writes pass
     * gameId first, then packageName.
     */
    override fun saveMgsConfig(gameId: String, packageName: String) {
        mgsKv.saveMgsPackageNameByGameId(gameId, packageName)
        mgsKv.saveMgsGameIdByPackageName(gameId, packageName)
    }

    /**
     * A null info is passed through to mgsKv unchanged.
     */
    override fun saveMgsGameRoomInfo(info: MgsRoomCacheInfo?, packageName: String) {
        mgsKv.saveMgsGameRoomInfo(info, packageName)
    }

    override suspend fun sendChatRoomMessage(message: MgsTextMessage): Boolean {
        val res = safeResponse {
            api.sendChatRoomMessage(message)
        }
        // Returns true only when the call succeeds and the payload is exactly true.
        return res.succeeded && res.data == true
    }

    // Runs the request in a flow and emits its result, turning any exception into an error result.
    private inline fun <T> safeFlow(crossinline block: suspend () -> DataResult<T>) = flow {
        // Only block() is inside the try, so an exception thrown by the collector during emit is
        // not caught here.
        val result = try {
            block()
        } catch (e: Exception) {
            Logger2.tag("--http--").e(e)
            // Every caught exception becomes code 0 with an empty message, and the exception is
            // kept in the Error.
            DataResult.Error(0, "", e)
        }
        emit(result)
    }

    // Runs the request and converts its response, turning any exception into an error result.
    private inline fun <T> safeResponse(block: () -> ApiResult<T>): DataResult<T> {
        // block is not a suspend lambda, but because safeResponse is inline, the suspending api
        // call inside it runs in the caller's suspend function.
        return try {
            handleResultContent(block())
        } catch (e: Exception) {
            Logger2.tag("--http--").e(e)
            DataResult.Error(0, "", e)
        }
    }

    // Code 200 with data is a success; code 200 without data and any other code are errors.
    private fun <T> handleResultContent(result: ApiResult<T>): DataResult<T> {
        // Only a code of exactly 200 counts as success; any other code, including another 2xx
        // code, goes to the error branch.
        if (result.code == 200) {
            val data = result.data
            if (data == null) {
                Logger2.tag("--http--").e("code=200 but data is null")
                // Reports code 0 rather than 200, the same code as a caught exception. Only the
                // ServerResponseNullException tells this case apart.
                return DataResult.Error(0, "", ServerResponseNullException("data is null"))
            }
            return DataResult.Success(result.code, data)
        }
        val message = result.message
        Logger2.tag("--http--").e(message)
        // For example, code 401 with message m is logged and then becomes Error(401, m,
        // ServerCodeResponseException(m)).
        return DataResult.Error(result.code, message, ServerCodeResponseException(message))
    }
}
