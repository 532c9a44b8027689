/*
 * Holds the state for replying to a post comment or to another reply. A target is set first, then
 * addReply sends the reply and stores the result. The result is a pair of the locally built reply
 * and its target, written to addReplyResult, where observeNewReply picks up successes. Mute status
 * is requested on creation and again only when its state says it should load.
 */
package com.talrotix.gpark.ui.editor.detail.reply

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.ComponentCallbacks
import app.api.GparkApi
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.withState
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.community.UserMuteStatus
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.post.PostReplyRequestBody
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import mgs.interactor.AccountStore
import kotlinx.coroutines.delay
import org.koin.android.ext.android.get

class NorvaTiaViewModel(
    initialState: NorvaTiaState,
    private val postRepository: GparkApi,
    private val accountStore: AccountStore
) :
    BaseViewModel<NorvaTiaState>(initialState) {

    companion object :
        KoinViewModelFactory<NorvaTiaViewModel, NorvaTiaState>() {

        /**
         * Both dependencies are resolved from Koin through androidContext.get(), typed by the
         * constructor parameters.
         */
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: NorvaTiaState
        ): NorvaTiaViewModel = NorvaTiaViewModel(
            state,
            androidContext.get(),
            androidContext.get()
        )
    }

    init {
        fetchMuteStatusIfFailed()
    }

    fun addReply(content: String?) = withState { state ->
        if (content.isNullOrBlank() || state.replyTarget == null) return@withState
        val time = System.currentTimeMillis()
        val authorInfo = accountStore.getUserInfo().value
        val replyTarget = state.replyTarget
        check(replyTarget != null)
        // A comment target sends only its commentId. A reply target also sends the replied user's
        // uid, nickname and reply id, with commentId taken from the target itself.
        val requestBody = if (replyTarget.isTargetComment) {
            val comment = replyTarget.asComment
            PostReplyRequestBody(
                content = content,
                uid = authorInfo?.uuid ?: "",
                commentId = comment.commentId
            )
        } else {
            val reply = replyTarget.asReply
            PostReplyRequestBody(
                content = content,
                uid = authorInfo?.uuid ?: "",
                commentId = replyTarget.commentId ?: "",
                replyUid = reply.uid,
                replyNickname = reply.nickname,
                replyContentId = reply.replyId
            )
        }
        postRepository.replyToPost(requestBody).map { postReplyData ->
            EventTracker.track(
                AnalyticsEvents.MODE_PAGE_SHOW,
                "gameid" to state.ugcId,
                "reviewtype" to 1
            )
            // The reply is built from the request, the response, the author and the time captured
            // before the call. It is paired with the target read when addReply ran, so clearing
            // the target afterwards does not change the published pair.
            Pair(requestBody.toPostReply(postReplyData, authorInfo, time), state.replyTarget)
        }.execute {
            copy(addReplyResult = it)
        }
    }

    /**
     * @param mark 传入[AddPostCommentReplyTarget.mark]时, 仅当与当前回复目标的 mark 相同才清除。
     */
    fun clearReplyTarget(mark: Long?) = withState { state ->
        if (mark != null && state.replyTarget?.mark != mark) return@withState
        setState { copy(replyTarget = null) }
    }

    fun currentMuteStatus(): UserMuteStatus? = withState(this) { it.muteStatus() }

    fun observeNewReply(onSuccess: (Pair<PostReply, AddPostCommentReplyTarget>) -> Unit) {
        onAsync(NorvaTiaState::addReplyResult, onSuccess = onSuccess)
    }

    fun setReplyTarget(value: AddPostCommentReplyTarget) {
        setState { copy(replyTarget = value) }
    }

    /**
     * After the wait, delayTask holds result; for example, delayTask(500, 7) yields success 7
     * after 500 ms.
     */
    fun delayTask(timeMillis: Long, result: Long) {
        suspend {
            delay(timeMillis)
        }.map {
            result
        }.execute { copy(delayTask = it) }
    }

    fun fetchMuteStatusIfFailed() = withState {
        // Skips the request unless shouldLoad is true, so calling this again does not refetch a
        // status that needs no reload.
        if (!it.muteStatus.shouldLoad) return@withState
        postRepository.getUserMuteStatus().execute {
            copy(muteStatus = it)
        }
    }

}
