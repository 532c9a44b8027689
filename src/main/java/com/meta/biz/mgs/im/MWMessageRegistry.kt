/*
 * Bridges IM commands from a game-facing channel to the QuavoNia IM SDK, and routes replies and
 * SDK notifications back through CpEventBus. A command enters deliverCmdMessage. The host runs it
 * in handlerMethod on a background coroutine, while a non-host posts it on the bus so that a
 * registry registered as host runs it. Every reply is posted as a SendMWImEvent tagged with the
 * requester's isHost, and only a registry whose own isHost matches that tag hands it to its
 * MwImListener. SDK callbacks, registered on the host only, become bus events and then "Listener"
 * messages with id 0. register must run first, because it sets isHost, the listener and the bus
 * subscription that every path relies on.
 */
package com.meta.biz.mgs.im

import com.ly123.tes.mgs.quavonia.IChatRoomSystemListener
import com.ly123.tes.mgs.quavonia.QuavoNia
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.origin.ImConversationListener
import com.ly123.tes.mgs.quavonia.origin.ImReceiveListener
import com.ly123.tes.mgs.quavonia.origin.ImSendResultListener
import com.meta.biz.mgs.data.mw.ConversationListChangeEvent
import com.meta.biz.mgs.data.mw.MWCallBackImMessage
import com.meta.biz.mgs.data.mw.MWIMBackMethod
import com.meta.biz.mgs.data.mw.MWImMessage
import com.meta.biz.mgs.data.mw.ReceiveGameMwImEvent
import com.meta.biz.mgs.data.mw.ReceiveNewMessageEvent
import com.meta.biz.mgs.data.mw.SendGroupRESTCustomEvent
import com.meta.biz.mgs.data.mw.SendMWImEvent
import com.meta.biz.mgs.im.listener.MwImListener
import elvotec.CpEventBus
import org.greenrobot.eventbus.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Logger2 as Logger

/**
 * Implements the three SDK listener interfaces so that the host can register this same object as
 * the SDK's sink for messages, chat-room data and conversation changes.
 */
object MWMessageRegistry : ImReceiveListener, IChatRoomSystemListener, ImConversationListener {

    /**
     * Scene value passed to sendCustomMessage, sendTextMessage and sendRemoteImageMessage, the
     * three send-style branches that take a scene.
     */
    private const val MESSAGE_SCENE_GAME_TS = "game_ts"

    /**
     * Set only by register and false until then. It is compared with the tag on every
     * SendMWImEvent and ReceiveGameMwImEvent, so it decides which side a reply or request belongs
     * to.
     */
    private var isHost: Boolean = false
    /**
     * Null until register. While it is null, replies and notifications reach sendToMwImMessage and
     * are dropped without any error.
     */
    private var mwImListener: MwImListener? = null
    /**
     * Created on first use on the Default dispatcher and never cancelled, so handlerMethod runs
     * off the caller's thread and outlives it.
     */
    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.Default)
    }

    // MWIMConstant 中声明的字段名即为支持的方法名
    private val support = MWIMConstant::class.java.declaredFields.map { it.name }

    /**
     * Error payload shape shared by SDK failures, which carry the SDK's code, and local failures,
     * which use 400 with a text message.
     */
    private fun getErrorMessage(errorCode: Int, errorMessage: Any): HashMap<String, Any> {
        return hashMapOf("error_code" to errorCode, "error_message" to errorMessage)
    }

    /**
     * Echoes the "callback" value from the request's params so the caller can match this later
     * reply. className and functionName come from the SDK listener, not from the request.
     */
    private fun getMwCallBackMessage(className: String?, functionName: String?, mwImMessage: MWImMessage?, data: Any?): MWCallBackImMessage {
        val callback = mwImMessage?.params?.get("callback")
        return MWCallBackImMessage("Callback", className, functionName, callback, data, null)
    }

    // 这个方法会立刻返回 比如同步返回的值 callback 只会在后续回调的时候使用 所以直接传null 就行
    private fun getMwCallResultMessage(result: Any?, mwImMessage: MWImMessage?): MWCallBackImMessage {
        // A Result keeps the request's ClassName and FunctionName and puts the value in the last
        // slot, leaving callback and data null.
        return MWCallBackImMessage("Result", mwImMessage?.ClassName, mwImMessage?.FunctionName, null, null, result)
    }

    /**
     * Listener messages are unsolicited: they have no callback and no result, and the callers
     * below always send them with messageId 0.
     */
    private fun getMwListenerMessage(className: String?, functionName: String?, data: Any?): MWCallBackImMessage {
        return MWCallBackImMessage("Listener", className, functionName, null, data, null)
    }

    /**
     * Wraps any payload under the "message" key. A null payload gives a map with "message" mapped
     * to null.
     */
    private fun getSuccessMessage(data: Any?): HashMap<String, Any?> {
        return hashMapOf("message" to data)
    }

    /**
     * Each branch may send two replies: a "Result" posted right after the QuavoNia call returns,
     * and a "Callback" when the listener fires. If the listener is invoked during the call itself,
     * the Callback is posted before the Result. A failed cast or a missing key is caught below,
     * and then an error Result is sent.
     */
    private suspend fun handlerMethod(message: MWImMessage?, messageId: Int, isHost: Boolean) {
        // A null message returns here with no reply at all, and so does a null FunctionName below.
        // A caller waiting on messageId then gets nothing.
        message ?: return
        try {
            val functionName = message.FunctionName ?: return
            // A name that passed the support check in deliverCmdMessage but has no branch here
            // ends with no reply.
            when (functionName) {
                "InsertC2CMessageToLocalStorage" -> {
                    // Has no null guard. If params is null, the cast throws and is caught, so an
                    // error Result is sent.
                    val msg = message.params as MutableMap<String, Any>
                    // The SDK call's return value becomes the Result payload. The Result is posted
                    // once the call returns, and the Callback carries the final outcome.
                    sendImMessage(messageId, getMwCallResultMessage(QuavoNia.insertC2CMessageToLocalStorage(msg, object : ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val successMessage = getMwCallBackMessage(className, functionName, message, getSuccessMessage(result))
                            sendImMessage(messageId, successMessage, isHost)
                        }
                    }), message), isHost)
                }

                "SendCustomMessage" -> {
                    // Same two-reply shape as the branch above, but with the game scene passed to
                    // the SDK.
                    val msg = message.params as MutableMap<String, Any>
                    sendImMessage(messageId, getMwCallResultMessage(QuavoNia.sendCustomMessage(msg, MESSAGE_SCENE_GAME_TS, object :
                        ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val successMessage = getMwCallBackMessage(className, functionName, message, getSuccessMessage(result))
                            sendImMessage(messageId, successMessage, isHost)
                        }
                    }), message), isHost)
                }

                "QuitGroup" -> {
                    val msg = message.params as MutableMap<String, Any>
                    // quitGroup's return value is not used, so the Result posted after it always
                    // has a null payload.
                    QuavoNia.quitGroup(msg, object : ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            // On success the Callback's data is null rather than a "message"
                            // wrapper. MarkC2CMessageAsRead and JoinGroup do the same.
                            val successMessage = getMwCallBackMessage(className, functionName, message, null)
                            sendImMessage(messageId, successMessage, isHost)
                        }
                    })
                    sendImMessage(messageId, getMwCallResultMessage(null, message), isHost)
                }

                "GetConversationList" -> {
                    val msg = message.params as MutableMap<String, Any>
                    // The conversation list reaches the caller only through the Callback's
                    // "message" payload. The immediate Result is null.
                    QuavoNia.getConversationList(msg, object : ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val successMessage = getMwCallBackMessage(className, functionName, message, getSuccessMessage(result))
                            sendImMessage(messageId, successMessage, isHost)
                        }
                    })
                    sendImMessage(messageId, getMwCallResultMessage(null, message), isHost)
                }

                "SendTextMessage" -> {
                    // Text sending follows the same pattern as SendCustomMessage: the SDK's return
                    // value becomes the Result and the listener sends the Callback.
                    val msg = message.params as MutableMap<String, Any>
                    sendImMessage(messageId, getMwCallResultMessage(QuavoNia.sendTextMessage(msg, MESSAGE_SCENE_GAME_TS, object :
                        ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val successMessage = getMwCallBackMessage(className, functionName, message, getSuccessMessage(result))
                            sendImMessage(messageId, successMessage, isHost)
                        }
                    }), message), isHost)
                }

                "SendImageMessage" -> {
                    val msg = message.params as MutableMap<String, Any>
                    // A "SendImageMessage" request is served by sendRemoteImageMessage.
                    sendImMessage(messageId, getMwCallResultMessage(QuavoNia.sendRemoteImageMessage(msg, MESSAGE_SCENE_GAME_TS, object :
                        ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val successMessage = getMwCallBackMessage(className, functionName, message, getSuccessMessage(result))
                            sendImMessage(messageId, successMessage, isHost)
                        }
                    }), message), isHost)
                }

                "MarkC2CMessageAsRead" -> {
                    // Only "userID" is read from these params, apart from "callback", which
                    // getMwCallBackMessage reads.
                    val msg = message.params as MutableMap<String, Any>
                    // Private conversation only. If "userID" is missing or not a String, the cast
                    // throws and an error Result is sent.
                    QuavoNia.sendReadReceiptMessage(Conversation.ConversationType.PRIVATE, msg["userID"] as String, object : ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val callBackMessage = getMwCallBackMessage(className, functionName, message, null)
                            sendImMessage(messageId, callBackMessage, isHost)
                        }
                    })
                    sendImMessage(messageId, getMwCallResultMessage(null, message), isHost)
                }

                "JoinGroup" -> {
                    // Joining mirrors QuitGroup: a null Result after the call and a Callback with
                    // null data on success.
                    val msg = message.params as MutableMap<String, Any>
                    QuavoNia.joinGroup(msg, object : ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val callBackMessage = getMwCallBackMessage(className, functionName, message, null)
                            sendImMessage(messageId, callBackMessage, isHost)
                        }
                    })
                    sendImMessage(messageId, getMwCallResultMessage(null, message), isHost)
                }

                "GetHistoryMessageList" -> {
                    // Only the nested map under "option" goes to the SDK. Apart from "callback",
                    // the outer params are not passed on.
                    val params = message.params as MutableMap<String, Any>
                    // If "option" is missing or is not a map, this cast throws, and the catch
                    // below sends an error Result.
                    val option = params["option"] as MutableMap<String, Any>
                    QuavoNia.getHistoryMessages(option, object : ImSendResultListener {
                        override fun onError(
                            result: Any?,
                            errorCode: Int,
                            errorMessage: String?,
                            className: String,
                            functionName: String,
                        ) {
                            val callBackMessage =
                                getMwCallBackMessage(className, functionName, message, getErrorMessage(errorCode, errorMessage ?: ""))
                            sendImMessage(messageId, callBackMessage, isHost)
                        }

                        override fun onSuccess(result: Any?, className: String, functionName: String) {
                            val successMessage = getMwCallBackMessage(className, functionName, message, getSuccessMessage(result))
                            sendImMessage(messageId, successMessage, isHost)
                        }
                    })
                    // Like the other listener-based branches, the null Result can be posted before
                    // or after the Callback, depending on when the SDK fires the listener.
                    sendImMessage(messageId, getMwCallResultMessage(null, message), isHost)
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
            // The error goes in the data slot, not the result slot, with code 400 and the
            // exception's message. A null message becomes an empty text.
            val errorResult = MWCallBackImMessage("Result", message.ClassName, message.FunctionName, null, getErrorMessage(400, e.message ?: ""), null)
            sendImMessage(messageId, errorResult, isHost)
        }
    }

    /**
     * Replies go through the bus rather than straight to the listener, so a reply built in the
     * host's registry for a non-host request still reaches the registry whose isHost matches its
     * tag.
     */
    private fun sendImMessage(messageId: Int, message: MWCallBackImMessage, isHost: Boolean) {
        // 通过事件总线转发 由 onEvent(SendMWImEvent) 发送
        CpEventBus.post(SendMWImEvent(messageId, message, isHost))
    }

    /**
     * Filter for every outgoing message. For example, a reply tagged false is dropped by a host
     * registry (true) and forwarded by a non-host one (false).
     */
    private fun sendToMwImMessage(messageId: Int, message: MWCallBackImMessage, isHost: Boolean) {
        if (isHost == this.isHost) {
            mwImListener?.sendToMwImMessage(messageId, message)
        }
    }

    // isHost 为 true 时直接做方法调用 否则发布命令交给 host 去做方法调用
    fun deliverCmdMessage(mwImMessage: MWImMessage?, messageId: Int, isHost: Boolean) {
        // A null FunctionName turns into a name that no declared field carries, so the request
        // gets the unsupported reply.
        val function = mwImMessage?.FunctionName ?: ""
        if (support.contains(function)) {
            if (isHost) {
                // deliverCmdMessage returns before any reply exists. Results and Callbacks arrive
                // later through the bus.
                coroutineScope.launch {
                    handlerMethod(mwImMessage, messageId, true)
                }
            } else {
                // The request is tagged false. onEvent(ReceiveGameMwImEvent) runs it only in a
                // registry registered as host, and the non-host's own registry ignores it.
                CpEventBus.post(ReceiveGameMwImEvent(mwImMessage, messageId, false))
            }
        } else {
            val message = MWCallBackImMessage("Result", mwImMessage?.ClassName, mwImMessage?.FunctionName, null, getErrorMessage(400, "un_support_function"), null)
            // The error Result keeps the caller's isHost, so it returns to the side that asked.
            sendImMessage(messageId, message, isHost)
        }
    }

    /**
     * Null data is dropped. Otherwise the change is posted with id 0 and turned into a Listener
     * message by onEvent(ConversationListChangeEvent).
     */
    override fun onConversationChanged(data: Any?, className: String?, functionName: String?) {
        data ?: return
        CpEventBus.post(ConversationListChangeEvent(0, className, functionName, data))
    }

    @Subscribe
    fun onEvent(receiveNewMessageEvent: ReceiveNewMessageEvent) {
        // Tagged with this registry's own isHost, so the filter in sendToMwImMessage always
        // passes. Every registry that receives the event and has a listener forwards it.
        sendToMwImMessage(
            0,
            getMwListenerMessage(
                receiveNewMessageEvent.className, receiveNewMessageEvent.functionName, getSuccessMessage(receiveNewMessageEvent.data)
            ), isHost
        )
        Logger.log("onEvent: ${receiveNewMessageEvent.className} $isHost")
    }

    /**
     * New conversations share the change event with onConversationChanged, so the game sees both
     * under the SDK-supplied class and function names.
     */
    override fun onNewConversation(data: Any?, className: String?, functionName: String?) {
        data ?: return
        CpEventBus.post(ConversationListChangeEvent(0, className, functionName, data))
    }

    /**
     * Unlike the other SDK callbacks, this one has no null check. Null room ids or payloads are
     * still posted.
     */
    override fun onReceiveRESTCustomData(chatRoomId: String?, custom: String?) {
        CpEventBus.post(SendGroupRESTCustomEvent(chatRoomId, custom))
    }

    override fun onReceivedMewMessage(data: Any?, className: String?, functionName: String?) {
        data ?: return
        // Incoming messages are handed to the bus and not to the listener directly, so that
        // onEvent(ReceiveNewMessageEvent) delivers them to every subscribed side.
        CpEventBus.post(ReceiveNewMessageEvent(data, className, functionName))
    }

    /**
     * Calling this again overwrites isHost and the listener. Only the host registers QuavoNia
     * listeners, while both sides subscribe to the bus.
     */
    fun register(isHost: Boolean, mwImListener: MwImListener?) {
        this.isHost = isHost
        this.mwImListener = mwImListener
        if (isHost) {
            // Only the host's registry receives SDK callbacks. A non-host side learns of them only
            // through the bus events those callbacks post.
            QuavoNia.registerReceiveMessageListener(this)
            QuavoNia.registerChatRoomSystemListener(this)
            QuavoNia.registerV2TIMConversationListener(this)
        }
        // Both sides subscribe, which is what lets requests, replies and notifications cross
        // between them.
        CpEventBus.register(this)
    }

    @Subscribe
    fun onEvent(conversationListChangeEvent: ConversationListChangeEvent) {
        Logger.log("onEvent: ${conversationListChangeEvent.className} $isHost")
        sendToMwImMessage(
            0,
            getMwListenerMessage(
                conversationListChangeEvent.className, conversationListChangeEvent.functionName, getSuccessMessage(conversationListChangeEvent.data)
            ), isHost
        )
    }

    @Subscribe
    fun onEvent(receiveNewMessageEvent: SendGroupRESTCustomEvent) {
        Logger.log("onEvent: ${MWIMBackMethod.OnReceiveRESTCustomData} $isHost")
        // The payload is the whole SendGroupRESTCustomEvent object wrapped under "message". The
        // class and function names are fixed by MWIMBackMethod.OnReceiveRESTCustomData.
        sendToMwImMessage(
            0,
            getMwListenerMessage(
                MWIMBackMethod.OnReceiveRESTCustomData.className,
                MWIMBackMethod.OnReceiveRESTCustomData.functionName,
                getSuccessMessage(receiveNewMessageEvent)
            ), isHost
        )
    }


    @Subscribe
    fun onEvent(receiveGameMwImEvent: ReceiveGameMwImEvent) {
        // True only when the request is tagged false and this registry is the host. For example,
        // non-host request 7 is run by the host, while the non-host's own registry (false ==
        // false) skips it.
        if (receiveGameMwImEvent.isHost != isHost && !receiveGameMwImEvent.isHost) {
            coroutineScope.launch {
                // Passes false so that every Result and Callback is tagged for the non-host side
                // that asked.
                handlerMethod(receiveGameMwImEvent.message, receiveGameMwImEvent.messageId, false)
            }
        }
    }

    @Subscribe
    fun onEvent(sendMWImEvent: SendMWImEvent) {
        // Every reply, whether from the host's own commands or from a forwarded one, reaches a
        // listener only through this handler.
        sendToMwImMessage(sendMWImEvent.messageId, sendMWImEvent.message, sendMWImEvent.isHost)
    }


}
