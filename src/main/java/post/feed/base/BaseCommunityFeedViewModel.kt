/*
 * Keeps a feed list held in view-model state in step with user actions on posts: count changes,
 * deletions, likes and shares. Each list update reads the list from the state's refresh result,
 * copies it, removes or replaces the entry with the matching postId, and writes the copy back
 * through appendList. The like path sends the opinion to the repository first and changes the list
 * only after a true reply, with failures shown as a toast in state. Outfit card visits send an
 * analytics event and, for other users' posts, an auth status request.
 */
package post.feed.base

import com.talrotix.gpark.ui.post.feed.base.ICommunityFeedModelState
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api.GparkApi
import app.core.BaseViewModel
import app.data.base.ApiNullDataException
import app.util2.ToastError
import app.viewmodel2.value
import com.airbnb.mvrx.Success
import com.talrotix.gpark.data.model.post.CommunityFeedInfo
import com.talrotix.gpark.data.model.post.OpinionRequestBody
import com.talrotix.gpark.data.model.post.PostStyleCard
import com.talrotix.gpark.data.model.post.PostTag
import mgs.interactor.AccountStore
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The `as S` casts below rely on appendList, withToastMsg and withNotifyCheckVideo returning the
 * subclass's own state type.
 */
abstract class BaseCommunityFeedViewModel<S : ICommunityFeedModelState>(
    val repository: GparkApi,
    val userHelper: AccountStore,
    initialState: S,
) : BaseViewModel<S>(initialState) {
    fun notifyCheckVideo() {
        // The current time in millis, taken after a one-second delay, becomes the async result
        // handed to withNotifyCheckVideo.
        suspend { delay(1000L); System.currentTimeMillis() }.execute {
            withNotifyCheckVideo(it) as S
        }
    }

    fun updatePostCounts(
        postId: String,
        deletePost: Boolean,
        opinion: Int,
        likeCount: Long,
        commentCount: Long,
        shareCount: Long,
    ) = withState {
        val flow = it.refresh
        // Only a loaded, non-empty list is changed; a refresh that is not Success, or an empty
        // list, leaves state untouched.
        if (flow !is Success) return@withState
        val list = flow.value
        if (list.isNullOrEmpty()) return@withState
        val newList = ArrayList(list)

        if (deletePost) {
            // Every entry with this postId is removed, duplicates included.
            newList.removeAll { element ->
                element.postId == postId
            }
            setState { appendList(newList.toList()) as S }
        } else {
            val target = newList.firstOrNull { it.postId == postId }
            val indexOf = newList.indexOf(target)
            // If no entry matches, target is null and indexOf gives -1, so the update is skipped.
            if (indexOf < 0 || indexOf >= newList.size) return@withState
            val feedInfo: CommunityFeedInfo = newList[indexOf]
            // When all four values already match, no new state is set.
            if (feedInfo.likeCount == likeCount && feedInfo.opinion == opinion && feedInfo.commentCount == commentCount && feedInfo.shareCount == shareCount) {
                return@withState
            }
            newList[indexOf] =
                feedInfo.copy(likeCount = likeCount, opinion = opinion, commentCount = commentCount, shareCount = shareCount)
            setState { appendList(newList.toList()) as S }
        }
    }

    fun changePostLike(
        isLike: Boolean,
        postId: String,
        location: String,
        tagList: List<PostTag>?,
    ) {
        // The click is tracked before the request, so it is recorded even if the request fails;
        // type is "1" for a like and "2" for an unlike.
        EventTracker.track(AnalyticsEvents.C_EVENT_CLICK_COMMUNITY_ALL, LinkedHashMap<String, Any>().apply {
            putPostParams(postId, location, isLike, tagList, this)
        })
        viewModelScope.launch {
            val state = awaitState()
            val flow = state.refresh
            // The request is sent only while the list is loaded.
            if (flow !is Success) return@launch

            val result = runCatching {
                repository.submitOpinion(OpinionRequestBody.postLike(postId, isLike))()
            }
            result.onSuccess {
                runCatching {
                    // A false reply is turned into an exception so it reaches the same toast as a
                    // failed request.
                    if (!it) throw ApiNullDataException(Boolean::class)

                    // The list is read again after the request so changes made meanwhile are kept.
                    val list = awaitState().refresh.value
                    val newList = ArrayList(list ?: emptyList())
                    val target = newList.firstOrNull { it.postId == postId }
                    val indexOf = newList.indexOf(target)
                    if (indexOf >= 0 && indexOf < newList.size) {
                        val feedInfo: CommunityFeedInfo = newList[indexOf]
                        // With likeCount 10, a like gives 11 and an unlike gives 9.
                        newList[indexOf] = feedInfo.copy(
                            opinion = CommunityFeedInfo.getOpinion(isLike),
                            likeCount = feedInfo.likeCount + if (isLike) 1 else -1
                        )
                    }
                    setState { appendList(newList.toList()) as S }
                }.onFailure { ex ->
                    setState { withToastMsg(ToastError(ex)) as S }
                }
            }.onFailure { ex ->
                setState { withToastMsg(ToastError(ex)) as S }
            }
        }
    }

    //分享
    fun addShareCount(feedId: String) = viewModelScope.launch {
        // 从列表中查找当前动态
        val list = snapshotState().refresh.value
        // Unlike the like path there is no Success check; a null list becomes empty and the lookup
        // below then returns.
        val newList = ArrayList(list ?: emptyList())
        val target = newList.firstOrNull { it.postId == feedId }
        val indexOf = newList.indexOf(target)
        if (indexOf < 0 || indexOf >= newList.size) return@launch
        val feedInfo: CommunityFeedInfo = newList[indexOf]
        // A shareCount of 4 becomes 5.
        newList[indexOf] = feedInfo.copy(shareCount = feedInfo.shareCount + 1L)
        setState {
            appendList(newList.toList()) as S
        }
    }

    //埋点
    fun visitOutfitCard(
        feedInfo: CommunityFeedInfo,
        card: PostStyleCard,
    ) {
        // Tag ids are joined with commas, or sent as an empty string when tagList is null.
        EventTracker.track(AnalyticsEvents.EVENT_DYNAMIC_LINK_PROCESS,
            "uuid" to feedInfo.uid,
            "resid" to feedInfo.postId,
            "tag" to (feedInfo.tagList?.map { it.tagId }?.joinToString(",") ?: ""),
            "shareid" to card.roleId,
            "source" to "0"
        )
        if (!userHelper.isCurrentUser(feedInfo.uid)) {
            // The request runs in GlobalScope, so it is not cancelled with the view model, and any
            // failure is dropped by runCatching.
            GlobalScope.launch {
                runCatching {
                    repository.fetchAuthStatus(feedInfo.postId, card.roleId)()
                }
            }
        }
    }


    private fun putPostParams(
        postId: String,
        location: String,
        like: Boolean,
        tagList: List<PostTag>?,
        map: MutableMap<String, Any>
    ) {
        map["postid"] = postId
        map["location"] = location
        map["type"] = if (like) "1" else "2"
        tagList?.let {
            // tag_list holds the list of tag ids itself, not a joined string.
            map["tag_list"] = it.map { it.tagId }
        }
    }
}
