/*
 * Posts a comment on a UGC item and keeps each step's outcome in view-model state. addComment
 * reads the current state, submits a request, and turns the response into a PostComment. execute
 * then stores it in addReplyResult as an Async value, first Loading and then success or failure.
 * delayTask records a timed wait in the delay field the same way.
 */
package com.talrotix.gpark.ui.editor.detail.comment

import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import android.content.ComponentCallbacks
import app.api.GparkApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import app.core.BaseViewModel
import app.data.base.ApiNullDataException
import mgs.interactor.AccountStore
import org.koin.android.ext.android.get

class UgcCommentViewModel(
    state: UgcCommentState,
    private val commentRepository: GparkApi,
    private val userManager: AccountStore,
) : BaseViewModel<UgcCommentState>(state) {

    fun addComment(comment: String?) = withState {
        // Null or blank text is ignored, and so is any call made while a submit is still Loading,
        // which stops duplicate posts.
        if (comment != null && !comment.isBlank() && it.addReplyResult !is Loading) {
            // The time is taken before the request, so the local comment carries its send time.
            val time = System.currentTimeMillis()
            val requestBody = PostCommentRequestBody(comment, 3, it.ugcId)
            commentRepository.submitPostComment(requestBody)
                .map { result ->
                    EventTracker.track(AnalyticsEvents.MODE_PAGE_SHOW, "gameid" to it.ugcId, "reviewtype" to 0)
                    result.toastMsg?.takeIf { it.isNotEmpty() }?.let { msg ->
                        setState { withToastMessage(msg) }
                    }
                    // A null or empty id makes the condition true (null != false), and the throw
                    // turns this into a failed result.
                    if (result.data?.isEmpty() != false) throw ApiNullDataException(String::class)
                    // Builds the shown comment locally from the request, the returned id and the
                    // current user info.
                    requestBody.toPostComment(
                        id = result.data,
                        info = userManager.userInfo.value,
                        time = time
                    )
                }
                .execute { withAddCommentResult(it) }
        }
    }

    /**
     * addReplyResult and delay are separate fields, so the two tasks never overwrite each other's
     * result.
     */
    fun delayTask(delay: Long, result: Int) {
        suspend {
            kotlinx.coroutines.delay(delay)
        }.map { result }.execute {
            withDelayTaskResult(it)
        }
    }

    private fun UgcCommentState.withToastMessage(msg: String) =
        copy(toast = toast.toMsg(msg))

    private fun UgcCommentState.withAddCommentResult(result: Async<PostComment>) =
        copy(addReplyResult = result)

    private fun UgcCommentState.withDelayTaskResult(result: Async<Int>) =
        copy(delay = result)

    companion object : KoinViewModelFactory<UgcCommentViewModel, UgcCommentState>() {
        override fun create(
            androidContext: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UgcCommentState
        ): UgcCommentViewModel {
            // Each get() is resolved by its parameter type: GparkApi first, then AccountStore.
            return UgcCommentViewModel(state, androidContext.get(), androidContext.get())
        }
    }
}
