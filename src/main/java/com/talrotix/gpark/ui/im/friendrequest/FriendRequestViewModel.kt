package com.talrotix.gpark.ui.im.friendrequest

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.GparkApi
import app.friend.model.FriendRequestInfo
import app.util2.SingleLiveEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore

/**
 * The friend requests the user received, page by page, and agreeing to or rejecting one.
 */
class FriendRequestViewModel(
    private val api: GparkApi,
    private val accountStore: AccountStore,
) : ViewModel() {

    /**
     * Each constant is one shared instance, so info, position and errorMessage keep the values
     * from the last assignment.
     */
    enum class UiState {
        Start,
        Failed,
        Agree,
        Disagree;

        var info: FriendRequestInfo? = null
        var position: Int = -1
        var errorMessage: String? = null
    }

    // One-shot: a list view rebuilt on back from the opened chat does not replay the last answer.
    private val _uiState = SingleLiveEvent<UiState>()
    val uiState: LiveData<UiState> = _uiState

    val friendRequests: Flow<PagingData<FriendRequestInfo>> = api.fetchFriendRequests().cachedIn(viewModelScope)

    /**
     * The requests now shown count as read.
     */
    fun loadData() = viewModelScope.launch {
        if (!accountStore.isLoggedIn()) return@launch
        runCatching { api.markFriendRequestsRead() }
    }

    fun agree(info: FriendRequestInfo, position: Int) = answer(info, position, true)

    fun reject(info: FriendRequestInfo, position: Int) = answer(info, position, false)

    private fun answer(info: FriendRequestInfo, position: Int, agree: Boolean) = viewModelScope.launch {
        _uiState.value = UiState.Start
        val result = runCatching {
            if (agree) api.agreeFriendRequest(info.uuid) else api.disagreeFriendRequest(info.uuid)
        }
        val resource = result.getOrNull()
        _uiState.value = if (resource != null && resource.data == true) {
            (if (agree) UiState.Agree else UiState.Disagree).apply {
                this.info = info
                this.position = position
            }
        } else {
            UiState.Failed.apply {
                errorMessage = resource?.message ?: result.exceptionOrNull()?.message
            }
        }
    }
}
