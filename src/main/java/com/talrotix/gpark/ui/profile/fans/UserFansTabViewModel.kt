/*
 * Loads relation counts for the dialog's user and merges them into UserFansTabModelState. The init
 * block calls updateCount, which reads the current state and passes it to the companion's
 * fetchCounts. When PandoraToggle.isOpenAiBot is set, fetchCounts combines a follow count request
 * with an AI bot count request; otherwise it issues a single follow request. Each result goes
 * through a merge function that replaces the count only on Success and keeps the friend count from
 * the current state snapshot. resetCount sets type to 0 instead.
 */
package com.talrotix.gpark.ui.profile.fans

import android.content.ComponentCallbacks
import app.api.GparkApi
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.talrotix.gpark.data.model.profile.RelationCountResult
import com.talrotix.gpark.data.model.profile.request.RelationCountRequest
import com.talrotix.gpark.data.model.user.RelationType
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import org.koin.android.ext.android.get
import kotlinx.coroutines.flow.combine
import app.core.BaseViewModel

class UserFansTabViewModel(
    val repository: GparkApi,
    initialState: UserFansTabModelState
) : BaseViewModel<UserFansTabModelState>(initialState) {

    /**
     * Counts are requested as soon as the view model is built, so no caller has to start the first
     * load.
     */
    init {
        updateCount()
    }

    fun resetCount() {
        withState { state ->
            clearCount(this, state)
        }
    }

    fun updateCount() {
        withState { state ->
            fetchCounts(this, state)
        }
    }

    companion object :
        KoinViewModelFactory<UserFansTabViewModel, UserFansTabModelState>() {
        override fun create(
            ownerComponent: ComponentCallbacks,
            viewModelContext: ViewModelContext,
            state: UserFansTabModelState
        ): UserFansTabViewModel? {
            return UserFansTabViewModel(
                repository = ownerComponent.get<GparkApi>(),
                initialState = state
            )
        }

        /**
         * Only type is set to 0; the counts, uuid and tab items stay as they were.
         */
        fun clearState(state: UserFansTabModelState): UserFansTabModelState {
            return state.copy(type = 0)
        }

        fun clearCount(viewModel: UserFansTabViewModel, state: UserFansTabModelState) {
            viewModel.setState { clearState(this) }
        }

        /**
         * The uuid comes from the state passed in. A RelationType.Follow request is always made,
         * and a RelationType.AiBot request is added only while the toggle is on.
         */
        fun fetchCounts(viewModel: UserFansTabViewModel, state: UserFansTabModelState) {
            if (PandoraToggle.isOpenAiBot) {
                // Followed users and followed AI bots are summed into one forward count
                with(viewModel) {
                    // combine emits only after both flows have emitted, then sums the forward
                    // counts: forward counts of 10 and 3 give 13. reverseCount comes from the
                    // follow request alone.
                    combine(
                        viewModel.repository.fetchRelationCountDirect(
                            RelationCountRequest(
                                state.uuid,
                                RelationType.Follow.value
                            )
                        ),
                        viewModel.repository.fetchRelationCountDirect(
                            RelationCountRequest(
                                state.uuid,
                                RelationType.AiBot.value
                            )
                        )
                    ) { followState, aiBotState ->
                        RelationCountResult(
                            forwardCount = followState.forwardCount + aiBotState.forwardCount,
                            reverseCount = followState.reverseCount,
                            friendCount = viewModel.snapshotState().count.friendCount,
                        )
                    }.execute { countState ->
                        mergeAiBotCount(
                            viewModel,
                            this,
                            countState
                        )
                    }
                }
            } else {
                with(viewModel) {
                    viewModel.repository.fetchRelationCountDirect(
                        RelationCountRequest(
                            state.uuid,
                            RelationType.Follow.value
                        )
                    ).execute { countState ->
                        mergeFollowCount(
                            viewModel,
                            this,
                            countState
                        )
                    }
                }
            }
        }

        fun mergeAiBotCount(
            viewModel: UserFansTabViewModel,
            currentState: UserFansTabModelState,
            countState: Async<RelationCountResult>
        ): UserFansTabModelState {
            // countState() can be null before Success, so the counts fall back to 0L. Only a
            // Success result replaces the stored count, so Loading or Fail keeps the previous
            // counts.
            val countResult = countState()
            // friendCount is copied from snapshotState rather than from the request, so this merge
            // never changes the friend count.
            val updatedCount = RelationCountResult(
                forwardCount = countResult?.forwardCount ?: 0L,
                reverseCount = countResult?.reverseCount ?: 0L,
                friendCount = viewModel.snapshotState().count.friendCount,
            )
            return currentState.copy(
                count = if (countState is Success) updatedCount else currentState.count
            )
        }

        /**
         * Merges the same way as mergeAiBotCount, and is used for the single follow request when
         * the AI bot toggle is off.
         */
        fun mergeFollowCount(
            viewModel: UserFansTabViewModel,
            currentState: UserFansTabModelState,
            countState: Async<RelationCountResult>
        ): UserFansTabModelState {
            val countResult = countState()
            val updatedCount = RelationCountResult(
                forwardCount = countResult?.forwardCount ?: 0L,
                reverseCount = countResult?.reverseCount ?: 0L,
                friendCount = viewModel.snapshotState().count.friendCount,
            )
            return currentState.copy(
                count = if (countState is Success) updatedCount else currentState.count
            )
        }
    }

}
