/*
 * Retrofit service for the MGS backend: each suspend method maps to one HTTP endpoint and returns
 * the server payload wrapped in ApiResult. POST methods send their argument as the request body
 * through the configured converter. GET methods append their @Query parameters to the URL. Several
 * methods take a raw Map or HashMap body, so the caller chooses the field names for those
 * requests. MgsOverseasApi declares the same methods against different paths.
 */
package com.meta.biz.mgs.data

import com.meta.biz.mgs.data.model.AudioToken
import com.meta.biz.mgs.data.model.MgsEditUserInfo
import com.meta.biz.mgs.data.model.MgsGameShareResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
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
import com.meta.lib.api.resolve.data.model.ApiResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface MgsApi {

    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root of the base URL
     * and drops any path segment the base URL carries. This holds for every endpoint in this
     * interface.
     */
    @POST("/mgs/user/login")
    suspend fun mgsLogin(@Body request: MgsCommonRequest): ApiResult<MgsUserInfo>

    @POST("/mgs/chat/room")
    suspend fun sendChatRoomMessage(
        @Body message: MgsTextMessage
    ): ApiResult<Boolean>

    @POST("/mgs/room/join")
    suspend fun joinMgsRoom(
        @Body request: MgsJoinRoomRequest
    ): ApiResult<MgsRoomInfo>

    @POST("/mgs/room/leave")
    suspend fun leaveMgsRoom(@Body request: MgsLeaveRoomRequest): ApiResult<Boolean>

    /**
     * IMgsRepository.roomInvite takes separate strings, but this endpoint needs a prebuilt
     * MgsRoomInviteRequestBody.
     */
    @POST("/mgs/room/invite")
    suspend fun roomInvite(@Body request: MgsRoomInviteRequestBody): ApiResult<Boolean>
    @POST("/mgs/team/join")
    suspend fun joinTeam(
        @Body request: MgsJoinTeamRequest
    ): ApiResult<MgsRoomInfo>

    @POST("/mgs/team/leave")
    suspend fun leaveTeam(
        @Body request: MgsTeamRequest
    ): ApiResult<MgsRoomInfo>


    @POST("/mgs/user/image/modify")
    suspend fun imageModify(@Body request: MgsImageModifyRequest): ApiResult<Boolean>

    /**
     * The body is untyped: whatever keys the map holds become the request fields. A misspelt key
     * is therefore not caught at compile time.
     */
    @POST("/mgs/user/ugc/game/list/query/v2")
    suspend fun getUgcGameList(@Body params: Map<String, String>): ApiResult<UGCGameInfo>

    @POST("/mgs/user/profile/edit")
    suspend fun editProfile(@Body request: MgsEditProfileRequest): ApiResult<MgsEditUserInfo>

    @POST("/mgs/friend/add")
    suspend fun applyAddFriendByOpenId(@Body params: Map<String, String>): ApiResult<Boolean>

    @POST("/mgs/friend/both/query")
    suspend fun isBothFriend(@Body request: MgsFriendRequest): ApiResult<Boolean>

    @GET("/mgs/room/search")
    suspend fun mgsSearchRoom(@Query("roomShowNum") roomShowNum: String): ApiResult<MgsSearchRoomInfo>

    @GET("/mgs/user/card/query")
    suspend fun getPlayerInfoByOpenId(
        @Query("gameId") gameId: String, @Query("openId") openId: String
    ): ApiResult<MgsPlayerInfo>

    @GET("/mgs/user/ugc/card/query")
    suspend fun getUGCUserCardInfo(@Query("gameId") gameId: String,
    @Query("openId")openId: String):ApiResult<UGCUserCardInfo>

    @POST("/mgs/share/query")
    suspend fun getMgsRoomByShareId(@Body params: Map<String, String>): ApiResult<MgsGameShareResult>

    @POST("/mgs/user/trans/batch")
    suspend fun getOpenIdByUuid(
        @Body request: GetOpenIdByUuidRequest
    ): ApiResult<List<UuidsResult>>

    /**
     * This is declared with HashMap rather than Map, so callers must pass a HashMap instance, not
     * just any read-only map.
     */
    @POST("/mgs/share/information/create")
    suspend fun createMgsGameShare(@Body params: HashMap<String, String>):
            ApiResult<MgsGameShareResult>

    @POST("/mgs/voice/token/query")
    suspend fun getAudioToken(@Body params: Map<String, String>):
            ApiResult<AudioToken>

    /**
     * gameId and roomIdFromCp go into the query string, for example ?gameId=1&roomIdFromCp=abc,
     * and a Boolean payload comes back inside ApiResult.
     */
    @GET("/mgs/room/can/join/query")
    suspend fun canJoinMgsGameRoom(@Query("gameId") gameId: String, @Query("roomIdFromCp") roomIdFromCp: String):
            ApiResult<Boolean>
}
