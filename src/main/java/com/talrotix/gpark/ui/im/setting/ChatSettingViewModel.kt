/*
 * Loads a friend's profile, reads and changes a private chat's pinned flag and unread count, and
 * blocks or deletes a friend. Server calls through the api run in viewModelScope and write
 * viewState with setValue, while the messaging-library callbacks report through postValue into
 * muteState and imUpdates. Because viewState carries shared enum constants, each result's payload
 * travels in the constant's mutable user and toastText fields, which observers must read when
 * notified.
 */
package com.talrotix.gpark.ui.im.setting

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.talrotix.gpark.data.model.im.ImUpdate
import com.talrotix.gpark.data.model.im.ImUpdateType
import kotlinx.coroutines.launch
import app.friend.model.FriendInfo
import app.api.GparkApi

class ChatSettingViewModel(

    private val api: GparkApi,
) : ViewModel() {

    /**
     * Each constant is one shared instance, so user and toastText keep the values from the last
     * assignment.
     */
    enum class ChatSettingFragmentState {
        Start,
        GetUserInfoSuccess,
        GetUserInfoFailed,
        Failed,
        DeleteFriendSuccess;

        var user: FriendInfo? = null
        var toastText: String? = null
    }

    private val _viewState = MutableLiveData<ChatSettingFragmentState>()
    val viewState: LiveData<ChatSettingFragmentState> = _viewState

    // Whether the conversation is pinned to the top of the list.
    private val _muteState = MutableLiveData<Boolean>()
    val muteState: LiveData<Boolean> = _muteState

    private val _imUpdates = MutableLiveData<ImUpdate>()
    val imUpdates: LiveData<ImUpdate> = _imUpdates

    fun loadUserInfo(uid:String?) = viewModelScope.launch {
        if (uid.isNullOrBlank()) return@launch
        // Start is emitted first so the screen can show progress; setValue notifies observers even
        // when the same constant instance is set again, so repeated states still arrive.
        _viewState.value = ChatSettingFragmentState.Start
        // Success needs all three of a successful resource, non-null data and a non-empty uuid;
        // for example, data whose uuid is "" yields GetUserInfoFailed with the resource's string
        // form as toastText.
        _viewState.value = api.fetchFriendInfo(uid).let { resource ->
            if (resource.isSuccess() && resource.data != null) {
                if (resource.data?.uuid.isNullOrEmpty().not()) {
                    ChatSettingFragmentState.GetUserInfoSuccess.apply { user = resource.data }
                } else {
                    ChatSettingFragmentState.GetUserInfoFailed.apply { toastText = resource.toString() }
                }
            } else {
                ChatSettingFragmentState.GetUserInfoFailed.apply { toastText = resource.toString() }
            }
        }
    }

    /**
     * Reads whether the chat with [uid] is pinned and how many of its messages are unread.
     */
    fun loadPrivateUnreadCount(uid: String?) {
        // A blank uid returns before either query, so muteState and imUpdates keep their previous
        // values.
        if (uid.isNullOrBlank()) return
        QuavoNia.getConversationTop(Conversation.ConversationType.PRIVATE, uid) { isTop ->
            _muteState.postValue(isTop)
        }
        // The count is posted as a GET_UN_READ_COUNT update tagged with the conversation type and
        // uid, so observers can tell it apart from SET_TOP results on the same LiveData.
        QuavoNia.getUnReadCount(Conversation.ConversationType.PRIVATE, uid) { count ->
            _imUpdates.postValue(ImUpdate(ImUpdateType.GET_UN_READ_COUNT, Conversation.ConversationType.PRIVATE, uid, count))
        }
    }

    fun setConversationTop(uid: String, isTop: Boolean) {
        QuavoNia.setConversationToTop(Conversation.ConversationType.PRIVATE, uid, isTop) { success ->
            // A failed change puts the switch back where it was.
            _muteState.postValue(if (success) isTop else !isTop)
            // The SET_TOP update carries the success flag, so observers learn of a failure even
            // though the switch has already been reverted; for example, isTop true with success
            // false posts false to muteState and false here.
            _imUpdates.postValue(ImUpdate(ImUpdateType.SET_TOP, Conversation.ConversationType.PRIVATE, uid, success))
        }
    }

    fun blockUser(uid: String) = viewModelScope.launch {
        val resource = api.blockUser(uid)
        _viewState.value = ChatSettingFragmentState.Failed.apply {
            toastText = if (resource.isSuccess()) null else resource.message
        }
    }

    /**
     * Deletes the friend and removes the chat with them from the conversation list.
     */
    fun deleteFriend(uid: String) = viewModelScope.launch {
        val resource = api.deleteFriend(uid)
        // Only data exactly equal to true counts; a successful call with null or false data falls
        // to Failed with the resource message.
        if (resource.isSuccess() && resource.data == true) {
            // The empty callback means the outcome of the chat removal is not checked, and
            // DeleteFriendSuccess is set regardless of it.
            QuavoNia.removeConversation(Conversation.ConversationType.PRIVATE, uid) {}
            _viewState.value = ChatSettingFragmentState.DeleteFriendSuccess
        } else {
            _viewState.value = ChatSettingFragmentState.Failed.apply { toastText = resource.message }
        }
    }
}
