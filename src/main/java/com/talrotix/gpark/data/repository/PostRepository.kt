/*
 * Wraps the community-post endpoints of ApiService and hands results to callers in three shapes:
 * suspend functions that return a Resource directly, cold Flows that emit exactly one Resource,
 * and suspend lambdas built with suspendApi or suspendApiNotNull. The Resource-producing paths
 * share one sequence: time the call with elapsedRealtime, turn any code other than 200 into a
 * Failure carrying the server message, turn code 200 with null data into a Failure, and map a
 * thrown Exception to a Failure with code 0. Requests scoped to a circle get their id from
 * getGlobalCircleId, which reads the player cache first and falls back to a remote config entry.
 */
package com.talrotix.gpark.data.repository

import android.content.Context
import android.os.SystemClock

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

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow

import org.koin.core.context.GlobalContext

import app.cache.local.AppDataStore as ServiceProvider

import log.DefaultLogger

import app.errors.ApiException
import app.net.http.ApiResponse
import app.data.base.PagingApiResult
import app.data.base.Resource
import app.data.base.Resource.Failure
import app.data.base.Resource.Success
import result.getDataOrNull

import app.api2.ApiService

/**
 * MiscRepository is used only for the config lookup in getGlobalCircleId, and serviceProvider only
 * for the cached circle id; every request goes through api.
 */
class PostRepository(
    private val repository: MiscRepository,
    private val api: ApiService,
    private val serviceProvider: ServiceProvider
) {

    /**
     * Returns the saved comment's String data as Success with the measured elapsed time; for
     * example, a response with code 403 becomes Failure(403, message, data = r.data) and carries
     * no elapsed value.
     */
    suspend fun addAIBotComment(data: PostCommentRequestBody): Resource<String> {
        var start = 0L
        return try {
            start = SystemClock.elapsedRealtime()
            val r = api.saveComment(data)
            val elapsed = SystemClock.elapsedRealtime() - start
            val msg = r.message
            // The code is checked before the data so that an error payload from the server still
            // reaches the caller as the Failure's data.
            if (r.code != 200) {
                DefaultLogger.tag("--okhttp--").i(msg)
                return Failure(r.code, msg, data = r.data)
            }
            // The return inside let exits the whole function with Success, so execution falls
            // through only when code is 200 and data is null.
            r.data?.let { return Success(it, elapsed = elapsed, message = msg) }
            DefaultLogger.tag("--okhttp--").i("code=200 but data is null")
            Failure(r.code, msg, elapsed = elapsed)
        } catch (e: Exception) {
            DefaultLogger.tag("--okhttp--").e(e)
            // The error text needs a Context resolved from Koin's global container, so Koin must
            // already be started with a Context definition when a request throws.
            Failure(0, ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e), e)
        }
    }

    /**
     * Uses the same saveComment endpoint as addAIBotComment but rebuilds the response so that the
     * message travels with the data; the wrapper is created even when data is null, so the inner
     * value may be null.
     */
    fun addPostComment(data: PostCommentRequestBody): suspend () -> CommentResultWrapper {
        return suspendApiNotNull {
            api.saveComment(data).let {
                ApiResponse(it.code, it.message, CommentResultWrapper(it.data, it.message))
            }
        }
    }

    fun addPostReply(data: PostReplyRequestBody): suspend () -> String {
        return suspendApiNotNull { api.savePostReply(data) }
    }

    /**
     * The first argument of AddPvBatchRequest is fixed to "8" for every batch, and the ids list is
     * passed through unchanged, including when it is empty.
     */
    fun addTopicViewCountBatch(ids: List<String>): suspend () -> Any? {
        return suspendApi { api.incrementPvBatch(AddPvBatchRequest("8", ids)) }
    }

    /**
     * The flow is cold, so each collection repeats the request and emits one Resource; it uses the
     * same branching as addAIBotComment, but with an if/else chain instead of early returns.
     */
    fun commonAddPvCount(subId: String?, groupCode: String?): Flow<Resource<Boolean>> = flow {
        var start = 0L
        // The result is built fully before emit, outside the try, so an exception thrown by a
        // downstream collector during emission is not caught here and mislabelled as a network
        // Failure.
        val result: Resource<Boolean> = try {
            start = SystemClock.elapsedRealtime()
            val r = api.incrementPv(AddPvRequest(subId, groupCode))
            val elapsed = SystemClock.elapsedRealtime() - start
            val msg = r.message
            val data = r.data
            if (r.code != 200) {
                DefaultLogger.tag("--okhttp--").i(msg)
                Failure(r.code, msg, data = data)
            } else if (data != null) {
                Success(data, elapsed = elapsed, message = msg)
            } else {
                DefaultLogger.tag("--okhttp--").i("code=200 but data is null")
                Failure(r.code, msg, elapsed = elapsed)
            }
        } catch (e: Exception) {
            DefaultLogger.tag("--okhttp--").e(e)
            Failure(0, ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e), e)
        }
        emit(result)
    }

    /**
     * Each delete sends a one-entry map keyed by the id name that its endpoint reads, and the
     * Boolean is taken from the response data.
     */
    fun deletePostComment(commentId: String): suspend () -> Boolean {
        return suspendApiNotNull { api.deleteComment(mapOf("commentId" to commentId)) }
    }

    fun deletePostReply(replyId: String): suspend () -> Boolean {
        return suspendApiNotNull { api.deleteReplyById(mapOf("replyId" to replyId)) }
    }

    fun deletePostV2(postId: String): suspend () -> Boolean {
        return suspendApiNotNull { api.deletePost(mapOf("postId" to postId)) }
    }

    /**
     * If neither the cache nor the config yields a circle id, an empty string is sent in
     * FetchBlockRequest rather than null.
     */
    fun fetchBlockList(topicCount: Int?): suspend () -> List<CommunityBlock>? {
        return suspendApi {
            api.queryCommunityBlocks(FetchBlockRequest(getGlobalCircleId() ?: "", topicCount))
        }
    }

    fun fetchHotTopics(pageNum: Int, pageSize: Int): suspend () -> List<PostTag> {
        return suspendApiNotNull { api.getRecommendTopics(pageNum, pageSize) }
    }

    fun fetchMyFollowTopics(pageNum: Int, pageSize: Int): suspend () -> CommunityTopicBlockWrap {
        return suspendApiNotNull { api.getFollowedTopics(QueryTopicsRequest(pageNum, pageSize)) }
    }

    fun fetchTopicDetail(id: Long): suspend () -> TopicDetailInfo {
        return suspendApiNotNull { api.getTopicDetail(FetchTopicRequest(id)) }
    }

    fun followTopic(id: Long): suspend () -> Any? {
        return suspendApi { api.followTopic(FetchTopicRequest(id)) }
    }

    /**
     * Unlike the sibling methods, this one invokes the built lambda immediately, so the request
     * runs when getAllPostTagList is called and the caller receives the list rather than a
     * deferred call.
     */
    suspend fun getAllPostTagList(): List<PostTag>? {
        val mFlow = suspendApiNotNull { api.getTagList() }
        return mFlow.invoke()
    }

    /**
     * The lambda is passed through fallback() before it is returned, which is done here and in
     * getCommunityTagFeed only.
     */
    fun getCommunityProfileFeed(subId: String, pageNum: Int, pageSize: Int): suspend () -> CommunityFeedWrapper {
        return suspendApiNotNull {
            api.getUserPostFeed(PostProfileFeedRequest(subId, pageNum, pageSize))
        }.fallback()
    }

    /**
     * Positional arguments must match PostTagFeedRequest's order: tagId comes after pageSize, the
     * seventh slot is always null, and the circle id is last, with "" when none is found.
     */
    fun getCommunityTagFeed(type: Int, tagId: Int?, gameId: Long?, maxId: Long?, pageNum: Int, pageSize: Int): suspend () -> CommunityFeedWrapper {
        return suspendApiNotNull {
            api.queryPostTagFeed(
                PostTagFeedRequest(
                    type, gameId, maxId, pageNum, pageSize, tagId,
                    null, getGlobalCircleId() ?: ""
                )
            )
        }.fallback()
    }

    /**
     * A non-empty cached id is returned without any network work; an empty cached string counts as
     * missing and triggers the config lookup.
     */
    suspend fun getGlobalCircleId(): String? {
        serviceProvider.getPlayerCacheHelper().getCachedCircleId().let {
            if (it.isNotEmpty()) return it
        }
        // firstOrNull takes only the first emission of the config flow; null is returned if the
        // flow emits nothing or that result holds no data.
        repository.getTTaiConfigById(1008).firstOrNull()?.getDataOrNull()?.let {
            return it.value
        }
        return null
    }

    fun getIDevelopedPgcList(body: IDevelopedPostCardRequest): suspend () -> PostCardResult {
        return suspendApiNotNull { api.queryDevelopedGameCards(body) }
    }

    fun getPostCommentListV2(body: PostCommentListRequestBody): suspend () -> PagingApiResult<PostComment> {
        return suspendApiNotNull { api.queryPostComments(body) }
    }

    fun getPostDetailV2(postId: String): suspend () -> PostDetail {
        return suspendApiNotNull { api.getPostDetail(postId) }
    }

    /**
     * Emits the Int count that the server returns for this post and opinion value, with the same
     * code and null-data checks as commonAddPvCount.
     */
    fun getPostOpinion(postId: String, opinion: Int): Flow<Resource<Int>> = flow {
        var start = 0L
        val result: Resource<Int> = try {
            start = SystemClock.elapsedRealtime()
            val r = api.getForumCommentCount(postId, opinion)
            val elapsed = SystemClock.elapsedRealtime() - start
            val msg = r.message
            val data = r.data
            if (r.code != 200) {
                DefaultLogger.tag("--okhttp--").i(msg)
                Failure(r.code, msg, data = data)
            } else if (data != null) {
                Success(data, elapsed = elapsed, message = msg)
            } else {
                DefaultLogger.tag("--okhttp--").i("code=200 but data is null")
                Failure(r.code, msg, elapsed = elapsed)
            }
        } catch (e: Exception) {
            DefaultLogger.tag("--okhttp--").e(e)
            Failure(0, ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e), e)
        }
        emit(result)
    }

    fun getPostReplyListV2(body: PostReplyListRequestBody): suspend () -> PagingApiResult<PostReply> {
        return suspendApiNotNull { api.queryPostReplies(body) }
    }

    /**
     * Always asks for the first page of at most 10 tags matching the keyword, with the numbers
     * sent as strings in the query map.
     */
    fun getRecommendPostTags(tagName: String): suspend () -> List<PostTag> {
        return suspendApiNotNull {
            api.queryPostTags(
                mapOf(
                    "keyword" to tagName,
                    "pageSize" to "10",
                    "pageNum" to "1"
                )
            )
        }
    }

    /**
     * The map mixes a String id with Int opinion and type values; the emitted Boolean is the
     * server's data, and a null value on code 200 becomes a Failure.
     */
    fun saveCommunityLike(postId: String, opinion: Int, type: Int): Flow<Resource<Boolean>> = flow {
        var start = 0L
        val result: Resource<Boolean> = try {
            start = SystemClock.elapsedRealtime()
            val r = api.saveForumComment(
                mapOf(
                    "resId" to postId,
                    "opinion" to opinion,
                    "resType" to type,
                )
            )
            val elapsed = SystemClock.elapsedRealtime() - start
            val msg = r.message
            val data = r.data
            if (r.code != 200) {
                DefaultLogger.tag("--okhttp--").i(msg)
                Failure(r.code, msg, data = data)
            } else if (data != null) {
                Success(data, elapsed = elapsed, message = msg)
            } else {
                DefaultLogger.tag("--okhttp--").i("code=200 but data is null")
                Failure(r.code, msg, elapsed = elapsed)
            }
        } catch (e: Exception) {
            DefaultLogger.tag("--okhttp--").e(e)
            Failure(0, ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e), e)
        }
        emit(result)
    }

    fun saveOpinion(data: OpinionRequestBody): suspend () -> Boolean {
        return suspendApiNotNull { api.saveOpinionV2(data) }
    }

    /**
     * Follows the same steps as addAIBotComment: a non-200 code returns Failure with r.data, null
     * data returns Failure with elapsed, and an Exception returns Failure with code 0.
     */
    suspend fun savePostV3(data: PublishPostRequest): Resource<PostPublishResult> {
        var start = 0L
        return try {
            start = SystemClock.elapsedRealtime()
            val r = api.savePostReturn(data)
            val elapsed = SystemClock.elapsedRealtime() - start
            val msg = r.message
            if (r.code != 200) {
                DefaultLogger.tag("--okhttp--").i(msg)
                return Failure(r.code, msg, data = r.data)
            }
            r.data?.let { return Success(it, elapsed = elapsed, message = msg) }
            DefaultLogger.tag("--okhttp--").i("code=200 but data is null")
            Failure(r.code, msg, elapsed = elapsed)
        } catch (e: Exception) {
            DefaultLogger.tag("--okhttp--").e(e)
            Failure(0, ApiException.getErrorMessage(GlobalContext.get().get<Context>(), e), e)
        }
    }

    fun searchPostCardList(body: SearchPostCardRequest): suspend () -> PostCardResult {
        return suspendApiNotNull { api.queryGameCards(body) }
    }

    /**
     * Sends the same FetchTopicRequest shape as followTopic; only the endpoint differs.
     */
    fun unfollowTopic(id: Long): suspend () -> Any? {
        return suspendApi { api.unfollowTopic(FetchTopicRequest(id)) }
    }

    /**
     * The request body comes from the createOutfitVisit factory rather than a constructor, and the
     * response is returned as Any? without any null check.
     */
    fun visitOutfitCard(postId: String, packageName: String): suspend () -> Any? {
        return suspendApi {
            api.incrementOutfitVisit(PostOutfitVisitRequest.createOutfitVisit(postId, packageName))
        }
    }
}
