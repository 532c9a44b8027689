package com.talrotix.gpark.ui.friend.friendapply

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore

/**
 * Sends a friend request with a greeting.
 */
class FriendApplyViewModel(
    private val api: GparkApi,
    private val accountStore: AccountStore,
) : ViewModel() {

    /**
     * Each constant is one shared instance; Failed keeps the code and message of the last failure.
     */
    enum class State {
        Start,
        Success,
        Failed;

        private var apiCode: String? = null
        private var message: String? = null

        fun getAPICode(): String? = apiCode

        fun getMessage(): String? = message

        fun with(apiCode: String?, message: String?): State = apply {
            this.apiCode = apiCode
            this.message = message
        }
    }

    private val _state = MutableLiveData<State>()
    val state: LiveData<State> = _state

    fun friendsApply(friendUuid: String, wantToPlayGameId: String?, message: String) = viewModelScope.launch {
        if (accountStore.isSelf(friendUuid)) return@launch
        _state.value = State.Start
        val result = runCatching { api.sendFriendRequest(friendUuid, wantToPlayGameId.orEmpty(), message) }
        val resource = result.getOrNull()
        _state.value = if (resource != null && resource.data == true) {
            State.Success
        } else {
            State.Failed.with(resource?.code?.toString(), resource?.message ?: result.exceptionOrNull()?.message)
        }
    }
}
