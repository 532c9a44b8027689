/*
 * Declares the HTTP endpoints the app calls, one suspend method per request, for Retrofit to
 * implement. On each method, the annotation picks the verb and path. The parameters become a JSON
 * body, query parameters, a form field or headers, and the response is converted into the declared
 * result type. The interface holds no state, and no call depends on another having run first. The
 * only link the types show is between the image risk-check pair: the first call's result type is
 * the second call's body type. A path with a leading slash replaces the base URL's path, while one
 * without a slash is appended to it.
 */
package app.api2

import app.friend.model.FriendInfo
import com.meta.lib.api.resolve.data.model.ApiResult
import app.data.base.PagingApiResult
import com.google.gson.JsonElement
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.ugc.model.EditorTemplate
import com.talrotix.gpark.data.model.BodyRequestOrder
import com.talrotix.gpark.data.model.GameRoomList
import com.talrotix.gpark.data.model.GameRoomStatus
import com.talrotix.gpark.data.model.GameSuggestionInfo
import com.talrotix.gpark.data.model.HomeRecommend
import com.talrotix.gpark.data.model.MWCreateOrderResult
import com.talrotix.gpark.data.model.MetaVerseVersions
import com.talrotix.gpark.data.model.PayOrderInfo
import com.talrotix.gpark.data.model.QrResult
import com.talrotix.gpark.data.model.ReviewGameInfo
import com.talrotix.gpark.data.model.SearchGameApiResult
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.SysActivitiesInfo
import com.talrotix.gpark.data.model.SysHeaderInfo
import com.talrotix.gpark.data.model.TTaiConfig
import com.talrotix.gpark.data.model.UGGameSuggestionInfo
import com.talrotix.gpark.data.model.UniJumpConfig
import com.talrotix.gpark.data.model.UpdateInfo
import com.talrotix.gpark.data.model.account.DeviceParamsRequest
import com.talrotix.gpark.data.model.account.EditUserInfoRequest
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
import com.talrotix.gpark.data.model.aibot.AiBotListResult
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.aibot.BotInfoCreate
import com.talrotix.gpark.data.model.choice.CardAll
import com.talrotix.gpark.data.model.choice.ChoiceCardListApiResult
import com.talrotix.gpark.data.model.choice.Recommend
import com.talrotix.gpark.data.model.choice.RecommendRequestBody
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.creator.CreatorFrameResult
import com.talrotix.gpark.data.model.creator.RecommendCreatorRequest
import com.talrotix.gpark.data.model.creator.RecommendCreatorResult
import com.talrotix.gpark.data.model.creator.RecommendKolUgcResult
import com.talrotix.gpark.data.model.creator.RecommendUgcResult
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorRequest
import com.talrotix.gpark.data.model.creator.morecreator.LabelCreatorResult
import com.talrotix.gpark.data.model.creator.morecreator.TypeCreatorRequest
import com.talrotix.gpark.data.model.creator.morecreator.TypeCreatorResult
import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcRequest
import com.talrotix.gpark.data.model.creator.moreugc.FollowedCreatorUgcWrapper
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleRequest
import com.talrotix.gpark.data.model.editor.DeleteRoleStyleResponse
import com.talrotix.gpark.data.model.editor.EditorLocalStatusInfo
import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.data.model.editor.FormworkList
import com.talrotix.gpark.data.model.editor.LikeRoleStyleRequest
import com.talrotix.gpark.data.model.editor.LikeRoleStyleResponse
import com.talrotix.gpark.data.model.editor.MyCreationsV3Request
import com.talrotix.gpark.data.model.editor.PinPgcRequest
import com.talrotix.gpark.data.model.editor.PinUgcRequest
import com.talrotix.gpark.data.model.editor.QueryPositiveComment
import com.talrotix.gpark.data.model.editor.RoleOtherStyleListRequest
import com.talrotix.gpark.data.model.editor.RoleStyleListResponse
import com.talrotix.gpark.data.model.editor.TSTypeInfo
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.editor.UgcGameConfig
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.data.model.editor.cloud.GidPkg
import com.talrotix.gpark.data.model.editor.cloud.ProjectLimit
import com.talrotix.gpark.data.model.editor.cloud.UgcBackupInfo
import com.talrotix.gpark.data.model.editor.cloud.UgcCloudProject
import com.talrotix.gpark.data.model.entity.GameDetailEntity
import com.talrotix.gpark.data.model.entity.HomePageEntity
import com.talrotix.gpark.data.model.feedback.FeedbackConfigItem
import com.talrotix.gpark.data.model.feedback.FeedbackRequest
import com.talrotix.gpark.data.model.feedback.SubmitNewFeedbackRequest
import com.talrotix.gpark.data.model.friend.CommonShareRequest
import com.talrotix.gpark.data.model.friend.CommonShareResult
import com.talrotix.gpark.data.model.friend.FriendSearchInfo
import com.talrotix.gpark.data.model.game.OperationList
import com.talrotix.gpark.data.model.drabero.AddAppraiseReplyRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListResult
import com.talrotix.gpark.data.model.drabero.AttentionRequest
import com.talrotix.gpark.data.model.drabero.FindAppraiseRequest
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.DrabeRoResult
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.PublishAppraiseRequest
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.data.model.im.ImInfo
import com.talrotix.gpark.data.model.im.ReviewTextRiskResult
import com.talrotix.gpark.data.model.im.RiskQueryResult
import com.talrotix.gpark.data.model.im.SystemNotificationList
import com.talrotix.gpark.data.model.im.request.CreateImgRiskCheckTaskRequest
import com.talrotix.gpark.data.model.im.request.IMCheckRequest
import com.talrotix.gpark.data.model.im.request.RiskTaskQueryRequest
import com.talrotix.gpark.data.model.member.MemberInfo
import com.talrotix.gpark.data.model.member.MemberRequest
import com.talrotix.gpark.data.model.mgs.MgsSceneConfig
import com.talrotix.gpark.data.model.outfit.ProfileCurrentCloth
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.outfit.UgcDesignFeedResponse
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileResponse
import com.talrotix.gpark.data.model.outfit.UgcDesignProfileTag
import com.talrotix.gpark.data.model.pay.SubmitResult
import com.talrotix.gpark.data.model.pay.SubscribeProductInfo
import com.talrotix.gpark.data.model.pay.TakeOderResult
import com.talrotix.gpark.data.model.pay.TripartiteInfo
import com.talrotix.gpark.data.model.pay.UserBalance
import com.talrotix.gpark.data.model.plot.PlotTemplateList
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
import com.talrotix.gpark.data.model.post.PostOutfitVisitRequest
import com.talrotix.gpark.data.model.post.PostPublishResult
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.post.PostReplyListRequestBody
import com.talrotix.gpark.data.model.post.PostReplyRequestBody
import com.talrotix.gpark.data.model.post.PostTag
import com.talrotix.gpark.data.model.post.PublishPostRequest
import com.talrotix.gpark.data.model.post.SearchPostCardRequest
import com.talrotix.gpark.data.model.post.request.AddPvBatchRequest
import com.talrotix.gpark.data.model.post.request.AddPvRequest
import com.talrotix.gpark.data.model.post.request.FetchBlockRequest
import com.talrotix.gpark.data.model.post.request.FetchTopicRequest
import com.talrotix.gpark.data.model.post.request.PostProfileFeedRequest
import com.talrotix.gpark.data.model.post.request.PostTagFeedRequest
import com.talrotix.gpark.data.model.post.request.QueryTopicsRequest
import com.talrotix.gpark.data.model.post.topic.TopicDetailInfo
import com.talrotix.gpark.data.model.profile.RelationCountResult
import com.talrotix.gpark.data.model.profile.RelationListResult
import com.talrotix.gpark.data.model.profile.UserProfileInfo
import com.talrotix.gpark.data.model.profile.friend.OthersFriendList
import com.talrotix.gpark.data.model.profile.recent.RecentPlayList
import com.talrotix.gpark.data.model.profile.request.RelationCountRequest
import com.talrotix.gpark.data.model.profile.request.RelationListRequest
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiRequest
import com.talrotix.gpark.data.model.qrcode.QrCodeResolveApiResponse
import com.talrotix.gpark.data.model.reportBlock.ReportRequest
import com.talrotix.gpark.data.model.room.CanJoinRoom
import com.talrotix.gpark.data.model.room.ChatRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomInfo
import com.talrotix.gpark.data.model.room.CottageRoomList
import com.talrotix.gpark.data.model.room.CottageVisitor
import com.talrotix.gpark.data.model.room.CreateRoomBody
import com.talrotix.gpark.data.model.room.GetRoomListBody
import com.talrotix.gpark.data.model.room.GetRoomListResult
import com.talrotix.gpark.data.model.room.House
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
import com.talrotix.gpark.data.model.user.RedBadgeData
import com.talrotix.gpark.data.model.user.RedBadgeRequest
import com.talrotix.gpark.data.model.user.ThirdBindRequest
import com.talrotix.gpark.data.model.user.ThirdLoginRequest
import com.talrotix.gpark.data.model.user.VisitorInfoApiResult
import com.talrotix.gpark.data.model.videofeed.RecommendVideoFeedListRequest
import com.talrotix.gpark.data.model.videofeed.VideoFeedApiResult
import com.talrotix.gpark.function.mw.bean.MWGameResourceRequest
import com.talrotix.gpark.function.mw.bean.MWGameResourceResponse
import com.talrotix.gpark.function.mw.bean.MWLaunchGameExpand
import com.talrotix.gpark.function.mw.bean.MWLaunchMgsInfo
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every call here is a suspend function, and all but getMetaVerseVersions wrap their payload in
 * ApiResult. Several paths are bound to more than one method with different body and result
 * types. Changing a path therefore affects every method that shares it.
 */
interface ApiService {
    /**
     * Takes no arguments and has no paging parameters, so one call returns the whole label list.
     */
    @GET("/rec/gpark/tag/all/query")
    suspend fun getAllUgcPublishLabels(): ApiResult<List<UgcPublishLabel>>

    /**
     * Every filter and cursor for this query lives inside the FollowedCreatorUgcRequest object,
     * which is serialized as the JSON body. No query parameter or header is added here.
     */
    @POST("/ugc/content/v2/ts/creator/followGame/list")
    suspend fun getFollowedCreatorUgc(
        @Body body: FollowedCreatorUgcRequest,
    ): ApiResult<FollowedCreatorUgcWrapper>

    /**
     * 搜索主页用户
     */
    @GET("/user/v2/find")
    suspend fun searchUsers(
        @Query("keyword") keyword: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<PagingApiResult<FriendSearchInfo>>

    /**
     * The parameter order is pageSize then pageNum, the reverse of searchUsers. Both are Int, so a
     * positional call that swaps them still compiles. Use named arguments.
     */
    @GET("/community/tag/v1/recommend")
    suspend fun getRecommendTopics(
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): ApiResult<List<PostTag>>

    /**
     * 获取作者主页feed流
     */
    @POST("/community/post/v1/user/query")
    suspend fun getUserPostFeed(
        @Body body: PostProfileFeedRequest
    ): ApiResult<CommunityFeedWrapper>

    /**
     * Takes no arguments, so the request carries nothing from the caller beyond the path itself.
     */
    @GET("/version/v3/validate")
    suspend fun validateVersion(): ApiResult<UpdateInfo>

    /**
     * Singular form: one room looked up by roomId with a GET. Do not confuse it with
     * getHomePageRooms, which is a POST that takes a list request body. The ChatRoomInfo result is
     * the same type that createHomePageRoom returns.
     */
    @GET("/mwRoom2C/getHomePageRoom")
    suspend fun getHomePageRoom(
        @Query("roomId") roomId: String
    ): ApiResult<ChatRoomInfo>

    /**
     * Uses the same query key, roomId, as getHomePageRoom but a different path family, and returns
     * CottageRoomInfo rather than ChatRoomInfo.
     */
    @GET("/miniHouse/detail")
    suspend fun getCottageRoomDetail(
        @Query("roomId") roomId: String
    ): ApiResult<CottageRoomInfo>

    /**
     * 获取评分记录
     */
    @POST("/user/v2/query/app/store/score/record")
    suspend fun queryStoreScoreRecord(): ApiResult<QueryPositiveComment>

    /**
     * 获取房间列表
     */
    @POST("/mwRoom2C/getHomePageRooms")
    suspend fun getHomePageRooms(
        @Body body: GetRoomListBody
    ): ApiResult<GetRoomListResult>

    /**
     * 创建房间
     */
    @POST("/mwRoom2C/createHomePageRoom")
    suspend fun createHomePageRoom(
        @Body body: CreateRoomBody
    ): ApiResult<ChatRoomInfo>

    /**
     * Takes the same RedBadgeRequest type as clearUnreadBadge, so one request object can be used
     * to read a badge and then to clear it.
     */
    @POST("/badge/v1/unread")
    suspend fun getUnreadBadge(@Body body: RedBadgeRequest): ApiResult<RedBadgeData>

    @POST("/badge/v1/unread/clear")
    suspend fun clearUnreadBadge(@Body body: RedBadgeRequest): ApiResult<Boolean>

    /**
     * Callers that omit the body send {"coinType": 3}. The default is rebuilt on every such call.
     * Passing any map replaces it entirely, so a custom body must include coinType itself, or no
     * coin type is sent.
     */
    @POST("/coin/v2/platform/coin/account/balance")
    suspend fun getBalance(
        @Body body: HashMap<String, Int> = hashMapOf("coinType" to 3)
    ): ApiResult<UserBalance>

    /**
     * Same path as getBalance. The only difference is the default coinType, 7 instead of 3. A
     * caller that passes its own map makes this call identical to getBalance with that map.
     */
    @POST("/coin/v2/platform/coin/account/balance")
    suspend fun getPoint(
        @Body body: HashMap<String, Int> = hashMapOf("coinType" to 7)
    ): ApiResult<UserBalance>

    /**
     * A GET with no arguments; the creator status comes back as UserCreateInfo.
     */
    @GET("/ugc/content/v2/ts/creator/status/query")
    suspend fun getCreatorStatus(): ApiResult<UserCreateInfo>

    /**
     * This is a POST call with no body and no arguments.
     */
    @POST("/user/v2/self")
    suspend fun getSelfUserInfo(): ApiResult<MetaUserInfo>

    /**
     * The map is serialized as a JSON object. Its type fixes only that every value is a String, so
     * numeric ids must be passed as text, for example "42" rather than 42. The same holds for
     * every Map<String, String> body in this interface.
     */
    @POST("/aibot/info/detail/query")
    suspend fun getAibotDetail(
        @Body body: Map<String, String>
    ): ApiResult<BotInfo>

    /**
     * The body keys are not fixed by the type; the returned AiBotListResult differs from the
     * follow list's AiBotFollowResult.
     */
    @POST("/aibot/info/simple/query")
    suspend fun getAibotSimpleList(
        @Body body: Map<String, String>
    ): ApiResult<AiBotListResult>

    /**
     * Same body shape as getAibotSimpleList, but a different path and result type.
     */
    @POST("/aibot/info/follow/query")
    suspend fun getAibotFollowList(
        @Body body: Map<String, String>
    ): ApiResult<AiBotFollowResult>

    /**
     * 获取发帖标签
     */
    @POST("/community/tag/v1/query")
    suspend fun getTagList(): ApiResult<List<PostTag>>

    /**
     * 获取帖子标签信息
     */
    @POST("/community/tag/v1/query")
    suspend fun queryPostTags(
        @Body body: Map<String, String>
    ): ApiResult<List<PostTag>>

    /**
     * 获取tag对应的Feed流
     */
    @POST("/community/post/v1/query")
    suspend fun getTagPostFeed(
        @Body body: PostTagFeedRequest
    ): ApiResult<CommunityFeedWrapper>

    /**
     * The payload is a plain List, not a paging wrapper, so any paging has to be expressed inside
     * FetchBlockRequest.
     */
    @POST("/community/block/query")
    suspend fun queryCommunityBlocks(
        @Body body: FetchBlockRequest
    ): ApiResult<List<CommunityBlock>>

    /**
     * 获取话题详情
     */
    @POST("/community/tag/v1/detail")
    suspend fun getTopicDetail(
        @Body body: FetchTopicRequest
    ): ApiResult<TopicDetailInfo>

    /**
     * entrance is an Int and is sent as its decimal text in the query string.
     */
    @GET("/metaverse/item/ugc/userProfile/getUserProfileTagTypes")
    suspend fun getProfileTagTypes(
        @Query("entrance") entrance: Int
    ): ApiResult<List<UgcDesignProfileTag>>

    /**
     * The page index is sent under pageNumber, not pageNum as in most other paged calls here. The
     * key must stay exactly as written for this path.
     */
    @GET("/metaverse/item/ugc/userProfile/getUserProfileUgcItems")
    suspend fun getUserProfileUgcItems(
        @Query("targetUuid") targetUuid: String,
        @Query("tag") tag: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
    ): ApiResult<UgcDesignProfileResponse>

    /**
     * Returns a list of ProfileCurrentCloth for the user named by targetUuid.
     */
    @GET("/metaverse/item/ugc/userProfile/getUserCurrentDressing")
    suspend fun getUserCurrentDressing(
        @Query("targetUuid") targetUuid: String
    ): ApiResult<List<ProfileCurrentCloth>>

    /**
     * Sent as a GET, so feedId, the only input, travels in the query string. The payload is a
     * String.
     */
    @GET("/metaverse/item/ugc/delete")
    suspend fun deleteUgcItem(@Query("feedId") feedId: String): ApiResult<String>

    /**
     * feedIds is a single String. How several ids are joined into it is up to the caller; this
     * declaration does no joining or encoding beyond normal query escaping.
     */
    @GET("/metaverse/item/ugc/purchase")
    suspend fun purchaseUgcItem(@Query("feedIds") feedIds: String): ApiResult<String>

    /**
     * sortType and the page values are all Int query parameters, and the page index again uses the
     * key pageNumber.
     */
    @GET("/metaverse/item/ugc/feed/getFeedList")
    suspend fun getUgcFeedList(
        @Query("sortType") sortType: Int,
        @Query("pageSize") pageSize: Int,
        @Query("pageNumber") pageNumber: Int,
    ): ApiResult<UgcDesignFeedResponse>

    /**
     * The Kotlin parameter desc is sent under the query key "comment", not "desc". title and desc
     * go in the URL query, so long text lengthens the URL.
     */
    @GET("/metaverse/item/ugc/edit")
    suspend fun editUgcItem(
        @Query("feedId") feedId: String,
        @Query("title") title: String,
        @Query("comment") desc: String,
    ): ApiResult<Boolean>

    /**
     * Fetches one design by feedId; the result type differs from the list response of
     * getUgcFeedList.
     */
    @GET("/metaverse/item/ugc/feed/getFeedInfo")
    suspend fun getDesignFeedInfo(
        @Query("feedId") feedId: String,
    ): ApiResult<UgcDesignDetail>

    /**
     * One call covers both directions. positive is sent as the text "true" or "false". The payload
     * is a Long.
     */
    @GET("/metaverse/item/ugc/favorite")
    suspend fun favoriteUgcItem(
        @Query("feedId") feedId: String,
        @Query("positive") positive: Boolean
    ): ApiResult<Long>

    /**
     * No leading slash, so this path is appended to the base URL's own path. getTempScene and
     * getTempGame, by contrast, start with "/gameServer".
     */
    @GET("gameServer/scene/getUgcSceneId")
    suspend fun getUgcSceneId(
        @Query("packageName") packageName: String
    ): ApiResult<String>

    /**
     * The map becomes the JSON body. The AIBotGenerateInfo result is a different type from
     * AIBotCreateResult, which generateImageBot returns.
     */
    @POST("/externalRouter/aigc/character/bot/ugc/info/generate")
    suspend fun getBotUgcInfo(
        @Body body: Map<String, String>
    ): ApiResult<AIBotGenerateInfo>

    /**
     * Takes a typed AIBotCreateRequest body, unlike the map bodies of the neighbouring aigc calls.
     */
    @POST("/externalRouter/aigc/character/bot/ugc/image/generate")
    suspend fun generateImageBot(
        @Body body: AIBotCreateRequest
    ): ApiResult<AIBotCreateResult>

    /**
     * No arguments; returns the list of AIBotStyle choices.
     */
    @GET("/externalRouter/aigc/character/bot/ugc/imageStyle")
    suspend fun getImageStyles(): ApiResult<List<AIBotStyle>>

    /**
     * The payload is typed Any, so this declaration fixes no shape for the reply.
     */
    @POST("/externalRouter/aigc/character/bot/reset")
    suspend fun resetAigcBot(
        @Body body: Map<String, String>
    ): ApiResult<Any>

    /**
     * A GET keyed by requestId in the query string; returns AIBotCreateImageResult.
     */
    @GET("/externalRouter/aigc/character/bot/ugc/image/generationResults")
    suspend fun getImageGenerationResults(
        @Query("requestId") requestId: String
    ): ApiResult<AIBotCreateImageResult>

    /**
     * code is the only input and goes in the query string.
     */
    @GET("/developer/v3/previewer/info")
    suspend fun getPreviewerInfo(
        @Query("code") code: String
    ): ApiResult<ReviewGameInfo>

    /**
     * Query, modify and delete of the used records share one path family, and each takes a
     * Map<String, String> body.
     */
    @POST("/aibot/info/used/record/query")
    suspend fun getUsedRecordQuery(
        @Body body: Map<String, String>
    ): ApiResult<AiBotConversationResult>

    /**
     * Returns only a Boolean; no updated record comes back.
     */
    @POST("/aibot/info/used/record/modify")
    suspend fun modifyUsedRecord(
        @Body body: Map<String, String>
    ): ApiResult<Boolean>

    /**
     * Same body type as the other used-record calls; the result is a Boolean.
     */
    @POST("/aibot/info/used/record/delete")
    suspend fun deleteBotUsedRecord(
        @Body body: Map<String, String>
    ): ApiResult<Boolean>

    /**
     * resetCipher and modifyCipher have identical signatures, so only the path tells them apart.
     */
    @POST("/authorize/v2/cipher/reset")
    suspend fun resetCipher(
        @Body body: Map<String, String>
    ): ApiResult<Boolean>

    @POST("/authorize/v2/cipher/modify")
    suspend fun modifyCipher(
        @Body body: Map<String, String>
    ): ApiResult<Boolean>

    /**
     * Returns BotInfo, the same type getAibotDetail returns, so the created bot can be handled
     * like a fetched one.
     */
    @POST("/aibot/info/create")
    suspend fun createBotInfo(
        @Body body: BotInfoCreate
    ): ApiResult<BotInfo>

    /**
     * A POST with no body: all three values go in the query string, and the path has no leading
     * slash. Retrofit leaves out a null currentPage entirely, while sinceId is non-null and is
     * always sent.
     */
    @POST("gameServer/scene/getTempSceneList")
    suspend fun getTempSceneList(
        @Query("pageSize") pageSize : Int,
        @Query("sinceId") sinceId: String,
        @Query("currentPage") currentPage: Int?
    ) : ApiResult<ArrayList<EditorTemplate>>

    /**
     * getTempScene and getTempGame share the query key crGameId and the result type
     * EditorTemplate, the same element type getTempSceneList returns.
     */
    @GET("/gameServer/scene/getTempScene")
    suspend fun getTempScene(
        @Query("crGameId") crGameId: String,
    ): ApiResult<EditorTemplate>

    @GET("/gameServer/scene/tempGame")
    suspend fun getTempGame(
        @Query("crGameId") crGameId: String,
    ): ApiResult<EditorTemplate>

    /**
     * A different path and body type from saveOpinion, which posts an OpinionRequestBody to the v1
     * opinion path.
     */
    @POST("/community/v2/opinion/save")
    suspend fun saveOpinionV2(
        @Body body: AttentionRequest
    ): ApiResult<Boolean>

    /**
     * Relative path (no leading slash), resolved against the base URL's path.
     */
    @POST("plot/template/v1/bath/queryV2")
    suspend fun queryPlotTemplates(
        @Body body: Map<String, String>
    ): ApiResult<PlotTemplateList>

    /**
     * No fixed path is given, so the full address comes from the url argument on each call. The
     * return type is MetaVerseVersions itself, not ApiResult, so the body is read as that type
     * directly with no code or message wrapper.
     */
    @GET
    suspend fun getMetaVerseVersions(@Url url: String): MetaVerseVersions

    /**
     * The map body is posted and a UGGameSuggestionInfo comes back.
     */
    @POST("/ug/monitor/location/selectSuperLocationCode")
    suspend fun selectSuperLocationCode(
        @Body body: Map<String, String>
    ): ApiResult<UGGameSuggestionInfo>

    /**
     * The payload is a plain String, not a structured type.
     */
    @GET("/qr/v2/myself")
    suspend fun getMyQrCode(): ApiResult<String>

    /**
     * The address is supplied per call through url. Unlike getMetaVerseVersions, the response here
     * is still expected in the ApiResult shape.
     */
    @GET
    suspend fun getQrResult(@Url url: String): ApiResult<QrResult>

    /**
     * gameId goes in the query string and the result is MWLaunchMgsInfo.
     */
    @GET("/ts/gsom/find")
    suspend fun findGsomMgsInfo(@Query("gameId") gameId: String): ApiResult<MWLaunchMgsInfo>

    /**
     * The gameCode goes through Query and the map through QueryMap on a GET call.
     */
    @GET("game/v2/mw/detail")
    suspend fun getMwGameDetail(
        @Query("gameCode") gameCode: String,
        @QueryMap body: Map<String, String>
    ): ApiResult<MWLaunchGameExpand>

    /**
     * All three values are query parameters. uuid is required here even though the method takes no
     * other identity input.
     */
    @GET("/gamer/v2/games/myself")
    suspend fun getMyRecentGames(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("uuid") uuid: String
    ): ApiResult<RecentPlayList>

    /**
     * sceneId is sent in the query string and the result is a GidPkg.
     */
    @GET("/gameServer/scene/client/platformMapping/query")
    suspend fun getPlatformMapping(@Query("sceneId") sceneId: String): ApiResult<GidPkg>

    /**
     * uid is the only input and is sent as a query parameter.
     */
    @GET("/user/v2/profile/find")
    suspend fun getUserProfile(@Query("uid") uid: String): ApiResult<UserProfileInfo>

    /**
     * Both projectId and templateId are required and non-null, so each is always sent.
     */
    @GET("/cloud/archive/v1/list/query")
    suspend fun getBackupList(
        @Query("projectId") projectId: String,
        @Query("templateId") templateId: String
    ): ApiResult<List<UgcBackupInfo>>

    /**
     * Both values are Long. When sinceId is null the parameter is left out of the URL, and
     * pageSize alone is sent.
     */
    @GET("/cloud/archive/v1/allProject/query")
    suspend fun getAllCloudProjects(
        @Query("pageSize") pageSize: Long,
        @Query("sinceId") sinceId: Long?,
    ): ApiResult<List<UgcCloudProject>>

    /**
     * A GET whose only input is projectId in the query string; the result is a Boolean.
     */
    @GET("/cloud/archive/v1/allInProjects/delete")
    suspend fun deleteAllInProjects(
        @Query("projectId") projectId: String
    ): ApiResult<Boolean>

    @GET("/cloud/archive/v1/projectLimit/query")
    suspend fun getProjectLimit(): ApiResult<ProjectLimit>

    /**
     * The Kotlin parameter id is sent under the query key "id"; the result is GameDetailEntity.
     */
    @GET("/repository/v3/game/info")
    suspend fun getGameInfo(@Query("id") id: String): ApiResult<GameDetailEntity>

    /**
     * 获取简单游戏信息
     */
    @GET("/game/v2/simple/info")
    suspend fun getSimpleGameInfo(@Query("gameCode") gameCode: String): ApiResult<TSTypeInfo>

    /**
     * The paging values are Int query parameters under pageNum and pageSize.
     */
    @GET("/operation/config/v2/homepage/get")
    suspend fun getHomepageNotifications(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResult<SystemNotificationList>

    /** Marks one of the homepage notices read for the signed-in user (body: its id). */
    @POST("/operation/config/v2/homepage/read")
    suspend fun readHomepageNotification(@Body body: Map<String, Long>): ApiResult<Boolean>

    /**
     * Posts the map and reads an MgsSceneConfig.
     */
    @POST("/scene/gsom/dispose/query")
    suspend fun queryMgsSceneDispose(@Body body: Map<String, String>): ApiResult<MgsSceneConfig>

    /**
     * stopGame, beginGame and submitGameBeat all post a Map<String, String> and get a String back.
     * This interface does not enforce any order between them.
     */
    @POST("/player/game/v2/game/stop")
    suspend fun stopGame(@Body body: Map<String, String>): ApiResult<String>

    /**
     * The Kotlin parameter named json is sent under the query key "friendId", and the path is
     * relative, with no leading slash.
     */
    @GET("buddy/v2/info/detail")
    suspend fun getBuddyInfoDetail(@Query("friendId") json: String): ApiResult<FriendInfo>

    /**
     * The whole address comes from url, and the payload is typed Any, so no shape is fixed here.
     */
    @GET
    suspend fun fetchByUrl(@Url url: String): ApiResult<Any>

    /**
     * gameId and uid are both required query parameters.
     */
    @GET("/user/v2/homepage")
    suspend fun getUserHomepage(
        @Query("gameId") gameId: String,
        @Query("uid") uid: String
    ): ApiResult<MgsPlayerInfo>

    /**
     * The parameter type allows null, but Retrofit rejects a null body value with an exception
     * instead of sending an empty request. The path is relative.
     */
    @POST("report/v2/add")
    suspend fun addReport(@Body body: ReportRequest?): ApiResult<Boolean>

    /**
     * biz and bizId are Strings and the page values are Ints, all sent in the query string.
     */
    @GET("/position/v1/query")
    suspend fun getPositionOperations(
        @Query("biz") biz: String,
        @Query("bizId") bizId: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): ApiResult<OperationList>

    /**
     * Relative path, resolved against the base URL's path; returns a list of UniJumpConfig.
     */
    @POST("supper/operation/v2/position/query")
    suspend fun queryOperationPositions(@Body body: Map<String, String>): ApiResult<List<UniJumpConfig>>

    /**
     * The v1 opinion call takes a typed OpinionRequestBody, in contrast to saveOpinionV2.
     */
    @POST("/community/opinion/v1/save")
    suspend fun saveOpinion(@Body opinionRequestBody: OpinionRequestBody): ApiResult<Boolean>

    /**
     * The body is declared as HashMap rather than Map, so callers must pass a HashMap instance.
     * The path is relative.
     */
    @POST("ugc/content/v2/audit/remove")
    suspend fun removeAuditUgc(@Body body: HashMap<String, String>): ApiResult<Boolean>

    /**
     * type is a String query parameter; returns a list of products.
     */
    @GET("/member/v1/product/store")
    suspend fun getProductStore(@Query("type") type: String): ApiResult<List<SubscribeProductInfo>>

    /**
     * Posts the typed BodyRequestOrder; the result type is TakeOderResult.
     */
    @POST("/order/v3/new/take")
    suspend fun takeNewOrder(@Body request: BodyRequestOrder): ApiResult<TakeOderResult>

    /**
     * This is a POST call with no body. The order code travels only through Query.
     */
    @POST("/order/v3/pay/state")
    suspend fun queryPayState(@Query("orderCode") orderCode: String): ApiResult<Boolean>

    /**
     * The map body is posted and the result is TripartiteInfo.
     */
    @POST("/pay/v2/pay/tripartite/order/query")
    suspend fun queryTripartiteOrder(@Body request: Map<String, String>): ApiResult<TripartiteInfo>

    @POST("/pay/v2/pay/cert/save")
    suspend fun saveCertificate(@Body request: Map<String, @JvmSuppressWildcards Any>): ApiResult<SubmitResult>

    /**
     * Relative path. The values may be of mixed types because they are declared Any.
     */
    @POST("order/v1/pd/mw/createOrder")
    suspend fun createMwOrder(@Body request: Map<String, @JvmSuppressWildcards Any>): ApiResult<MWCreateOrderResult>

    /**
     * Posts a typed MWGameResourceRequest and reads a list of MWGameResourceResponse.
     */
    @POST("/hotfix-service/api/v1/android/getAssetDataListFiles")
    suspend fun getAssetDataListFiles(@Body request: MWGameResourceRequest): ApiResult<List<MWGameResourceResponse>>

    /**
     * This is the only method here carrying FormUrlEncoded, and the only one whose argument goes through
     * Field. The order code is therefore not sent the way queryPayState sends its own orderCode
     * through Query. The Kotlin name gameKey is bound to the key "orderCode".
     */
    @FormUrlEncoded
    @POST("order/v1/query/state")
    suspend fun queryOrderState(@Field("orderCode") gameKey: String): ApiResult<Map<String, Boolean>>

    /**
     * The Kotlin parameter gameId is sent under "resId", and resType is an Int. The path is
     * relative.
     */
    @GET("forum/v1/comment/query")
    suspend fun getForumCommentCount(
        @Query("resId") gameId: String,
        @Query("resType") resType:Int
    ): ApiResult<Int>

    /**
     * likeRoleStyle, deleteRoleStyle and getOtherStyleList each take their own typed request and
     * response classes under one userStyle path family.
     */
    @POST("/metaverse/user/resource/userStyle/likeStyle")
    suspend fun likeRoleStyle(@Body body: LikeRoleStyleRequest): ApiResult<LikeRoleStyleResponse>

    @POST("/metaverse/user/resource/userStyle/deleteStyle")
    suspend fun deleteRoleStyle(@Body body: DeleteRoleStyleRequest): ApiResult<DeleteRoleStyleResponse>

    @POST("/metaverse/user/resource/userStyle/getOtherStyleList")
    suspend fun getOtherStyleList(@Body body: RoleOtherStyleListRequest): ApiResult<RoleStyleListResponse>

    /**
     * Takes no arguments; returns a RoBuxRecordInfo.
     */
    @GET("/activity/template/robux/v1/query")
    suspend fun getRobuxRecords(): ApiResult<RoBuxRecordInfo>

    /**
     * Without arguments, the request carries offset=-1 and pageSize=30. Passing only offset, for
     * example 60, still sends pageSize=30.
     */
    @GET("/omnibus/v1/rec/scroll/query")
    suspend fun getRecommend(
        @Query("offset") offset: Int = -1,
        @Query("pageSize") pageSize: Int = 30
    ): ApiResult<Recommend>

    /**
     * No arguments; returns the whole card page result.
     */
    @GET("/omnibus/v1/card/page")
    suspend fun getChoiceCards(): ApiResult<ChoiceCardListApiResult>

    /**
     * cardId picks the card, and offset and pageSize page through its content as query parameters.
     */
    @GET("/omnibus/v1/card/content/scroll/query")
    suspend fun getCardContentScroll(
        @Query("cardId") cardId: String,
        @Query("offset") offset: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResult<CardAll>

    /**
     * The Kotlin parameter code is sent under the query key "gameId".
     */
    @GET("/discuss/v1/game/love/query")
    suspend fun getGameSnsInfo(@Query("gameId") code: String): ApiResult<SnsInfo>

    /**
     * The map body is posted and only a Boolean comes back.
     */
    @POST("/user/v2/nickname/check")
    suspend fun checkNickname(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("/user/v2/appearance/default/install")
    suspend fun installDefaultAppearance(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * A POST with neither a body nor parameters.
     */
    @POST("/msg/center/internal/group/list")
    suspend fun getSysHeaderGroups(): ApiResult<List<SysHeaderInfo>>

    /**
     * Takes a HashMap body, so a plain read-only map will not compile here.
     */
    @POST("/msg/center/internal/group/msg/list")
    suspend fun getGroupMsgList(@Body body: HashMap<String, String>): ApiResult<List<SysActivitiesInfo>>

    /**
     * A POST with no body; the Boolean result is the only feedback.
     */
    @POST("/msg/center/internal/clear/all/unread/msg")
    suspend fun clearAllUnreadMsg(): ApiResult<Boolean>

    /**
     * No arguments; returns a RoomTemplate.
     */
    @GET("/ugc/content/v2/ts/voice/room/gameCode/query")
    suspend fun getVoiceRoomGameCodes(): ApiResult<RoomTemplate>

    @POST("/ugc/content/v2/user/visit")
    suspend fun visitUgcContent(@Body body: Map<String, String>): ApiResult<String>

    /**
     * The payload type is nullable, so a successful response can carry no UgcGameInfo, and callers
     * must check for null.
     */
    @POST("/ugc/content/v2/ts/self/voice/room/query")
    suspend fun querySelfVoiceRoom(@Body body: Map<String, String>): ApiResult<UgcGameInfo?>

    /**
     * The body maps each key to a list of ids and is serialized as a JSON object of arrays. The
     * payload may be null.
     */
    @POST("/ugc/content/v2/ts/game/query/byIds")
    suspend fun queryGamesByIds(@Body body: HashMap<String, List<String>>): ApiResult<UgcGameInfo?>

    /**
     * The User-Agent value is passed in by the caller on every call through Header. The Kotlin
     * name indias has no bearing on the key that is sent. The payload may be null.
     */
    @GET("/data/relay/v2/query")
    suspend fun queryRelayData(
        @Header("User-Agent") indias: String,
        @Query("uniqId") uniqId: String): ApiResult<RelayData?>

    /**
     * Posts a typed CommonShareRequest and reads a CommonShareResult.
     */
    @POST("/share/v1/create")
    suspend fun createShare(@Body request: CommonShareRequest): ApiResult<CommonShareResult>

    /**
     * The batch form uses its own path and returns an untyped payload.
     */
    @POST("/data/pv/batch/increment")
    suspend fun incrementPvBatch(@Body body: AddPvBatchRequest): ApiResult<Any>

    /**
     * incrementPv and incrementOutfitVisit post to the same path with different body classes and
     * result types. Renaming the path changes both.
     */
    @POST("/data/pv/increment")
    suspend fun incrementPv(@Body body: AddPvRequest): ApiResult<Boolean>

    /**
     * Shares its path with incrementPv but reads the payload as Any.
     */
    @POST("/data/pv/increment")
    suspend fun incrementOutfitVisit(@Body body: PostOutfitVisitRequest): ApiResult<Any>

    /**
     * The resolved response may be null even when the call succeeds.
     */
    @POST("/qr/v1/resolve")
    suspend fun resolveQrCode(@Body request: QrCodeResolveApiRequest): ApiResult<QrCodeResolveApiResponse?>

    /**
     * Relative path. The body maps keys to lists of strings, and it must be a HashMap.
     */
    @POST("ugc/content/v2/ts/my/build/status/list")
    suspend fun getEditorLocalStatusList(
        @Body body: HashMap<String, List<String>>,
    ): ApiResult<EditorLocalStatusInfo>

    /**
     * Has the same path and parameters as getPostNoticeList but reads the payload as EditorNotice.
     */
    @GET("/inform/v3/storehouse/list")
    suspend fun getStorehouseList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("resType") resType: Int,
    ): ApiResult<EditorNotice>

    /**
     * resType is the only input; the unread count comes back as an Int.
     */
    @GET("/inform/v3/storehouse/unread/num")
    suspend fun getUnreadStorehouseNum(@Query("resType") resType: Int): ApiResult<Int>

    /**
     * The body must be a HashMap with Int values.
     */
    @POST("/inform/v3/storehouse/unread/clear")
    suspend fun clearStorehouseUnread(@Body body: HashMap<String, Int>): ApiResult<Boolean>

    /**
     * 获取热门模板
     */
    @POST("/ugc/content/v2/ts/formwork/hot/query")
    suspend fun getHotFormworkList(@Body body: Map<String, String>): ApiResult<FormworkList>

    /**
     * Posts the map and reads a UgcDetailInfo.
     */
    @POST("/ugc/content/v2/ts/detailPage/query")
    suspend fun getUgcDetailPage(@Body body: Map<String, String>): ApiResult<UgcDetailInfo>

    /**
     * Paging here uses beginIndex and length rather than a page number and size. Paging in steps
     * of 20, for example, takes beginIndex 0, then 20, then 40.
     */
    @GET("/metaverse/user/resource/userStyle/getStyleList")
    suspend fun getRoleStyleList(
        @Query("beginIndex") beginIndex: Int,
        @Query("length") length: Int
    ): ApiResult<RoleStyleListResponse>

    /**
     * Posts a typed MyCreationsV3Request and reads a UgcGameInfo.
     */
    @POST("/ugc/content/v2/ts/my/released/queryV3")
    suspend fun getReleasedUgc(
        @Body body: MyCreationsV3Request,
    ): ApiResult<UgcGameInfo>

    /**
     * search and search/new are separate relative paths with the same body and result types, so
     * only the path chooses between them.
     */
    @POST("ugc/content/v2/ts/my/released/search")
    suspend fun searchMyReleasedUgc(@Body body: Map<String, String>): ApiResult<UgcGameInfo>

    @POST("ugc/content/v2/ts/my/released/search/new")
    suspend fun searchMyReleasedUgcNew(@Body body: Map<String, String>): ApiResult<UgcGameInfo>

    /**
     * Pins a released UGC entry through a typed PinUgcRequest. topOnPgc does the same for PGC on a
     * different service path.
     */
    @POST("/ugc/content/v2/ts/my/released/topOn")
    suspend fun topOnReleased(@Body body: PinUgcRequest): ApiResult<Boolean>

    /**
     * Returns a DrabeRoResult for the typed FindAppraiseRequest.
     */
    @POST("/community/comment/v1/user/query")
    suspend fun queryUserComment(@Body body: FindAppraiseRequest): ApiResult<DrabeRoResult>

    /**
     * The v1 save takes PostCommentRequestBody, while the v2 save takes PublishAppraiseRequest.
     * Both return a String.
     */
    @POST("/community/comment/v1/save")
    suspend fun savePostComment(@Body body: PostCommentRequestBody): ApiResult<String>

    /**
     * Shares the PublishAppraiseRequest body type with updateAppraiseV2.
     */
    @POST("/community/comment/v2/save")
    suspend fun saveAppraiseV2(@Body body: PublishAppraiseRequest): ApiResult<String>

    /**
     * The update returns a Boolean, whereas the save returns a String.
     */
    @POST("/community/comment/v2/update")
    suspend fun updateAppraiseV2(@Body body: PublishAppraiseRequest): ApiResult<Boolean>

    /**
     * 删除一级评论
     */
    @POST("/community/comment/v1/delete")
    suspend fun deleteComment(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * The values may be of any non-null type, and the payload is a String.
     */
    @POST("/community/comment/v1/top")
    suspend fun topComment(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<String>

    /**
     * Posts the map and reads a GameScoreResult.
     */
    @POST("/community/score/v1/query")
    suspend fun getScoreQuery(@Body body: Map<String, String>): ApiResult<GameScoreResult>

    /**
     * Relative path with a mixed-type map body; the result is a Boolean.
     */
    @POST("forum/v1/comment/save")
    suspend fun saveForumComment(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<Boolean>

    /**
     * Posts the typed EditUserInfoRequest; only a Boolean comes back.
     */
    @POST("/user/v2/profile/modify")
    suspend fun modifyUserProfile(@Body body: EditUserInfoRequest): ApiResult<Boolean>

    /**
     * isAuthorizable goes out through Header and defaults to the string "false". It is a String,
     * not a Boolean, so any override must also be a string.
     */
    @POST("/authorize/v2/login/out/simple")
    suspend fun logout(
        @Body body: Map<String, String>,
        @Header("isAuthorizable") isAuthorizable: String = "false",
    ): ApiResult<Boolean>

    /**
     * Posts a typed RelationCountRequest and reads a RelationCountResult.
     */
    @POST("/relation/v2/count")
    suspend fun getRelationCount(@Body body: RelationCountRequest): ApiResult<RelationCountResult>

    /**
     * Relative path, a POST with no body; the result maps each switch name to its state.
     */
    @POST("msg/common/v1/switch/query")
    suspend fun getSwitchStatus(): ApiResult<Map<String, Boolean>>

    /**
     * Takes the same Map<String, Boolean> shape that getSwitchStatus returns, so a map read from
     * there can be edited and sent back.
     */
    @POST("msg/common/v1/switch/change")
    suspend fun changeMsgSwitch(@Body body: Map<String, Boolean>): ApiResult<Boolean>

    /**
     * sendEmailCode, modifyEmail and verifyEmail all post a string map under the email path
     * family.
     */
    @POST("/authorize/v2/email/sending")
    suspend fun sendEmailCode(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("/authorize/v2/email/modify")
    suspend fun modifyEmail(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * Posts the map and gets only a Boolean back.
     */
    @POST("/authorize/v2/dieout/apply")
    suspend fun applyDieout(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * The redeem result is only a Boolean; no reward details are returned here.
     */
    @POST("/reward/v1/code/redeem")
    suspend fun redeemRewardCode(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * ids is one String, and any joining of several ids is left to the caller. The path is
     * relative.
     */
    @GET("tt/v2/resource/list")
    suspend fun getTtaiResources(@Query("ids") ids: String): ApiResult<List<TTaiConfig>>

    /**
     * resourceId is an Int, and the payload may be null.
     */
    @GET("tt/v2/resource/get")
    suspend fun getTtaiResource(@Query("resourceId") resourceId: Int): ApiResult<TTaiConfig?>

    /**
     * Relative path, a POST with no body; returns a VisitorInfoApiResult.
     */
    @POST("authorize/v2/dtoken/visitor/sign")
    suspend fun signVisitorDtoken(): ApiResult<VisitorInfoApiResult>

    /**
     * Binding takes a typed ThirdBindRequest, while unbinding below takes a plain map.
     */
    @POST("/authorize/v2/third/binding")
    suspend fun bindThirdParty(@Body body: ThirdBindRequest): ApiResult<Boolean>

    @POST("/authorize/v2/third/unbinding")
    suspend fun unbindThirdParty(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * Posts a typed ThirdLoginRequest and reads an AuthInfoApiResult.
     */
    @POST("/authorize/v2/dtoken/user/sign")
    suspend fun signDtokenUser(@Body body: ThirdLoginRequest): ApiResult<AuthInfoApiResult>

    /**
     * A new access token for the expired one, given the refresh token of the same sign-in.
     */
    @POST("/authorize/v2/dtoken/token/renew")
    suspend fun refreshToken(
        @Header("token") accessToken: String?,
        @Query("refreshToken") refreshToken: String?
    ): ApiResult<AccessTokenRefreshResult>

    /**
     * The payload is kept as a raw JsonElement tree, so the caller decides how to read its fields.
     */
    @POST("order/v1/pay/prepay")
    suspend fun prepay(@Body body: PayOrderInfo): ApiResult<JsonElement>

    /**
     * The app key is sent through Header under "appkey", not as a Query parameter.
     */
    @GET("/sso/empower/v2/app/verification")
    suspend fun verifyAppAuth(@Header("appkey") appKey: String): ApiResult<AuthAppInfo>

    /**
     * The app key goes through Header and the package name through Query under the key "pack".
     * The token payload may be null.
     */
    @GET("/sso/empower/v2/access/token/get")
    suspend fun getAppAccessToken(
        @Header("appkey") appKey: String,
        @Query("pack") packageName: String,
    ): ApiResult<AppAccessToken?>

    /**
     * Shares its path with getLabelCreators, which sends a different body class and reads a
     * different result type.
     */
    @POST("/ugc/content/v2/ts/creator/user/star/list")
    suspend fun getRecommendUgcUsers(@Body body: RecommendCreatorRequest): ApiResult<RecommendCreatorResult?>

    /**
     * The values may be null or of any type.
     */
    @POST("common/search/v1/query/by/keyword")
    suspend fun searchByKeyword(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SearchGameApiResult?>

    /**
     * Same body and result types as searchByKeyword; only the path differs.
     */
    @POST("common/search/v1/association/query")
    suspend fun searchAssociation(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SearchGameApiResult?>

    /**
     * The same pattern again; the path alone selects the behaviour.
     */
    @POST("common/search/v1/query/by/association")
    suspend fun searchByAssociation(@Body body: Map<String, @JvmSuppressWildcards Any?>): ApiResult<SearchGameApiResult?>

    /**
     * Unlike the three search calls above it, the map values here are non-null.
     */
    @POST("common/search/v1/query/client/report")
    suspend fun reportClientSearchQuery(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<SearchGameApiResult?>

    /**
     * 获取每日任务
     */
    @GET("/activity/template/daily/task/v1/query")
    suspend fun getDailyTaskInfo(): ApiResult<DailyTaskInfo>

    /**
     * 完成每日任务
     */
    @POST("/activity/template/daily/task/v1/finish")
    suspend fun finishDailyTask(@Body body: FinishDailyTaskBody): ApiResult<Boolean>

    /**
     * The reward status is returned as a bare Int.
     */
    @GET("/activity/template/daily/task/v1/has/reward")
    suspend fun getDailyRewardStatus(): ApiResult<Int>

    /**
     * Sign
     */
    @POST("/activity/template/daily/task/v1/sign")
    suspend fun signDailyTask(@Body body: FinishDailyTaskBody): ApiResult<Boolean>

    /**
     * No arguments; returns UgcGameConfig.
     */
    @GET("/game/v1/common/config")
    suspend fun getUgcGameConfig(): ApiResult<UgcGameConfig>

    /**
     * Relative path. The map is posted and the result is a String.
     */
    @POST("love/v2/do")
    suspend fun doLove(@Body params: Map<String, String>): ApiResult<String>

    /**
     * The result type is RiskTaskQueryRequest, which is the body type of queryImageRiskTask, so
     * the value returned here can be passed straight into that call. When no header is passed,
     * RequestHeaders.defaultMap() is evaluated afresh for that call.
     */
    @POST("/encrypt/data/check/create/job")
    suspend fun commonCreateImageRiskCheck(
        @Body params: CreateImgRiskCheckTaskRequest,
        @HeaderMap header: Map<String, String> = RequestHeaders.defaultMap()
    ): ApiResult<RiskTaskQueryRequest>

    /**
     * Takes the RiskTaskQueryRequest produced by commonCreateImageRiskCheck and uses the same
     * default header map.
     */
    @POST("/encrypt/data/check/result/query")
    suspend fun queryImageRiskTask(
        @Body params: RiskTaskQueryRequest,
        @HeaderMap header: Map<String, String> = RequestHeaders.defaultMap()
    ): ApiResult<RiskQueryResult>

    /**
     * Relative path. Posts an IMCheckRequest and reads a ReviewTextRiskResult.
     */
    @POST("data/detection/v2/text/check")
    suspend fun checkTextRisk(@Body body: IMCheckRequest): ApiResult<ReviewTextRiskResult>

    /**
     * A POST with no body; the account info may be null.
     */
    @POST("/user/device/v1/login/last")
    suspend fun getLastLoginAccount(): ApiResult<ContinueAccountInfo?>

    /**
     * A GET with no arguments; the payload may be null.
     */
    @GET("/chat/v1/token/take")
    suspend fun takeImToken(): ApiResult<ImInfo?>

    /**
     * uid and the paging values are all required query parameters.
     */
    @GET("/buddy/v2/guest/list")
    suspend fun getGuestFriendList(
        @Query("uid") uid: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
    ): ApiResult<OthersFriendList>

    /**
     * Relative path, a POST with no body; returns the unread total as an Int.
     */
    @POST("msg/center/internal/unread/count/total")
    suspend fun getUnreadMsgCount(): ApiResult<Int>

    /**
     * The header map has no default, so every caller must supply one. allowUnsafeNonAsciiValues
     * lets header values containing non-ASCII text pass through instead of being rejected.
     */
    @POST("/rec/gpark/feed/list")
    suspend fun getRecommendFeedList(
        @Body body: RecommendRequestBody,
        @HeaderMap(allowUnsafeNonAsciiValues = true) header: Map<String, String>
    ): ApiResult<Recommend?>

    /**
     * 回复评论
     */
    @POST("/community/reply/v1/save")
    suspend fun savePostReply(
        @Body
        params: PostReplyRequestBody
    ): ApiResult<String?>

    /**
     * Retrofit leaves out postId when it is null, so the request goes out with no post id at all.
     */
    @GET("/community/post/v1/detail/query")
    suspend fun getPostDetail(@Query("postId") params: String?): ApiResult<PostDetail>

    /**
     * Shares its path with deleteAppraiseReply. That method declares a HashMap body, but the JSON
     * sent is the same.
     */
    @POST("/community/reply/v1/delete")
    suspend fun deleteReplyById(
        @Body
        params: Map<String, String>
    ): ApiResult<Boolean>

    /**
     * 帖子删除接口
     */
    @POST("/community/post/v1/delete")
    suspend fun deletePost(@Body params: Map<String, String>?): ApiResult<Boolean>

    /**
     * The publish result may be null even when the call succeeds.
     */
    @POST("/community/post/v1/save/return")
    suspend fun savePostReturn(
        @Body params: PublishPostRequest
    ): ApiResult<PostPublishResult?>

    /**
     * Uses the same path as getAppraiseReplies, with a different request class and a paged result
     * of PostReply.
     */
    @POST("/community/reply/v1/query")
    suspend fun queryPostReplies(
        @Body body: PostReplyListRequestBody
    ): ApiResult<PagingApiResult<PostReply>>

    /**
     * getGameReviews and getCirclePostComments use this same path, each with its own item type in
     * the paged result.
     */
    @POST("/community/comment/v1/query")
    suspend fun queryPostComments(
        @Body body: PostCommentListRequestBody
    ): ApiResult<PagingApiResult<PostComment>>

    /**
     * Posts a typed QueryTopicsRequest and reads a CommunityTopicBlockWrap.
     */
    @POST("/community/tag/v1/my/follow")
    suspend fun queryTopics(
        @Body
        params: QueryTopicsRequest,
    ): ApiResult<CommunityTopicBlockWrap>

    /**
     * The relation is returned as a bare Int code.
     */
    @POST("/relation/v2/find")
    suspend fun findRelation(@Body body: Map<String, String>): ApiResult<Int>

    /**
     * Posts a typed RelationListRequest and reads a RelationListResult.
     */
    @POST("/relation/v2/info/list")
    suspend fun getRelationList(@Body body: RelationListRequest): ApiResult<RelationListResult>

    /**
     * sinceId is non-null, so it is always sent, even as an empty string.
     */
    @GET("/repository/v3/home/index")
    suspend fun getHomePageList(
        @Query("sinceId") sinceId: String,
        @Query("pageSize") pageSize: Int
    ): ApiResult<ArrayList<HomePageEntity>>

    /**
     * Takes the same RecommendRequestBody as getRecommendFeedList but sends no header map.
     */
    @POST("/rec/gpark/feed/ugc/list/tag")
    suspend fun getRecommendUgcByTag(@Body body: RecommendRequestBody): ApiResult<RecommendUgcResult>

    @POST("/community/reply/v1/delete")
    suspend fun deleteAppraiseReply(@Body body: HashMap<String, String>): ApiResult<Boolean>

    /**
     * Posts a string map and gets a String back, like beginGame and stopGame.
     */
    @POST("/player/game/v2/beat/submit")
    suspend fun submitGameBeat(@Body body: Map<String, String>): ApiResult<String>

    /**
     * roomId is sent under the same query key used by the other miniHouse calls.
     */
    @GET("/miniHouse/recentVisitors")
    suspend fun getCottageRecentVisitors(@Query("roomId") roomId: String): ApiResult<List<CottageVisitor>>

    /**
     * Config and commit use separate request classes.
     */
    @POST("/feedback/v1/config")
    suspend fun getFeedbackConfig(@Body body: FeedbackRequest): ApiResult<List<FeedbackConfigItem>>

    @POST("/feedback/v1/commit")
    suspend fun submitFeedback(@Body body: SubmitNewFeedbackRequest): ApiResult<Boolean>

    /**
     * Shares its path with savePostReply but declares a typed body and a non-null String result.
     */
    @POST("/community/reply/v1/save")
    suspend fun addAppraiseReply(@Body body: AddAppraiseReplyRequest): ApiResult<String>

    /**
     * The body is a bare JSON array of codes, not an object.
     */
    @POST("/repository/v3/codes")
    suspend fun getGamesByCodes(@Body body: List<String>): ApiResult<List<GameSuggestionInfo>>

    /**
     * Posts the typed PrivacySwitch; the result is a Boolean.
     */
    @POST("/user/v2/privacySwitch/edit")
    suspend fun editPrivacySwitch(@Body body: PrivacySwitch): ApiResult<Boolean>

    @POST("/community/reply/v1/query")
    suspend fun getAppraiseReplies(@Body body: AppraiseReplyListRequest): ApiResult<AppraiseReplyListResult>

    /**
     * followTopic and unfollowTopic take the same FetchTopicRequest as getTopicDetail, and both
     * read an untyped payload.
     */
    @POST("/community/tag/v1/follow")
    suspend fun followTopic(@Body body: FetchTopicRequest): ApiResult<Any>

    /**
     * Posts a typed TypeCreatorRequest and reads a TypeCreatorResult.
     */
    @POST("/ugc/content/v2/ts/creator/user/list")
    suspend fun getTypeCreators(@Body body: TypeCreatorRequest): ApiResult<TypeCreatorResult>

    /**
     * Relative path. Like getRecommendFeedList, the caller must pass a header map, and non-ASCII
     * values are allowed through.
     */
    @POST("rec/gpark/v2/feed/list")
    suspend fun getHomeRecommend(
        @Body body: RecommendRequestBody,
        @HeaderMap(allowUnsafeNonAsciiValues = true) header: Map<String, String>
    ): ApiResult<HomeRecommend>

    @POST("/ugc/content/v2/ts/creator/user/star/list")
    suspend fun getLabelCreators(@Body body: LabelCreatorRequest): ApiResult<LabelCreatorResult>

    /**
     * dislikeScene and likeScene differ only in path.
     */
    @POST("/scene/gsom/dislove")
    suspend fun dislikeScene(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * addRelation and removeRelation take the same map shape.
     */
    @POST("/relation/v2/increase")
    suspend fun addRelation(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * Posts the map and reads a GameRoomList.
     */
    @POST("/metaworld/room/list")
    suspend fun getGameRoomList(@Body body: Map<String, String>): ApiResult<GameRoomList>

    @POST("/developer-web/developer/game/top")
    suspend fun topOnPgc(@Body body: PinPgcRequest): ApiResult<Boolean>

    /**
     * This is a POST call with no body. queryStoreScoreRecord reads the record it writes.
     */
    @POST("/user/v2/submit/app/store/score/record")
    suspend fun submitStoreScoreRecord(): ApiResult<Boolean>

    /**
     * Posts a typed MemberRequest and gets back a list of MemberInfo.
     */
    @POST("/member/v2/member/infos")
    suspend fun getMemberInfos(@Body body: MemberRequest): ApiResult<List<MemberInfo>>

    /**
     * Has the same body type as getRecommendUgcByTag but a different path and result.
     */
    @POST("/rec/gpark/feed/ugc/list")
    suspend fun getRecommendKolUgc(@Body body: RecommendRequestBody): ApiResult<RecommendKolUgcResult>

    /**
     * Posts a string map; only a Boolean comes back.
     */
    @POST("/user/gsom/appearance/modify")
    suspend fun modifyGameAppearance(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("/authorize/v2/email/verification")
    suspend fun verifyEmail(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("/scene/gsom/love")
    suspend fun likeScene(@Body body: Map<String, String>): ApiResult<Boolean>

    @POST("/community/tag/v1/unfollow")
    suspend fun unfollowTopic(@Body body: FetchTopicRequest): ApiResult<Any>

    /**
     * Without arguments, the body is an empty map, serialized as an empty JSON object.
     */
    @POST("/ugc/content/v2/ts/creator/homePage")
    suspend fun getKolFrameList(@Body body: Map<String, String> = HashMap()): ApiResult<CreatorFrameResult>

    /**
     * The only input is currentPage; there is no page size parameter.
     */
    @GET("/miniHouse/list")
    suspend fun getCottageRoomList(@Query("currentPage") currentPage: Int): ApiResult<CottageRoomList>

    /**
     * Deleting a link returns a Boolean, while adding one (addProfileLink) returns the
     * ProfileLinkInfo.
     */
    @POST("/user/additional/v1/external/link/del")
    suspend fun deleteProfileLink(@Body body: Map<String, String>): ApiResult<Boolean>

    /**
     * Shares its path and result type with getDevelopedPostCards, which takes a different request
     * interface.
     */
    @POST("/community/game/card/v1/query")
    suspend fun searchPostCards(@Body body: SearchPostCardRequest): ApiResult<PostCardResult>

    @POST("/user/additional/v1/external/link/add")
    suspend fun addProfileLink(@Body body: Map<String, String>): ApiResult<ProfileLinkInfo>

    /**
     * uuid is a required query parameter; the result is a House.
     */
    @GET("/miniHouse/userHouseInfo")
    suspend fun getUserHouse(@Query("uuid") uuid: String): ApiResult<House>

    /**
     * Uses the shared comment query path with the item type GameAppraiseData.
     */
    @POST("/community/comment/v1/query")
    suspend fun getGameReviews(
        @Body body: RequestGameReviewsParam
    ): ApiResult<PagingApiResult<GameAppraiseData>>

    /**
     * Posts a string map and reads a String, matching stopGame's signature.
     */
    @POST("/player/game/v2/game/begin")
    suspend fun beginGame(@Body body: Map<String, String>): ApiResult<String>

    /**
     * Posts the map and reads a GameRoomStatus.
     */
    @POST("/room/gsom/metaworld/room/status")
    suspend fun getGameRoomStatus(@Body body: Map<String, String>): ApiResult<GameRoomStatus>

    /**
     * The header map is required, and unlike the feed calls above, non-ASCII values are not
     * allowed through.
     */
    @POST("/rec/gpark/video/list")
    suspend fun getRecommendVideoFeed(
        @Body body: RecommendVideoFeedListRequest,
        @HeaderMap header: Map<String, String>
    ): ApiResult<VideoFeedApiResult>

    /**
     * Relative path; the payload is kept as a raw JsonElement.
     */
    @POST("device/v1/report/push")
    suspend fun reportPushDevice(@Body body: Map<String, String>): ApiResult<JsonElement>

    /**
     * The path is used exactly as written. DeviceParamsRequest is the JSON body, and
     * RequestHeaders.defaultMap() supplies the headers unless the caller passes a map.
     */
    @POST("/LRpHGk1sGXHe14h6/v2/ouNYZzbBO/mDB31B")
    suspend fun userAgentUpload(
        @Body body: DeviceParamsRequest,
        @HeaderMap header: Map<String, String> = RequestHeaders.defaultMap()
    ): ApiResult<String>

    /**
     * A map body is sent and uid is also sent through Query, so the same request carries both.
     */
    @POST("/community/user/mute/query")
    suspend fun queryUserMuteStatus(
        @Body body: Map<String, String>,
        @Query("uid") uid: String
    ): ApiResult<UserMuteStatus>

    /**
     * Relative path; the map is posted and a CanJoinRoom comes back.
     */
    @POST("mwRoom2C/getRoomStatus")
    suspend fun getRoomStatus(@Body body: Map<String, String>): ApiResult<CanJoinRoom>

    /**
     * Takes an IDevelopedPostCardRequest. Gson serializes the runtime object, but the declared
     * type here is the interface.
     */
    @POST("/community/game/card/v1/query")
    suspend fun getDevelopedPostCards(@Body body: IDevelopedPostCardRequest): ApiResult<PostCardResult>

    /**
     * The v2 delete takes a HashMap body, unlike the Map body of the v1 deleteComment.
     */
    @POST("/community/comment/v2/delete")
    suspend fun deleteAppraiseV2(@Body body: HashMap<String, String>): ApiResult<Boolean>

    /**
     * Removal uses the same map body type as addRelation.
     */
    @POST("/relation/v2/remove")
    suspend fun removeRelation(@Body body: Map<String, String>): ApiResult<Boolean>

    /** The posts of a game's circle (postlist.PostListViewModel), newest first. */
    @POST("/community/post/v1/circle/query")
    suspend fun getCirclePostList(@Body body: Map<String, @JvmSuppressWildcards Any>): ApiResult<app.data.base.PagingApiResult<com.talrotix.gpark.data.model.post.PostList>>

    /** A post of a game's circle (com.talrotix.gpark.ui.post.detail.PostDetailFragment), its times as text. */
    @GET("/community/post/v1/circle/detail")
    suspend fun getCirclePost(@Query("postId") postId: String): ApiResult<com.talrotix.gpark.data.model.post.PostList>

    /** The comments of a circle post. */
    @POST("/community/comment/v1/query")
    suspend fun getCirclePostComments(@Body body: PostCommentListRequestBody): ApiResult<app.data.base.PagingApiResult<com.talrotix.gpark.data.model.post.PostCommentBean>>

    /** The user's homes, a page at a time, to pick the main one from (ui.hut.choose.ChooseMainHutFragment). */
    @GET("/ugc/home/v1/main/list")
    suspend fun getMainHutList(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiResult<com.talrotix.gpark.data.model.hut.MainHutWithArtList>

    /** Makes one of the user's homes (by its game id) the main one. */
    @POST("/ugc/home/v1/main/set")
    suspend fun setMainHut(@Body body: Map<String, String>): ApiResult<Boolean>
    /** The post notices (postnotice.PostNoticeViewModel): the storehouse informs of resType 3 (EditorNotice.Notice.TYPE_POST). */
    @GET("/inform/v3/storehouse/list")
    suspend fun getPostNoticeList(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("resType") resType: Int,
    ): ApiResult<com.talrotix.gpark.data.model.post.PostNotice>

    /** A game's circle: its game, name, icon and background (postnotice.PostNoticeViewModel). */
    @GET("/community/circle/v1/detail")
    suspend fun getCircleInfo(@Query("circleId") circleId: String): ApiResult<com.talrotix.gpark.data.model.post.PostCircle>

    /** The UGC games the signed-in user likes (editorlike.EditorGameLikeViewModel), page by page. */
    @GET("/ugc/content/v2/ts/my/like/query")
    suspend fun getLikedUgcGames(@Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): ApiResult<UgcGameInfo>

    /** The search result tabs, each with its filter conditions (com.talrotix.gpark.ui.search.tab.SearchTabViewModel). */
    @GET("common/search/v1/tab/list")
    suspend fun getSearchTabs(): ApiResult<List<com.talrotix.gpark.data.model.search.SearchTabItem>>
}
