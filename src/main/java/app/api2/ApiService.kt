package app.api2

import app.friend.model.FriendInfo
import com.meta.lib.api.resolve.data.model.ApiResult as ApiResponse
import base.ChoiceCardTitleModel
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
import ue41.u37f_2
import ue41.u52a_2
import ue41.u52e_2
import ue41.u560_2
import ue41.u5ef_2
import ue41.u620_2
import ue41.u784_2
import ue41.u789_2
import ue41.u78a_2
import ue41.u78e_2

/**
 * Every call here is a suspend function, and all but getMetaVerseVersions wrap their payload in
 * ApiResponse. Several paths are bound to more than one method with different body and result
 * types. Changing a path therefore affects every method that shares it.
 */
interface ApiService {
    @u560_2("/rec/gpark/tag/all/query")
    suspend fun getAllUgcPublishLabels(): ApiResponse<List<UgcPublishLabel>>

    @u784_2("/ugc/content/v2/ts/creator/followGame/list")
    suspend fun getFollowedCreatorUgc(
        @u37f_2 body: FollowedCreatorUgcRequest,
    ): ApiResponse<FollowedCreatorUgcWrapper>

    /**
     * 搜索主页用户
     */
    @u560_2("/user/v2/find")
    suspend fun searchUsers(
        @u789_2("keyword") keyword: String,
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int
    ): ApiResponse<ChoiceCardTitleModel<FriendSearchInfo>>

    @u560_2("/community/tag/v1/recommend")
    suspend fun getRecommendTopics(
        @u789_2("pageSize") pageSize: Int,
        @u789_2("pageNum") pageNum: Int
    ): ApiResponse<List<PostTag>>

    /**
     * 获取作者主页feed流
     */
    @u784_2("/community/post/v1/user/query")
    suspend fun getUserPostFeed(
        @u37f_2 body: PostProfileFeedRequest
    ): ApiResponse<CommunityFeedWrapper>

    @u560_2("/version/v3/validate")
    suspend fun validateVersion(): ApiResponse<UpdateInfo>

    @u560_2("/mwRoom2C/getHomePageRoom")
    suspend fun getHomePageRoom(
        @u789_2("roomId") roomId: String
    ): ApiResponse<ChatRoomInfo>

    @u560_2("/miniHouse/detail")
    suspend fun getCottageRoomDetail(
        @u789_2("roomId") roomId: String
    ): ApiResponse<CottageRoomInfo>

    /**
     * 获取评分记录
     */
    @u784_2("/user/v2/query/app/store/score/record")
    suspend fun queryStoreScoreRecord(): ApiResponse<QueryPositiveComment>

    /**
     * 获取房间列表
     */
    @u784_2("/mwRoom2C/getHomePageRooms")
    suspend fun getHomePageRooms(
        @u37f_2 body: GetRoomListBody
    ): ApiResponse<GetRoomListResult>

    /**
     * 创建房间
     */
    @u784_2("/mwRoom2C/createHomePageRoom")
    suspend fun createHomePageRoom(
        @u37f_2 body: CreateRoomBody
    ): ApiResponse<ChatRoomInfo>

    @u784_2("/badge/v1/unread")
    suspend fun getUnreadBadge(@u37f_2 body: RedBadgeRequest): ApiResponse<RedBadgeData>

    @u784_2("/badge/v1/unread/clear")
    suspend fun clearUnreadBadge(@u37f_2 body: RedBadgeRequest): ApiResponse<Boolean>

    /**
     * This uses the same path as getPoint; only the default coinType differs (3 here, 7 there). A
     * caller that passes its own map replaces the default entirely, so it must include coinType
     * itself or the server gets no account selector.
     */
    @u784_2("/coin/v2/platform/coin/account/balance")
    suspend fun getBalance(
        @u37f_2 body: HashMap<String, Int> = hashMapOf("coinType" to 3)
    ): ApiResponse<UserBalance>

    /**
     * This shares its path with getBalance and differs only in the default coinType of 7. If a
     * caller passes a map without coinType, the request is the same as a getBalance call with an
     * empty map.
     */
    @u784_2("/coin/v2/platform/coin/account/balance")
    suspend fun getPoint(
        @u37f_2 body: HashMap<String, Int> = hashMapOf("coinType" to 7)
    ): ApiResponse<UserBalance>

    @u560_2("/ugc/content/v2/ts/creator/status/query")
    suspend fun getCreatorStatus(): ApiResponse<UserCreateInfo>

    /**
     * This is a u784_2 call with no body and no arguments.
     */
    @u784_2("/user/v2/self")
    suspend fun getSelfUserInfo(): ApiResponse<MetaUserInfo>

    @u784_2("/aibot/info/detail/query")
    suspend fun getAibotDetail(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<BotInfo>

    @u784_2("/aibot/info/simple/query")
    suspend fun getAibotSimpleList(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<AiBotListResult>

    @u784_2("/aibot/info/follow/query")
    suspend fun getAibotFollowList(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<AiBotFollowResult>

    /**
     * 获取发帖标签
     */
    @u784_2("/community/tag/v1/query")
    suspend fun getTagList(): ApiResponse<List<PostTag>>

    /**
     * 获取帖子标签信息
     */
    @u784_2("/community/tag/v1/query")
    suspend fun queryPostTags(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<List<PostTag>>

    /**
     * 获取tag对应的Feed流
     */
    @u784_2("/community/post/v1/query")
    suspend fun getTagPostFeed(
        @u37f_2 body: PostTagFeedRequest
    ): ApiResponse<CommunityFeedWrapper>

    @u784_2("/community/block/query")
    suspend fun queryCommunityBlocks(
        @u37f_2 body: FetchBlockRequest
    ): ApiResponse<List<CommunityBlock>>

    /**
     * 获取话题详情
     */
    @u784_2("/community/tag/v1/detail")
    suspend fun getTopicDetail(
        @u37f_2 body: FetchTopicRequest
    ): ApiResponse<TopicDetailInfo>

    @u560_2("/metaverse/item/ugc/userProfile/getUserProfileTagTypes")
    suspend fun getProfileTagTypes(
        @u789_2("entrance") entrance: Int
    ): ApiResponse<List<UgcDesignProfileTag>>

    /**
     * This call pages with the key "pageNumber", not "pageNum".
     */
    @u560_2("/metaverse/item/ugc/userProfile/getUserProfileUgcItems")
    suspend fun getUserProfileUgcItems(
        @u789_2("targetUuid") targetUuid: String,
        @u789_2("tag") tag: Int,
        @u789_2("pageSize") pageSize: Int,
        @u789_2("pageNumber") pageNumber: Int,
    ): ApiResponse<UgcDesignProfileResponse>

    @u560_2("/metaverse/item/ugc/userProfile/getUserCurrentDressing")
    suspend fun getUserCurrentDressing(
        @u789_2("targetUuid") targetUuid: String
    ): ApiResponse<List<ProfileCurrentCloth>>

    @u560_2("/metaverse/item/ugc/delete")
    suspend fun deleteUgcItem(@u789_2("feedId") feedId: String): ApiResponse<String>

    /**
     * Several feed ids are passed as one String under "feedIds".
     */
    @u560_2("/metaverse/item/ugc/purchase")
    suspend fun purchaseUgcItem(@u789_2("feedIds") feedIds: String): ApiResponse<String>

    /**
     * Paging here also uses "pageNumber", the same as getUserProfileUgcItems.
     */
    @u560_2("/metaverse/item/ugc/feed/getFeedList")
    suspend fun getUgcFeedList(
        @u789_2("sortType") sortType: Int,
        @u789_2("pageSize") pageSize: Int,
        @u789_2("pageNumber") pageNumber: Int,
    ): ApiResponse<UgcDesignFeedResponse>

    /**
     * The desc argument is sent under the key "comment", not "desc".
     */
    @u560_2("/metaverse/item/ugc/edit")
    suspend fun editUgcItem(
        @u789_2("feedId") feedId: String,
        @u789_2("title") title: String,
        @u789_2("comment") desc: String,
    ): ApiResponse<Boolean>

    @u560_2("/metaverse/item/ugc/feed/getFeedInfo")
    suspend fun getDesignFeedInfo(
        @u789_2("feedId") feedId: String,
    ): ApiResponse<UgcDesignDetail>

    /**
     * positive selects between adding and removing the favourite. The result is read as a Long.
     */
    @u560_2("/metaverse/item/ugc/favorite")
    suspend fun favoriteUgcItem(
        @u789_2("feedId") feedId: String,
        @u789_2("positive") positive: Boolean
    ): ApiResponse<Long>

    @u560_2("gameServer/scene/getUgcSceneId")
    suspend fun getUgcSceneId(
        @u789_2("packageName") packageName: String
    ): ApiResponse<String>

    @u784_2("/externalRouter/aigc/character/bot/ugc/info/generate")
    suspend fun getBotUgcInfo(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<AIBotGenerateInfo>

    @u784_2("/externalRouter/aigc/character/bot/ugc/image/generate")
    suspend fun generateImageBot(
        @u37f_2 body: AIBotCreateRequest
    ): ApiResponse<AIBotCreateResult>

    @u560_2("/externalRouter/aigc/character/bot/ugc/imageStyle")
    suspend fun getImageStyles(): ApiResponse<List<AIBotStyle>>

    @u784_2("/externalRouter/aigc/character/bot/reset")
    suspend fun resetAigcBot(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<Any>

    @u560_2("/externalRouter/aigc/character/bot/ugc/image/generationResults")
    suspend fun getImageGenerationResults(
        @u789_2("requestId") requestId: String
    ): ApiResponse<AIBotCreateImageResult>

    @u560_2("/developer/v3/previewer/info")
    suspend fun getPreviewerInfo(
        @u789_2("code") code: String
    ): ApiResponse<ReviewGameInfo>

    @u784_2("/aibot/info/used/record/query")
    suspend fun getUsedRecordQuery(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<AiBotConversationResult>

    @u784_2("/aibot/info/used/record/modify")
    suspend fun modifyUsedRecord(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<Boolean>

    @u784_2("/aibot/info/used/record/delete")
    suspend fun deleteBotUsedRecord(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<Boolean>

    @u784_2("/authorize/v2/cipher/reset")
    suspend fun resetCipher(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<Boolean>

    @u784_2("/authorize/v2/cipher/modify")
    suspend fun modifyCipher(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<Boolean>

    @u784_2("/aibot/info/create")
    suspend fun createBotInfo(
        @u37f_2 body: BotInfoCreate
    ): ApiResponse<BotInfo>

    /**
     * currentPage is the only nullable argument in this call. sinceId and pageSize are always
     * sent.
     */
    @u784_2("gameServer/scene/getTempSceneList")
    suspend fun getTempSceneList(
        @u789_2("pageSize") pageSize : Int,
        @u789_2("sinceId") sinceId: String,
        @u789_2("currentPage") currentPage: Int?
    ) : ApiResponse<ArrayList<EditorTemplate>>

    @u560_2("/gameServer/scene/getTempScene")
    suspend fun getTempScene(
        @u789_2("crGameId") crGameId: String,
    ): ApiResponse<EditorTemplate>

    /**
     * This takes the same crGameId as getTempScene and returns the same type, but from a different
     * path.
     */
    @u560_2("/gameServer/scene/tempGame")
    suspend fun getTempGame(
        @u789_2("crGameId") crGameId: String,
    ): ApiResponse<EditorTemplate>

    @u784_2("/community/v2/opinion/save")
    suspend fun saveOpinionV2(
        @u37f_2 body: AttentionRequest
    ): ApiResponse<Boolean>

    @u784_2("plot/template/v1/bath/queryV2")
    suspend fun queryPlotTemplates(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<PlotTemplateList>

    /**
     * No fixed path is given, so the full address comes from the url argument on each call. The
     * return type is MetaVerseVersions itself, not ApiResponse, so the body is read as that type
     * directly with no code or message wrapper.
     */
    @u560_2
    suspend fun getMetaVerseVersions(@u78e_2 url: String): MetaVerseVersions

    @u784_2("/ug/monitor/location/selectSuperLocationCode")
    suspend fun selectSuperLocationCode(
        @u37f_2 body: Map<String, String>
    ): ApiResponse<UGGameSuggestionInfo>

    @u560_2("/qr/v2/myself")
    suspend fun getMyQrCode(): ApiResponse<String>

    /**
     * The address is supplied per call through url. Unlike getMetaVerseVersions, the response here
     * is still expected in the ApiResponse shape.
     */
    @u560_2
    suspend fun getQrResult(@u78e_2 url: String): ApiResponse<QrResult>

    @u560_2("/ts/gsom/find")
    suspend fun findGsomMgsInfo(@u789_2("gameId") gameId: String): ApiResponse<MWLaunchMgsInfo>

    /**
     * The gameCode goes through u789_2 and the map through u78a_2 on a u560_2 call.
     */
    @u560_2("game/v2/mw/detail")
    suspend fun getMwGameDetail(
        @u789_2("gameCode") gameCode: String,
        @u78a_2 body: Map<String, String>
    ): ApiResponse<MWLaunchGameExpand>

    @u560_2("/gamer/v2/games/myself")
    suspend fun getMyRecentGames(
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int,
        @u789_2("uuid") uuid: String
    ): ApiResponse<RecentPlayList>

    @u560_2("/gameServer/scene/client/platformMapping/query")
    suspend fun getPlatformMapping(@u789_2("sceneId") sceneId: String): ApiResponse<GidPkg>

    @u560_2("/user/v2/profile/find")
    suspend fun getUserProfile(@u789_2("uid") uid: String): ApiResponse<UserProfileInfo>

    @u560_2("/cloud/archive/v1/list/query")
    suspend fun getBackupList(
        @u789_2("projectId") projectId: String,
        @u789_2("templateId") templateId: String
    ): ApiResponse<List<UgcBackupInfo>>

    /**
     * pageSize and sinceId are Long here, not Int. sinceId may be null.
     */
    @u560_2("/cloud/archive/v1/allProject/query")
    suspend fun getAllCloudProjects(
        @u789_2("pageSize") pageSize: Long,
        @u789_2("sinceId") sinceId: Long?,
    ): ApiResponse<List<UgcCloudProject>>

    @u560_2("/cloud/archive/v1/allInProjects/delete")
    suspend fun deleteAllInProjects(
        @u789_2("projectId") projectId: String
    ): ApiResponse<Boolean>

    @u560_2("/cloud/archive/v1/projectLimit/query")
    suspend fun getProjectLimit(): ApiResponse<ProjectLimit>

    @u560_2("/repository/v3/game/info")
    suspend fun getGameInfo(@u789_2("id") id: String): ApiResponse<GameDetailEntity>

    /**
     * 获取简单游戏信息
     */
    @u560_2("/game/v2/simple/info")
    suspend fun getSimpleGameInfo(@u789_2("gameCode") gameCode: String): ApiResponse<TSTypeInfo>

    @u560_2("/operation/config/v2/homepage/get")
    suspend fun getHomepageNotifications(
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int,
    ): ApiResponse<SystemNotificationList>

    @u784_2("/scene/gsom/dispose/query")
    suspend fun queryMgsSceneDispose(@u37f_2 body: Map<String, String>): ApiResponse<MgsSceneConfig>

    @u784_2("/player/game/v2/game/stop")
    suspend fun stopGame(@u37f_2 body: Map<String, String>): ApiResponse<String>

    /**
     * The Kotlin parameter is named json, but the value is sent under the key "friendId".
     */
    @u560_2("buddy/v2/info/detail")
    suspend fun getBuddyInfoDetail(@u789_2("friendId") json: String): ApiResponse<FriendInfo>

    /**
     * The address is supplied per call and the payload is typed as Any. Callers must check and
     * cast whatever comes back themselves.
     */
    @u560_2
    suspend fun fetchByUrl(@u78e_2 url: String): ApiResponse<Any>

    @u560_2("/user/v2/homepage")
    suspend fun getUserHomepage(
        @u789_2("gameId") gameId: String,
        @u789_2("uid") uid: String
    ): ApiResponse<MgsPlayerInfo>

    @u784_2("report/v2/add")
    suspend fun addReport(@u37f_2 body: ReportRequest?): ApiResponse<Boolean>

    @u560_2("/position/v1/query")
    suspend fun getPositionOperations(
        @u789_2("biz") biz: String,
        @u789_2("bizId") bizId: String,
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int
    ): ApiResponse<OperationList>

    @u784_2("supper/operation/v2/position/query")
    suspend fun queryOperationPositions(@u37f_2 body: Map<String, String>): ApiResponse<List<UniJumpConfig>>

    /**
     * There is a separate v2 save call, saveOpinionV2, which takes an AttentionRequest body.
     */
    @u784_2("/community/opinion/v1/save")
    suspend fun saveOpinion(@u37f_2 opinionRequestBody: OpinionRequestBody): ApiResponse<Boolean>

    @u784_2("ugc/content/v2/audit/remove")
    suspend fun removeAuditUgc(@u37f_2 body: HashMap<String, String>): ApiResponse<Boolean>

    @u560_2("/member/v1/product/store")
    suspend fun getProductStore(@u789_2("type") type: String): ApiResponse<List<SubscribeProductInfo>>

    @u784_2("/order/v3/new/take")
    suspend fun takeNewOrder(@u37f_2 request: BodyRequestOrder): ApiResponse<TakeOderResult>

    /**
     * This is a u784_2 call with no body. The order code travels only through u789_2.
     */
    @u784_2("/order/v3/pay/state")
    suspend fun queryPayState(@u789_2("orderCode") orderCode: String): ApiResponse<Boolean>

    @u784_2("/pay/v2/pay/tripartite/order/query")
    suspend fun queryTripartiteOrder(@u37f_2 request: Map<String, String>): ApiResponse<TripartiteInfo>

    @u784_2("/pay/v2/pay/cert/save")
    suspend fun saveCertificate(@u37f_2 request: Map<String, Any>): ApiResponse<SubmitResult>

    @u784_2("order/v1/pd/mw/createOrder")
    suspend fun createMwOrder(@u37f_2 request: Map<String, Any>): ApiResponse<MWCreateOrderResult>

    @u784_2("/hotfix-service/api/v1/android/getAssetDataListFiles")
    suspend fun getAssetDataListFiles(@u37f_2 request: MWGameResourceRequest): ApiResponse<List<MWGameResourceResponse>>

    /**
     * This is the only method here carrying u52e_2, and the only one whose argument goes through
     * u52a_2. The order code is therefore not sent the way queryPayState sends its own orderCode
     * through u789_2. The Kotlin name gameKey is bound to the key "orderCode".
     */
    @u52e_2
    @u784_2("order/v1/query/state")
    suspend fun queryOrderState(@u52a_2("orderCode") gameKey: String): ApiResponse<Map<String, Boolean>>

    /**
     * The argument named gameId is sent as "resId". The resType argument picks what kind of
     * resource the id refers to.
     */
    @u560_2("forum/v1/comment/query")
    suspend fun getForumCommentCount(
        @u789_2("resId") gameId: String,
        @u789_2("resType") resType:Int
    ): ApiResponse<Int>

    @u784_2("/metaverse/user/resource/userStyle/likeStyle")
    suspend fun likeRoleStyle(@u37f_2 body: LikeRoleStyleRequest): ApiResponse<LikeRoleStyleResponse>

    @u784_2("/metaverse/user/resource/userStyle/deleteStyle")
    suspend fun deleteRoleStyle(@u37f_2 body: DeleteRoleStyleRequest): ApiResponse<DeleteRoleStyleResponse>

    @u784_2("/metaverse/user/resource/userStyle/getOtherStyleList")
    suspend fun getOtherStyleList(@u37f_2 body: RoleOtherStyleListRequest): ApiResponse<RoleStyleListResponse>

    @u560_2("/activity/template/robux/v1/query")
    suspend fun getRobuxRecords(): ApiResponse<RoBuxRecordInfo>

    /**
     * If callers leave out both arguments, the request sends offset=-1 and pageSize=30.
     */
    @u560_2("/omnibus/v1/rec/scroll/query")
    suspend fun getRecommend(
        @u789_2("offset") offset: Int = -1,
        @u789_2("pageSize") pageSize: Int = 30
    ): ApiResponse<Recommend>

    @u560_2("/omnibus/v1/card/page")
    suspend fun getChoiceCards(): ApiResponse<ChoiceCardListApiResult>

    @u560_2("/omnibus/v1/card/content/scroll/query")
    suspend fun getCardContentScroll(
        @u789_2("cardId") cardId: String,
        @u789_2("offset") offset: Int,
        @u789_2("pageSize") pageSize: Int,
    ): ApiResponse<CardAll>

    /**
     * The argument named code is sent under the key "gameId".
     */
    @u560_2("/discuss/v1/game/love/query")
    suspend fun getGameSnsInfo(@u789_2("gameId") code: String): ApiResponse<SnsInfo>

    @u784_2("/user/v2/nickname/check")
    suspend fun checkNickname(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/user/v2/appearance/default/install")
    suspend fun installDefaultAppearance(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/msg/center/internal/group/list")
    suspend fun getSysHeaderGroups(): ApiResponse<List<SysHeaderInfo>>

    @u784_2("/msg/center/internal/group/msg/list")
    suspend fun getGroupMsgList(@u37f_2 body: HashMap<String, String>): ApiResponse<List<SysActivitiesInfo>>

    @u784_2("/msg/center/internal/clear/all/unread/msg")
    suspend fun clearAllUnreadMsg(): ApiResponse<Boolean>

    @u560_2("/ugc/content/v2/ts/voice/room/gameCode/query")
    suspend fun getVoiceRoomGameCodes(): ApiResponse<RoomTemplate>

    @u784_2("/ugc/content/v2/user/visit")
    suspend fun visitUgcContent(@u37f_2 body: Map<String, String>): ApiResponse<String>

    /**
     * The payload is nullable, so a successful response may hold no voice room.
     */
    @u784_2("/ugc/content/v2/ts/self/voice/room/query")
    suspend fun querySelfVoiceRoom(@u37f_2 body: Map<String, String>): ApiResponse<UgcGameInfo?>

    /**
     * The body maps a key to a list of ids, and the payload may be null.
     */
    @u784_2("/ugc/content/v2/ts/game/query/byIds")
    suspend fun queryGamesByIds(@u37f_2 body: HashMap<String, List<String>>): ApiResponse<UgcGameInfo?>

    /**
     * The User-Agent value is passed in by the caller on every call through u5ef_2. The Kotlin
     * name indias has no bearing on the key that is sent. The payload may be null.
     */
    @u560_2("/data/relay/v2/query")
    suspend fun queryRelayData(
        @u5ef_2("User-Agent") indias: String,
        @u789_2("uniqId") uniqId: String): ApiResponse<RelayData?>

    @u784_2("/share/v1/create")
    suspend fun createShare(@u37f_2 request: CommonShareRequest): ApiResponse<CommonShareResult>

    @u784_2("/data/pv/batch/increment")
    suspend fun incrementPvBatch(@u37f_2 body: AddPvBatchRequest): ApiResponse<Any>

    /**
     * The same path is also used by incrementOutfitVisit with a different body type.
     */
    @u784_2("/data/pv/increment")
    suspend fun incrementPv(@u37f_2 body: AddPvRequest): ApiResponse<Boolean>

    /**
     * This shares its path with incrementPv but sends a PostOutfitVisitRequest and reads the
     * result as Any instead of Boolean.
     */
    @u784_2("/data/pv/increment")
    suspend fun incrementOutfitVisit(@u37f_2 body: PostOutfitVisitRequest): ApiResponse<Any>

    /**
     * The resolved payload may be null.
     */
    @u784_2("/qr/v1/resolve")
    suspend fun resolveQrCode(@u37f_2 request: QrCodeResolveApiRequest): ApiResponse<QrCodeResolveApiResponse?>

    /**
     * The body has the same map-of-lists shape as queryGamesByIds.
     */
    @u784_2("ugc/content/v2/ts/my/build/status/list")
    suspend fun getEditorLocalStatusList(
        @u37f_2 body: HashMap<String, List<String>>,
    ): ApiResponse<EditorLocalStatusInfo>

    @u560_2("/inform/v3/storehouse/list")
    suspend fun getStorehouseList(
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int,
        @u789_2("resType") resType: Int,
    ): ApiResponse<EditorNotice>

    @u560_2("/inform/v3/storehouse/unread/num")
    suspend fun getUnreadStorehouseNum(@u789_2("resType") resType: Int): ApiResponse<Int>

    /**
     * The body maps keys to Int values, not strings.
     */
    @u784_2("/inform/v3/storehouse/unread/clear")
    suspend fun clearStorehouseUnread(@u37f_2 body: HashMap<String, Int>): ApiResponse<Boolean>

    /**
     * 获取热门模板
     */
    @u784_2("/ugc/content/v2/ts/formwork/hot/query")
    suspend fun getHotFormworkList(@u37f_2 body: Map<String, String>): ApiResponse<FormworkList>

    @u784_2("/ugc/content/v2/ts/detailPage/query")
    suspend fun getUgcDetailPage(@u37f_2 body: Map<String, String>): ApiResponse<UgcDetailInfo>

    /**
     * Paging here is by start index and length instead of page number.
     */
    @u560_2("/metaverse/user/resource/userStyle/getStyleList")
    suspend fun getRoleStyleList(
        @u789_2("beginIndex") beginIndex: Int,
        @u789_2("length") length: Int
    ): ApiResponse<RoleStyleListResponse>

    @u784_2("/ugc/content/v2/ts/my/released/queryV3")
    suspend fun getReleasedUgc(
        @u37f_2 body: MyCreationsV3Request,
    ): ApiResponse<UgcGameInfo>

    @u784_2("ugc/content/v2/ts/my/released/search")
    suspend fun searchMyReleasedUgc(@u37f_2 body: Map<String, String>): ApiResponse<UgcGameInfo>

    /**
     * This is a separate path from searchMyReleasedUgc, with the same body and result types.
     */
    @u784_2("ugc/content/v2/ts/my/released/search/new")
    suspend fun searchMyReleasedUgcNew(@u37f_2 body: Map<String, String>): ApiResponse<UgcGameInfo>

    @u784_2("/ugc/content/v2/ts/my/released/topOn")
    suspend fun topOnReleased(@u37f_2 body: PinUgcRequest): ApiResponse<Boolean>

    @u784_2("/community/comment/v1/user/query")
    suspend fun queryUserComment(@u37f_2 body: FindAppraiseRequest): ApiResponse<DrabeRoResult>

    @u784_2("/community/comment/v1/save")
    suspend fun savePostComment(@u37f_2 body: PostCommentRequestBody): ApiResponse<String>

    @u784_2("/community/comment/v2/save")
    suspend fun saveAppraiseV2(@u37f_2 body: PublishAppraiseRequest): ApiResponse<String>

    @u784_2("/community/comment/v2/update")
    suspend fun updateAppraiseV2(@u37f_2 body: PublishAppraiseRequest): ApiResponse<Boolean>

    /**
     * 删除一级评论
     */
    @u784_2("/community/comment/v1/delete")
    suspend fun deleteComment(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/community/comment/v1/top")
    suspend fun topComment(@u37f_2 body: Map<String, Any>): ApiResponse<String>

    @u784_2("/community/score/v1/query")
    suspend fun getScoreQuery(@u37f_2 body: Map<String, String>): ApiResponse<GameScoreResult>

    @u784_2("forum/v1/comment/save")
    suspend fun saveForumComment(@u37f_2 body: Map<String, Any>): ApiResponse<Boolean>

    @u784_2("/user/v2/profile/modify")
    suspend fun modifyUserProfile(@u37f_2 body: EditUserInfoRequest): ApiResponse<Boolean>

    /**
     * isAuthorizable goes out through u5ef_2 and defaults to the string "false". It is a String,
     * not a Boolean, so any override must also be a string.
     */
    @u784_2("/authorize/v2/login/out/simple")
    suspend fun logout(
        @u37f_2 body: Map<String, String>,
        @u5ef_2("isAuthorizable") isAuthorizable: String = "false",
    ): ApiResponse<Boolean>

    @u784_2("/relation/v2/count")
    suspend fun getRelationCount(@u37f_2 body: RelationCountRequest): ApiResponse<RelationCountResult>

    @u784_2("msg/common/v1/switch/query")
    suspend fun getSwitchStatus(): ApiResponse<Map<String, Boolean>>

    @u784_2("msg/common/v1/switch/change")
    suspend fun changeMsgSwitch(@u37f_2 body: Map<String, Boolean>): ApiResponse<Boolean>

    @u784_2("/authorize/v2/email/sending")
    suspend fun sendEmailCode(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/authorize/v2/email/modify")
    suspend fun modifyEmail(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/authorize/v2/dieout/apply")
    suspend fun applyDieout(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    /**
     * All resource ids are passed as a single String under "ids". getTtaiResource takes a single
     * Int id instead.
     */
    @u560_2("tt/v2/resource/list")
    suspend fun getTtaiResources(@u789_2("ids") ids: String): ApiResponse<List<TTaiConfig>>

    /**
     * The payload may be null even when the call succeeds.
     */
    @u560_2("tt/v2/resource/get")
    suspend fun getTtaiResource(@u789_2("resourceId") resourceId: Int): ApiResponse<TTaiConfig?>

    @u784_2("authorize/v2/dtoken/visitor/sign")
    suspend fun signVisitorDtoken(): ApiResponse<VisitorInfoApiResult>

    @u784_2("/authorize/v2/third/binding")
    suspend fun bindThirdParty(@u37f_2 body: ThirdBindRequest): ApiResponse<Boolean>

    @u784_2("/authorize/v2/third/unbinding")
    suspend fun unbindThirdParty(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/authorize/v2/dtoken/user/sign")
    suspend fun signDtokenUser(@u37f_2 body: ThirdLoginRequest): ApiResponse<AuthInfoApiResult>

    @u784_2("order/v1/pay/prepay")
    suspend fun prepay(@u37f_2 body: PayOrderInfo): ApiResponse<JsonElement>

    /**
     * The app key is sent through u5ef_2 under "appkey", not as a u789_2 parameter.
     */
    @u560_2("/sso/empower/v2/app/verification")
    suspend fun verifyAppAuth(@u5ef_2("appkey") appKey: String): ApiResponse<AuthAppInfo>

    /**
     * The app key goes through u5ef_2 and the package name through u789_2 under the key "pack".
     * The token payload may be null.
     */
    @u560_2("/sso/empower/v2/access/token/get")
    suspend fun getAppAccessToken(
        @u5ef_2("appkey") appKey: String,
        @u789_2("pack") packageName: String,
    ): ApiResponse<AppAccessToken?>

    /**
     * getLabelCreators uses this same path with different request and result types. The payload
     * here may be null.
     */
    @u784_2("/ugc/content/v2/ts/creator/user/star/list")
    suspend fun getRecommendUgcUsers(@u37f_2 body: RecommendCreatorRequest): ApiResponse<RecommendCreatorResult?>

    /**
     * The payload is nullable. The three search calls after this one share the same result type.
     */
    @u784_2("common/search/v1/query/by/keyword")
    suspend fun searchByKeyword(@u37f_2 body: Map<String, Any>): ApiResponse<SearchGameApiResult?>

    @u784_2("common/search/v1/association/query")
    suspend fun searchAssociation(@u37f_2 body: Map<String, Any>): ApiResponse<SearchGameApiResult?>

    @u784_2("common/search/v1/query/by/association")
    suspend fun searchByAssociation(@u37f_2 body: Map<String, Any>): ApiResponse<SearchGameApiResult?>

    @u784_2("common/search/v1/query/client/report")
    suspend fun reportClientSearchQuery(@u37f_2 body: Map<String, Any>): ApiResponse<SearchGameApiResult?>

    /**
     * 获取每日任务
     */
    @u560_2("/activity/template/daily/task/v1/query")
    suspend fun getDailyTaskInfo(): ApiResponse<DailyTaskInfo>

    /**
     * 完成每日任务
     */
    @u784_2("/activity/template/daily/task/v1/finish")
    suspend fun finishDailyTask(@u37f_2 body: FinishDailyTaskBody): ApiResponse<Boolean>

    /**
     * The reward status comes back as a bare Int.
     */
    @u560_2("/activity/template/daily/task/v1/has/reward")
    suspend fun getDailyRewardStatus(): ApiResponse<Int>

    /**
     * Sign
     */
    @u784_2("/activity/template/daily/task/v1/sign")
    suspend fun signDailyTask(@u37f_2 body: FinishDailyTaskBody): ApiResponse<Boolean>

    @u560_2("/game/v1/common/config")
    suspend fun getUgcGameConfig(): ApiResponse<UgcGameConfig>

    @u784_2("love/v2/do")
    suspend fun doLove(@u37f_2 params: Map<String, String>): ApiResponse<String>

    /**
     * The result type is RiskTaskQueryRequest, the same type queryImageRiskTask takes as its body.
     * The value returned here can be passed straight into that query without conversion. When no
     * header map is given, RequestHeaders.defaultMap() is used. A map passed by the caller
     * replaces that default rather than adding to it.
     */
    @u784_2("/encrypt/data/check/create/job")
    suspend fun commonCreateImageRiskCheck(
        @u37f_2 params: CreateImgRiskCheckTaskRequest,
        @u620_2 header: Map<String, String> = RequestHeaders.defaultMap()
    ): ApiResponse<RiskTaskQueryRequest>

    /**
     * The body is usually the value returned by commonCreateImageRiskCheck. The header default
     * works the same way as there: any map the caller supplies replaces
     * RequestHeaders.defaultMap() as a whole.
     */
    @u784_2("/encrypt/data/check/result/query")
    suspend fun queryImageRiskTask(
        @u37f_2 params: RiskTaskQueryRequest,
        @u620_2 header: Map<String, String> = RequestHeaders.defaultMap()
    ): ApiResponse<RiskQueryResult>

    @u784_2("data/detection/v2/text/check")
    suspend fun checkTextRisk(@u37f_2 body: IMCheckRequest): ApiResponse<ReviewTextRiskResult>

    /**
     * The payload may be null when there is no previous account to return.
     */
    @u784_2("/user/device/v1/login/last")
    suspend fun getLastLoginAccount(): ApiResponse<ContinueAccountInfo?>

    /**
     * The payload may be null, so callers must check it before using the token.
     */
    @u560_2("/chat/v1/token/take")
    suspend fun takeImToken(): ApiResponse<ImInfo?>

    @u560_2("/buddy/v2/guest/list")
    suspend fun getGuestFriendList(
        @u789_2("uid") uid: String,
        @u789_2("pageNum") pageNum: Int,
        @u789_2("pageSize") pageSize: Int,
    ): ApiResponse<OthersFriendList>

    @u784_2("msg/center/internal/unread/count/total")
    suspend fun getUnreadMsgCount(): ApiResponse<Int>

    /**
     * The header map is required, and allowUnsafeNonAsciiValues is set to true. The other header
     * maps in this interface do not set it. The payload is nullable, so a successful response may
     * carry no Recommend.
     */
    @u784_2("/rec/gpark/feed/list")
    suspend fun getRecommendFeedList(
        @u37f_2 body: RecommendRequestBody,
        @u620_2(allowUnsafeNonAsciiValues = true) header: Map<String, String>
    ): ApiResponse<Recommend?>

    /**
     * 回复评论
     */
    @u784_2("/community/reply/v1/save")
    suspend fun savePostReply(
        @u37f_2
        params: PostReplyRequestBody
    ): ApiResponse<String?>

    /**
     * postId is declared nullable.
     */
    @u560_2("/community/post/v1/detail/query")
    suspend fun getPostDetail(@u789_2("postId") params: String?): ApiResponse<PostDetail>

    /**
     * deleteAppraiseReply uses this path too, with a HashMap body.
     */
    @u784_2("/community/reply/v1/delete")
    suspend fun deleteReplyById(
        @u37f_2
        params: Map<String, String>
    ): ApiResponse<Boolean>

    /**
     * 帖子删除接口
     */
    @u784_2("/community/post/v1/delete")
    suspend fun deletePost(@u37f_2 params: Map<String, String>?): ApiResponse<Boolean>

    /**
     * The publish result may be null even when the call succeeds.
     */
    @u784_2("/community/post/v1/save/return")
    suspend fun savePostReturn(
        @u37f_2 params: PublishPostRequest
    ): ApiResponse<PostPublishResult?>

    /**
     * getAppraiseReplies uses this same path with a different request and result type.
     */
    @u784_2("/community/reply/v1/query")
    suspend fun queryPostReplies(
        @u37f_2 body: PostReplyListRequestBody
    ): ApiResponse<ChoiceCardTitleModel<PostReply>>

    /**
     * getGameReviews uses this same path and returns the same wrapper shape with GameAppraiseData
     * items.
     */
    @u784_2("/community/comment/v1/query")
    suspend fun queryPostComments(
        @u37f_2 body: PostCommentListRequestBody
    ): ApiResponse<ChoiceCardTitleModel<PostComment>>

    @u784_2("/community/tag/v1/my/follow")
    suspend fun queryTopics(
        @u37f_2
        params: QueryTopicsRequest,
    ): ApiResponse<CommunityTopicBlockWrap>

    @u784_2("/relation/v2/find")
    suspend fun findRelation(@u37f_2 body: Map<String, String>): ApiResponse<Int>

    @u784_2("/relation/v2/info/list")
    suspend fun getRelationList(@u37f_2 body: RelationListRequest): ApiResponse<RelationListResult>

    /**
     * Paging is cursor-style, using sinceId together with pageSize.
     */
    @u560_2("/repository/v3/home/index")
    suspend fun getHomePageList(
        @u789_2("sinceId") sinceId: String,
        @u789_2("pageSize") pageSize: Int
    ): ApiResponse<ArrayList<HomePageEntity>>

    @u784_2("/rec/gpark/feed/ugc/list/tag")
    suspend fun getRecommendUgcByTag(@u37f_2 body: RecommendRequestBody): ApiResponse<RecommendUgcResult>

    /**
     * This is the same path as deleteReplyById.
     */
    @u784_2("/community/reply/v1/delete")
    suspend fun deleteAppraiseReply(@u37f_2 body: HashMap<String, String>): ApiResponse<Boolean>

    @u784_2("/player/game/v2/beat/submit")
    suspend fun submitGameBeat(@u37f_2 body: Map<String, String>): ApiResponse<String>

    @u560_2("/miniHouse/recentVisitors")
    suspend fun getCottageRecentVisitors(@u789_2("roomId") roomId: String): ApiResponse<List<CottageVisitor>>

    @u784_2("/feedback/v1/config")
    suspend fun getFeedbackConfig(@u37f_2 body: FeedbackRequest): ApiResponse<List<FeedbackConfigItem>>

    @u784_2("/feedback/v1/commit")
    suspend fun submitFeedback(@u37f_2 body: SubmitNewFeedbackRequest): ApiResponse<Boolean>

    /**
     * This is the same path as savePostReply, but the result is read as a non-null String.
     */
    @u784_2("/community/reply/v1/save")
    suspend fun addAppraiseReply(@u37f_2 body: AddAppraiseReplyRequest): ApiResponse<String>

    /**
     * The body is a bare list of codes, not an object wrapping them.
     */
    @u784_2("/repository/v3/codes")
    suspend fun getGamesByCodes(@u37f_2 body: List<String>): ApiResponse<List<GameSuggestionInfo>>

    @u784_2("/user/v2/privacySwitch/edit")
    suspend fun editPrivacySwitch(@u37f_2 body: PrivacySwitch): ApiResponse<Boolean>

    /**
     * This is the same path as queryPostReplies.
     */
    @u784_2("/community/reply/v1/query")
    suspend fun getAppraiseReplies(@u37f_2 body: AppraiseReplyListRequest): ApiResponse<AppraiseReplyListResult>

    @u784_2("/community/tag/v1/follow")
    suspend fun followTopic(@u37f_2 body: FetchTopicRequest): ApiResponse<Any>

    @u784_2("/ugc/content/v2/ts/creator/user/list")
    suspend fun getTypeCreators(@u37f_2 body: TypeCreatorRequest): ApiResponse<TypeCreatorResult>

    /**
     * This uses the same header-map setting as getRecommendFeedList, with
     * allowUnsafeNonAsciiValues set to true. Unlike that method, the payload type is not nullable.
     */
    @u784_2("rec/gpark/v2/feed/list")
    suspend fun getHomeRecommend(
        @u37f_2 body: RecommendRequestBody,
        @u620_2(allowUnsafeNonAsciiValues = true) header: Map<String, String>
    ): ApiResponse<HomeRecommend>

    /**
     * This is the same path as getRecommendUgcUsers.
     */
    @u784_2("/ugc/content/v2/ts/creator/user/star/list")
    suspend fun getLabelCreators(@u37f_2 body: LabelCreatorRequest): ApiResponse<LabelCreatorResult>

    @u784_2("/scene/gsom/dislove")
    suspend fun dislikeScene(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/relation/v2/increase")
    suspend fun addRelation(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/metaworld/room/list")
    suspend fun getGameRoomList(@u37f_2 body: Map<String, String>): ApiResponse<GameRoomList>

    @u784_2("/developer-web/developer/game/top")
    suspend fun topOnPgc(@u37f_2 body: PinPgcRequest): ApiResponse<Boolean>

    /**
     * This is a u784_2 call with no body. queryStoreScoreRecord reads the record it writes.
     */
    @u784_2("/user/v2/submit/app/store/score/record")
    suspend fun submitStoreScoreRecord(): ApiResponse<Boolean>

    @u784_2("/member/v2/member/infos")
    suspend fun getMemberInfos(@u37f_2 body: MemberRequest): ApiResponse<List<MemberInfo>>

    @u784_2("/rec/gpark/feed/ugc/list")
    suspend fun getRecommendKolUgc(@u37f_2 body: RecommendRequestBody): ApiResponse<RecommendKolUgcResult>

    @u784_2("/user/gsom/appearance/modify")
    suspend fun modifyGameAppearance(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/authorize/v2/email/verification")
    suspend fun verifyEmail(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/scene/gsom/love")
    suspend fun likeScene(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    @u784_2("/community/tag/v1/unfollow")
    suspend fun unfollowTopic(@u37f_2 body: FetchTopicRequest): ApiResponse<Any>

    /**
     * The body defaults to an empty HashMap, so callers may omit it.
     */
    @u784_2("/ugc/content/v2/ts/creator/homePage")
    suspend fun getKolFrameList(@u37f_2 body: Map<String, String> = HashMap()): ApiResponse<CreatorFrameResult>

    /**
     * Paging is driven only by currentPage; no page size is sent.
     */
    @u560_2("/miniHouse/list")
    suspend fun getCottageRoomList(@u789_2("currentPage") currentPage: Int): ApiResponse<CottageRoomList>

    @u784_2("/user/additional/v1/external/link/del")
    suspend fun deleteProfileLink(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>

    /**
     * getDevelopedPostCards uses this same path with an IDevelopedPostCardRequest body.
     */
    @u784_2("/community/game/card/v1/query")
    suspend fun searchPostCards(@u37f_2 body: SearchPostCardRequest): ApiResponse<PostCardResult>

    @u784_2("/user/additional/v1/external/link/add")
    suspend fun addProfileLink(@u37f_2 body: Map<String, String>): ApiResponse<ProfileLinkInfo>

    @u560_2("/miniHouse/userHouseInfo")
    suspend fun getUserHouse(@u789_2("uuid") uuid: String): ApiResponse<House>

    /**
     * This is the same path as queryPostComments.
     */
    @u784_2("/community/comment/v1/query")
    suspend fun getGameReviews(
        @u37f_2 body: RequestGameReviewsParam
    ): ApiResponse<ChoiceCardTitleModel<GameAppraiseData>>

    @u784_2("/player/game/v2/game/begin")
    suspend fun beginGame(@u37f_2 body: Map<String, String>): ApiResponse<String>

    @u784_2("/room/gsom/metaworld/room/status")
    suspend fun getGameRoomStatus(@u37f_2 body: Map<String, String>): ApiResponse<GameRoomStatus>

    /**
     * The header map here has no default and does not set allowUnsafeNonAsciiValues.
     */
    @u784_2("/rec/gpark/video/list")
    suspend fun getRecommendVideoFeed(
        @u37f_2 body: RecommendVideoFeedListRequest,
        @u620_2 header: Map<String, String>
    ): ApiResponse<VideoFeedApiResult>

    @u784_2("device/v1/report/push")
    suspend fun reportPushDevice(@u37f_2 body: Map<String, String>): ApiResponse<JsonElement>

    /**
     * Keep the path exactly as written, since the server matches it character for character. Like
     * the risk-check calls, the header map defaults to RequestHeaders.defaultMap() and is replaced
     * outright by any map a caller passes.
     */
    @u784_2("/LRpHGk1sGXHe14h6/v2/ouNYZzbBO/mDB31B")
    suspend fun userAgentUpload(
        @u37f_2 body: DeviceParamsRequest,
        @u620_2 header: Map<String, String> = RequestHeaders.defaultMap()
    ): ApiResponse<String>

    /**
     * A map body is sent and uid is also sent through u789_2, so the same request carries both.
     */
    @u784_2("/community/user/mute/query")
    suspend fun queryUserMuteStatus(
        @u37f_2 body: Map<String, String>,
        @u789_2("uid") uid: String
    ): ApiResponse<UserMuteStatus>

    @u784_2("mwRoom2C/getRoomStatus")
    suspend fun getRoomStatus(@u37f_2 body: Map<String, String>): ApiResponse<CanJoinRoom>

    /**
     * This is the same path as searchPostCards, and both read a PostCardResult.
     */
    @u784_2("/community/game/card/v1/query")
    suspend fun getDevelopedPostCards(@u37f_2 body: IDevelopedPostCardRequest): ApiResponse<PostCardResult>

    @u784_2("/community/comment/v2/delete")
    suspend fun deleteAppraiseV2(@u37f_2 body: HashMap<String, String>): ApiResponse<Boolean>

    @u784_2("/relation/v2/remove")
    suspend fun removeRelation(@u37f_2 body: Map<String, String>): ApiResponse<Boolean>
}
