/*
 * Turns caller requests into SDK message objects and hands them to the message manager from
 * V2TIMManager, either to send or to insert into local C2C storage. The map-based methods read
 * loosely typed fields and return the string the manager gives back. On any exception they report
 * the fixed code 0x190 to the listener and return an empty string. The methods that take a
 * ConversationType do nothing unless the type matches the branch they handle. Each call builds a
 * fresh callback object that holds the listener, and often the outgoing message, so each result is
 * tied to one send.
 */
package app.im.send

import com.ly123.tes.mgs.quavonia.ISendSystemMessageListener
import com.ly123.tes.mgs.quavonia.ISendTextMessageListener
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.UserInfo
import com.ly123.tes.mgs.quavonia.origin.ImSendResultListener
import com.tencent.imsdk.v2.V2TIMManager
import com.ly123.quavonia.data.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import org.json.JSONException
import org.json.JSONObject
import kotlin.Unit

/**
 * IM 消息发送入口。
 *
 * 每个方法解析参数、构造 V2TIMMessage，并调用 IMSdk 发送或写入本地存储，
 * 回调由以下类处理：
 * - [SystemNoticeSendCallback] / [SystemDataSendCallback]：C2C 系统消息
 * - [CustomMessageCallback]：本地保存的自定义消息
 * - [CustomGroupSendCallback]：自定义消息
 * - [TextSendCallback] / [TextGroupSendCallback] / [ChatroomTextSendCallback]：文本消息
 * - [ChatroomSendCallback]：直播群通知
 * - [ImageGroupSendCallback]：图片消息
 */
object ImMessageSender {

    /**
     * 保存自定义消息到本地（不发送到服务端）。
     */
    fun saveCustomMessage(map: Map<String, Any?>, listener: ImSendResultListener): String {
        try {
            // The keys differ from the send methods: the target comes from "userID" and the sender
            // from "sender". "message" must be present, because a missing or non-String value
            // fails its cast and ends in the catch block.
            val receiver = map["userID"] as String?
            val userInfo = map["sender"] as String?
            val message = map["message"] as String
            // The text becomes the custom payload as UTF-8 bytes, the default charset of Kotlin's
            // toByteArray.
            val customMsg = V2TIMManager.getMessageManager()
                .createCustomMessage(message.toByteArray())

            // The manager's returned string is passed straight back to the caller. The outcome
            // arrives later through CustomMessageCallback, which holds this same message object.
            return V2TIMManager.getMessageManager()
                .insertC2CMessageToLocalStorage(
                    customMsg, receiver, userInfo,
                    CustomMessageCallback(customMsg, listener),
                )
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure before or during the SDK call reaches the listener at once, with a null
            // message and the exception text as the description.
            listener.onError(
                null, 0x190,
                e.message, "V2TIMSendCallback", "onError",
            )
            return ""
        }
    }

    /**
     * 将 C2C 系统通知消息写入本地存储。不计入未读数。
     */
    fun sendSystemNotice(
        receiver: String?, userInfo: String?,
        ct: Conversation.ConversationType,
        messageBody: String?,
        listener: ISendSystemMessageListener?,
    ) {
        // Any conversation type other than PRIVATE returns without creating a message or calling
        // the listener.
        if (ct == Conversation.ConversationType.PRIVATE) {
            val json = JSONObject()
            try {
                // The body goes under the fixed key INFO_NTF. With org.json a null body removes
                // the key, so the payload then becomes "{}".
                json.put("INFO_NTF", messageBody)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val msg = V2TIMManager.getMessageManager()
                .createCustomMessage(json.toString().toByteArray())
            // Excluding the message keeps the inserted notice from raising the receiver's unread
            // count.
            msg.setExcludedFromUnreadCount(true)

            V2TIMManager.getMessageManager()
                .insertC2CMessageToLocalStorage(
                    msg, receiver, userInfo,
                    SystemNoticeSendCallback(listener),
                )
        }
    }

    /**
     * 将 C2C 系统数据消息写入本地存储。不计入未读数。
     */
    fun sendSystemData(
        receiver: String?, userInfo: String?,
        ct: Conversation.ConversationType,
        key: String?, messageBody: String?,
        listener: ISendSystemMessageListener?,
    ) {
        if (ct == Conversation.ConversationType.PRIVATE) {
            val json = JSONObject()
            try {
                // The caller chooses the key. A null key makes put throw JSONException, and a null
                // body removes the mapping; the exception is only printed, so in either case the
                // stored payload is "{}".
                json.put(key, messageBody)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val msg = V2TIMManager.getMessageManager()
                .createCustomMessage(json.toString().toByteArray())
            msg.setExcludedFromUnreadCount(true)

            // This is the same local insert as sendSystemNotice, but results go through
            // SystemDataSendCallback.
            V2TIMManager.getMessageManager()
                .insertC2CMessageToLocalStorage(
                    msg, receiver, userInfo,
                    SystemDataSendCallback(listener),
                )
        }
    }

    /**
     * 发送自定义消息。
     */
    fun sendCustomMessage(
        map: Map<String, Any?>, tag: String?,
        listener: ImSendResultListener,
    ): String {
        try {
            val receiver = map["receiver"] as String?
            val groupId = map["groupID"] as String?
            val priority = (map["priority"] ?: 2).toString().toDouble().toInt()
            // A missing flag means false. A value of another type, such as the string "true",
            // fails the cast and is reported as an error.
            val onlineOnly = (map["onlineUserOnly"]) as Boolean? ?: false
            // Unlike the text and image paths, a missing message fails this non-null cast instead
            // of falling back to an empty string.
            val message = map["message"] as String

            val customMsg = V2TIMManager.getMessageManager()
                .createCustomMessage(message.toByteArray())
            // receiver and groupID go to the SDK as given, and either may be null. The callback
            // keeps customMsg so that a failure can still report and store what was sent.
            return V2TIMManager.getMessageManager()
                .sendMessage(
                    customMsg, receiver, groupId, priority, onlineOnly,
                    V2TIMOfflinePushInfo(),
                    CustomGroupSendCallback(listener, tag, customMsg),
                )
        } catch (e: Exception) {
            listener.onError(
                null, 0x190,
                e.message, "V2TIMSendCallback", "onError",
            )
            return ""
        }
    }

    /**
     * 发送图片消息。
     */
    fun sendImageMessage(
        map: Map<String, Any?>, tag: String?,
        listener: ImSendResultListener,
    ): String {
        try {
            val receiver = map["receiver"] as String?
            val groupId = map["groupID"] as String?
            val priority = (map["priority"] ?: 2).toString().toDouble().toInt()
            val onlineOnly = (map["onlineUserOnly"]) as Boolean? ?: false
            // Here "message" holds an image file path; a missing one becomes an empty path passed
            // to createImageMessage.
            val path = (map["message"] as String?) ?: ""

            val imgMsg = V2TIMManager.getMessageManager()
                .createImageMessage(path)
            return V2TIMManager.getMessageManager()
                .sendMessage(
                    imgMsg, receiver, groupId, priority, onlineOnly,
                    V2TIMOfflinePushInfo(),
                    ImageGroupSendCallback(listener, tag, imgMsg),
                )
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(
                null, 0x190,
                e.message, "V2TIMSendCallback", "onError",
            )
            return ""
        }
    }

    /**
     * 发送直播群系统通知消息。
     */
    fun sendChatroomNotice(
        roomId: String?, userInfo: String?,
        ct: Conversation.ConversationType,
        messageBody: String?,
        callback: Function4<Message?, Boolean, Int, String?, Unit>?,
    ) {
        // Only CHATROOM is handled. Other types are ignored and the callback is never invoked.
        if (ct == Conversation.ConversationType.CHATROOM) {
            val json = JSONObject()
            try {
                // The payload is the same INFO_NTF object as in sendSystemNotice, but this message
                // is sent to the group instead of stored locally.
                json.put("INFO_NTF", messageBody)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            val msg = V2TIMManager.getMessageManager()
                .createCustomMessage(json.toString().toByteArray())

            // The room ID fills the group slot with no receiver, fixed priority 2, online-only off
            // and empty offline push info.
            V2TIMManager.getMessageManager()
                .sendMessage(
                    msg, null, roomId, 2, false,
                    V2TIMOfflinePushInfo(),
                    ChatroomSendCallback(callback, msg),
                )
        }
    }

    /**
     * 发送文本消息。
     */
    fun sendTextMessage(
        map: Map<String, Any?>, tag: String?,
        listener: ImSendResultListener,
    ): String {
        try {
            val receiver = map["receiver"] as String?
            val groupId = map["groupID"] as String?
            val priority = (map["priority"] ?: 2).toString().toDouble().toInt()
            val onlineOnly = (map["onlineUserOnly"]) as Boolean? ?: false
            // Missing text falls back to an empty string rather than failing.
            val message = (map["message"] as String?) ?: ""

            val textMsg = V2TIMManager.getMessageManager()
                .createTextMessage(message)
            return V2TIMManager.getMessageManager()
                .sendMessage(
                    textMsg, receiver, groupId, priority, onlineOnly,
                    V2TIMOfflinePushInfo(),
                    TextGroupSendCallback(listener, tag, textMsg),
                )
        } catch (e: Exception) {
            e.printStackTrace()
            listener.onError(
                null, 0x190,
                e.message, "V2TIMSendCallback", "onError",
            )
            return ""
        }
    }

    /**
     * 发送文本到聊天。根据会话类型（C2C 或直播群）走不同路由。
     */
    fun sendTextToChat(
        receiver: String?, messageBody: String,
        ct: Conversation.ConversationType,
        groupId: String?, userInfo: String?,
        userInfo2: UserInfo?, tag: String?,
        listener: ISendTextMessageListener,
    ) {
        // The text message is created before the type check. For types other than PRIVATE and
        // CHATROOM it is built and then dropped, and the listener is never notified.
        val textMsg = V2TIMManager.getMessageManager()
            .createTextMessage(messageBody)

        if (ct == Conversation.ConversationType.PRIVATE) {
            // Private chats go to the receiver as a C2C send. Only this path passes the tag,
            // through TextSendCallback, on to ImMessageStore.
            V2TIMManager.getMessageManager()
                .sendMessage(
                    textMsg, receiver, null, 2, false,
                    V2TIMOfflinePushInfo(),
                    TextSendCallback(listener, tag, textMsg),
                )
        } else if (ct == Conversation.ConversationType.CHATROOM) {
            // For chatrooms the receiver value fills the group slot, and the message is kept out
            // of unread counts.
            textMsg.setExcludedFromUnreadCount(true)
            V2TIMManager.getMessageManager()
                .sendMessage(
                    textMsg, null, receiver, 2, false,
                    V2TIMOfflinePushInfo(),
                    ChatroomTextSendCallback(listener, textMsg),
                )
        }
    }
}
