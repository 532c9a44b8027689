/*
 * Retrofit service with the same twenty method names, parameter types and ApiResult return types
 * as MgsApi, aimed at a different set of paths. The two interfaces share no supertype, so code
 * that uses both must call each one through its own type. Most endpoints sit under /user/gsom,
 * /room/gsom, /buddy/gsom, /share/gsom or /voice/gsom. Four methods keep MgsApi's /mgs paths
 * unchanged.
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

interface MgsOverseasApi {

    /**
     * Login posts the same MgsCommonRequest body as MgsApi, but to /user/gsom/sign instead of
     * /mgs/user/login.
     */
    @POST("/user/gsom/sign")
    suspend fun mgsLogin(@Body request: MgsCommonRequest): ApiResult<MgsUserInfo>

    /**
     * sendChatRoomMessage, joinTeam, leaveTeam and getUGCUserCardInfo use exactly the same paths
     * as in MgsApi. For these four, only the base URL decides which server handles the request.
     */
    @POST("/mgs/chat/room")
    suspend fun sendChatRoomMessage(
        @Body message: MgsTextMessage
    ): ApiResult<Boolean>

    @POST("/room/gsom/into")
    suspend fun joinMgsRoom(
        @Body request: MgsJoinRoomRequest
    ): ApiResult<MgsRoomInfo>

    @POST("/room/gsom/go/away")
    suspend fun leaveMgsRoom(@Body request: MgsLeaveRoomRequest): ApiResult<Boolean>

    @POST("/room/gsom/invite")
    suspend fun roomInvite(@Body request: MgsRoomInviteRequestBody): ApiResult<Boolean>
    @POST("/mgs/team/join")
    suspend fun joinTeam(
        @Body request: MgsJoinTeamRequest
    ): ApiResult<MgsRoomInfo>

    @POST("/mgs/team/leave")
    suspend fun leaveTeam(
        @Body request: MgsTeamRequest
    ): ApiResult<MgsRoomInfo>


    @POST("/user/gsom/appearance/modify")
    suspend fun imageModify(@Body request: MgsImageModifyRequest): ApiResult<Boolean>

    /**
     * Unlike MgsApi's /query/v2 path, this list endpoint has no version suffix. The body is still
     * a caller-built Map.
     */
    @POST("/user/gsom/ugc/game/list/query")
    suspend fun getUgcGameList(@Body params: Map<String, String>): ApiResult<UGCGameInfo>

    @POST("/user/gsom/profile/modify")
    suspend fun editProfile(@Body request: MgsEditProfileRequest): ApiResult<MgsEditUserInfo>

    @POST("/buddy/gsom/increase")
    suspend fun applyAddFriendByOpenId(@Body params: Map<String, String>): ApiResult<Boolean>

    @POST("/buddy/gsom/isboth")
    suspend fun isBothFriend(@Body request: MgsFriendRequest): ApiResult<Boolean>

    @GET("/room/gsom/find")
    suspend fun mgsSearchRoom(@Query("roomShowNum") roomShowNum: String): ApiResult<MgsSearchRoomInfo>

    /**
     * The GET query names gameId and openId match MgsApi, so only the path differs between the two
     * services.
     */
    @GET("/user/gsom/homepage/get")
    suspend fun getPlayerInfoByOpenId(
        @Query("gameId") gameId: String, @Query("openId") openId: String
    ): ApiResult<MgsPlayerInfo>

    @GET("/mgs/user/ugc/card/query")
    suspend fun getUGCUserCardInfo(@Query("gameId") gameId: String,
                                   @Query("openId")openId: String):ApiResult<UGCUserCardInfo>

    @POST("/share/gsom/info/get")
    suspend fun getMgsRoomByShareId(@Body params: Map<String, String>): ApiResult<MgsGameShareResult>

    @POST("/user/gsom/batch/trans")
    suspend fun getOpenIdByUuid(
        @Body request: GetOpenIdByUuidRequest
    ): ApiResult<List<UuidsResult>>

    @POST("/share/gsom/info/build")
    suspend fun createMgsGameShare(@Body params: HashMap<String, String>):
            ApiResult<MgsGameShareResult>

    @POST("/voice/gsom/token/get")
    suspend fun getAudioToken(@Body params: Map<String, String>):
            ApiResult<AudioToken>

    /**
     * As in MgsApi, the join check returns ApiResult<Boolean>, whereas
     * IMgsRepository.canJoinMgsGameRoom exposes a String?.
     */
    @GET("/room/gsom/can/into")
    suspend fun canJoinMgsGameRoom(@Query("gameId") gameId: String, @Query("roomIdFromCp") roomIdFromCp: String):
            ApiResult<Boolean>
}
