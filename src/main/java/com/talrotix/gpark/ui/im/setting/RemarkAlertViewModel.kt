package com.talrotix.gpark.ui.im.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import kotlinx.coroutines.launch

/**
 * Saves the remark (the name the user gives a friend).
 */
class RemarkAlertViewModel(private val api: GparkApi) : ViewModel() {

    /**
     * Each constant is one shared instance: Success keeps the saved remark, Failed its message.
     */
    enum class UiState {
        Start,
        Failed,
        Success;

        var remark: String? = null
        var message: String? = null
    }

    private val _state = MutableLiveData<UiState>()
    val state: LiveData<UiState> = _state

    fun submitRemark(userId: String, remark: String) = viewModelScope.launch {
        _state.value = UiState.Start
        val result = runCatching { api.setFriendRemark(userId, remark) }
        val resource = result.getOrNull()
        _state.value = if (resource != null && resource.data == true) {
            UiState.Success.apply { this.remark = remark }
        } else {
            UiState.Failed.apply { message = resource?.message ?: result.exceptionOrNull()?.message }
        }
    }
}
