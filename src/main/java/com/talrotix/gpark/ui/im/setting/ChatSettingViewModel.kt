package com.talrotix.gpark.ui.im.setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.friend.model.FriendInfo
import app.api.GparkApi
import resource.data
import resource.success

class ChatSettingViewModel(

    private val api: GparkApi,
) : ViewModel() {

    /**
     * Each constant is one shared instance, so friend and message keep the values from the last
     * assignment.
     */
    private enum class UserInfoState {
        Start,
        GetUserInfoSuccess,
        GetUserInfoFailed;

        var friend: FriendInfo? = null
        var message: String? = null
    }

    private var userInfoState : UserInfoState? = null

    private fun getUserInfo(uid:String?) = viewModelScope.launch {
        // A null or blank uid returns before state is touched, leaving the previous state.
        if (uid.isNullOrBlank()) return@launch
        this@ChatSettingViewModel.userInfoState = UserInfoState.Start
        this@ChatSettingViewModel.userInfoState = api.fetchUserProfile(uid).let { resource ->
            if (resource.success && resource.data != null) {
                // A successful response whose profile has no uuid is treated as a failure.
                if (resource.data?.uuid.isNullOrEmpty().not()) {
                    UserInfoState.GetUserInfoSuccess.apply { friend = resource.data }
                } else {
                    UserInfoState.GetUserInfoFailed.apply { message = resource.toString() }
                }
            } else {
                UserInfoState.GetUserInfoFailed.apply { message = resource.toString() }
            }
        }
    }
}
