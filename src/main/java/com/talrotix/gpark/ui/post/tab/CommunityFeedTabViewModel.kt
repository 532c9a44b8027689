/*
 * Holds the community feed tab's state: the block tags fetched from the API with default tags
 * placed first, the selected tag index, the current user id, the post publishing status, a pending
 * jump target and a toast. Construction seeds the user id, starts the block fetch and begins
 * collecting publish statuses. A status that counts as a new publish points the jump target at the
 * Recommend tag. Relays from the startup view model point it at the first tag that accepts their
 * jump reason. The forever-registered user observer is detached in onCleared.
 */
package com.talrotix.gpark.ui.post.tab

import android.content.ComponentCallbacks
import androidx.lifecycle.Observer
import app.api.GparkApi
import app.core.BaseViewModel
import app.lifecycle2.collectIn
import app.logging.Logger2
import app.util2.GsonUtil
import app.util2.ToastSpec
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.google.gson.reflect.TypeToken
import com.talrotix.gpark.data.base.map
import com.talrotix.gpark.data.model.TabPendingConsumeData
import com.talrotix.gpark.data.model.post.CommunityBlockType
import com.talrotix.gpark.data.model.post.FeedJumpTabInfo
import com.talrotix.gpark.data.model.post.FeedJumpTabRelayData
import com.talrotix.gpark.data.model.post.PostPublishStatus
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.ui.core.KoinViewModelFactory
import com.talrotix.gpark.ui.main.MainTab
import com.talrotix.gpark.ui.main.StartupModeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import mgs.interactor.PublishPostInteractor
import org.koin.android.ext.android.get

class CommunityFeedTabViewModel(
    private val feedRepository: GparkApi,
    private val postRepository: PublishPostInteractor,
    private val userRepository: AccountStore,
    state: CommunityFeedTabModelState
) : BaseViewModel<CommunityFeedTabModelState>(state) {

    /**
     * Kept as a field so onCleared can remove this same instance, since observeForever has no
     * lifecycle to detach it.
     */
    private val userInfoObserver = Observer<MetaUserInfo?> { info ->
        applyUserInfo(info)
    }

    init {
        observeUserInfo()
        refresh()
        observePublish()
    }

    /**
     * These two wrappers are how the nested RelayCollector reads and updates this view model's
     * state.
     */
    private inline fun applyStateUpdate(crossinline update: CommunityFeedTabModelState.() -> CommunityFeedTabModelState) {
        setState { update() }
    }

    private inline fun applyStateUpdateAsync(crossinline update: (CommunityFeedTabModelState) -> Unit) {
        withState { update(it) }
    }

    /**
     * A null info clears currentUid.
     */
    private fun applyUserInfo(info: MetaUserInfo?) {
        setState {
            copy(currentUid = info?.uuid)
        }
    }

    /**
     * Guard before dispatch: repeat tab tap or out-of-range index are real no-ops.
     */
    fun selectTab(index: Int) = withState { state ->
        if (state.selectedTag != index && index in 0..state.tagList.lastIndex) {
            // With three tags only 0 to 2 pass; an empty list has lastIndex -1, so no index is
            // accepted.
            setState { copy(selectedTag = index) }
        }
    }

    /**
     * Resolve block type to index before dispatch; no-op when type not found.
     */
    fun selectBlockType(type: CommunityBlockType) = withState { state ->
        val index = state.tagList.indexOfFirst { it == type }
        // indexOfFirst returns -1 when the type is absent, which the index >= 0 check rejects.
        if (state.selectedTag != index && index >= 0) {
            setState { copy(selectedTag = index) }
        }
    }

    /**
     * The delay runs through execute, so the reducer first sees a non-Success value and leaves
     * state unchanged. After two seconds Success clears publishingState and the toast. jumpTabInfo
     * is dropped only when its key is "publish_recommend".
     */
    fun clearPublishing() {
        suspend {
            // Short delay before the publishing item is cleared
            delay(2000)
        }.execute { async ->
            if (async is Success) {
                copy(
                    publishingState = null,
                    jumpTabInfo = if (jumpTabInfo?.tab?.jumpKey == "publish_recommend") null else jumpTabInfo,
                    toastData = ToastSpec.empty()
                )
            } else {
                copy()
            }
        }
    }

    /**
     * Unlike clearPublishing, this drops any jump target whatever its key.
     */
    fun resetPublishing() {
        setState {
            copy(jumpTabInfo = null)
        }
    }

    fun observeRelay(relayFlow: Flow<TabPendingConsumeData>, startupVm: StartupModeViewModel) {
        relayFlow.collectIn(viewModelScope, RelayCollector(startupVm, this))
    }

    /**
     * Consumes pending relays aimed at the feed tab and jumps to the matching block.
     */
    private class RelayCollector(
        private val startupVm: StartupModeViewModel,
        private val vm: CommunityFeedTabViewModel
    ) : FlowCollector<TabPendingConsumeData> {

        override suspend fun emit(value: TabPendingConsumeData) {
            handleConsume(value)
        }

        private fun handleConsume(relayData: TabPendingConsumeData) {
            // Relays aimed at other tabs return here without calling onConsumed.
            if (relayData.targetTabId != MainTab.feedTab().tabId) return

            val feedJumpExtra = relayData.data.getString("key_jump_feed_extra")
            // A blank or unparsable extra yields null, logged on failure. The null then becomes an
            // empty jump reason below.
            val feedRelayData: FeedJumpTabRelayData? = try {
                if (!feedJumpExtra.isNullOrBlank()) {
                    GsonUtil.gson.fromJson<FeedJumpTabRelayData>(
                        feedJumpExtra,
                        object : TypeToken<FeedJumpTabRelayData>() {}.type
                    )
                } else null
            } catch (e: Exception) {
                Logger2.e(e)
                null
            }

            // Called for every feed-tab relay, even when parsing failed or no tag will match.
            startupVm.onConsumed()

            // When no tag accepts the reason, the existing jumpTabInfo is kept.
            vm.applyStateUpdateAsync { state ->
                val targetTab = state.tagList.firstOrNull { it.canJumpTab(feedRelayData?.jumpReason ?: "") }
                Logger2.tag("checkcheck_relay")
                    .d("feedTab collectRelay: $relayData, tab:$targetTab, currentJumpBundle:${state.jumpTabInfo}")
                vm.applyStateUpdate {
                    copy(
                        jumpTabInfo = if (targetTab != null) FeedJumpTabInfo(targetTab) else jumpTabInfo,
                    )
                }
            }
        }
    }

    private fun distributePublishingItem(status: PostPublishStatus) {
        Logger2.d("checkcheck_publish distributePublishingItem, next: ${status.status}, current: ${status.status}, errorMessage: ${status.errorMessage}")
        setState {
            // A status is new when its ts differs from the held one and it has a publish state.
            // For example, ts 100 while nothing is held counts as new and jumps to Recommend. A
            // later status with ts 100 is not new and sets jumpTabInfo to null.
            val isNewPublish = publishingState?.ts != status.ts && status.hasPublishState()
            copy(
                publishingState = status,
                jumpTabInfo = if (isNewPublish) FeedJumpTabInfo(tagList.first { it is CommunityBlockType.Recommend }) else null,
                toastData = toastData.toMsg(status.errorMessage)
            )
        }
    }

    private fun observeUserInfo() {
        // Seeds the uid right away, before the LiveData delivers its first value.
        setState { copy(currentUid = userRepository.getCurrentUuid()) }
        userRepository.getUserInfoLiveData().observeForever(userInfoObserver)
    }

    private fun observePublish() = viewModelScope.launch {
        // collectLatest cancels handling of an older status when a newer one arrives. Video
        // publishes are skipped entirely.
        postRepository.statusFlow.collectLatest {
            Logger2.d("checkcheck_publish, ${it.status}")
            when {
                it.isVideoPublish() -> return@collectLatest
                else -> {
                    distributePublishingItem(it)
                }
            }
        }
    }

    fun refresh() {
        // A null list becomes empty. For blocks [a, b] the result is the defaults followed by
        // Other(a) and Other(b). An empty result leaves only the defaults. A non-Success result
        // leaves the state as it is.
        feedRepository.fetchCommunityBlocks().map { it ?: emptyList() }.execute { async ->
            if (async is Success) {
                copy(
                    tagList = async().map {
                        CommunityBlockType.Other(it)
                    }.let { rawList ->
                        if (rawList.isEmpty()) {
                            CommunityFeedTabModelState.defaultTagList()
                        } else {
                            CommunityFeedTabModelState.defaultTagList() + rawList
                        }
                    }
                )
            } else {
                copy()
            }
        }
    }

    fun updateTimestamp() {
        // Using the current time makes each call a distinct value, so repeated calls still change
        // state.
        val now = System.currentTimeMillis()
        setState {
            copy(scrollFeed = now)
        }
    }

    override fun onCleared() {
        userRepository.getUserInfoLiveData().removeObserver(userInfoObserver)
        super.onCleared()
    }

    /**
     * The view model's three dependencies are resolved from Koin through the owner.
     */
    companion object : KoinViewModelFactory<CommunityFeedTabViewModel, CommunityFeedTabModelState>() {
        override fun create(
            owner: ComponentCallbacks,
            context: ViewModelContext,
            state: CommunityFeedTabModelState
        ): CommunityFeedTabViewModel {
            return CommunityFeedTabViewModel(
                owner.get<GparkApi>(),
                owner.get<PublishPostInteractor>(),
                owner.get<AccountStore>(),
                state
            )
        }
    }
}
