package app.conversation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import app.friend.model.FriendInfo
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.talrotix.gpark.data.model.SysHeaderInfo
import com.talrotix.gpark.data.model.editor.EditorNotice.OuterShowNotice
import com.talrotix.gpark.data.model.im.AbsConversationMessage.NoticeConversation
import com.talrotix.gpark.data.model.im.ConversationMessage
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The message center's rows: the user's system notice groups, the creation, operation and post notices, then
 * the user's private IM conversations, each with the other user's card.
 */
class ConversationListViewModel(private val api: GparkApi) : ViewModel() {

    private val _conversations = MutableLiveData<List<ConversationMessage>>()
    val conversations: LiveData<List<ConversationMessage>> = _conversations

    private val _sysHeaders = MutableLiveData<List<SysHeaderInfo>>()
    val sysHeaders: LiveData<List<SysHeaderInfo>> = _sysHeaders

    private val _notices = MutableLiveData<List<NoticeConversation>>()
    val notices: LiveData<List<NoticeConversation>> = _notices

    /** One row each for the creation (storehouse resType 2), operation and post (resType 3) notices. */
    fun loadNotices() = viewModelScope.launch(CoroutineExceptionHandler { _, e -> Timber.w(e, "notices") }) {
        val operations = api.fetchSystemNotifications(1, 20).data.orEmpty()
        val operation = OuterShowNotice(operations.firstOrNull()?.name, operations.firstOrNull()?.createTime ?: 0,
            OuterShowNotice.TYPE_OPERATION, operations.any { !it.isRead })
        _notices.value = listOf(api.fetchOuterNotice(2, OuterShowNotice.TYPE_EDITOR), operation,
            api.fetchOuterNotice(3, OuterShowNotice.TYPE_POST)).map { NoticeConversation(it) }
    }

    /** The backend's notice groups; a failed request keeps the groups shown. */
    fun loadSysHeaders() = viewModelScope.launch {
        api.fetchSysHeaders().first().takeIf { it.isSuccess() }?.data?.let { _sysHeaders.value = it }
    }

    /**
     * Pinned conversations first, then the newest. A user the backend has no card for keeps a card
     * with just the uuid. No IM yet (not started or not logged in) gives an empty list.
     */
    fun loadConversations() = viewModelScope.launch {
        val list = runCatching { QuavoNia.getConversationList(Conversation.ConversationType.PRIVATE) }
            .onFailure { Timber.w(it, "conversation list") }
            .getOrNull().orEmpty()
            .sortedWith(compareByDescending<com.ly123.tes.mgs.quavonia.message.MetaConversation> { it.isTop }.thenByDescending { it.sentTime })
        _conversations.value = list.map { conversation ->
            val friend = runCatching { api.fetchFriendInfo(conversation.targetId).data }.getOrNull()
            ConversationMessage(friend ?: FriendInfo(uuid = conversation.targetId), conversation)
        }
    }
}
