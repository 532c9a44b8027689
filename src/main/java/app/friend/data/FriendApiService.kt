package app.friend.data

import com.meta.lib.api.resolve.data.model.ApiResult
import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import app.friend.model.FriendShareResult
import app.friend.model.PagingDataResult
import ue41.u560_2
import ue41.u784_2
import ue41.u789_2
import ue41.u37f_2

/**
 * Page queries take pageNum and pageSize; the other calls post a string map body.
 */
interface FriendApiService {
    // 好友列表接口
    @u560_2("/friend/v1/list/query")
    suspend fun getFriendList(
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendInfo>>

    // 好友请求列表接口
    @u560_2("friend/v1/ask/list/query")
    suspend fun getFriendAskList(
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int
    ): ApiResult<PagingDataResult<FriendRequestInfo>>

    // 获取好友请求未读数量
    @u560_2("/friend/v1/ask/unread/count/query")
    suspend fun getAskUnreadCount(): ApiResult<Int>

    // 清空好友请求未读数量
    @u784_2("/friend/v1/ask/unread/count/clear")
    suspend fun clearAskUnreadCount(): ApiResult<Boolean>

    // 设置好友备注
    @u784_2("friend/v1/remark/add")
    suspend fun updateRemark(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    // 删除好友
    @u784_2("friend/v1/delete")
    suspend fun deleteFriend(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    // 创建好友分享链接
    @u784_2("/friend/v1/share/add/create")
    suspend fun createShareLink(@u37f_2 body: HashMap<String, String>): ApiResult<FriendShareResult>

    // 获取好友分享链接
    @u784_2("/friend/v1/share/add/query")
    suspend fun queryShareLink(@u37f_2 body: HashMap<String, String>): ApiResult<FriendShareResult>

    // 添加好友
    @u784_2("friend/v1/add")
    suspend fun addFriend(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    /**
     * Takes the same body shape as denyFriendAsk; both post to the ask endpoints.
     */
    @u784_2("friend/v1/ask/apply")
    suspend fun applyFriendAsk(@u37f_2 body: Map<String, String>): ApiResult<Boolean>

    // 拒绝好友请求
    @u784_2("friend/v1/ask/deny")
    suspend fun denyFriendAsk(@u37f_2 body: Map<String, String>): ApiResult<Boolean>
}
