/*
 * Turns chat service events from the event bus into MGSMessage objects for one chat room and
 * passes them to the controller held as listener. The constructor registers the handler with
 * CpEventBus, so unregister must be called when the handler is done or it keeps receiving events.
 * Single events are appended through onEvent(MgsMessageEvent), and a batch from
 * MgsMessageListEvent is converted item by item and prepended. convertEvent keeps only chatroom
 * events for the current room chat id and sends private stranger messages to
 * handleStrangerMessage, which echoes them back to the sender through MgsRoomManager. Parse
 * failures are logged and the event is dropped.
 */
package app.audio

import com.google.gson.reflect.TypeToken
import com.ly123.tes.mgs.quavonia.message.InformationNotificationMessage
import com.ly123.tes.mgs.quavonia.message.StrangerMessage
import com.ly123.tes.mgs.quavonia.message.TextMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.meta.biz.mgs.data.interactor.MgsInteractor
import com.meta.biz.mgs.data.model.CMDPrivateMessage
import com.meta.biz.mgs.data.model.MGSMessage
import com.meta.biz.mgs.data.model.MGSMessageExtra
import com.meta.biz.mgs.data.model.MgsMessageEvent
import com.meta.biz.mgs.data.model.MgsMessageListEvent
import com.meta.biz.mgs.data.model.StrangerMessageExtra
import elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import app.logging.Logger2
import org.json.JSONException
import app.util2.GsonUtil as GsonProvider
import util.ProcessUtils

/**
 * roomSource is read again on every event, so replacing it moves all room and chat id filtering to
 * the new room.
 */
class MgsMessageHandler(
    val listener: MgsChatRoomController,
    var roomSource: RoomController,
) {

    // 注册EventBus，接收消息
    init {
        CpEventBus.register(this)
    }

    @Subscribe
    @Throws(JSONException::class)
    fun onEvent(event: MgsMessageEvent) {
        // The process name is logged because convertEvent only converts events outside the main
        // process.
        val process = ProcessUtils.processName()
        Logger2.logInfo("mgs_message_messageEvent: $process  ${event.type} ---> ${event.data}")
        val messageBean = convertEvent(event)

        // CMD custom messages go to reportMessage before the null check, so reportMessage also
        // gets null when conversion failed or was skipped.
        if (event.type == "event_type_custom_message" &&
            event.messageType == Message.MessageType.CMD
        ) {
            listener.reportMessage(messageBean)
        }

        // A converted CMD message is both reported above and added here.
        if (messageBean != null) {
            listener.addMessage(messageBean)
        }
    }

    fun unregister() {
        CpEventBus.unregister(this)
    }

    @Throws(JSONException::class)
    fun convertEvent(event: MgsMessageEvent): MGSMessage? {
        // Without an app context the process cannot be checked, so nothing is converted.
        val context = MgsInteractor.appContext ?: return null
        val process = ProcessUtils.isMainProcess(context)

        // In the main process every event falls through to the final null.
        if (!process) {
            when (event.conversationType) {
                Conversation.ConversationType.CHATROOM -> {
                    // Drops events for other rooms; when roomInfo is null, only an event with a
                    // null targetId gets past this check.
                    if (event.targetId != roomSource.roomInfo?.roomChatId) {
                        return null
                    }

                    // CMD data has two JSON layers: the event data is parsed as
                    // InformationNotificationMessage, and its message field is parsed again as
                    // MGSMessage.
                    if (event.type == "event_type_custom_message" &&
                        event.messageType == Message.MessageType.CMD
                    ) {
                        val data = event.data
                        val customMessage = try {
                            GsonProvider.gson().fromJson(
                                data,
                                InformationNotificationMessage::class.java
                            )
                        } catch (e: Exception) {
                            Logger2.logError(e)
                            null
                        } ?: return null
                        val info = customMessage.message
                        return try {
                            GsonProvider.gson().fromJson(
                                info,
                                object : TypeToken<MGSMessage>() {}.type
                            )
                        } catch (e: Exception) {
                            Logger2.logError(e)
                            null
                        }
                    } else if (event.type == "event_type_information" &&
                        event.messageType == Message.MessageType.INFORMATION
                    ) {
                        val data = event.data
                        val customMessage = try {
                            GsonProvider.gson().fromJson(
                                data,
                                InformationNotificationMessage::class.java
                            )
                        } catch (e: Exception) {
                            Logger2.logError(e)
                            null
                        } ?: return null
                        return MGSMessage(
                            customMessage.message,
                            MGSMessageExtra(
                                null,
                                customMessage.message,
                                "information_room"
                            )
                        )
                    } else if (event.type == "event_type_custom_message" &&
                        event.messageType == Message.MessageType.TXT
                    ) {
                        val data = event.data
                        val message = try {
                            GsonProvider.gson().fromJson(
                                data,
                                TextMessage::class.java
                            )
                        } catch (e: Exception) {
                            Logger2.logError(e)
                            null
                        } ?: return null
                        val content = message.content
                        return try {
                            GsonProvider.gson().fromJson(
                                content,
                                MGSMessage::class.java
                            )
                        } catch (e: Exception) {
                            Logger2.logError(e)
                            null
                        }
                    } else if (event.type == "event_type_custom_message" &&
                        event.messageType == Message.MessageType.CUSTOM_CHATROOM
                    ) {
                        val data = event.data
                        val customMessage = try {
                            GsonProvider.gson().fromJson<MGSMessage>(
                                data,
                                object : TypeToken<MGSMessage>() {}.type
                            )
                        } catch (e: Exception) {
                            Logger2.logError(e)
                            null
                        } ?: return null

                        return customMessage
                    }
                }
                /*陌生人*/
                else -> {
                    if (event.messageType == Message.MessageType.CUSTOM_PRIVATE) {
                        val data = event.data
                        data?.let {
                            handleStrangerMessage(it)
                        }
                    }
                }
            }
        }

        // Reached in the main process, for stranger messages and for any type and message type
        // pair not matched above.
        return null
    }

    /**
     * 处理陌生人消息
     */
    @Throws(JSONException::class)
    fun handleStrangerMessage(message: String) {
        //解析消息
        val strangerMessage = try {
            // Three nested JSON layers: StrangerMessage, then its data as CMDPrivateMessage, then
            // content.extra as StrangerMessageExtra; any failing layer logs the error and ends the
            // call quietly.
            GsonProvider.gson().fromJson(
                message,
                StrangerMessage::class.java
            )
        } catch (e: Exception) {
            Logger2.logError(e)
            null
        } ?: return

        val cmdMessage = try {
            GsonProvider.gson().fromJson(
                strangerMessage.data,
                CMDPrivateMessage::class.java
            )
        } catch (e: Exception) {
            Logger2.logError(e)
            null
        } ?: return

        val messageExtra = try {
            GsonProvider.gson().fromJson(
                cmdMessage.content?.extra,
                StrangerMessageExtra::class.java
            )
        } catch (e: Exception) {
            Logger2.logError(e)
            null
        } ?: return

        // The extra's gameId must equal roomSource.roomId, and its chat id must match the current
        // room's chat id; otherwise the message is ignored.
        if (messageExtra.roomInfo.gameId != roomSource.roomId) {
            return
        }

        // Kotlin's nullable equals returns true when both ids are null, so a missing chat id on
        // both sides passes.
        if (!messageExtra.roomInfo?.rooChatId.equals(
                roomSource.roomInfo?.roomChatId
            )
        ) {
            return
        }

        //反显消息
        val body = cmdMessage.content

        // Builds a "stranger_text_message" from the sender uuid, name, portrait (empty string when
        // absent) and text, then sends it to that same sender in this room.
        if (body != null) {
            val reflectMessage = roomSource.createMessage(
                body.fromUuid,
                messageExtra.userInfo.name,
                messageExtra.userInfo.portraitUri?.toString() ?: "",
                null,
                body.content,
                "stranger_text_message"
            )
            MgsRoomManager.sendMessageToMember(
                body.fromUuid,
                roomSource.roomId,
                reflectMessage
            )
        }
    }

    @Subscribe
    @Throws(JSONException::class)
    fun onEvent(event: MgsMessageListEvent) {
        // The batch is handled only after a successful join; each item goes through convertEvent
        // with the same filters, but unlike single events, CMD items are not passed to
        // reportMessage.
        if (event.isJoinSuccess) {
            val messageList = ArrayList<MGSMessage>()
            event.list?.forEach { item ->
                val messageBean = convertEvent(item)
                if (messageBean != null) {
                    messageList.add(messageBean)
                }
            }
            // Called once per successful join, with an empty list when event.list is null or
            // nothing converted.
            listener.prependMessages(messageList)
        }
    }
}
