/*
 * Keeps the message list for one room session and passes room changes to the session's listeners
 * and to an event bus. Messages are added to a LiveData-held list, and then each listener in
 * roomSession is told. Join and leave notices are turned into JSON with Gson and posted as
 * chat-room events that carry the session's room id and current chat id. The session's currentRoom
 * is read on every call, so most room-dependent steps are skipped while it or its chat id is null.
 */
package app.audio

import androidx.lifecycle.MediatorLiveData
import app.friend.model.FriendInfo
import app.mgs.impl.MgsServiceImpl
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MGSMessageExtra
import com.meta.biz.mgs.data.model.MgsChatRoomEvent
import com.meta.biz.mgs.data.model.MgsChatRoomInfo
import com.meta.biz.mgs.data.model.MgsCustomMessage
import com.meta.biz.mgs.data.model.MgsImUser
import elvotec.CpEventBus
import app.util2.GsonUtil as GsonProvider

class MgsChatRoomController(private val roomSession: RoomController) {
    /**
     * Null until the first message arrives and again after clearMessages. The methods below change
     * the stored list in place and then set it again so observers hear of the change.
     * LiveData.setValue has to run on the main thread.
     */
    private val messages = MediatorLiveData<MutableList<MGSMessage>?>()
    val eventHelper = MgsMessageHandler(this, roomSession)

    fun getMessages(): List<MGSMessage>? = messages.value

    fun clearMessages() {
        // Setting null rather than an empty list means getMessages returns null afterward, and the
        // next addMessage starts a fresh ArrayList.
        messages.setValue(null)
        roomSession.listeners.forEach { it.onMessagesCleared() }
    }

    fun addMessage(message: MGSMessage) {
        // Example: with [a, b] stored, adding c changes that list to [a, b, c] and sets it again,
        // and then each listener receives c alone.
        val list = messages.value ?: ArrayList()
        list.add(message)
        messages.setValue(list)
        roomSession.listeners.forEach { it.onMessageReceived(message) }
    }

    /**
     * Adds older messages at the front: with [c, d] stored and list [a, b] passed in, the result
     * is [a, b, c, d]. An empty list leaves the stored list and its listeners untouched.
     */
    fun prependMessages(list: ArrayList<MGSMessage>) {
        if (list.isNotEmpty()) {
            val mutableList = messages.value ?: ArrayList()
            mutableList.addAll(0, list)
            messages.setValue(mutableList)
            roomSession.listeners.forEach { it.onMessagesPrepended(list) }
        }
        // Runs even for an empty list, so listeners still receive the chat id after a history
        // load, as long as currentRoom has one.
        roomSession.listeners.forEach { listener ->
            roomSession.currentRoom?.roomChatId?.let { listener.onChatRoomIdReady(it) }
        }
    }

    fun createMessage(
        uuid: String,
        name: String,
        avatar: String,
        sex: Int?,
        content: String,
        groupId: String,
    ): MGSMessage {
        val imUser = MgsImUser(name = name, portrait = avatar, id = uuid, gender = sex)
        val messageExtra = MGSMessageExtra(imUser, content, groupId)
        return MGSMessage(content, messageExtra)
    }

    fun reset() {
        eventHelper.unregister()
    }

    fun sendRoomInfo(autoPublish: Boolean) {
        // When autoPublish is true, the local list is cleared before the join is announced.
        if (autoPublish) {
            clearMessages()
        }

        val groupId = roomSession.currentRoom?.roomChatId
        // With no room or no chat id, chatRoomInfo is null and Gson turns it into the JSON text
        // null, which is still posted.
        val chatRoomInfo = if (groupId == null || roomSession.currentRoom == null) {
            null
        } else {
            MgsChatRoomInfo(
                gameId = roomSession.roomId,
                chatRoomId = groupId,
                isJoin = true,
            )
        }

        val json = GsonProvider.instance.gson.toJson(chatRoomInfo)
        CpEventBus.post(MgsChatRoomEvent("event_type_chat_room", json))
    }

    fun leaveRoom() {
        val groupId = roomSession.currentRoom?.roomChatId
        // Builds the same notice as sendRoomInfo but with isJoin false.
        val chatRoomInfo = if (groupId == null || roomSession.currentRoom == null) {
            null
        } else {
            MgsChatRoomInfo(
                gameId = roomSession.roomId,
                chatRoomId = groupId,
                isJoin = false,
            )
        }

        val json = GsonProvider.instance.gson.toJson(chatRoomInfo)
        CpEventBus.post(MgsChatRoomEvent("event_type_chat_room", json))
        // The list is cleared after the post, whether or not a room was known.
        clearMessages()
    }

    fun notifyRoomStatus(status: FriendInfo) {
        val groupId = roomSession.currentRoom?.roomChatId
        if (groupId != null) {
            roomSession.listeners.forEach { it.onRoomStatusChanged(groupId, status) }
        }
    }

    fun reportMessage(message: MGSMessage?) {
        // Content, sender, sender id and chat id must all be non-null; if any one is missing, the
        // method returns without reporting.
        val content = message?.content ?: return
        val sender = message.mgsMessageExtra?.imUser ?: return
        val senderId = sender.id ?: return
        val groupId = roomSession.currentRoom?.roomChatId ?: return
        MgsServiceImpl.receiveRoomMessageEvent(roomSession.roomId, content, groupId, senderId)
    }

    fun onReceivedMessage(message: MGSMessage, eventName: String) {
        addMessage(message)
    }

    fun dispatchMessage(message: MGSMessage, messageType: String) {
        // Every type except quit_room is added to the local list first. The bus post and the text
        // event below need a chat id, so without one only the local add happens.
        if (messageType != "quit_room") {
            addMessage(message)
        }

        val groupId = roomSession.currentRoom?.roomChatId ?: return
        val customMessage = MgsCustomMessage(
            chatRoomId = groupId,
            content = GsonProvider.instance.gson.toJson(message),
            gameId = roomSession.roomId,
        )

        CpEventBus.post(
            MgsChatRoomEvent(
                "event_type_custom_message",
                GsonProvider.instance.gson.toJson(customMessage),
            ),
        )

        // Only text_room messages with non-null content also go to
        // MgsServiceImpl.sendRoomMessageEvent.
        if (messageType == "text_room") {
            val content = message.content
            if (content != null) {
                MgsServiceImpl.sendRoomMessageEvent(roomSession.roomId, content, groupId)
            }
        }
    }

    fun onMemberMessage(memberId: String, message: MGSMessage) {
        addMessage(message)
    }
}
