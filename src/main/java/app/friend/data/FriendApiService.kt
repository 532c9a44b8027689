/*
 * Declares the retrofit endpoints for friends under friend/v1, covering the same operations as the
 * buddy service. Two paged GET lists take pageNum and pageSize, unread ask counts are read or
 * cleared with no parameters, and the other POST calls send a string map as the body. Every call
 * suspends and returns ApiResult.
 */
package app.friend.data

import com.meta.lib.api.resolve.data.model.ApiResult
import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import app.friend.model.FriendShareResult
import app.friend.model.PagingDataResult
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Body

/**
 * Paths with a leading slash resolve from the base URL's host root, the others under its path;
 * both forms are mixed here, so changing the base URL's path moves only the relative ones.
 */
interface FriendApiService {
    // 好友列表接口
    @GET("/friend/v1/list/query")
    suspend fun getFriendList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendInfo>>

    // 好友请求列表接口
    @GET("friend/v1/ask/list/query")
    suspend fun getFriendAskList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendRequestInfo>>

    // 获取好友请求未读数量
    @GET("/friend/v1/ask/unread/count/query")
    suspend fun getAskUnreadCount(): ApiResult<Int>

    // 清空好友请求未读数量
    @POST("/friend/v1/ask/unread/count/clear")
    suspend fun clearAskUnreadCount(): ApiResult<Boolean>

    // 设置好友备注
    @POST("friend/v1/remark/add")
    suspend fun updateRemark(@Body body: Map<String, String>): ApiResult<Boolean>

    // 删除好友
    @POST("friend/v1/delete")
    suspend fun deleteFriend(@Body body: Map<String, String>): ApiResult<Boolean>

    // 创建好友分享链接
    @POST("/friend/v1/share/add/create")
    suspend fun createShareLink(@Body body: HashMap<String, String>): ApiResult<FriendShareResult>

    // 获取好友分享链接
    @POST("/friend/v1/share/add/query")
    suspend fun queryShareLink(@Body body: HashMap<String, String>): ApiResult<FriendShareResult>

    // 添加好友
    @POST("friend/v1/add")
    suspend fun addFriend(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * Pairs with denyFriendAsk below: both post a string map to the ask endpoints.
     */
    @POST("friend/v1/ask/apply")
    suspend fun applyFriendAsk(@Body body: Map<String, String>): ApiResult<Boolean>

    // 拒绝好友请求
    @POST("friend/v1/ask/deny")
    suspend fun denyFriendAsk(@Body body: Map<String, String>): ApiResult<Boolean>
}
