/*
 * Bridges app-side chat room requests and the QuavoNia messaging library in both directions. init
 * registers this object on CpEventBus, so MgsChatRoomEvent reaches onEvent, and it installs three
 * QuavoNia listeners. onEvent joins or quits a chat room, or sends a message. A successful join,
 * or one refused only because the user is already a member, triggers a remote history fetch whose
 * outcome is posted as an MgsMessageListEvent. Incoming commands, messages and REST notifications
 * are reposted on CpEventBus, while join and send failures go through EventBus.getDefault()
 * instead.
 */
package com.meta.biz.mgs.data.interactor

import android.app.Application
import app.mgs.util.MgsHelper
import com.google.gson.JsonElement
import com.ly123.tes.mgs.quavonia.ICommandMessageListener
import com.ly123.tes.mgs.quavonia.IChatRoomSystemListener
import com.ly123.tes.mgs.quavonia.IResultListener
import com.ly123.tes.mgs.quavonia.ImMessageListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.message.ImMessageEvent
import com.tencent.imsdk.BaseConstants
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.meta.biz.mgs.data.model.MGSJoinErrorEvent
import com.meta.biz.mgs.data.model.MGSSendErrorEvent
import com.meta.biz.mgs.data.model.MgsChatRoomEvent
import com.meta.biz.mgs.data.model.MgsChatRoomInfo
import com.meta.biz.mgs.data.model.MgsCustomMessage
import com.meta.biz.mgs.data.model.MgsMessageEvent
import com.meta.biz.mgs.data.model.MgsMessageListEvent
import com.meta.biz.mgs.data.model.MgsRoomCmdEvent
import com.meta.biz.mgs.data.model.MgsRoomNotificationEvent
import elvotec.CpEventBus
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import app.util2.GsonUtil as GsonProvider
import app.core2.ProcessUtils
import util.StringUtils
import util.CollectionUtils
import app.logging.Logger2

/**
 * Turns chat room events from CpEventBus into QuavoNia calls, and reposts QuavoNia messages,
 * commands and notifications as events.
 */
object MgsIMHelper {

    private fun getMgsChatRoomHistoryMessages(chatRoomId: String?, count: Int) {
        // A count of zero or less skips the fetch entirely, so no MgsMessageListEvent is posted
        // for that join.
        if (count <= 0) return
        QuavoNia.getRemoteHistoryMessages(
            chatRoomId,
            Conversation.ConversationType.CHATROOM,
            null,
            count,
            object : IResultListener {
                // Posting a null list lets subscribers tell a failed fetch apart from a successful
                // fetch that returned nothing.
                override fun onError(msg: String?) {
                    Logger2.log("samQz_getRemoteHistoryMessages_error:$msg")
                    CpEventBus.instance.post(
                        MgsMessageListEvent(null)
                    )
                }

                // A null messages list still posts an empty, non-null list, and null entries are
                // skipped.
                override fun onSuccess(messages: List<Message>?) {
                    val mgsMessageList = ArrayList<MgsMessageEvent>()
                    messages?.forEach {
                        if (it != null) {
                            // Inserting at index 0 reverses the order the library returned, so [A,
                            // B, C] is posted as [C, B, A].
                            mgsMessageList.add(
                                0, MgsMessageEvent(
                                    it.targetId,
                                    it.conversationType,
                                    it.messageType,
                                    "event_type_custom_message",
                                    GsonProvider.gson.toJson(it.content)
                                )
                            )
                        }
                    }
                    Logger2.log("samQz_getRemoteHistoryMessages_success:$mgsMessageList")
                    CpEventBus.instance.post(
                        MgsMessageListEvent(mgsMessageList)
                    )
                }
            }
        )
    }

    /**
     * Each registration adds a separate QuavoNia listener; all three repost what they receive on
     * CpEventBus.
     */
    private fun registerRoomCmdListener() {
        // Only command types in this list are forwarded; every other command is dropped without
        // logging.
        val customCommands = CollectionUtils.toList(
            "unit_destroy",
            "unit_info_update",
            "update_friend"
        )
        QuavoNia.registerCommandMessageListener(object : ICommandMessageListener {
            override fun onReceived(json: String?) {
                // runCatching turns malformed JSON, or JSON that is not an object (asJsonObject
                // throws for arrays or primitives), into null instead of an exception in the
                // listener.
                val jObject = runCatching {
                    GsonProvider.gson.fromJson(json, JsonElement::class.java)?.asJsonObject
                }.getOrNull()
                var commandName: String? = null
                if (jObject != null) {
                    // A "type" field that is an object or array makes asString throw, which also
                    // yields null here.
                    commandName = runCatching { jObject["type"]?.asString }.getOrNull()
                }
                // For example, {"type":"update_friend"} is posted with its raw json, while
                // {"type":"other"}, a missing type or an empty type is ignored.
                if (commandName != null && !StringUtils.isEmpty(commandName)) {
                    if (customCommands.contains(commandName)) {
                        CpEventBus.instance.post(MgsRoomCmdEvent(commandName, json))
                    }
                }
            }
        })

        QuavoNia.registerImMessageListener(object : ImMessageListener {
            override fun onReceived(event: ImMessageEvent) {
                // Unlike commands, every IM message is forwarded unfiltered, tagged
                // "event_type_custom_message" with its content serialized to JSON, the same shape
                // used for history entries.
                val mgsMessageEvent = MgsMessageEvent(
                    event.message.targetId,
                    event.message.conversationType,
                    event.message.messageType,
                    "event_type_custom_message",
                    GsonProvider.gson.toJson(event.message.content)
                )
                CpEventBus.instance.post(mgsMessageEvent)
            }
        })

        QuavoNia.registerChatRoomSystemListener(object : IChatRoomSystemListener {
            override fun onReceiveRESTCustomData(chatRoomId: String?, custom: String?) {
                val jObject = runCatching {
                    GsonProvider.gson.fromJson(custom, JsonElement::class.java)?.asJsonObject
                }.getOrNull()
                var commandName: String? = null
                if (jObject != null) {
                    commandName = runCatching { jObject["type"]?.asString }.getOrNull()
                }
                // The notification is posted even when parsing failed, so subscribers can receive
                // a null commandName alongside the raw custom string.
                CpEventBus.instance.post(
                    MgsRoomNotificationEvent(
                        chatRoomId,
                        commandName,
                        custom
                    )
                )
                Logger2.log("mgs_messageon_ReceiveRESTCustomData receiver${custom}")
            }
        })
    }

    /**
     * Must run before any MgsChatRoomEvent can be handled, since without it nothing is subscribed
     * and no QuavoNia callbacks are installed.
     */
    fun init() {
        // This registration is what routes MgsChatRoomEvent to onEvent; the QuavoNia listeners
        // below are registered separately.
        CpEventBus.instance.register(this)

        registerRoomCmdListener()
    }

    /**
     * MAIN thread mode delivers these events on the Android main thread, whatever thread posted
     * them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: MgsChatRoomEvent) {
        // The process name is used only in the log line below and is null when appContext is null.
        val packName = MgsInteractor.appContext?.let { ProcessUtils.getProcessName(it) }
        Logger2.log("mgs_message_messageEvent receiver  , ${messageEvent.data}  ${messageEvent.eventType}    $packName")
        when (messageEvent.eventType) {
            "event_type_chat_room" -> {
                // If the payload does not parse into MgsChatRoomInfo, the event is dropped
                // silently.
                val chatRoomInfo =
                    GsonProvider.gsonSafeParseCollection<MgsChatRoomInfo>(messageEvent.data)
                        ?: return
                if (chatRoomInfo.isJoin) {
                    QuavoNia.joinChatRoom(
                        chatRoomInfo.chatRoomId,
                        -1
                    ) { success: Boolean, code: Int, desc: String? ->
                        Logger2.log("mgs_join_status  $success")
                        // The already-a-member error counts as success here, so rejoining a room
                        // still loads its history instead of reporting a join error.
                        if (success || code == BaseConstants.ERR_SVR_GROUP_ALLREADY_MEMBER) {
                            getMgsChatRoomHistoryMessages(
                                chatRoomInfo.chatRoomId,
                                chatRoomInfo.count
                            )
                        } else {
                            // Join failures carry the game id, room id, error code and description
                            // so subscribers can tell which room failed.
                            EventBus.getDefault().post(
                                MGSJoinErrorEvent(
                                    chatRoomInfo.gameId,
                                    chatRoomInfo.chatRoomId,
                                    code,
                                    desc
                                )
                            )
                        }
                        Unit
                    }
                } else {
                    // With isJoin false the same event shape leaves the room; the quit has no
                    // result callback.
                    QuavoNia.quitChatRoom(chatRoomInfo.chatRoomId)
                }
            }
            "event_type_custom_message", "event_type_information" -> {
                // Both event types go through the same parse-and-send path; the type only appears
                // in this log line.
                Logger2.log("mgs_send_message_status  ${messageEvent.eventType}")
                val contentMessage = GsonProvider.gsonSafeParseCollection<MgsCustomMessage>(
                    messageEvent.data
                ) ?: return
                // When MgsHelper.getUuid() returns null, an empty string is passed in its place.
                QuavoNia.sendRemoteInformationMessage(
                    contentMessage.chatRoomId,
                    MgsHelper.getUuid() ?: "",
                    Conversation.ConversationType.CHATROOM,
                    contentMessage.content,
                ) { _, success, code, desc ->
                    Logger2.log("mgs_send_message_status  $success code: $code, desc: $desc")
                    // Only failures are reported; a successful send posts nothing back to the app.
                    if (!success) {
                        EventBus.getDefault().post(
                            MGSSendErrorEvent(
                                contentMessage.gameId,
                                contentMessage.chatRoomId,
                                code,
                                desc
                            )
                        )
                    }
                }
            }
            else -> {
                // do nothing
            }
        }
    }
}
