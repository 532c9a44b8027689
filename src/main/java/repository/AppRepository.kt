/*
 * Defines the data-access contract that app features call for accounts, login, games, community
 * posts, rooms, IM, AI bots, payments, editor content and remote configuration. No member has a
 * body, so the interface holds no state of its own; a class implementing it must override every
 * member, and any state shared between calls lives in that class. Results reach callers in several
 * shapes: Flows read by collecting, suspend calls that return directly, plain synchronous calls,
 * and factories that hand back a suspend lambda the caller must invoke. Default argument values
 * declared here are inherited by every override, because Kotlin forbids an overriding function
 * from restating them.
 */
package repository

import com.ly123.tes.mgs.quavonia.message.MetaConversation
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.model.BodyRequestOrder
import com.talrotix.gpark.data.model.FireBaseIdToken
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.GameItem
import com.talrotix.gpark.data.model.GameRoomList
import com.talrotix.gpark.data.model.GameRoomStatus
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.data.model.LoginType
import com.talrotix.gpark.data.model.LoginWay
import com.talrotix.gpark.data.model.MyPlayedGame
import com.talrotix.gpark.data.model.QrResult
import com.talrotix.gpark.data.model.ReviewGameInfo
import com.talrotix.gpark.data.model.SearchGameItem
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.SysActivitiesInfo
import com.talrotix.gpark.data.model.SysHeaderInfo
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.UGGameSuggestionInfo
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.UpdateInfo
import com.talrotix.gpark.data.model.account.PrivacySwitch
import com.talrotix.gpark.data.model.account.ProfileLinkInfo
import com.talrotix.gpark.data.model.account.UserCreateInfo
import com.talrotix.gpark.data.model.aibot.AIBotCreateImageResult
import com.talrotix.gpark.data.model.aibot.AIBotCreateRequest
import com.talrotix.gpark.data.model.aibot.AIBotCreateResult
import com.talrotix.gpark.data.model.aibot.AIBotGenerateInfo
import com.talrotix.gpark.data.model.aibot.AIBotStyle
import com.talrotix.gpark.data.model.aibot.AiBotConversationResult
import com.talrotix.gpark.data.model.aibot.AiBotFollowResult
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.aibot.BotInfoCreate
import com.talrotix.gpark.data.model.choice.CardAll
import com.talrotix.gpark.data.model.choice.ChoiceCardInfo
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.choice.ChoiceGameInfo
import com.talrotix.gpark.data.model.choice.Recommend
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.creator.CreatorFrameResult
import com.talrotix.gpark.data.model.creator.RecommendCreatorResult
import com.talrotix.gpark.data.model.creator.RecommendKolUgcResult
import com.talrotix.gpark.data.model.creator.RecommendUgcResult
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorResult
import com.talrotix.gpark.data.model.creator.morecreator.TypeCreatorResult
import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcWrapper
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse
import com.talrotix.gpark.data.model.editor.EditorCreationShowInfo
import com.talrotix.gpark.data.model.editor.EditorLocalStatusInfo
import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.data.model.editor.FormworkList
import com.talrotix.gpark.data.model.editor.GroupedData
import com.talrotix.gpark.data.model.editor.LikeRoleStyleResponse
import com.talrotix.gpark.data.model.editor.MyCreationsV3Request
import com.talrotix.gpark.data.model.editor.NoticeWrapper
import com.talrotix.gpark.data.model.editor.QueryPositiveComment
import com.talrotix.gpark.data.model.editor.RoleStyleListResponse
import com.talrotix.gpark.data.model.editor.TSTypeInfo
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.editor.UgcGameConfig
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.data.model.editor.cloud.ProjectLimit
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import com.talrotix.gpark.data.model.editor.share.AvatarShareCompositeBackground
import com.talrotix.gpark.data.model.entity.AIConversationEntity
import com.talrotix.gpark.data.model.entity.AIMessageEntity
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.feedback.FeedbackConfigItem
import com.talrotix.gpark.data.model.feedback.SubmitNewFeedbackRequest
import com.talrotix.gpark.data.model.friend.CommonShareRequest
import com.talrotix.gpark.data.model.friend.CommonShareResult
import com.talrotix.gpark.data.model.friend.FriendSearchInfo
import com.talrotix.gpark.data.model.game.OperationList
import com.talrotix.gpark.data.model.drabero.AddAppraiseReplyRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListResult
import com.talrotix.gpark.data.model.drabero.AttentionRequest
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.DrabeRoResult
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.data.model.im.ImInfo
import com.talrotix.gpark.data.model.im.ImUpdate
import com.talrotix.gpark.data.model.im.MetaSimpleUserEntity
import com.talrotix.gpark.data.model.im.ReviewTextRiskResult
import com.talrotix.gpark.data.model.im.RiskQueryResult
import com.talrotix.gpark.data.model.im.SystemNotification
import com.talrotix.gpark.data.model.im.request.RiskTaskQueryRequest
import com.talrotix.gpark.data.model.member.MemberInfo
import com.talrotix.gpark.data.model.member.MemberRequest
import com.talrotix.gpark.data.model.mgs.MgsSceneConfig
import com.talrotix.gpark.data.model.pay.SubmitResult
import com.talrotix.gpark.data.model.pay.SubscribeProductInfo
import com.talrotix.gpark.data.model.pay.TakeOderResult
import com.talrotix.gpark.data.model.pay.TripartiteInfo
import com.talrotix.gpark.data.model.pay.UserBalance
import com.talrotix.gpark.data.model.plot.PlotTemplateList
import com.talrotix.gpark.data.model.post.CommentResultWrapper
import com.talrotix.gpark.data.model.post.CommunityBlock
import com.talrotix.gpark.data.model.post.CommunityFeedWrapper
import com.talrotix.gpark.data.model.post.CommunityTopicBlockWrap
import com.talrotix.gpark.data.model.post.IDevelopedPostCardRequest
import com.talrotix.gpark.data.model.post.OpinionRequestBody
import com.talrotix.gpark.data.model.post.PostCardResult
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostCommentListRequestBody
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PostDetail
import com.talrotix.gpark.data.model.post.PostPublishResult
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.post.PostReplyListRequestBody
import com.talrotix.gpark.data.model.post.PostReplyRequestBody
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.data.model.post.SearchPostCardRequest
import com.talrotix.gpark.data.model.post.topic.TopicDetailInfo
import com.talrotix.gpark.data.model.profile.RelationCountResult
import com.talrotix.gpark.data.model.profile.RelationListResult
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.profile.friend.OthersFriendList
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import com.talrotix.gpark.data.model.profile.recent.RecentPlayList
import com.talrotix.gpark.data.model.profile.request.RelationCountRequest
import com.talrotix.gpark.data.model.profile.request.RelationListRequest
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiRequest
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiResponse
import com.talrotix.gpark.data.model.room.CanJoinRoom
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomList
import com.talrotix.gpark.data.model.room.CottageVisitor
import com.talrotix.gpark.data.model.room.GetRoomListResult
import com.talrotix.gpark.data.model.room.House
import com.talrotix.gpark.data.model.room.RoomStyle
import com.talrotix.gpark.data.model.room.RoomTemplate
import com.talrotix.gpark.data.model.sdk.AppAccessToken
import com.talrotix.gpark.data.model.sdk.AuthAppInfo
import com.talrotix.gpark.data.model.share.RelayData
import com.talrotix.gpark.data.model.share.RoBuxRecordInfo
import com.talrotix.gpark.data.model.task.DailyTaskInfo
import com.talrotix.gpark.data.model.task.FinishDailyTaskBody
import com.talrotix.gpark.data.model.user.AccessTokenRefreshResult
import com.talrotix.gpark.data.model.user.AuthInfoApiResult
import com.talrotix.gpark.data.model.user.ContinueAccountInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.OAuthResponse
import com.talrotix.gpark.data.model.user.RedBadgeData
import com.talrotix.gpark.data.model.user.UserRelation
import com.talrotix.gpark.data.model.user.VisitorInfoApiResult
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.function.mw.bean.MWGameResourceRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceResponse
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.mw.bean.MWLaunchMgsInfo
import app.friend.model.FriendInfo
import app.friend.model.FriendRequestInfo
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import app.data.base.PagingApiResult
import app.data.base.LoginResult
import app.data.base.Resource

/**
 * 数据仓库接口，汇总各模块的网络与本地数据访问
 */
interface AppRepository {
    /**
     * Methods here come in four return shapes: Flow wrapping Resource, Flow of a bare value, a
     * bare value, and a suspend () -> T lambda. Only the Resource shapes carry an error state in
     * their type. The others cannot report a failure through the value they return.
     */
    fun isFollowed(uuid: String): Flow<Resource<Boolean>>
    /**
     * The method does not suspend, so it can be called from any thread. Values reach the caller
     * only through collect, which is itself a suspend function, so reading the UpdateInfo still
     * needs a coroutine.
     */
    fun fetchUpdateInfo(): Flow<Resource<UpdateInfo>>

    /**
     * Has the same parameter type and result shape as isFollowed above, so calling one where the
     * other was meant still compiles. Only the method name tells them apart at a call site.
     */
    fun isUserBlocked(uuid: String): Flow<Resource<Boolean>>

    /**
     * The Resource carries Unit, so success delivers no data. Callers learn whether the refresh
     * went through only from the state of the Resource.
     */
    fun refreshGameCache(packageName: String): Flow<Resource<Unit>>

    /**
     * Because this is suspend, a coroutine is needed just to obtain the Flow. The non-suspending
     * getters such as fetchUpdateInfo need no coroutine for that.
     */
    suspend fun fetchSessionToken(): Flow<Resource<String>>

    /**
     * Returns a plain Boolean without suspending, so the answer must be ready when the call
     * returns. Whatever work produces it runs on the caller's thread.
     */
    fun isOfflineMode(): Boolean

    /**
     * messageType is fixed for the whole PagingData stream. To show another type, call the method
     * again and collect the new Flow.
     */
    fun fetchNotices(messageType: Int): Flow<PagingData<NoticeWrapper>>

    fun getLastSyncTime(): Long

    /**
     * This is the only UniJump config getter whose list is not wrapped in Resource. The variants
     * near the end of the interface all report state.
     */
    fun fetchUniJumpConfigsFlat(): Flow<List<UniJumpConfig>>

    /**
     * Request and response are dedicated types here. scanQrCode below instead takes a bare device
     * id String and yields QrResult.
     */
    fun resolveQrCode(request: QrCodeResolveApiRequest): Flow<Resource<QrCodeResolveApiResponse>>

    /**
     * Returns Unit and does not suspend, so the caller gets no completion or error value. Only a
     * thrown exception could signal a problem.
     */
    fun removeStoredToken(packageName: String)

    fun scanQrCode(deviceId: String): Flow<Resource<QrResult>>

    /**
     * Because the method is suspend and returns a Flow, getting the UserCreateInfo takes two
     * coroutine steps: one call to obtain the Flow, then a collect to read from it.
     */
    suspend fun createUser(): Flow<Resource<UserCreateInfo>>

    /**
     * The auth result comes in as a Resource rather than a bare AuthInfoApiResult, so a caller can
     * pass along whatever state an earlier fetch ended in. Unlike the other login methods, this
     * one is not suspend. fetchAuthInfo further down yields VisitorInfoApiResult, so its output
     * cannot be passed here as it is.
     */
    fun loginWithAuthInfo(
        data: Resource<AuthInfoApiResult>,
        platform: LoginType,
        way: LoginWay,
        wz: String
    ): Flow<LoginResult<MetaUserInfo>>

    /**
     * Shares its full parameter type list with loginWithOAuthToken below, including the Boolean in
     * second place. Calling the wrong one of the two still compiles.
     */
    suspend fun loginWithOAuth(
        oAuth: OAuthResponse,
        switchOnly: Boolean,
        platformLoginType: LoginType
    ): Flow<LoginResult<MetaUserInfo>>

    suspend fun loginWithOAuthToken(
        token: OAuthResponse,
        fromCode: Boolean,
        platformLoginType: LoginType
    ): Flow<LoginResult<MetaUserInfo>>

    /**
     * Non-suspending with a Unit result, so a caller that must act after the token is stored has
     * nothing to await.
     */
    fun saveLoginToken(token: String, globalLogin: Boolean)

    /**
     * Because the Flow carries a bare Boolean, a check that could not run can show up in only
     * three ways: as an emitted true or false, as an exception, or as no emission at all.
     */
    fun checkTokenValid(token: String): Flow<Boolean>

    /**
     * Takes a FireBaseIdToken and answers synchronously with a plain Boolean. Any check it runs
     * happens on the calling thread before it returns.
     */
    fun verifyFirebaseToken(token: FireBaseIdToken): Boolean

    suspend fun verifyOAuth(oAuth: OAuthResponse): Flow<Resource<Boolean>>

    suspend fun fetchCurrentUser(): Flow<Resource<MetaUserInfo>>

    suspend fun isDebug(): Flow<Resource<Boolean>>

    /**
     * A plain setter next to the suspend isDebug reader above, which answers through
     * Flow<Resource<Boolean>>. The implementing class decides whether a value set here is what
     * isDebug later reports.
     */
    fun setDebugMode(isDebug: Boolean)

    /**
     * Because the method suspends, code written after the call runs only once logoutUser has
     * returned. This lets a caller order follow-up work behind the logout.
     */
    suspend fun logoutUser()

    fun checkPermission(): Flow<Boolean>

    fun toggleNotify(isEnable: Boolean): Flow<Resource<Boolean>>

    /**
     * account and pwd are both String, so swapped arguments compile. The third parameter is named
     * loginWay but is typed LoginType, not LoginWay.
     */
    suspend fun loginByAccount(
        account: String,
        pwd: String,
        loginWay: LoginType
    ): Flow<LoginResult<MetaUserInfo>>

    /**
     * Has the same shape as loginByAccount: two Strings followed by a LoginType. Either method
     * accepts the other's arguments without a compile error.
     */
    suspend fun loginByPhone(
        phone: String,
        verifyCode: String,
        loginWay: LoginType
    ): Flow<LoginResult<MetaUserInfo>>

    /**
     * Takes requestType and image, both String, and reports the outcome as Resource<Boolean>.
     * fetchVerifyCode below takes a parameter map and yields a String instead.
     */
    suspend fun verifyCode(
        requestType: String,
        image: String
    ): Flow<Resource<Boolean>>
    suspend fun fetchGameScore(
        gameId: String,
        packageName: String
    ): Flow<Resource<GameScoreResult>>

    /**
     * Returns a bare Boolean from a suspend call. submitFeedbackInfo further down wraps its
     * Boolean in Flow<Resource> instead.
     */
    suspend fun submitFeedback(
        submitNewFeedbackRequest: SubmitNewFeedbackRequest
    ): Boolean

    suspend fun fetchLoginSession(): String

    /**
     * The map values are non-nullable Any, so entries that might be null must be dropped or
     * replaced before the call. submitOrder accepts Any? values instead.
     */
    suspend fun fetchVerifyCode(
        params: Map<String, Any>
    ): Flow<Resource<String>>

    /**
     * A suspend call that returns Resource directly, with no Flow: one call yields one result, and
     * that result includes any error state.
     */
    suspend fun getAuthCode(
        type: String
    ): Resource<String>

    /**
     * Getting the String takes two steps: call fetchAppVersion to get the lambda, then invoke the
     * lambda from a coroutine, as in fetchAppVersion()() inside a suspend block.
     */
    fun fetchAppVersion(): suspend () -> String

    suspend fun isFirstOpen(): Flow<Resource<Boolean>>

    suspend fun bindOAuth(
        oAuth: OAuthResponse
    ): Flow<Resource<Boolean>>

    suspend fun bindPhone(
        phone: String,
        smsCode: String
    ): Flow<Resource<Boolean>>

    /**
     * Returns a bare Boolean from a suspend call. checkPhoneBound below takes the same phone
     * String but returns a suspend lambda instead.
     */
    suspend fun checkAccountExists(
        phone: String
    ): Boolean

    fun checkPhoneBound(
        phone: String
    ): suspend () -> Boolean

    /**
     * Returns Unit. bindPhone above takes the same phone and smsCode pair but reports success as
     * Flow<Resource<Boolean>>.
     */
    suspend fun updateBindInfo(
        phone: String,
        smsCode: String
    )

    fun setGameFavorite(packageName: String): Flow<Resource<Boolean>>

    /**
     * packageName and apiKey are both String, so swapping them compiles. status is a plain Int
     * that is passed through as given.
     */
    suspend fun updateGameStatus(
        packageName: String,
        apiKey: String,
        status: Int
    ): Flow<Resource<Boolean>>

    /**
     * All three parameters are String, so argument order is the only guard. Named arguments, as in
     * updateProfileField(userId = a, userInfo = b, type = c), make the pairing explicit.
     */
    suspend fun updateProfileField(userId: String,userInfo:String,type:String): Flow<Resource<Boolean>>

    /**
     * Every setting must be a String-to-String map entry, so non-string values have to be
     * converted before the call.
     */
    fun updateUserSettings(updateParams: Map<String, String>): Flow<Resource<Boolean>>

    suspend fun fetchImToken(): Flow<Resource<String>>

    /**
     * Updates arrive only through the ImUpdate callback, because the return type is Unit. All four
     * subscribeIm methods share this shape; subscribeImWithFlag adds a Boolean before the
     * callback.
     */
    suspend fun subscribeImConversation(
        conversationType: Conversation.ConversationType,
        targetId: String,
        callback: (ImUpdate) -> Unit
    )

    suspend fun subscribeImMessages(
        conversationType: Conversation.ConversationType,
        targetId: String,
        callback: (ImUpdate) -> Unit
    )

    suspend fun subscribeImChanges(
        conversationType: Conversation.ConversationType,
        targetId: String,
        callback: (ImUpdate) -> Unit
    )


    /**
     * Because flag comes before the trailing function parameter, trailing-lambda syntax still
     * works, as in subscribeImWithFlag(type, id, true) { update -> handle(update) }.
     */
    suspend fun subscribeImWithFlag(
        conversationType: Conversation.ConversationType,
        targetId: String,
        flag: Boolean,
        callback: (ImUpdate) -> Unit
    )

    /**
     * Has the same parameter list and result type as checkTextRiskBatch below, so the compiler
     * cannot tell a mix-up between the two.
     */
    suspend fun checkTextRisk(
        gameId: String,
        text: String
    ): Flow<Resource<ReviewTextRiskResult>>

    /**
     * matchId defaults to null, so queryUserMuteStatus() is the same call as
     * queryUserMuteStatus(null). The UserMuteStatus still comes only from invoking the returned
     * lambda in a coroutine.
     */
    fun queryUserMuteStatus(matchId: String? = null): suspend () -> UserMuteStatus

    suspend fun checkTextRiskBatch(
        gameId: String,
        text: String
    ): Flow<Resource<ReviewTextRiskResult>>


    suspend fun clearUserData(packageName: String)

    /**
     * pageIndex and pageSize have no defaults. Each page comes back as a complete List inside a
     * Resource rather than as PagingData.
     */
    suspend fun fetchSystemNotifications(
        pageIndex: Int,
        pageSize: Int
    ): Flow<Resource<List<SystemNotification>>>

    /**
     * The payload type is Any, so a caller that needs a typed value must check it with is or cast
     * it.
     */
    suspend fun sendSystemNotification(
        requestModel: SystemNotification
    ): Flow<Resource<Any>>

    /**
     * Non-suspending, with a Resource<Int> result. type is an Int selector passed through as
     * given.
     */
    fun getPlayerCount(
        packageName: String,
        type: Int
    ): Flow<Resource<Int>>
    /**
     * The returned lambda's type is a non-nullable UgcGameInfo, so a missing game cannot come back
     * as null from it.
     */
    fun fetchUgcGame(
        ugcMetaId: String
    ): suspend () -> UgcGameInfo
    suspend fun fetchUgcGameConfig(): Flow<Resource<UgcGameConfig>>
    /**
     * Returns GameDetailInfo directly, with no Resource around it. The trailing comma after
     * packageName is valid Kotlin and changes nothing.
     */
    suspend fun fetchGameDetail(
        packageName: String,
    ): GameDetailInfo

    /**
     * Has the same signature as fetchGameDetail above; both return an unwrapped GameDetailInfo.
     */
    suspend fun fetchGameDetailByKey(
        packageName: String
    ): GameDetailInfo

    suspend fun fetchUgcGameDetail(
        gameId: String
    ): Flow<Resource<UgcGameInfo>>

    /**
     * Takes a version String in addition to the game id, unlike fetchUgcGameDetail above, and it
     * does not suspend.
     */
    fun fetchUgcGameVersion(
        gameId: String,
        version: String
    ): Flow<Resource<UgcGameInfo>>

    suspend fun fetchUgGameSuggestion(): Flow<Resource<UGGameSuggestionInfo>>
    /**
     * Non-suspending; callers reach the result through the returned Flow.
     */
    fun fetchGameDetailSync(
        packageName: String
    ): Flow<Resource<GameDetailInfo>>

    /**
     * This method and fetchGameDetailLite share a signature and return Resource<GameDetailInfo>
     * straight from a suspend call. fetchGameDetail returns the bare value, so pick by whether the
     * caller needs error state.
     */
    suspend fun fetchGameDetailCached(
        packageName: String
    ): Resource<GameDetailInfo>

    suspend fun fetchGameDetailLite(
        packageName: String
    ): Resource<GameDetailInfo>

    /**
     * A list of package names goes in and a list of suggestions comes out inside one Resource. A
     * single state therefore covers the whole batch.
     */
    suspend fun fetchGameSuggestions(
        pkgNameList: List<String>
    ): Flow<Resource<List<GameSuggestionInfo>>>

    /**
     * Both the method and the lambda it returns are suspend. Getting a GetRoomListResult takes two
     * suspension points: await the call for the lambda, then await the lambda.
     */
    suspend fun fetchRoomListPage(
        pageIndex: Int,
        pageSize: Int
    ): suspend () -> GetRoomListResult

    suspend fun checkGameFavorited(packageName: String): Flow<Resource<Boolean>>

    /**
     * Emits a bare Boolean. checkGameFavorited above and isGameCollected below wrap their Boolean
     * in Resource.
     */
    fun isGameLiked(packageName: String): Flow<Boolean>


    /**
     * Kotlin parameters are read-only, so the arguments are bound when fetchCardAll is called. A
     * different pageIndex needs a new call and a new lambda.
     */
    fun fetchCardAll(
        reference: String,
        pageIndex: Int,
        type: Int
    ): suspend () -> CardAll

    /**
     * type defaults to RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY but is nullable.
     * fetchAppraiseByUid(pkg, src) passes that constant, while fetchAppraiseByUid(pkg, src, null)
     * passes null.
     */
    suspend fun fetchAppraiseByUid(
        packageName: String,
        source: String,
        type: Int? = RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY
    ): Flow<Resource<DrabeRoResult>>

    suspend fun fetchGameRoomStatus(
        packageName: String, uuid: String
    ): Flow<Resource<GameRoomStatus>>

    fun recordChoiceGame(
        item: ChoiceGameInfo
    )

    suspend fun fetchOuterNotice(): Flow<Resource<EditorNotice.OuterShowNotice>>

    fun followUser(packageName: String, selfId: String): Flow<Resource<Boolean>>

    suspend fun cancelFollow(fId: String): Flow<Resource<Boolean>>

    fun isGameCollected(packageName: String): Flow<Resource<Boolean>>

    /**
     * Returns PagingData, whose pages load as the collector consumes them, yet also takes a page
     * Int. fetchRecentPlays below takes page and pageSize and returns a single page inside a
     * Resource.
     */
    fun fetchRecentGames(
        userId: String,
        page: Int
    ): Flow<PagingData<GameEntity>>

    fun getLastPlayTime(packageName: String): Long

    fun fetchRecentPlays(
        userId: String,
        page: Int,
        pageSize: Int
    ): Flow<Resource<RecentPlayList>>

    /**
     * Takes a list of ids, suspends, and returns a Flow. removeRecentGame below does not suspend
     * and takes one package name; removeRecentItems takes a list and returns Unit.
     */
    suspend fun deleteRecentGames(gameIds: List<String>): Flow<Resource<Boolean>>

    fun removeRecentGame(packageName: String): Flow<Resource<Boolean>>

    suspend fun removeRecentItems(packageName: List<String>)

    fun setPrivateFlag(privateFlag: String, userId: String): Flow<Resource<Boolean>>

    /**
     * A list of ids goes in, but a single Resource<UgcGameInfo> comes out. Any per-id results have
     * to be read from that object's contents.
     */
    suspend fun fetchUgcGamesByIds(modelId: List<String>): Resource<UgcGameInfo>

    suspend fun fetchAuthAppInfo(packageName: String): Flow<Resource<AuthAppInfo>>

    suspend fun fetchAppAccessToken(packageName: String): Flow<Resource<AppAccessToken>>

    /**
     * Both arguments are nullable but have no defaults, so callers must write null explicitly when
     * they have no value.
     */
    fun fetchUgcBackups(archived: String?, snapshotId: String?): suspend () -> List<UgcBackupInfo>

    suspend fun fetchProjectLimit(): Resource<ProjectLimit>

    suspend fun fetchTStype(id: String): Resource<TSTypeInfo>

    suspend fun fetchShareLink(id: String): Flow<Resource<String>>

    /**
     * editMode is Int? with no default, so it must always be written out, null included.
     * packageName and fingerId are both String.
     */
    suspend fun generateShareCode(
        packageName: String,
        fingerId: String,
        scene: Int,
        editMode: Int?
    ): Flow<Resource<String>>

    /**
     * Emits the background list bare, with no Resource state.
     */
    fun fetchAvatarShareBackgrounds(): Flow<List<AvatarShareCompositeBackground>>

    suspend fun fetchUserProfile(uuid: String): Flow<Resource<UserProfileInfo>>

    suspend fun fetchSnsInfo(
        snsType: String
    ): Flow<Resource<SnsInfo>>


    /**
     * Returns a suspend lambda. isFollowed at the top takes a uuid and reports through
     * Flow<Resource<Boolean>> instead.
     */
    fun isFollowing(targetId: String): suspend () -> Boolean

    fun isRoomOwner(packageName: String): suspend () -> Boolean

    fun fetchRelationList(request: RelationListRequest): Flow<RelationListResult>

    /**
     * Takes the same RelationCountRequest as fetchRelationCount below. This method emits the
     * result bare, while the other wraps it in Resource.
     */
    fun fetchRelationCountDirect(request: RelationCountRequest): Flow<RelationCountResult>

    fun fetchRelationCount(
        request: RelationCountRequest
    ): Flow<Resource<RelationCountResult>>

    /**
     * None of the three parameters has a default. The trailing comma after pageSize is valid
     * syntax.
     */
    fun fetchOthersFriends(
        packageName: String,
        offset: Int,
        pageSize: Int,
    ): Flow<Resource<OthersFriendList>>

    /**
     * The call to updateNickname needs no coroutine, but invoking the lambda it returns does.
     * nickname and token are both String.
     */
    fun updateNickname(
        nickname: String,
        token: String
    ): suspend () -> Boolean

    suspend fun verifyGameOwner(
        packageName: String,
        userId: String,
        scope: String
    ): Flow<Resource<Boolean>>

    fun fetchMwLaunchInfo(packageName: String): Flow<Resource<MWLaunchMgsInfo>>
    /**
     * Takes the same package name as fetchMwLaunchInfo plus a roomId, and returns the same
     * MWLaunchMgsInfo type.
     */
    fun fetchMwLaunchInfoByPair(packageName: String, roomId: String): Flow<Resource<MWLaunchMgsInfo>>
    fun checkGameInstalled(
        packageName: String,
        fileMd5: String
    ): Flow<Resource<Boolean>>

    fun launchMwGame(
        packageName: String,
        params: Map<String, String>
    ): Flow<Resource<MWLaunchGameExpand>>

    /**
     * Has the same signature as launchMwGame above: a package name and a String-to-String map,
     * with MWLaunchGameExpand as the result in both.
     */
    fun launchMwGameWithParams(
        packageName: String,
        extraParams: Map<String, String>
    ): Flow<Resource<MWLaunchGameExpand>>

    /**
     * One request body goes in and a list of responses comes out, all under a single Resource
     * state.
     */
    fun fetchMwGameResources(
        requestBody: MWGameResourceRequest
    ): Flow<Resource<List<MWGameResourceResponse>>>

    fun fetchChoiceCards(): Flow<Resource<ChoiceCardListApiResult>>

    /**
     * sortType and sortBy are nullable with no default and come before the paging pair. A caller
     * without sort values writes the nulls explicitly, as in fetchChoiceCardsPage(null, null, 1,
     * 20).
     */
    fun fetchChoiceCardsPage(
        sortType: Int?,
        sortBy: Int?,
        page: Int,
        pageSize: Int
    ): Flow<Resource<ChoiceCardListApiResult>>

    suspend fun fetchRecommend(
        cardCount: Int?
    ): Flow<Resource<Recommend>>

    fun checkUserVerified(userId: String, token: String): suspend () -> Boolean

    /**
     * Takes and returns a plain List with no Resource. Callers read the resulting order from the
     * returned list.
     */
    suspend fun sortChoiceCards(
        choiceCards: List<ChoiceCardInfo>
    ): List<ChoiceCardInfo>

    suspend fun checkDailyReward(
        packageName: String
    ): Resource<Boolean>

    fun fetchMyPlayedGamesPage(showReadMe: Int): Flow<PagingData<MyPlayedGame>>

    suspend fun hasNewMessages(): Resource<Boolean>

    /**
     * Each emission is one plain list for the given offset and pageSize. This is an unwrapped
     * counterpart to fetchMyPlayedGamesPage above.
     */
    fun fetchMyPlayedGames(
        offset: Int, pageSize: Int
    ): Flow<List<MyPlayedGame>>

    suspend fun fetchResourceList(): Resource<List<FriendInfo>>

    suspend fun fetchResourceInfo(packageName: String): Resource<FriendInfo>

    suspend fun submitResourceBatch(resources: List<FriendInfo>
    )

    /**
     * The defaults let a call name only the game. getGameRoomList("g1") uses sinceId "0", pageSize
     * 20, offset 0 and roomId "". Overrides inherit these values.
     */
    suspend fun getGameRoomList(gameId: String,
                                sinceId: String = "0",
                                pageSize: Int = 20,
                                offset: Int = 0,
                                roomId: String = ""): Resource<GameRoomList>

    /**
     * lastId and currentHuid default to null. For example, getSysActivitiesInfo(5L, 1) pages with
     * sysActId 5, type 1 and both optional values null.
     */
    fun getSysActivitiesInfo(sysActId: Long,type:Int,lastId:String? = null,currentHuid: Long? = null):Flow<PagingData<SysActivitiesInfo>>

    suspend fun subscribeProducts(packageName: String): Flow<Resource<List<SubscribeProductInfo>>>
    suspend fun checkProductOwned(productId: Long): Flow<Resource<Boolean>>
    /**
     * Does not suspend, unlike subscribeProducts and checkProductOwned above, even though all
     * three report through Flow<Resource>.
     */
    fun checkVipStatus(): Flow<Resource<Boolean>>

    /**
     * The map values may be null because they are typed Any?. submitTakeOrder further down takes a
     * typed BodyRequestOrder instead of a map.
     */
    fun submitOrder(orderBody: Map<String, Any?>): Flow<Resource<SubmitResult>>

    fun fetchRoomTemplate(): suspend () -> RoomTemplate

    /**
     * Suspends and returns the tag list directly. The two tag getters below hand back lambdas
     * instead.
     */
    suspend fun fetchPostTags(): List<PostTag>

    fun fetchPostTagsByName(name: String): suspend () -> List<PostTag>

    fun fetchPostTagPage(skip: Int, limit: Int): suspend () -> List<PostTag>

    fun fetchTopicDetail(topicId: Long): suspend () -> TopicDetailInfo

    fun searchPostCards(body: SearchPostCardRequest): suspend () -> PostCardResult

    fun fetchTopicBlocks(
        cardGroup: Int,
        minPosition: Int
    ): suspend () -> CommunityTopicBlockWrap

    /**
     * cardGroup defaults to null, so fetchBlockList() passes null. fetchTopicBlocks above requires
     * a non-null cardGroup.
     */
    fun fetchBlockList(cardGroup: Int? = null): suspend () -> List<CommunityBlock>

    fun fetchPostCardByPage(sorting: Int, page: Int, topicTag: String): Flow<PostCardResult>

    /**
     * blockId and topicId are both Long?, and page, position and sorting are all Int. Swapping any
     * of these compiles, so named arguments keep calls readable.
     */
    fun fetchCommunityFeedPage(page: Int, cardGroup: Int?, blockId: Long?,topicId: Long?,position: Int,sorting: Int): suspend () -> CommunityFeedWrapper

    fun fetchCommunityFeed(topicTag: String, page: Int, cardGroup: Int): suspend () -> CommunityFeedWrapper

    /**
     * The lambda yields Any, so callers must check or cast the result before using it.
     */
    fun fetchPostCardByCardId(ids: List<String>): suspend () -> Any

    fun fetchPostCard(position: Int): Flow<PostCardResult>

    fun isLikePost(id: String): suspend () -> Boolean

    fun fetchPostCardAt(id: String): Flow<PostCardResult>

    fun fetchDevelopedPostCard(body: IDevelopedPostCardRequest): suspend () -> PostCardResult

    suspend fun fetchConversations(): List<MetaConversation>

    /**
     * Returns PagingApiResult through a lambda rather than PagingData through a Flow. The Paging
     * library plays no part in loading these replies.
     */
    fun fetchPostReplies(body: PostReplyListRequestBody): suspend () -> PagingApiResult<PostReply>
    fun fetchPostDetail(postId: String): suspend () -> PostDetail
    fun submitPostComment(commentRequest: PostCommentRequestBody): suspend () -> CommentResultWrapper
    fun fetchPostComments(commentRequest: PostCommentListRequestBody): suspend () -> PagingApiResult<PostComment>

    /**
     * Takes the same PostCommentRequestBody as submitPostComment above. It returns
     * Resource<String> from a suspend call instead of a lambda that yields CommentResultWrapper.
     */
    suspend fun replyToComment(
        commentRequest: PostCommentRequestBody
    ): Resource<String>

    fun replyToPost(
        commentRequest: PostReplyRequestBody
    ): suspend () -> String

    suspend fun publishPost(
        request: PublishPostRequest
    ): Resource<PostPublishResult>

    fun submitOpinion(
        opinionRequestBody: OpinionRequestBody
    ): suspend () -> Boolean

    /**
     * Resource<Any> carries an untyped payload, so readers must cast it.
     */
    suspend fun queryOperationStatus(idString: String): Resource<Any>

    fun submitCommonShare(
        request: CommonShareRequest
    ): suspend () -> CommonShareResult

    suspend fun fetchPositiveComments(): Resource<QueryPositiveComment>


    /**
     * targetId is the only nullable argument. message, picUrl, anonymous and reason are four
     * Strings in a row that swap silently. anonymous is a String while allowSyncCommunity is a
     * Boolean.
     */
    suspend fun submitPostReport(
        targetId: Long?,
        type: Int,
        message: String,
        picUrl: String,
        anonymous: String,
        reason: String,
        allowSyncCommunity: Boolean
    ): Flow<Resource<Boolean>>

    suspend fun fetchSysHeaders(): Flow<Resource<List<SysHeaderInfo>>>


    /**
     * map[key] returns null for a key the map lacks, so a caller reading a flag must supply its
     * own fallback.
     */
    fun fetchFeatureFlags(): Flow<Resource<Map<String, Boolean>>>

    fun fetchPagedBlocks(type: Int): Flow<PagingData<FriendRequestInfo>>

    /**
     * Emits a bare BotInfo. createAiBot below wraps its BotInfo in Resource.
     */
    fun fetchBotInfo(botId: String): Flow<BotInfo>

    suspend fun createAiBot(botInfoCreate: BotInfoCreate): Flow<Resource<BotInfo>>

    suspend fun generateAiBotInfo(
        params: Map<String, String>
    ): Flow<Resource<AIBotGenerateInfo>>

    suspend fun fetchAiBotStyles(): Flow<Resource<List<AIBotStyle>>>

    suspend fun submitAiBotCreate(requestBody: AIBotCreateRequest): Flow<Resource<AIBotCreateResult>>


    suspend fun fetchSimpleUser(uuid: String): MetaSimpleUserEntity

    suspend fun updateReadStatus(messageId: Int): Resource<Boolean>
    /**
     * Writing Unit as the return type is the same as leaving it out. The same holds for the next
     * declaration.
     */
    suspend fun updateSimpleUser(user: MetaSimpleUserEntity): Unit
    suspend fun updateSimpleUserByTemp(tempJson: String): Unit

    suspend fun toggleNotifyByTemp(tempToken: String): Unit

    fun fetchAccessToken(): Flow<String>

    fun checkLikeStatus(likeIds: String): suspend () -> Boolean

    /**
     * A suspend call that returns the refresh result unwrapped. fetchAccessToken above emits a
     * bare String through a Flow.
     */
    suspend fun refreshAccessToken(): AccessTokenRefreshResult

    fun getBadgeCount(badgeType: Int): Flow<Resource<Int>>
    /**
     * badgeType is a String here but an Int in getBadgeCount above, so a value cannot pass
     * directly between the two.
     */
    fun updateBadgeStatus(badgeType: String,clickStatus: Int,mailId: Int): Flow<Resource<Boolean>>

    suspend fun fetchAuthInfo(loginType: LoginType): Flow<Resource<VisitorInfoApiResult>>
    suspend fun fetchLatestNotification(): Flow<Resource<SystemNotification>>

    suspend fun fetchStringList(): Flow<Resource<List<String>>>
    fun updatePushSetting(enabled: Boolean): Flow<Resource<Boolean>>
    fun setFollowNotify(friendId: String, enable: Boolean): Flow<Resource<Boolean>>
    suspend fun fetchImInfo(): Resource<ImInfo>
    suspend fun updateAttention(request: AttentionRequest): Flow<Resource<Boolean>>

    suspend fun fetchUnreadCount(): Flow<Resource<Int>>
    suspend fun fetchTokenForAccount(request: String): Flow<Resource<String>>
    suspend fun addAppraiseReply(request: AddAppraiseReplyRequest): Flow<Resource<String>>
    suspend fun fetchAppraiseReplyList(request: AppraiseReplyListRequest): Flow<Resource<AppraiseReplyListResult>>
    suspend fun generateAiBotImage(
        prompt: String
    ): Resource<AIBotCreateImageResult>
    fun fetchShareUrl(packageName: String, refresh: Boolean): suspend () -> String
    /**
     * Emissions are ArrayLists and can go straight into saveAiMessages, which requires ArrayList.
     * A List from elsewhere needs ArrayList(list) first. status is Int? with no default.
     */
    fun fetchAiMessages(
        conversationId: String,
        version: String,
        status: Int?,
        limit: Int
    ): Flow<ArrayList<AIMessageEntity>>

    suspend fun fetchAiConversationDetail(
        topic: String,
        botId: String
    ): Flow<AIConversationEntity>

    fun followAiBot(
        botId: String,
        ownerId: Int,
        packageName: String
    ): Flow<Resource<AiBotFollowResult>>

    fun fetchAiBotConversation(
        params: Map<String, String>
    ): Flow<Resource<AiBotConversationResult>>


    fun saveAiMessages(messages: ArrayList<AIMessageEntity>): Flow<List<AIMessageEntity>>
    /**
     * aiBotUserId is nullable with no default. convsId and aiBotId are both String and swap
     * silently.
     */
    fun saveAiMessage(
        convsId: String,
        aiBotId: String,
        aiBotUserId: Long?,
        message: AIMessageEntity
    ): Flow<Boolean>

    /**
     * GroupedData<*> is a star projection. Items read from a group are typed only by the type
     * parameter's upper bound, and nothing can be written through that projection.
     */
    fun fetchGroupedData(): Flow<List<GroupedData<*>>>

    fun checkEditorPermission(
        channelId: String,
        packageName: String
    ): Flow<Boolean>

    fun fetchPlotTemplates(): Flow<Resource<PlotTemplateList>>
    fun fetchDefaultRoles(): suspend () -> List<DefaultRoleInfo>
    fun fetchUgcPublishLabels(): Flow<Resource<List<UgcPublishLabel>>>

    fun removeBlock(
        buid: String,
        authToken: String
    ): Flow<Resource<Boolean>>

    fun verifyCanClaimAward(
        time: String,
        packageName: String
    ): Flow<Resource<Boolean>>

    suspend fun finishDailyTask(
        finishDailyTaskBody: FinishDailyTaskBody
    ): Flow<Resource<Boolean>>
    suspend fun fetchDailyTask(): Flow<Resource<DailyTaskInfo>>


    fun checkRiskQueryResult(userId: String): suspend () -> RiskQueryResult

    suspend fun fetchEditorTemplates(
        editorType: Int, gameId: String, page: Int?
    ): Flow<Resource<ArrayList<EditorTemplate>>>

    /**
     * The request body is a raw String, not a typed object, so it is built before the call.
     */
    suspend fun fetchEditorTemplate(
        requestBody: String
    ): Flow<Resource<EditorTemplate>>
    fun fetchEditorTemplateAt(
        gameId: String, timestamp: Long
    ): Flow<Resource<EditorTemplate>>

    suspend fun fetchUserBalance(): Flow<Resource<UserBalance>>
    suspend fun fetchWalletBalance(): Flow<Resource<UserBalance>>

    /**
     * Takes a typed BodyRequestOrder, unlike submitOrder's untyped map.
     */
    fun submitTakeOrder(
        orderBodyRequest: BodyRequestOrder
    ): Flow<Resource<TakeOderResult>>

    fun fetchRoBuxRecords(): Flow<Resource<RoBuxRecordInfo>>

    suspend fun fetchTripartiteInfo(
        packageName: String
    ): Flow<Resource<TripartiteInfo>>

    fun fetchTTaiConfig(
        id: Int
    ): Flow<Resource<TTaiConfig>>

    fun fetchTTaiConfigById(id: Int): suspend () -> TTaiConfig

    /**
     * Takes several ids and returns one Resource for the whole list. fetchTTaiConfig and
     * fetchTTaiConfigById take a single id.
     */
    fun fetchTTaiConfigs(ids: List<Int>): Flow<Resource<List<TTaiConfig>>>

    fun uploadSignalKey(signalKey: String): Flow<Resource<Any>>

    fun fetchReviewGame(packageName: String): Flow<Resource<ReviewGameInfo>>

    fun fetchUniJumpConfigsSimple(): Flow<Resource<List<UniJumpConfig>>>

    fun fetchUniJumpConfigs(): Flow<Resource<List<UniJumpConfig>>>
    fun fetchUniJumpConfigsAll(): Flow<Resource<List<UniJumpConfig>>>

    /**
     * The suspend variant among the UniJump getters, so a coroutine is needed even to obtain the
     * Flow.
     */
    suspend fun fetchUniJumpConfigsAsync(): Flow<Resource<List<UniJumpConfig>>>


    suspend fun fetchMemberList(requestBody: MemberRequest): Flow<Resource<List<MemberInfo>>>


    /**
     * Returns Resource directly from a suspend call. fetchRoomListPage returns a lambda instead.
     */
    suspend fun fetchRoomList(houseIds: List<String>, page: Int, pageSize: Int): Resource<GetRoomListResult>

    fun fetchRecommendUgc(
        sortType: Int?,
        sortBy: Int?,
        page: Int
    ): Flow<Resource<RecommendUgcResult>>

    fun fetchCreatorFrame(): Flow<Resource<CreatorFrameResult>>
    fun fetchRecommendCreators(
        pageIndex: Int,
        sinceId: String
    ): Flow<Resource<RecommendCreatorResult>>
    fun fetchRecommendKolUgc(loginGuide: Int?): Flow<Resource<RecommendKolUgcResult>>

    /**
     * Takes the same loginGuide as fetchRecommendKolUgc above but yields a bare result through a
     * lambda rather than a Flow<Resource>.
     */
    fun fetchRecommendKolUgcFlow(loginGuide: Int?): suspend () -> RecommendKolUgcResult

    suspend fun fetchMgsPlayerInfo(
        gameId: String,
        accountId: String
    ): Flow<Resource<MgsPlayerInfo>>

    suspend fun fetchMgsSceneConfig(gameId: String): Flow<Resource<MgsSceneConfig>>

    suspend fun fetchUserRelation(uuid: String): Flow<Resource<UserRelation>>

    suspend fun fetchAllChoiceCards(): Flow<Resource<ChoiceCardListApiResult>>

    suspend fun fetchFormworkList(formWorkType: Int, packageName: String): Flow<Resource<FormworkList>>

    fun checkGamePlayStatus(uuid: String, gameId: String, gameSource: String): Flow<Resource<Boolean>>
    suspend fun checkAppStatus(): Boolean
    /**
     * All four parameters are String, so only their order ties each value to its role.
     */
    fun fetchProfileLink(
        method: String,
        way: String,
        callback: String,
        type: String
    ): Flow<Resource<ProfileLinkInfo>>

    /**
     * isAttentionAppraise defaults to true, and pkg and sort default to null. So
     * fetchAllReviewList("g", null, 20) requests 20 per page with those three defaults.
     * earliestAppraiseId has no default.
     */
    suspend fun fetchAllReviewList(
        gameId: String,
        earliestAppraiseId: Int?,
        pageSize: Int,
        isAttentionAppraise: Boolean = true,
        pkg: String? = null,
        sort: Int? = null
    ): Flow<PagingData<GameAppraiseData>>

    fun fetchTimestamp(secreteName: String, packageName: String): Flow<Long>

    suspend fun fetchHouse(houseId: String): Flow<Resource<House>>
    fun queryRiskTask(pkg: String, uuid: String): suspend () -> RiskTaskQueryRequest

    fun fetchCottageRoom(houseId: String): Flow<CottageRoomInfo>

    fun fetchCottageRooms(
        page: Int
    ): Flow<CottageRoomList>

    suspend fun setRoomLock(houseId: String, pwd: String): Flow<Resource<Boolean>>
    suspend fun toggleRoomLock(houseId: String): Flow<Resource<Boolean>>
    /**
     * pwd defaults to "", so canJoinRoom(id) and canJoinRoom(id, "") pass the same arguments.
     * checkRoomPassword below has no default for pwd.
     */
    fun canJoinRoom(houseId: String, pwd: String = ""): Flow<Resource<CanJoinRoom>>

    fun checkRoomPassword(houseId: String, pwd: String): suspend () -> Boolean

    suspend fun createChatRoom(
        gameRoomStyle: RoomStyle,
        roomId: String,
        pwd: String
    ): Flow<Resource<ChatRoomInfo>>


    fun fetchCottageVisitors(
        houseId: String
    ): Flow<List<CottageVisitor>>

    suspend fun fetchChatRoom(houseId: String): Flow<Resource<ChatRoomInfo>>

    /**
     * Seven of the eight parameters are String; imageUrls is the only List. Named arguments keep
     * the values matched to their roles.
     */
    suspend fun submitFeedbackInfo(
        feedbackType: String,
        openId: String,
        emailOrPhone: String,
        content: String,
        gameId: String,
        imageUrls: List<String>,
        source: String,
        extra: String
    ): Flow<Resource<Boolean>>

    fun fetchFeedbackConfigs(): Flow<List<FeedbackConfigItem>>

    fun submitAction(targetId: String, type: String): suspend () -> Any

    fun fetchUgcDetail(ugcId: String): suspend () -> UgcDetailInfo

    /**
     * source defaults to null, so queryShareRelayData(code) is the same call as
     * queryShareRelayData(code, null).
     */
    suspend fun queryShareRelayData(uniqueCode: String, source: String? = null): Resource<RelayData>

    fun searchGames(keyword: String, isRelated: Boolean, pageSize: Int, type: String): Flow<PagingData<SearchGameItem>>

    fun reportGameEvent(gameId: String, type: Int): Flow<Resource<Any>>

    fun likeRoleStyle(styleId: String, like: Boolean): suspend () -> LikeRoleStyleResponse

    fun reportEvent(params: Map<String, String>): Flow<Resource<Any>>

    fun fetchMyCreations(request: MyCreationsV3Request): suspend () -> UgcGameInfo

    suspend fun saveEditorCreations(creations: List<EditorCreationShowInfo>)

    fun deleteRoleStyle(styleId: String): suspend () -> DeleteRoleStyleResponse

    suspend fun updateGameScore(gameInfo: GameDetailInfo, score: Float)

    fun fetchGamePage(type: Int): Flow<PagingData<GameItem>>

    suspend fun updatePrivacySwitch(privacySwitch: PrivacySwitch): Resource<Boolean>

    /**
     * Non-suspending with a Unit result, so nothing signals when the user info has been stored.
     */
    fun saveUserInfo(userInfo: MetaUserInfo)

    /**
     * Suspend and returning PagingData. A coroutine is needed to obtain the Flow as well as to
     * collect it.
     */
    suspend fun searchFriends(isUuid: Boolean, keyword: String, pageSize: Int): Flow<PagingData<FriendSearchInfo>>

    fun fetchRoleStyleList(isMine: Boolean, userId: String, page: Int, pageSize: Int): suspend () -> RoleStyleListResponse

    fun fetchTypeCreators(type: Int, sinceId: String): suspend () -> TypeCreatorResult

    fun fetchUniJumpConfig(): Flow<Resource<UniJumpConfig>>

    fun saveRecentUgcGame(game: RecentUgcGameEntity, updateTime: Boolean)

    fun fetchFollowedCreatorUgc(page: Int): suspend () -> FollowedCreatorUgcWrapper

    fun fetchContinueAccountInfo(): suspend () -> ContinueAccountInfo

    /**
     * targetId is a Long here, while updateLikeState and other follow calls take String ids.
     */
    fun updateFollowState(follow: Boolean, targetId: Long): suspend () -> Any

    fun removeGameRecord(packageName: String)

    suspend fun saveGameDetail(entity: GameDetailEntity)

    fun checkAvailable(): Flow<Boolean>

    fun submitUserAction(userId: String, action: String): Flow<Resource<Boolean>>

    /**
     * firstId and reqId default to null. getRecommendVideoList(1, 10, 0) therefore passes page 1,
     * pageSize 10, type 0 and both ids null.
     */
    fun getRecommendVideoList(
        page: Int,
        pageSize: Int,
        type: Int,
        firstId: String? = null,
        reqId: String? = null
    ): Flow<VideoFeedApiResult>

    suspend fun saveSwitchState(enabled: Boolean)

    fun fetchLabelCreators(labelId: Int, sinceId: String): suspend () -> LabelCreatorResult

    fun updateLikeState(targetId: String, type: Int, like: Boolean): suspend () -> Any

    suspend fun fetchEditorLocalStatus(ids: List<String>): Resource<EditorLocalStatusInfo>

    fun setGameRelation(userId: String, gameId: String, type: String): Flow<Resource<Boolean>>

    fun fetchOperationList(gameId: String, type: String, page: Int, pageSize: Int): suspend () -> OperationList

    /**
     * The Boolean result comes only from invoking the lambda in a coroutine.
     */
    fun deletePost(postId: String): suspend () -> Boolean

    /**
     * Takes badge types as Strings, while getBadgeCount takes a single Int. All requested types
     * come back in one RedBadgeData under one Resource state.
     */
    suspend fun fetchRedBadges(types: List<String>): Flow<Resource<RedBadgeData>>
}
