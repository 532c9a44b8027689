package com.talrotix.gpark.ui.im.conversation

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import com.ly123.tes.mgs.quavonia.IResultListener
import com.ly123.tes.mgs.quavonia.ISendTextMessageListener
import com.ly123.tes.mgs.quavonia.ImMessageListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.ImMessageEvent
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.UserInfo
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore
import timber.log.Timber

/**
 * A private conversation with one user: its messages (oldest first) from the IM, the texts the user
 * sends through it, and the messages that user sends meanwhile.
 */
class IMConversationViewModel(private val api: GparkApi, private val accountStore: AccountStore) : ViewModel() {

    private val _messages = MutableLiveData<List<Message>>(emptyList())
    val messages: LiveData<List<Message>> = _messages

    /** The other user's name, for a conversation opened without one, or the remark the user gave them. */
    private val _title = MutableLiveData<String?>()
    val title: LiveData<String?> = _title

    /** A send that failed: its error text. */
    private val _sendError = MutableLiveData<String?>()
    val sendError: LiveData<String?> = _sendError

    private var otherUid: String? = null

    private val receiver = object : ImMessageListener {
        override fun onReceived(event: ImMessageEvent) {
            val message = event.message
            if (message.conversationType == Conversation.ConversationType.PRIVATE && message.targetId == otherUid) add(message)
        }
    }

    init {
        QuavoNia.registerImMessageListener(receiver)
    }

    fun loadMessages(uid: String, knownTitle: String?) {
        otherUid = uid
        if (knownTitle.isNullOrEmpty()) viewModelScope.launch {
            _title.value = runCatching { api.fetchFriendInfo(uid).data }.getOrNull()?.name
        }
        QuavoNia.getHistoryMessages(uid, Conversation.ConversationType.PRIVATE, "", 0, object : IResultListener {
            // The IM hands the newest first.
            override fun onSuccess(messages: List<Message>?) {
                _messages.value = messages.orEmpty().reversed() + _messages.value.orEmpty()
            }

            override fun onError(msg: String?) {
                Timber.w("history of %s: %s", uid, msg)
            }
        })
    }

    fun sendText(uid: String, text: String) {
        val me = accountStore.getUserInfoFlow().value
        val self = me?.uuid.orEmpty()
        val info = UserInfo(self, me?.nickname, me?.portrait?.let { Uri.parse(it) })
        QuavoNia.sendTextMessage(uid, self, Conversation.ConversationType.PRIVATE, text, "", info, "",
            object : ISendTextMessageListener {
                override fun onSuccess(message: Message) = add(message)

                override fun onError(message: Message?, errorCode: Int, desc: String?) {
                    _sendError.value = desc ?: errorCode.toString()
                }
            })
    }

    /** What the chat settings changed: the messages they cleared, the remark given to the other user. */
    fun applySettings(clearMsg: Boolean, remark: String) {
        if (clearMsg) _messages.value = emptyList()
        if (remark.isNotEmpty()) _title.value = remark
    }

    private fun add(message: Message) {
        val current = _messages.value.orEmpty()
        if (current.any { it.messageId != null && it.messageId == message.messageId }) return
        _messages.value = current + message
    }

    override fun onCleared() {
        QuavoNia.unRegisterImMessageListener(receiver)
        super.onCleared()
    }
}
