package app.api

import android.content.Context
import android.os.SystemClock
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.map
import app.api2.ApiService
import app.data.base.ApiErrorException
import app.data.base.ApiNullDataException
import app.data.base.LoginResult
import app.data.base.PagingApiResult
import app.data.base.Resource
import app.data.base.map
import app.errors.ApiException
import app.data.local.MyPlayedGameItem
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.talrotix.gpark.data.model.mgs.MgsSceneConfig
import com.meta.biz.ugc.model.EditorTemplate
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.local.AppDatabase
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.GameRoomList
import com.talrotix.gpark.data.model.GameRoomStatus
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.QrResult
import com.talrotix.gpark.data.model.ReviewGameInfo
import com.talrotix.gpark.data.model.SearchGameItem
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.editor.QueryPositiveComment
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.UpdateInfo
import com.talrotix.gpark.data.model.account.EditUserInfoRequest
import com.talrotix.gpark.data.model.account.PrivacySwitch
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageResult
import com.talrotix.gpark.data.model.aibot.AIBotCreateRequest
import com.talrotix.gpark.data.model.aibot.AIBotCreateResult
import com.talrotix.gpark.data.model.aibot.AIBotStyle
import com.talrotix.gpark.data.model.member.MemberInfo
import com.talrotix.gpark.data.model.member.MemberRequest
import com.talrotix.gpark.data.model.aibot.AiBotFollowResult
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.choice.Recommend
import com.talrotix.gpark.data.model.choice.RecommendRequestBody
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.creator.RecommendKolUgcResult
import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorRequest
import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorResult
import com.talrotix.gpark.data.model.creator.morecreator.TypeCreatorRequest
import com.talrotix.gpark.data.model.creator.morecreator.TypeCreatorResult
import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcRequest
import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcWrapper
import com.talrotix.gpark.data.model.drabero.DrabeRoResult
import com.talrotix.gpark.data.model.drabero.FindAppraiseRequest
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.PublishAppraiseRequest
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleRequest
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse
import com.talrotix.gpark.data.model.editor.LikeRoleStyleRequest
import com.talrotix.gpark.data.model.editor.LikeRoleStyleResponse
import com.talrotix.gpark.data.model.editor.MyCreationsV3Request
import com.talrotix.gpark.data.model.editor.PinPgcRequest
import com.talrotix.gpark.data.model.editor.PinUgcRequest
import com.talrotix.gpark.data.model.editor.RoleOtherStyleListRequest
import com.talrotix.gpark.data.model.editor.RoleStyleListResponse
import com.talrotix.gpark.data.model.editor.TSTypeInfo
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositeBackground
import com.talrotix.gpark.data.model.entity.AIConversationEntity
import com.talrotix.gpark.data.model.entity.AIMessageEntity
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.data.model.entity.MyPlayedGameEntity
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.entity.UpdateLastPlayTime
import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.ListItem
import com.talrotix.gpark.data.model.entity.HomePageEntity
import com.talrotix.gpark.data.model.im.request.IMCheckRequest
import com.talrotix.gpark.data.model.im.ImInfo
import com.talrotix.gpark.data.model.im.ReviewTextRiskResult
import com.talrotix.gpark.data.model.im.RiskQueryResult
import com.talrotix.gpark.data.model.im.SystemNotification
import com.talrotix.gpark.data.model.im.request.CreateImgRiskCheckTaskRequest
import com.talrotix.gpark.data.model.im.request.RiskTaskQueryRequest
import com.talrotix.gpark.data.model.post.CommentResultWrapper
import com.talrotix.gpark.data.model.post.CommunityBlock
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.data.model.post.CommunityTopicBlockWrap
import com.talrotix.gpark.data.model.post.OpinionRequestBody
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PostReplyRequestBody
import com.talrotix.gpark.data.model.post.PostPublishResult
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.data.model.post.request.FetchBlockRequest
import com.talrotix.gpark.data.model.post.request.PostProfileFeedRequest
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.data.model.post.request.QueryTopicsRequest
import com.talrotix.gpark.data.model.profile.RelationCountResult
import com.talrotix.gpark.data.model.profile.RelationListResult
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.profile.friend.OthersFriendList
import app.friend.data.FriendApiService
import app.friend.model.FriendInfo
import com.talrotix.gpark.data.model.friend.FriendSearchInfo
import app.friend.model.FriendRequestInfo
import org.koin.core.context.GlobalContext
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import com.talrotix.gpark.data.model.profile.request.RelationCountRequest
import com.talrotix.gpark.data.model.profile.request.RelationListRequest
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiRequest
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiResponse
import com.talrotix.gpark.data.model.room.CanJoinRoom
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomList
import com.talrotix.gpark.data.model.room.CreateRoomBody
import com.talrotix.gpark.data.model.room.GetRoomListBody
import com.talrotix.gpark.data.model.room.GetRoomListResult
import com.talrotix.gpark.data.model.room.RoomStyle
import com.talrotix.gpark.data.model.sdk.AuthAppInfo
import com.talrotix.gpark.data.model.sdk.AppAccessToken
import com.talrotix.gpark.data.model.task.DailyTaskInfo
import com.talrotix.gpark.data.model.task.FinishDailyTaskBody
import com.talrotix.gpark.data.model.user.AccessTokenRefreshResult
import com.talrotix.gpark.data.model.user.AuthInfoApiResult
import com.talrotix.gpark.data.model.user.ContinueAccountInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.ThirdBindRequest
import com.talrotix.gpark.data.model.user.OAuthResponse
import app.util2.Md5KeyHasher
import com.talrotix.gpark.data.model.user.ThirdLoginRequest
import com.talrotix.gpark.data.model.videofeed.RecommendVideoFeedListRequest
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.mw.bean.MWLaunchMgsInfo
import com.talrotix.gpark.data.model.SnsInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The data the screens show, in the shapes their ViewModels take: a Flow of [Resource] where a
 * failure must reach the screen, a plain value or a `suspend () -> T` (which throws
 * [ApiErrorException] / [ApiNullDataException]) where the screen runs it itself. Remote data comes
 * through Retrofit's [ApiService] (its answers are `{code, message, data}`, code 200 is success);
 * local data through the Room [AppDatabase] and the app's own preferences.
 *
 * This is the one class behind both names the app gives it (GparkApi and repository.AppRepository).
 */
class GparkApi(
    private val api: ApiService,
    private val database: AppDatabase,
    private val context: Context,
) {

    private val prefs = context.getSharedPreferences("gpark_api", Context.MODE_PRIVATE)

    // ---------------------------------------------------------------- request helpers

    /** One request as a Resource: Success with its data, or Failure with the server's code and message. */
    private suspend fun <T : Any> request(block: suspend () -> ApiResult<out T?>): Resource<T> {
        val start = SystemClock.elapsedRealtime()
        return try {
            val response = block()
            val cost = SystemClock.elapsedRealtime() - start
            val data = response.data
            when {
                response.code != 200 -> Resource.Failure(
                    response.code, response.message,
                    ApiErrorException(response.code, response.message, Any::class), cost, data
                )
                data == null -> Resource.Failure(
                    response.code, response.message, ApiNullDataException(Any::class), cost
                )
                else -> Resource.Success(data, costTime = cost, message = response.message)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Resource.Failure(0, ApiException.errorMessage(context, e), e)
        }
    }

    private fun <T : Any> requestFlow(block: suspend () -> ApiResult<out T?>): Flow<Resource<T>> =
        flow { emit(request(block)) }

    /** The data of a successful request; a failed one throws what it carries. */
    private suspend fun <T : Any> requireData(block: suspend () -> ApiResult<out T?>): T {
        val response = try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw ApiException(e)
        }
        if (response.code != 200) throw ApiErrorException(response.code, response.message, Any::class)
        return response.data ?: throw ApiNullDataException(Any::class)
    }

    private fun <T : Any> lambda(block: suspend () -> ApiResult<out T?>): suspend () -> T = { requireData(block) }

    /** A list read page by page; pages are numbered from 1. */
    private fun <T : Any> pages(pageSize: Int, load: suspend (page: Int) -> List<T>): Flow<PagingData<T>> =
        Pager(PagingConfig(pageSize, enablePlaceholders = false)) {
            object : PagingSource<Int, T>() {
                override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
                    val page = params.key ?: 1
                    return try {
                        val list = load(page)
                        LoadResult.Page(list, if (page == 1) null else page - 1, if (list.isEmpty()) null else page + 1)
                    } catch (e: Exception) {
                        LoadResult.Error(e)
                    }
                }

                override fun getRefreshKey(state: PagingState<Int, T>): Int? = null
            }
        }.flow

    /** The user's system notice groups, each with its last message and unread count. */
    suspend fun fetchSysHeaders(): Flow<Resource<List<com.talrotix.gpark.data.model.SysHeaderInfo>>> = requestFlow { api.getSysHeaderGroups() }

    /** The messages of system notice group [groupId] ([type]), newest first, each page after the last msgId. */
    fun getSysActivitiesInfo(groupId: Long, type: Int): Flow<PagingData<com.talrotix.gpark.data.model.SysActivitiesInfo>> =
        Pager(PagingConfig(20, enablePlaceholders = false)) {
            object : PagingSource<String, com.talrotix.gpark.data.model.SysActivitiesInfo>() {
                override suspend fun load(params: LoadParams<String>): LoadResult<String, com.talrotix.gpark.data.model.SysActivitiesInfo> = try {
                    val body = hashMapOf("groupId" to "$groupId", "type" to "$type", "pageSize" to "${params.loadSize}")
                    params.key?.let { body["lastMsgId"] = it }
                    val list = requireData { api.getGroupMsgList(body) }
                    LoadResult.Page(list, null, if (list.size < params.loadSize) null else list.last().msgId)
                } catch (e: Exception) {
                    LoadResult.Error(e)
                }

                override fun getRefreshKey(state: PagingState<String, com.talrotix.gpark.data.model.SysActivitiesInfo>): String? = null
            }
        }.flow

    // ---------------------------------------------------------------- account

    /** Signs in (mode onlyLogin), up (onlyRegister) or either (all) with an account and its password. */
    suspend fun signIn(mode: String, loginType: String, key: String, secret: String?): Resource<AuthInfoApiResult> =
        request { api.signDtokenUser(ThirdLoginRequest(mode, loginType, key, secret)) }

    /** A new access token for an expired one, by the refresh token of the same sign-in. */
    suspend fun refreshToken(accessToken: String?, refreshToken: String?): Resource<AccessTokenRefreshResult> =
        request { api.refreshToken(accessToken, refreshToken) }

    /** The signed-in user, read from the server. */
    suspend fun fetchCurrentUser(): Resource<MetaUserInfo> = request { api.getSelfUserInfo() }

    /** Signs the token out on the server. */
    suspend fun logout(token: String?): Resource<Boolean> =
        request { api.logout(mapOf("token" to token.orEmpty())) }

    fun loginWithAuthInfo(
        authInfoApiResult: Resource<AuthInfoApiResult>,
        importType: LoginType,
        way: LoginWay = LoginWay.Account,
        wz: String = "",
    ): Flow<LoginResult<MetaUserInfo>> = flow {
        val user = authInfoApiResult.data?.userInfo
        emit(if (authInfoApiResult is Resource.Success && user != null) LoginResult.Success(user, importType)
             else LoginResult.Failure(authInfoApiResult, importType))
    }

    suspend fun updateUserInfo(request: EditUserInfoRequest): Resource<Boolean> = request { api.modifyUserProfile(request) }

    suspend fun fetchUserProfile(uuid: String): Resource<UserProfileInfo> = request { api.getUserProfile(uuid) }

    /** Sets the signed-in user's full-body image (the game appearance) to an uploaded image's URL. */
    fun updateFullBodyImg(url: String): Flow<Resource<Boolean>> =
        requestFlow { api.modifyGameAppearance(mapOf("wholeBodyImage" to url)) }

    fun updateNickname(name: String, uid: String): suspend () -> Boolean =
        lambda { api.checkNickname(mapOf("nickname" to name, "uuid" to uid)) }

    suspend fun updatePrivacySwitch(privacySwitch: PrivacySwitch): Resource<Boolean> =
        request { api.editPrivacySwitch(privacySwitch) }

    fun fetchProfileLink(title: String, url: String, type: String, icon: String): Flow<Resource<ProfileLinkInfo>> =
        requestFlow { api.addProfileLink(mapOf("title" to title, "url" to url, "type" to type, "icon" to icon)) }

    /** Removes the signed-in user's external link [id]. */
    fun deleteProfileLink(id: String): Flow<Resource<Boolean>> = requestFlow { api.deleteProfileLink(mapOf("id" to id)) }

    /** Sends a verification code to this email (to the account's own when email is empty). */
    fun sendEmailCode(email: String, scene: String): Flow<Resource<Boolean>> = requestFlow {
        api.sendEmailCode(if (email.isEmpty()) mapOf("scene" to scene) else mapOf("email" to email, "sendScene" to scene))
    }

    fun checkEmailCode(email: String, code: String, scene: String): Flow<Resource<Boolean>> =
        requestFlow { api.verifyEmail(mapOf("email" to email, "code" to code, "sendScene" to scene)) }

    /** Gives the signed-in user an account name and password (hashed as sign-in sends it). */
    fun bindAccountPassword(account: String, password: String): Flow<Resource<Boolean>> =
        requestFlow { api.bindThirdParty(ThirdBindRequest("account", account, Md5KeyHasher.md5Hex(password))) }

    fun applyDieout(code: String): Flow<Resource<Boolean>> = requestFlow { api.applyDieout(mapOf("code" to code)) }

    /** Redeems a reward code for the signed-in user. */
    fun redeemRewardCode(code: String): Flow<Resource<Boolean>> = requestFlow { api.redeemRewardCode(mapOf("code" to code)) }

    fun bindEmail(email: String, code: String): Flow<Resource<Boolean>> =
        requestFlow { api.bindThirdParty(ThirdBindRequest("email", email, code, email = email)) }

    fun bindParentEmail(email: String, code: String): Flow<Resource<Boolean>> =
        requestFlow { api.bindThirdParty(ThirdBindRequest("parentEmail", email, code, email = email)) }

    /** Binds the Facebook or Google account a platform sign-in answered with. */
    fun bindThird(auth: OAuthResponse): Flow<Resource<Boolean>> = requestFlow {
        api.bindThirdParty(ThirdBindRequest(auth.oauthThirdWay.way, auth.userid, auth.token, auth.birthday, auth.gender, auth.name, auth.picture))
    }

    fun unbindThird(type: String): Flow<Resource<Boolean>> = requestFlow { api.unbindThirdParty(mapOf("bindType" to type)) }

    fun bindEmailChange(currentEmail: String, email: String, code: String): Flow<Resource<Boolean>> =
        requestFlow { api.modifyEmail(mapOf("oldEmail" to currentEmail, "email" to email, "code" to code, "type" to "email")) }

    fun bindParentEmailChange(currentEmail: String, email: String, code: String): Flow<Resource<Boolean>> =
        requestFlow { api.modifyEmail(mapOf("oldEmail" to currentEmail, "email" to email, "code" to code, "type" to "parentEmail")) }

    /** Resets the password of the account with this email, proven by the code sent to it. */
    fun verifyGameOwner(email: String, code: String, password: String): Flow<Resource<Boolean>> =
        requestFlow { api.resetCipher(mapOf("email" to email, "code" to code, "newPassword" to (Md5KeyHasher.md5Hex(password) ?: password))) }

    /** Changes the signed-in account's password. */
    fun followUser(oldPassword: String, newPassword: String): Flow<Resource<Boolean>> =
        requestFlow { api.modifyCipher(mapOf("oldPassword" to (Md5KeyHasher.md5Hex(oldPassword) ?: oldPassword), "newPassword" to (Md5KeyHasher.md5Hex(newPassword) ?: newPassword))) }

    fun fetchContinueAccount(): suspend () -> ContinueAccountInfo = lambda { api.getLastLoginAccount() }

    fun fetchFeatureFlags(): Flow<Resource<Map<String, Boolean>>> = requestFlow { api.getSwitchStatus() }

    fun updatePushSetting(enabled: Boolean): Flow<Resource<Boolean>> =
        requestFlow { api.changeMsgSwitch(mapOf("noticeSwitch" to enabled)) }

    fun updateUserSettings(updateParams: Map<String, String>): Flow<Resource<Boolean>> =
        requestFlow { api.modifyUsedRecord(updateParams) }

    fun getUserMuteStatus(uid: String = ""): suspend () -> UserMuteStatus =
        lambda { api.queryUserMuteStatus(mapOf("uid" to uid), uid) }

    fun fetchAuthAppInfo(appKey: String): Flow<Resource<AuthAppInfo>> = requestFlow { api.verifyAppAuth(appKey) }

    fun fetchAppAccessToken(appKey: String, packageName: String): Flow<Resource<AppAccessToken?>> =
        requestFlow { api.getAppAccessToken(appKey, packageName) }

    fun fetchImToken(): Flow<Resource<String>> = flow {
        val res = request { api.takeImToken() }
        emit(if (res is Resource.Success) Resource.Success(res.data.imToken.orEmpty()) else Resource.Failure(res.code, res.message, res.throwable))
    }

    /** The signed-in user's IM login (app key, token, IM user id), as the server hands it out. */
    suspend fun fetchImInfo(): Resource<ImInfo> = request { api.takeImToken() }

    // ---------------------------------------------------------------- relations

    fun fetchRelationList(request: RelationListRequest): Flow<RelationListResult> =
        flow { emit(requireData { api.getRelationList(request) }) }

    fun fetchRelationCountDirect(request: RelationCountRequest): Flow<RelationCountResult> =
        flow { emit(requireData { api.getRelationCount(request) }) }

    /** Follows a user (relation type [type]). */
    fun checkUserVerified(uuid: String, type: String): suspend () -> Boolean =
        lambda { api.addRelation(mapOf("targetUid" to uuid, "relationType" to type)) }

    /** Unfollows a user (relation type [type]). */
    fun checkRoomPassword(uuid: String, type: String): suspend () -> Boolean =
        lambda { api.removeRelation(mapOf("targetUid" to uuid, "relationType" to type)) }

    fun setTopPin(uuid: String, type: String): Flow<Resource<Boolean>> =
        requestFlow { api.addRelation(mapOf("targetUid" to uuid, "relationType" to type)) }

    fun setPrivateFlag(uuid: String, type: String): Flow<Resource<Boolean>> =
        requestFlow { api.removeRelation(mapOf("targetUid" to uuid, "relationType" to type)) }

    /** Whether the signed-in user has blocked this user. */
    fun isUserBlocked(uuid: String): Flow<Resource<Boolean>> = flow {
        val res = request { api.findRelation(mapOf("targetUid" to uuid, "relationType" to "block")) }
        emit(if (res is Resource.Success) Resource.Success(res.data > 0) else Resource.Failure(res.code, res.message, res.throwable))
    }

    fun fetchOthersFriends(uuid: String, page: Int, pageSize: Int): Flow<Resource<OthersFriendList>> =
        requestFlow { api.getGuestFriendList(uuid, page, pageSize) }

    // ---------------------------------------------------------------- friends

    private val friendApi: FriendApiService by lazy { GlobalContext.get().get() }

    /** A user's card as the friend screens show it (name, number, whether already friends). */
    suspend fun fetchFriendInfo(uuid: String): Resource<FriendInfo> = request { api.getBuddyInfoDetail(uuid) }

    /** The friend requests the signed-in user received, newest first, page by page. */
    fun fetchFriendRequests(): Flow<PagingData<FriendRequestInfo>> = pages(FRIEND_PAGE_SIZE) { page ->
        request { friendApi.getFriendAskList(page, FRIEND_PAGE_SIZE) }.let {
            if (it is Resource.Success) it.data.dataList.orEmpty() else throw it.throwable ?: ApiNullDataException(Any::class)
        }
    }

    /** All of the signed-in user's friends, read page by page until the last. */
    suspend fun fetchFriendList(): Resource<List<FriendInfo>> {
        val friends = mutableListOf<FriendInfo>()
        var page = 1
        while (true) {
            val res = request { friendApi.getFriendList(page, FRIEND_PAGE_SIZE) }
            if (res !is Resource.Success) return Resource.Failure(res.code, res.message, res.throwable)
            friends += res.data.dataList.orEmpty()
            if (res.data.end || res.data.dataList.isNullOrEmpty()) return Resource.Success(friends)
            page++
        }
    }

    /** Users found by name or number, page by page; [isUuid] (an all-digit keyword) is sent as the same keyword. */
    fun searchFriends(isUuid: Boolean, keyword: String, pageSize: Int): Flow<PagingData<FriendSearchInfo>> = pages(pageSize) { page ->
        requireData { api.searchUsers(keyword, page, pageSize) }.dataList.orEmpty()
    }

    suspend fun markFriendRequestsRead(): Resource<Boolean> = request { friendApi.clearAskUnreadCount() }

    suspend fun agreeFriendRequest(uuid: String): Resource<Boolean> =
        request { friendApi.applyFriendAsk(mapOf("friendId" to uuid, "operateSource" to "friendRequest")) }

    suspend fun disagreeFriendRequest(uuid: String): Resource<Boolean> =
        request { friendApi.denyFriendAsk(mapOf("friendId" to uuid, "operateSource" to "friendRequest")) }

    /** Asks [uuid] to be friends, with a greeting and the game the user wants to play with them. */
    suspend fun sendFriendRequest(uuid: String, gamePackageName: String, reason: String): Resource<Boolean> =
        request { friendApi.addFriend(mapOf("friendId" to uuid, "gamePackageName" to gamePackageName, "reason" to reason, "tagType" to "")) }

    suspend fun setFriendRemark(uuid: String, remark: String): Resource<Boolean> =
        request { friendApi.updateRemark(mapOf("friendId" to uuid, "remark" to remark)) }

    suspend fun deleteFriend(uuid: String): Resource<Boolean> =
        request { friendApi.deleteFriend(mapOf("friendId" to uuid)) }

    suspend fun blockUser(uuid: String): Resource<Boolean> =
        request { api.addRelation(mapOf("targetUid" to uuid, "relationType" to "block")) }

    suspend fun unblockUser(uuid: String): Resource<Boolean> =
        request { api.removeRelation(mapOf("targetUid" to uuid, "relationType" to "block")) }

    // ---------------------------------------------------------------- community: posts, comments, tags

    fun fetchCommunityFeed(uuid: String, pageSize: Int, page: Int): suspend () -> CommunityFeedWrapper =
        lambda { api.getUserPostFeed(PostProfileFeedRequest(uuid, pageSize, page)) }

    fun fetchCommunityFeedPage(
        page: Int, cardGroup: Int?, blockId: Long?, topicId: Long?, pageSize: Int, pageNum: Int,
    ): suspend () -> CommunityFeedWrapper =
        lambda { api.getTagPostFeed(PostTagFeedRequest(page, topicId, blockId, pageSize, pageNum, cardGroup, null)) }

    fun fetchCommunityBlocks(): suspend () -> List<CommunityBlock>? =
        lambda { api.queryCommunityBlocks(FetchBlockRequest("", null)) }

    fun fetchTopicBlocks(pageSize: Int, page: Int): suspend () -> CommunityTopicBlockWrap =
        lambda { api.queryTopics(QueryTopicsRequest(page, pageSize)) }

    fun fetchTopicDetail(topicId: Long): suspend () -> com.talrotix.gpark.data.model.post.topic.TopicDetailInfo =
        lambda { api.getTopicDetail(com.talrotix.gpark.data.model.post.request.FetchTopicRequest(topicId)) }

    /** Follows ([isNotify]) or unfollows the topic [tagId]. */
    fun toggleNotify(isNotify: Boolean, tagId: Long): suspend () -> Any = lambda {
        val body = com.talrotix.gpark.data.model.post.request.FetchTopicRequest(tagId)
        if (isNotify) api.followTopic(body) else api.unfollowTopic(body)
    }

    suspend fun fetchPostTags(): List<PostTag> = requireData { api.getTagList() }

    fun fetchPostTagPage(pageSize: Int, page: Int): suspend () -> List<PostTag> =
        lambda { api.getRecommendTopics(pageSize, page) }

    fun fetchRandomTags(pageSize: Int, page: Int): suspend () -> List<PostTag> =
        lambda { api.getRecommendTopics(pageSize, page) }

    fun searchTags(keyword: String): suspend () -> List<PostTag> =
        lambda { api.queryPostTags(mapOf("tagName" to keyword)) }

    /** The post [postId] as its detail screen shows it. */
    fun fetchPostDetail(postId: String): suspend () -> com.talrotix.gpark.data.model.post.PostDetail =
        lambda { api.getPostDetail(postId) }

    /** Publishes a post; Success carries the new post's id. */
    suspend fun publishPost(body: PublishPostRequest): Resource<PostPublishResult> = request { api.savePostReturn(body) }

    /** The circle a post goes to: the value of TTai config [id] (1008 posts, 1527 video posts), null when unset. */
    suspend fun fetchCircleId(id: Int): String? = getTTaiConfig(id)().data?.value?.ifEmpty { null }

    fun checkPublishPermission(): suspend () -> UserMuteStatus =
        lambda { api.queryUserMuteStatus(emptyMap(), "") }

    fun submitOpinion(opinionRequestBody: OpinionRequestBody): suspend () -> Boolean =
        lambda { api.saveOpinion(opinionRequestBody) }

    fun submitPostComment(commentRequest: PostCommentRequestBody): suspend () -> CommentResultWrapper = {
        val commentId = requireData { api.savePostComment(commentRequest) }
        CommentResultWrapper(commentId, null)
    }

    fun replyToPost(commentRequest: PostReplyRequestBody): suspend () -> String =
        lambda { api.savePostReply(commentRequest) }

    suspend fun replyToComment(commentRequest: PostCommentRequestBody): Resource<String> =
        request { api.savePostComment(commentRequest) }

    /** Counts a view of the post (the card's role resource) on the server. */
    fun fetchAuthStatus(postId: String, roleId: String?): suspend () -> Boolean =
        lambda { api.incrementPv(com.talrotix.gpark.data.model.post.request.AddPvRequest(roleId.orEmpty(), postId)) }

    // ---------------------------------------------------------------- games

    fun fetchGameDetailSync(gameId: String): Flow<Resource<GameDetailInfo>> = flow {
        emit(fetchGameDetailCached(gameId))
    }

    /** A game's details from the server; a copy is kept in the database for later reads. */
    suspend fun fetchGameDetailCached(gameId: String): Resource<GameDetailInfo> {
        val res = request { api.getGameInfo(gameId) }
        return if (res is Resource.Success) {
            database.getGameDetailDao().insertInfo(res.data)
            Resource.Success(res.data.toInfo(), costTime = res.costTime, message = res.message)
        } else {
            val local = database.getGameDetailDao().getById(gameId)
            if (local != null) Resource.Success(local.toInfo(), isCache = true)
            else Resource.Failure(res.code, res.message, res.throwable)
        }
    }

    suspend fun fetchGameDetail(packageName: String): GameDetailInfo? = fetchGameDetailCached(packageName).data

    suspend fun fetchGameDetailByKey(key: String): GameDetailInfo? = fetchGameDetailCached(key).data

    suspend fun getGameInfo(gameId: String): Resource<GameDetailInfo> = fetchGameDetailCached(gameId)

    suspend fun saveGameDetail(entity: GameDetailEntity) = database.getGameDetailDao().insertInfo(entity)

    suspend fun fetchTsTypeInfo(gameId: String): Resource<TSTypeInfo> = request { api.getSimpleGameInfo(gameId) }

    fun fetchReviewGame(code: String): Flow<Resource<ReviewGameInfo>> = requestFlow { api.getPreviewerInfo(code) }

    fun fetchUpdateInfo(): Flow<Resource<UpdateInfo>> = requestFlow { api.validateVersion() }

    /** The signed-in user's memberships of the kinds asked for. */
    fun fetchMemberList(request: MemberRequest): Flow<Resource<List<MemberInfo>>> =
        requestFlow { api.getMemberInfos(request) }

    /** Whether the signed-in user is a member: its first type-3 membership is active (UserMemberInteractor's rule). */
    fun checkVipStatus(): Flow<Resource<Boolean>> =
        fetchMemberList(MemberRequest(listOf(3))).map { res -> res.map { it.firstOrNull()?.isActive == true } }

    /** The signed-in user's coin balance (coin type 3). */
    fun fetchUserBalance(): Flow<Resource<com.talrotix.gpark.data.model.pay.UserBalance>> = requestFlow { api.getBalance() }

    /** A game's order paid with the user's coins: the backend takes it and gives its code. */
    fun createMwOrder(body: Map<String, Any>): Flow<Resource<com.talrotix.gpark.data.model.MWCreateOrderResult>> =
        requestFlow { api.createMwOrder(body) }

    /** Whether the order [orderCode] is paid. */
    suspend fun fetchPayState(orderCode: String): Resource<Boolean> = request { api.queryPayState(orderCode) }

    /** Whether the user has already scored the app in the store. */
    suspend fun fetchPositiveComments(): Resource<QueryPositiveComment> = request { api.queryStoreScoreRecord() }

    fun fetchGameScore(gameId: String, id: String): Flow<Resource<GameScoreResult>> =
        requestFlow { api.getScoreQuery(mapOf("resType" to gameId, "resId" to id)) }

    fun fetchMyReviews(uuid: String, gameId: String): Flow<Resource<DrabeRoResult>> =
        requestFlow { api.queryUserComment(FindAppraiseRequest(uuid, gameId)) }

    fun updateGameStatus(content: String, reviewId: String, status: Int): Flow<Resource<Boolean>> =
        requestFlow { api.updateAppraiseV2(PublishAppraiseRequest(content, reviewId, score = status)) }

    fun generateShareCode(gameId: String, content: String, status: Int, moduleType: Int?): Flow<Resource<String>> =
        requestFlow { api.savePostComment(PostCommentRequestBody(content, moduleType ?: 2, gameId, status)) }

    fun isGameLiked(gameKey: String): Flow<Boolean> = flow {
        emit(request { api.queryOrderState(gameKey) }.data?.get("like") == true)
    }

    /** A game's play and like counts (postlist.GameOpinionViewModel). */
    fun fetchSnsInfo(gameId: String): Flow<Resource<SnsInfo>> = requestFlow { api.getGameSnsInfo(gameId) }

    /** The user's like state of a game, 1 liked or 0, read as isGameLiked reads it. */
    fun getPlayerCount(gameId: String, type: Int): Flow<Resource<Int>> =
        isGameLiked(gameId).map { Resource.Success(if (it) 1 else 0) }

    /** Likes (1) or unlikes (0) a resource of the given type (2 a game). */
    fun setReadStatus(gameId: String, likeState: Int, status: Int): Flow<Resource<Boolean>> =
        requestFlow { api.saveOpinion(com.talrotix.gpark.data.model.post.OpinionRequestBody(gameId, status, likeState)) }

    fun searchGames(word: String, third: Boolean, pageSize: Int, orderType: String): Flow<PagingData<SearchGameItem>> =
        pages(pageSize) { page ->
            val body = mapOf<String, Any>("keyword" to word, "pageNum" to page, "pageSize" to pageSize, "orderType" to orderType)
            val result = requireData { if (third) api.searchByAssociation(body) else api.searchByKeyword(body) }
            result.list.orEmpty().map { it.toSearchItem() }
        }

    /** The search result tabs (SearchTabViewModel). */
    fun fetchSearchTabs(): suspend () -> List<com.talrotix.gpark.data.model.search.SearchTabItem> = lambda { api.getSearchTabs() }

    /** Reports the search result the user opened. */
    fun reportContent(gameId: String, type: Int): Flow<Resource<com.talrotix.gpark.data.model.SearchGameApiResult>> =
        requestFlow { api.reportClientSearchQuery(mapOf("gameId" to gameId, "type" to type)) }

    fun fetchGameItems(pageSize: Int): Flow<PagingData<GameItem>> = pages(pageSize) { page ->
        requireData { api.getHomePageList(((page - 1) * pageSize).toString(), pageSize) }.map { it.toItem() }
    }

    fun fetchRecentGames(uuid: String, pageSize: Int): Flow<PagingData<GameEntity>> = pages(pageSize) { page ->
        requireData { api.getMyRecentGames(page, pageSize, uuid) }.dataList ?: emptyList()
    }

    fun fetchMyPlayedGames(page: Int, pageSize: Int): Flow<List<MyPlayedGame>> = flow {
        emit(database.getMyPlayedGameDao().getPlayedGames((page - 1).coerceAtLeast(0) * pageSize, pageSize).map { it.toPlayed() })
    }

    /** The played-games table's own paging source: a game played since (launch steps write the table) loads it again. */
    fun fetchMyPlayedGamesPage(pageSize: Int): Flow<PagingData<MyPlayedGame>> =
        Pager(PagingConfig(pageSize, enablePlaceholders = false)) { database.getMyPlayedGameDao().getPagingSource(0, pageSize) }.flow.map { it.map { e -> e.toPlayed() } }

    /** Records a game launched for the first time among the played games. */
    suspend fun submitGameScore(info: GameDetailInfo, downloadPercent: Float) {
        val dao = database.getMyPlayedGameDao()
        if (dao.countById(info.id) == 0) dao.insert(info.toPlayedEntity(downloadPercent))
        else dao.updateLastPlayTime(UpdateLastPlayTime(info.id, downloadPercent))
    }

    /** Marks a played game as just played again. */
    suspend fun removeFavorite(gameId: String) {
        database.getMyPlayedGameDao().updateLastPlayTime(UpdateLastPlayTime(gameId))
    }

    /** Notes the game about to launch as played now. */
    suspend fun clearSearchHistory(gameId: String) {
        database.getMyPlayedGameDao().updateLastPlayTime(UpdateLastPlayTime(gameId))
    }

    suspend fun removeRecentItems(ids: List<String>) {
        database.getMyPlayedGameDao().deleteAll(ids.map { MyPlayedGameItem(it) })
    }

    fun getLastPlayTime(gameId: String?): Long = prefs.getLong("last_play_$gameId", 0L)

    fun saveRecentUgcGame(game: RecentUgcGameEntity, updateTime: Boolean) {
        kotlinx.coroutines.runBlocking {
            val dao = database.getRecentUgcGameDao()
            if (updateTime) game.visitTime = System.currentTimeMillis()
            if (dao.gameIdCount(game.id) > 0) dao.updateGame(game) else dao.insertGame(game)
        }
        prefs.edit().putLong("last_play_${game.id}", System.currentTimeMillis()).apply()
    }

    /**
     * Whether my creations reached the cloud project limit: my local drafts and my cloud projects
     * (a draft and a project with the same fileId count once) against the server's cap.
     */
    suspend fun checkMaxCloud(): Resource<Boolean> {
        val limit = request { api.getProjectLimit() }
        val max = limit.data?.maxCloudProject ?: return Resource.failure(limit.code, limit.message, limit.throwable)
        val projects = request { api.getAllCloudProjects(max + 1, null) }
        if (projects !is Resource.Success) return Resource.failure(projects.code, projects.message, projects.throwable)
        val drafts = runCatching { app.ugc.local.EditorLocalHelper.getLocalGamesFiltered() }.getOrDefault(emptyList()).mapNotNull { it.jsonConfig?.fileId }
        val count = (drafts + projects.requireData.map { it.projectId }).distinct().size
        return Resource.success(count >= max)
    }

    fun launchMwGame(gameCode: String, params: Map<String, String>): Flow<Resource<MWLaunchGameExpand>> =
        requestFlow { api.getMwGameDetail(gameCode, params) }

    /** Each game's asset-list file (its URL) for the engine build [request] names. */
    fun getGameResources(request: com.talrotix.gpark.function.mw.bean.MWGameResourceRequest) =
        requestFlow { api.getAssetDataListFiles(request) }

    fun fetchMwLaunchInfoByPair(gameId: String, openId: String): Flow<Resource<MWLaunchMgsInfo>> =
        requestFlow { api.findGsomMgsInfo(gameId) }

    /** The share relay data the server keeps for this device (matched by its User-Agent). */
    suspend fun fetchRelayData(userAgent: String, uniqId: String = ""): Resource<com.talrotix.gpark.data.model.share.RelayData> =
        request { api.queryRelayData(userAgent, uniqId) }

    fun fetchMgsPlayerInfo(gameId: String, uid: String = ""): Flow<Resource<MgsPlayerInfo>> =
        requestFlow { api.getUserHomepage(gameId, uid) }

    /** The running game's MGS scene config (its free chat / box chat switches). */
    fun getMgsSceneConfig(gameId: String): Flow<Resource<MgsSceneConfig>> =
        requestFlow { api.queryMgsSceneDispose(mapOf("gameId" to gameId)) }

    suspend fun fetchGameRoomList(gameId: String, cursor: String?, pageSize: Int, tsVersion: String): Resource<GameRoomList> =
        request { api.getGameRoomList(mapOf("gameId" to gameId, "cursor" to cursor.orEmpty(), "pageSize" to pageSize.toString(), "tsVersion" to tsVersion)) }

    fun fetchGameRoomStatus(gameId: String, roomId: String): Flow<Resource<GameRoomStatus>> =
        requestFlow { api.getGameRoomStatus(mapOf("gameId" to gameId, "roomId" to roomId)) }

    /** Counts a game's data for the game being started (game id and package). */
    suspend fun updateBindInfo(gameId: String, packageName: String) {
        request { api.beginGame(mapOf("gameId" to gameId, "packageName" to packageName)) }
    }

    // ---------------------------------------------------------------- home, recommend, creators, UGC

    fun fetchAllChoiceCards(): Flow<Resource<ChoiceCardListApiResult>> = requestFlow { api.getChoiceCards() }

    fun sortChoiceCards(cards: List<ChoiceCardInfo>): List<ChoiceCardInfo> = cards.sortedBy { it.bannerPosition }

    fun fetchRecommendGames(offset: Int): Flow<Resource<Recommend>> = requestFlow { api.getRecommend(offset) }

    /** Page [page] (from 1) of the recommended creators' games; the request counts by offset. */
    fun fetchRecommendKolUgcFlow(page: Int?, tag: String? = null): suspend () -> RecommendKolUgcResult =
        lambda { api.getRecommendKolUgc(RecommendRequestBody(tag = tag).apply { offset = ((page ?: 1) - 1) * pageSize.toInt() }) }

    fun fetchCreatorFrame(): suspend () -> com.talrotix.gpark.data.model.creator.CreatorFrameResult = lambda { api.getKolFrameList() }

    fun fetchUgcPublishLabels(): suspend () -> List<com.talrotix.gpark.data.model.creator.label.UgcPublishLabel> =
        lambda { api.getAllUgcPublishLabels() }

    fun fetchFollowedCreatorUgc(page: Int): suspend () -> FollowedCreatorUgcWrapper =
        lambda { api.getFollowedCreatorUgc(FollowedCreatorUgcRequest(page)) }

    fun fetchLabelCreators(labelId: Int, sinceId: String?): suspend () -> LabelCreatorResult =
        lambda { api.getLabelCreators(LabelCreatorRequest(labelId, sinceId)) }

    fun fetchTypeCreators(type: Int, sinceId: String?): suspend () -> TypeCreatorResult =
        lambda { api.getTypeCreators(TypeCreatorRequest(type, sinceId)) }

    fun fetchMyCreations(request: MyCreationsV3Request): suspend () -> UgcGameInfo = lambda { api.getReleasedUgc(request) }

    /** Pins (or unpins) one of the signed-in user's games on their profile. */
    fun updatePrivacySwitchFor(gameId: String, gameType: Int, topOn: Boolean): suspend () -> Boolean =
        if (gameType == 2) lambda { api.topOnPgc(PinPgcRequest(gameId, topOn)) }
        else lambda { api.topOnReleased(PinUgcRequest(gameId, topOn)) }

    /** Removes one of the signed-in user's games that is under review. */
    fun isFollowing(gameId: String): suspend () -> Boolean =
        lambda { api.removeAuditUgc(hashMapOf("ugid" to gameId)) }

    fun fetchUgcBackups(fileId: String?, gameIdentity: String?): suspend () -> List<UgcBackupInfo> =
        lambda { api.getBackupList(fileId.orEmpty(), gameIdentity.orEmpty()) }

    fun fetchEditorTemplate(gameId: String): Flow<Resource<EditorTemplate>> = requestFlow { api.getTempGame(gameId) }

    fun fetchEditorTemplates(): suspend () -> List<EditorTemplate> = lambda { api.getTempSceneList(20, "", 1) }

    fun getEditorTemplate(templateId: String, type: Long): suspend () -> Resource<EditorTemplate> =
        { request { api.getTempScene(templateId) } }

    fun getUgcRooms(lastId: String?): suspend () -> UgcGameInfo =
        lambda { api.querySelfVoiceRoom(mapOf("sinceId" to lastId.orEmpty())) }

    fun checkRoomJoinable(ugcId: String): Flow<Resource<CanJoinRoom>> =
        requestFlow { api.getRoomStatus(mapOf("roomId" to ugcId)) }

    fun fetchAvatarShareBackgrounds(): suspend () -> List<AvatarShareCompositeBackground> = {
        val config = requireData { api.getTtaiResource(TTAI_AVATAR_SHARE_BACKGROUNDS) }
        app.util2.GsonUtil.fromJson<List<AvatarShareCompositeBackground>>(config.value) ?: emptyList()
    }

    /** The starter avatars the first onboarding step offers: TTai config 10091's role list. */
    fun fetchDefaultRoles(): suspend () -> List<com.talrotix.gpark.data.model.editor.DefaultRoleInfo> = {
        val config = requireData { api.getTtaiResource(10091) }
        app.util2.GsonUtil.fromJson<List<com.talrotix.gpark.data.model.editor.DefaultRoleInfo>>(config.value)
            ?: throw ApiNullDataException(List::class)
    }

    /** The link and text the server gives for sharing [request]'s content on its platform. */
    fun submitCommonShare(request: com.talrotix.gpark.data.model.friend.CommonShareRequest) =
        lambda { api.createShare(request) }

    /** Keeps, in the local share records, that content [id] of [type] was shared. */
    fun recordShare(id: String, type: String): Flow<Long> =
        flow { emit(database.getShareRecordDao().insert(com.talrotix.gpark.data.model.entity.ShareRecordEntity(id, type))) }

    /** Reports a share that went out on [platform] from the sheet [dialogType]. */
    fun reportShareResult(platform: String, dialogType: String): Flow<Unit> = flow {
        emit(app.analytics3.EventTracker.trackPairs(app.analytics3.AnalyticsEvents.EVENT_SHARE_TYPE, "platform" to platform, "type" to dialogType))
    }

    fun fetchTTaiConfig(id: Int): Flow<Resource<TTaiConfig>> = requestFlow { api.getTtaiResource(id) }

    fun getTTaiConfig(id: Int): suspend () -> Resource<TTaiConfig> = { request { api.getTtaiResource(id) } }

    fun fetchUniJumpConfig(): Flow<Resource<UniJumpConfig>> = flow {
        val res = request { api.queryOperationPositions(mapOf("position" to "editor_home")) }
        val first = res.data?.firstOrNull { it.canShow() }
        emit(if (first != null) Resource.Success(first) else Resource.Failure(res.code, res.message, res.throwable))
    }

    /** The operation configs shown at [position] (UniJumpConfig.POSITION_*). */
    fun getUniJumpConfig(position: String, packageName: String): Flow<Resource<List<UniJumpConfig>>> =
        requestFlow { api.queryOperationPositions(mapOf("position" to position, "packageName" to packageName)) }

    /** The avatar home feed's groups: each choice card of player-made games, with its games. */
    fun fetchGroupedData(): Flow<List<com.talrotix.gpark.data.model.editor.GroupedData<*>>> = flow {
        val cards = requireData { api.getChoiceCards() }.dataList.orEmpty()
        emit(cards.filter { com.talrotix.gpark.data.model.choice.ChoiceCardType.isUgcCreate(it.cardType) }.map { card ->
            com.talrotix.gpark.data.model.editor.GroupedData(card.cardId.toString(), card.cardName, card.gameList.orEmpty(), card.cardType)
        })
    }

    /**
     * One page of AI bots as an AI bot card (type 103): its labels from TTai config 2016 with "All"
     * first (selected unless [tagId] names one), filtered by label and [gender] (null, 0, -1: none).
     */
    fun getChoiceAiBotCardList(tagId: Int?, gender: Int?, pageNum: Int, pageSize: Int): Flow<Resource<ChoiceCardListApiResult>> = flow {
        val labels = runCatching {
            app.util2.GsonUtil.fromJson<List<com.talrotix.gpark.data.model.aibot.BotLabelInfo>>(requireData { api.getTtaiResource(2016) }.value)
        }.getOrNull().orEmpty().toMutableList()
        val selected = labels.firstOrNull { tagId != null && tagId != -1 && it.tagId == tagId }
        selected?.selected = true
        labels.add(0, com.talrotix.gpark.data.model.aibot.BotLabelInfo(-1, context.getString(com.talrotix.gpark.R.string.label_all), null, selected == null))
        val body = hashMapOf("pageNum" to pageNum.toString(), "pageSize" to pageSize.toString())
        if (gender != null && gender != 0) body["gender"] = gender.toString()
        if (tagId != null && tagId != -1) body["tagId"] = tagId.toString()
        val bots = request { api.getAibotSimpleList(body) }
        if (bots is Resource.Failure) {
            emit(Resource.Failure(bots.code, bots.message, bots.throwable))
            return@flow
        }
        val card = ChoiceCardInfo(103L, "AiBot", 103, null)
        card.aiBotList = com.talrotix.gpark.data.model.aibot.AiBotApiResult(
            com.talrotix.gpark.data.model.aibot.AiBotTitle(labels, gender), bots.data?.dataList.orEmpty()
        )
        emit(Resource.Success(ChoiceCardListApiResult().apply { dataList = listOf(card) }))
    }

    fun fetchRoleStyles(isMe: Boolean, otherUuid: String, beginIndex: Int, length: Int): suspend () -> RoleStyleListResponse =
        if (isMe) lambda { api.getRoleStyleList(beginIndex, length) }
        else lambda { api.getOtherStyleList(RoleOtherStyleListRequest(otherUuid, beginIndex, length)) }

    fun deleteRoleStyle(styleId: String): suspend () -> DeleteRoleStyleResponse =
        lambda { api.deleteRoleStyle(DeleteRoleStyleRequest(styleId)) }

    fun likeRoleStyle(styleId: String, like: Boolean): suspend () -> LikeRoleStyleResponse =
        lambda { api.likeRoleStyle(LikeRoleStyleRequest(styleId, like)) }

    /** Installs default role [code] as the account's appearance (the choose-role screen). */
    fun chooseDefaultRole(code: String): Flow<Resource<Boolean>> =
        requestFlow { api.installDefaultAppearance(mapOf("code" to code)) }

    /** Fetches a role's whole-body image into the image cache, so the avatar shows it at once. */
    fun downloadWholeBody(url: String): Flow<Resource<java.io.File>> = flow {
        emit(try {
            Resource.Success(com.bumptech.glide.Glide.with(context).downloadOnly().load(url).submit().get())
        } catch (e: Exception) {
            Resource.Failure(0, e.message, e)
        })
    }.flowOn(kotlinx.coroutines.Dispatchers.IO)

    // ---------------------------------------------------------------- UGC detail sheet: its work, author, comments

    fun fetchUgcDetail(ugcId: String): suspend () -> com.talrotix.gpark.data.model.editor.UgcDetailInfo =
        lambda { api.getUgcDetailPage(mapOf("ugid" to ugcId)) }

    // ---------------------------------------------------------------- a player-made design (outfit) item

    fun getUgcDesignDetail(request: com.talrotix.gpark.data.model.outfit.UgcDesignDetailRequest): suspend () -> com.talrotix.gpark.data.model.outfit.UgcDesignDetail =
        lambda { api.getDesignFeedInfo(request.feedId) }

    /** Adds or takes back the like; answers the design's like count. */
    fun likeUgcDesign(request: com.talrotix.gpark.data.model.outfit.UgcDesignLikeRequest): suspend () -> Long =
        lambda { api.favoriteUgcItem(request.feedId, request.positive) }

    /** Gets the designs into the user's outfits. */
    fun getUgcDesign(request: com.talrotix.gpark.data.model.outfit.UgcDesignGetRequest): suspend () -> String =
        lambda { api.purchaseUgcItem(request.feedIds) }

    /** One page of a choice card's games, after the game at [offset] (-1: from the start). */
    fun loadCards(cardId: String, offset: Int, pageSize: Int): suspend () -> com.talrotix.gpark.data.model.choice.CardAll =
        lambda { api.getCardContentScroll(cardId, offset, pageSize) }

    /** The operation cards placed at [biz] for [bizId], one page of them. */
    fun loadOperationList(biz: String, bizId: String, pageNum: Int, pageSize: Int): suspend () -> com.talrotix.gpark.data.model.game.OperationList =
        lambda { api.getPositionOperations(biz, bizId, pageNum, pageSize) }

    /** Likes the work (love/v2/do, positive true). */
    fun like(ugcId: String): Flow<Resource<String>> = requestFlow { api.doLove(mapOf("gameId" to ugcId, "positive" to "true")) }

    fun unlike(ugcId: String): Flow<Resource<String>> = requestFlow { api.doLove(mapOf("gameId" to ugcId, "positive" to "false")) }

    fun follow(uuid: String): suspend () -> Boolean = checkUserVerified(uuid, "follow")

    fun unfollow(uuid: String): suspend () -> Boolean = checkRoomPassword(uuid, "follow")

    fun fetchPostComments(body: com.talrotix.gpark.data.model.post.PostCommentListRequestBody): suspend () -> PagingApiResult<com.talrotix.gpark.data.model.post.PostComment> =
        lambda { api.queryPostComments(body) }

    fun fetchPostReplies(body: com.talrotix.gpark.data.model.post.PostReplyListRequestBody): suspend () -> PagingApiResult<com.talrotix.gpark.data.model.post.PostReply> =
        lambda { api.queryPostReplies(body) }

    fun topComment(commentId: String, top: Boolean): suspend () -> String =
        lambda { api.topComment(mapOf("commentId" to commentId, "isTop" to top)) }

    fun deleteComment(commentId: String): suspend () -> Boolean = lambda { api.deleteComment(mapOf("commentId" to commentId)) }

    fun deleteReply(replyId: String): suspend () -> Boolean = lambda { api.deleteReplyById(mapOf("replyId" to replyId)) }

    // ---------------------------------------------------------------- video feed

    fun fetchRecommendVideos(page: Int, pageSize: Int, sourceType: Int): suspend () -> VideoFeedApiResult =
        lambda { api.getRecommendVideoFeed(RecommendVideoFeedListRequest(null, sourceType.toString(), pageSize, page, null), emptyMap()) }

    fun fetchVideoFeeds(page: Int, pageSize: Int, sourceType: Int, postId: String?, gameId: String?): Flow<VideoFeedApiResult> =
        flow { emit(requireData { api.getRecommendVideoFeed(RecommendVideoFeedListRequest(postId, sourceType.toString(), pageSize, page, gameId), emptyMap()) }) }

    fun fetchVideoFeedPage(cursor: Int, ps: Int, pageAction: Int): Flow<VideoFeedApiResult> =
        flow { emit(requireData { api.getRecommendVideoFeed(RecommendVideoFeedListRequest(null, pageAction.toString(), ps, cursor, null), emptyMap()) }) }

    // ---------------------------------------------------------------- rooms

    fun createChatRoom(style: RoomStyle, roomName: String, roomTag: String): Flow<Resource<ChatRoomInfo>> =
        requestFlow { api.createHomePageRoom(CreateRoomBody(style.gameId, roomName, roomTag, style.style, style.image)) }

    fun fetchChatRoom(roomId: String): Flow<Resource<ChatRoomInfo>> = requestFlow { api.getHomePageRoom(roomId) }

    suspend fun fetchRoomList(roomIds: List<String>, page: Int, pageSize: Int): Resource<GetRoomListResult> =
        request { api.getHomePageRooms(GetRoomListBody(roomIds, page, pageSize)) }

    fun fetchRoomListPage(page: Int, pageSize: Int): suspend () -> GetRoomListResult =
        lambda { api.getHomePageRooms(GetRoomListBody(emptyList(), page, pageSize)) }

    fun canJoinRoom(roomId: String, pwd: String = ""): Flow<Resource<CanJoinRoom>> =
        requestFlow { api.getRoomStatus(mapOf("roomId" to roomId, "password" to pwd)) }

    fun fetchCottageRoom(roomId: String): Flow<CottageRoomInfo> = flow { emit(requireData { api.getCottageRoomDetail(roomId) }) }

    fun fetchCottageRooms(page: Int): Flow<CottageRoomList> = flow { emit(requireData { api.getCottageRoomList(page) }) }

    // ---------------------------------------------------------------- AI bots and their chats

    fun fetchBotInfo(botId: String): Flow<BotInfo> = flow { emit(requireData { api.getAibotDetail(mapOf("botId" to botId)) }) }

    fun fetchAiBotList(scrollId: String?, pageSize: Int, uuid: String): Flow<Resource<AiBotFollowResult>> =
        requestFlow { api.getAibotFollowList(mapOf("scrollId" to scrollId.orEmpty(), "pageSize" to pageSize.toString(), "uuid" to uuid)) }

    fun fetchAiBotStyles(): Flow<Resource<List<AIBotStyle>>> = requestFlow { api.getImageStyles() }

    fun generateAiBotInfo(body: Map<String, String>): Flow<Resource<com.talrotix.gpark.data.model.aibot.AIBotGenerateInfo>> =
        requestFlow { api.getBotUgcInfo(body) }

    fun createAiBot(body: com.talrotix.gpark.data.model.aibot.BotInfoCreate): Flow<Resource<BotInfo>> =
        requestFlow { api.createBotInfo(body) }

    fun submitAiBotCreate(request: AIBotCreateRequest): Flow<Resource<AIBotCreateResult>> = requestFlow { api.generateImageBot(request) }

    suspend fun generateAiBotImage(requestId: String): Resource<AIBotCreateImageResult> =
        request { api.getImageGenerationResults(requestId) }

    /** Follows (or unfollows) an AI bot: a relation of the AI-bot type to it. */
    fun followBot(botId: String, follow: Boolean): suspend () -> Boolean {
        val body = mapOf("targetUid" to botId, "relationType" to com.talrotix.gpark.data.model.user.RelationType.AiBot.value)
        return lambda { if (follow) api.addRelation(body) else api.removeRelation(body) }
    }

    fun setFollowNotify(botId: String, follow: Boolean): suspend () -> Boolean = followBot(botId, follow)

    fun queryRiskTask(imageUrl: String, scene: String): suspend () -> RiskTaskQueryRequest =
        lambda {
            api.commonCreateImageRiskCheck(
                CreateImgRiskCheckTaskRequest(
                    "gpark", scene, listOf(
                        CreateImgRiskCheckTaskRequest.RiskImgCheckParam(
                            scene, CreateImgRiskCheckTaskRequest.RiskImgCheckParam.TYPE_IMAGE, imageUrl, null
                        )
                    )
                )
            )
        }

    fun queryRiskResult(jobId: String): suspend () -> RiskQueryResult =
        lambda { api.queryImageRiskTask(RiskTaskQueryRequest(jobId)) }

    // The DAO's getConversation takes (uuid, aiBotId) (see AiConversationDaoImpl).
    fun checkEditorPermission(botId: String, uuid: String): Flow<Boolean> = flow {
        emit(database.getCacheDao().getConversation(uuid, botId) != null)
    }

    fun getConversation(uuid: String, botId: String): Flow<AIConversationEntity?> = flow {
        emit(database.getCacheDao().getConversation(uuid, botId))
    }

    fun getHistoryMessages(botId: String, uuid: String, start: Int, count: Int): suspend () -> List<AIMessageEntity> = {
        database.getCacheEntityDao().getHistoryMessageList(botId, uuid, start, count)
    }

    fun insertMessages(messages: List<AIMessageEntity>): suspend () -> List<AIMessageEntity> = {
        messages.map { it.copy(messageId = database.getCacheEntityDao().insertMessage(it) ?: 0L) }
    }

    suspend fun deleteMessage(messageId: Long) = database.getCacheEntityDao().deleteMessageById(messageId)

    /** Stores [message] (when given) and keeps the user's conversation record with the bot (made on first save). */
    fun saveAiMessage(botId: String, uuid: String, aiBotUserId: Long?, message: AIMessageEntity?): Flow<Boolean> = flow {
        val messageId = message?.let { database.getCacheEntityDao().insertMessage(it) }
        val dao = database.getCacheDao()
        val conversation = dao.getConversation(uuid, botId)
        if (conversation == null) {
            dao.insertConversation(AIConversationEntity(botId, uuid, messageId, message?.messageType ?: 1, System.currentTimeMillis(), "", ""))
        } else {
            dao.updateConversation(conversation.apply { timestamp = System.currentTimeMillis(); latestMessageId = messageId ?: latestMessageId })
        }
        emit(message == null || (messageId != null && messageId > 0))
    }

    fun submitReport(body: com.talrotix.gpark.data.model.reportBlock.ReportRequest): Flow<Resource<Boolean>> =
        requestFlow { api.addReport(body) }

    /** The AI chat's clear: the bot's conversation is reset on the server. */
    fun submitReport(body: Map<String, String>): Flow<Resource<Any>> = requestFlow { api.resetAigcBot(body) }

    /** The posts of a game's circle, page by page (postlist.PostListViewModel). */
    fun fetchCirclePosts(gameId: String, pageSize: Int): Flow<PagingData<com.talrotix.gpark.data.model.post.PostList>> =
        pages(pageSize) { page ->
            requireData { api.getCirclePostList(mapOf("gameId" to gameId, "pageNum" to page, "pageSize" to pageSize)) }.dataList.orEmpty()
        }

    fun deletePost(postId: String): Flow<Resource<Boolean>> = requestFlow { api.deletePost(mapOf("postId" to postId)) }

    /** A post of a game's circle, and its comments page by page (postdetail.PostViewModel). */
    fun fetchCirclePost(postId: String): Flow<Resource<com.talrotix.gpark.data.model.post.PostList>> =
        requestFlow { api.getCirclePost(postId) }

    fun fetchCirclePostComments(moduleType: Int, postId: String, commentId: String, pageSize: Int, replyId: String?):
        Flow<PagingData<com.talrotix.gpark.data.model.post.PostCommentBean>> = pages(pageSize) { page ->
        requireData {
            api.getCirclePostComments(com.talrotix.gpark.data.model.post.PostCommentListRequestBody(
                moduleType, postId, 0, pageSize, page, 0, 0, commentId.ifEmpty { null }, replyId))
        }.dataList.orEmpty()
    }

    /** Game cards for a post: those whose name holds the keyword, and the user's own developed games (AddCardItemViewModel). */
    fun searchPostCards(body: com.talrotix.gpark.data.model.post.SearchPostCardRequest): suspend () -> com.talrotix.gpark.data.model.post.PostCardResult =
        lambda { api.searchPostCards(body) }

    fun fetchDevelopedPostCard(body: com.talrotix.gpark.data.model.post.IDevelopedPostCardRequest): suspend () -> com.talrotix.gpark.data.model.post.PostCardResult =
        lambda { api.getDevelopedPostCards(body) }

    /** The user's homes, each with the art whose gameCode is its own; pages are numbered from 1. */
    fun fetchMainHuts(pageSize: Int): Flow<PagingData<Pair<com.talrotix.gpark.data.model.hut.HutInfo, com.talrotix.gpark.data.model.hut.HutArtResource?>>> =
        pages(pageSize) { page ->
            val result = requireData { api.getMainHutList(page, pageSize) }
            result.games.orEmpty().map { game -> game to result.homeArtResList?.firstOrNull { it.gameCode == game.gameCode } }
        }

    suspend fun setMainHut(gameId: String): Resource<Boolean> = request { api.setMainHut(mapOf("gameId" to gameId)) }
    /** The post notices, page by page (postnotice.PostNoticeViewModel). */
    fun fetchPostNotices(pageSize: Int): Flow<PagingData<com.talrotix.gpark.data.model.post.PostNotice.Notice>> =
        pages(pageSize) { page ->
            requireData { api.getPostNoticeList(page, pageSize, com.talrotix.gpark.data.model.editor.EditorNotice.Notice.TYPE_POST) }.dataList.orEmpty()
        }

    /**
     * The message center's row for the storehouse notices of [resType] (OuterShowNotice [type]): the newest one and
     * whether any is unread (asked first: listing them reads them). A failed request leaves the row without them.
     */
    suspend fun fetchOuterNotice(resType: Int, type: Int): com.talrotix.gpark.data.model.editor.EditorNotice.OuterShowNotice {
        val unread = request { api.getUnreadStorehouseNum(resType) }.data ?: 0
        val newest = request { api.getStorehouseList(1, 1, resType) }.data?.dataList?.firstOrNull()
        return com.talrotix.gpark.data.model.editor.EditorNotice.OuterShowNotice(newest?.content, newest?.sendTimeLong ?: 0, type, unread > 0)
    }

    /** A game's circle (a deleted post's notice opens its game's circle). */
    fun fetchCircleInfo(circleId: String): Flow<Resource<com.talrotix.gpark.data.model.post.PostCircle>> =
        requestFlow { api.getCircleInfo(circleId) }

    /** The UGC games the user likes, page by page (editorlike.EditorGameLikeViewModel). */
    fun fetchLikedUgcGames(pageSize: Int): Flow<PagingData<UgcGameInfo.Games>> =
        pages(pageSize) { page -> requireData { api.getLikedUgcGames(page, pageSize) }.games.orEmpty() }

    // ---------------------------------------------------------------- messages, notices, tasks, misc

    suspend fun fetchSystemNotifications(page: Int, pageSize: Int): Resource<List<SystemNotification>> {
        val res = request { api.getHomepageNotifications(page, pageSize) }
        return if (res is Resource.Success) Resource.Success(res.data.dataList ?: emptyList())
        else Resource.Failure(res.code, res.message, res.throwable)
    }

    fun fetchLatestNotification(): Flow<Resource<SystemNotification>> = flow {
        val res = fetchSystemNotifications(1, 1)
        val first = res.data?.firstOrNull()
        emit(if (first != null) Resource.Success(first) else Resource.Failure(res.code, res.message, res.throwable))
    }

    /** Marks this notice read on the backend. */
    fun sendSystemNotification(notification: SystemNotification): Flow<Resource<Boolean>> =
        requestFlow { api.readHomepageNotification(mapOf("id" to notification.id)) }

    fun fetchDailyTask(): Flow<Resource<DailyTaskInfo>> = requestFlow { api.getDailyTaskInfo() }

    fun finishDailyTask(body: FinishDailyTaskBody): Flow<Resource<Boolean>> = requestFlow { api.finishDailyTask(body) }

    fun resolveQrCode(request: QrCodeResolveApiRequest): Flow<Resource<QrCodeResolveApiResponse>> =
        requestFlow { api.resolveQrCode(request) }

    /** What a scanned trusted link stands for: the link itself answers its action and typed data. */
    fun scanQrCode(content: String): Flow<Resource<QrResult>> = requestFlow { api.getQrResult(content) }

    /** Confirms a QR code sign-in at the address its code gave. */
    suspend fun fetchRawData(qrcodePage: String): Resource<Any> = request { api.fetchByUrl(qrcodePage) }

    fun checkPermission(): suspend () -> Boolean = lambda { api.getDailyRewardStatus() }.let { block -> { block() > 0 } }

    fun isImConnected(): suspend () -> Boolean = { request { api.takeImToken() } is Resource.Success }

    /** Sends a chat text after the server's text check; [onResult] hears whether it passed. */
    fun sendMessageWithRiskReview(
        message: String, gameId: String?, gamePackage: String = "", showToast: Boolean = false,
        onResult: ((Boolean) -> Unit)? = null,
    ) {
        kotlinx.coroutines.GlobalScope.launch {
            val res = request { api.checkTextRisk(IMCheckRequest(gamePackage, message, gameId)) }
            onResult?.invoke(res is Resource.Success && res.data.action == ReviewTextRiskResult.ACTION_PASS)
        }
    }

    fun setDebugMode(isDebug: Boolean) = prefs.edit().putBoolean("debug_mode", isDebug).apply()

    val isOfflineMode: Boolean get() = prefs.getBoolean("offline_mode", false)

    val lastSyncTime: Long get() = prefs.getLong("last_sync_time", 0L)

    private fun GameDetailEntity.toInfo() = GameDetailInfo(
        id, name, icon, description, type, startupExtension, images, videos, author, sns, resource, gameTags,
        canPlay, mwTip, resource?.packageName, shareCount, hasCommunity, createTime, releaseTime, updateDescription, labelInfo, extend,
    )

    private fun HomePageEntity.toItem() = GameItem(
        id, name, icon, packageName.orEmpty(), 0L, 0L, null, 0f, startupExtension, squareIcon.orEmpty(), type,
    )

    private fun ListItem.toSearchItem(): SearchGameItem {
        val game = ugc ?: pgc
        return SearchGameItem(
            id = game?.ugid ?: game?.gameCode ?: id.orEmpty(), packageName = game?.packageName.orEmpty(),
            iconUrl = game?.iconUrl, displayName = game?.gameName, authorName = game?.authorName,
            likeCount = game?.likeCount, pvCount = game?.pvCount, isUgc = ugc != null, contentId = contentId,
        )
    }

    private fun MyPlayedGameEntity.toPlayed() = MyPlayedGame(
        id, updateTimestamp, name, icon, type, startupExtension, downloadPercent, packageName,
        firstDownloadTimestamp, lastPlayedTime, gameTags, isUgcGame = isUgc() == 1,
    )

    private fun GameDetailInfo.toPlayedEntity(downloadPercent: Float) = MyPlayedGameEntity(
        id, System.currentTimeMillis(), name, icon, type, startupExtension, downloadPercent,
        resource?.packageName, System.currentTimeMillis(), System.currentTimeMillis(), gameTags,
    )

    private companion object {
        const val TTAI_AVATAR_SHARE_BACKGROUNDS = 10093
        const val FRIEND_PAGE_SIZE = 20
    }
}
