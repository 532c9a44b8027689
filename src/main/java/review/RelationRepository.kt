package review

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import app.api2.ApiService
import com.meta.lib.api.resolve.data.model.ApiResult
import com.talrotix.gpark.data.model.drabero.AddAppraiseReplyRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReply
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListRequest
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListResult
import com.talrotix.gpark.data.model.drabero.AttentionRequest
import com.talrotix.gpark.data.model.drabero.FindAppraiseRequest
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.ReportData
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.data.model.drabero.ResultAttitudeChange
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore

/**
 * The reviews of one resource (an AI bot: moduleType 5) with their replies, likes, score and the
 * signed-in user's own review (AiBotDetailReviewListFragment, and ReplyCommentDialog's reply).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class RelationRepository(private val api: ApiService, private val accountStore: AccountStore) : ViewModel() {

    /** The comment or reply whose "more" menu is open. */
    var currentReportData: ReportData? = null

    private val query = MutableSharedFlow<RequestGameReviewsParam>(replay = 1)
    val pagingFlow: Flow<PagingData<GameAppraiseData>> =
        query.flatMapLatest { param -> Pager(PagingConfig(PAGE_SIZE, enablePlaceholders = false)) { ReviewSource(param) }.flow }
            .cachedIn(viewModelScope)

    private val myReview = MutableLiveData<GameAppraiseData?>()
    val myReviewLiveData: LiveData<GameAppraiseData?> = myReview
    private val attitude = MutableLiveData<ResultAttitudeChange?>()
    val attitudeLiveData: LiveData<ResultAttitudeChange?> = attitude
    private val deleteResult = MutableLiveData<Pair<Boolean, String>?>()
    val deleteResultLiveData: LiveData<Pair<Boolean, String>?> = deleteResult
    private val replyPage = MutableLiveData<Pair<String, AppraiseReplyListResult?>>()
    val replyPageLiveData: LiveData<Pair<String, AppraiseReplyListResult?>> = replyPage
    private val replyAdded = MutableLiveData<Pair<Int, AppraiseReply?>>()
    val replyAddedLiveData: LiveData<Pair<Int, AppraiseReply?>> = replyAdded
    private val replyRemoved = MutableLiveData<Pair<String, String?>>()
    val replyRemovedLiveData: LiveData<Pair<String, String?>> = replyRemoved
    private val gameScore = MutableLiveData<GameScoreResult?>()
    val gameScoreLiveData: LiveData<GameScoreResult?> = gameScore
    private val count = MutableLiveData<Long>()
    val countLiveData: LiveData<Long> = count
    private val replyComment = MutableLiveData<Pair<Boolean, String?>>()
    val replyCommentLiveData: LiveData<Pair<Boolean, String?>> = replyComment

    private var last: RequestGameReviewsParam? = null

    /** Lists the reviews of [authorId] in order [sort] (RequestGameReviewsParam.QUERY_TYPE_*), of the scores [scoreLevel] (all when null). */
    fun loadReviewList(authorId: String, sort: Int, scoreLevel: List<Int>?, moduleType: Int) {
        val param = RequestGameReviewsParam(
            moduleTypeCode = moduleType, moduleContentId = authorId, queryType = sort,
            filterScore = scoreLevel ?: RequestGameReviewsParam.ALL_REVIEW, pageSize = PAGE_SIZE, pageNum = 1
        )
        last = param
        viewModelScope.launch { query.emit(param) }
    }

    /** The signed-in user's own review first, then the list again in its last order. */
    fun loadReviews(authorId: String, moduleType: Int) {
        viewModelScope.launch {
            val uid = accountStore.uuid
            if (uid.isNotEmpty()) {
                myReview.value = call { api.queryUserComment(FindAppraiseRequest(uid, authorId, moduleTypeCode = moduleType)) }
                    ?.dataList?.firstOrNull()?.apply { isMyReview = true }
            } else {
                myReview.value = null
            }
            loadReviewList(authorId, last?.queryType ?: RequestGameReviewsParam.QUERY_TYPE_MOST_FAVORABLE, last?.filterScore, moduleType)
        }
    }

    fun loadCount() {
        val param = last ?: return
        viewModelScope.launch {
            count.value = call { api.getGameReviews(param.copy(pageSize = 1, pageNum = 1)) }?.total?.toLong() ?: 0L
        }
    }

    fun loadGameScore(resType: String, resId: String) {
        viewModelScope.launch { gameScore.value = call { api.getScoreQuery(mapOf("resType" to resType, "resId" to resId)) } }
    }

    fun deleteComment(commentId: String, authorId: String) {
        viewModelScope.launch {
            val response = runCatching { api.deleteComment(mapOf("commentId" to commentId)) }.getOrNull()
            deleteResult.value = (response?.code == 200 && response.data == true) to (response?.message ?: "")
        }
    }

    fun clearDeleteState() {
        deleteResult.value = null
    }

    fun deleteReply(replyId: String, commentId: String) {
        viewModelScope.launch {
            if (call { api.deleteAppraiseReply(hashMapOf("replyId" to replyId)) } == true) {
                replyRemoved.value = commentId to replyId
            }
        }
    }

    /** Likes [data] when not liked, else takes the like back; [type] tells whether the change is the user's own (reload) or patched in place. */
    fun toggleLike(data: GameAppraiseData, type: Boolean, position: Int) {
        viewModelScope.launch {
            val opinion = if (data.isLike) GameAppraiseData.OPTION_NO_STATE else GameAppraiseData.OPTION_LIKE
            val response = runCatching { api.saveOpinionV2(AttentionRequest(data.commentId, opinion)) }.getOrNull()
            val ok = response?.code == 200 && response.data == true
            val likes = if (!ok) data.likeCount else if (opinion == GameAppraiseData.OPTION_LIKE) data.likeCount + 1 else data.likeCount - 1
            attitude.value = ResultAttitudeChange(
                position, if (ok) opinion else data.opinion, likes, ok, data.commentId, response?.message, type
            )
        }
    }

    fun likeReply(replyId: String, like: Boolean) {
        viewModelScope.launch { call { api.saveOpinionV2(AttentionRequest(replyId, if (like) 1 else 0, 4)) } }
    }

    /** The next page of [data]'s replies, after those already held. */
    fun loadMoreReplies(data: GameAppraiseData) {
        viewModelScope.launch {
            val lastReplyId = data.replyCommonPage?.dataList?.lastOrNull()?.replyId.orEmpty()
            val page = call {
                api.getAppraiseReplies(AppraiseReplyListRequest(PAGE_SIZE, 1, data.commentId, lastReplyId = lastReplyId))
            }
            replyPage.value = data.commentId to page
        }
    }

    /** After ReplyCommentDialog sent reply [replyId] under [data]: that reply, read back, joins the item at [position]. */
    fun replyToComment(data: GameAppraiseData, position: Int, replyAuthorId: String, replyId: String) {
        viewModelScope.launch {
            val page = call {
                api.getAppraiseReplies(AppraiseReplyListRequest(PAGE_SIZE, 1, data.commentId, targetReplyId = replyId))
            }
            replyAdded.value = position to page?.dataList?.firstOrNull { it.replyId == replyId }
        }
    }

    fun addReply(param: AddAppraiseReplyRequest) {
        viewModelScope.launch {
            val response = runCatching { api.addAppraiseReply(param) }.getOrNull()
            replyComment.value = if (response?.code == 200 && response.data != null) true to response.data
            else false to response?.message
        }
    }

    /** The user's review was written or changed elsewhere: the list is read again. */
    fun updateReviewResult(result: Pair<Boolean, String>) {
        val param = last ?: return
        if (result.first) viewModelScope.launch { query.emit(param.copy()) }
    }

    private suspend fun <T> call(block: suspend () -> ApiResult<T>): T? =
        runCatching { block() }.getOrNull()?.takeIf { it.code == 200 }?.data

    private inner class ReviewSource(private val param: RequestGameReviewsParam) : PagingSource<Int, GameAppraiseData>() {
        override fun getRefreshKey(state: PagingState<Int, GameAppraiseData>): Int? = null

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GameAppraiseData> {
            val page = params.key ?: 1
            return try {
                val response = api.getGameReviews(param.copy(pageNum = page))
                val data = response.data
                if (response.code != 200 || data == null) return LoadResult.Error(IllegalStateException(response.message))
                LoadResult.Page(data.dataList.orEmpty(), null, if (data.end) null else page + 1)
            } catch (e: Exception) {
                LoadResult.Error(e)
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 10
    }
}
