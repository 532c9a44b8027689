package app.im

import android.app.Application
import android.net.Uri
import app.im.convert.MessageConverter
import app.im.convert.MessageConverter2
import app.im.send.ConversationGroupHelper
import app.im.send.ImMessageSender
import app.im.send.TextSendCallback
import app.im.store.ImMessageStore
import com.ly123.tes.mgs.quavonia.IChatRoomSystemListener
import com.ly123.tes.mgs.quavonia.ICommandMessageListener
import com.ly123.tes.mgs.quavonia.IConnectStatusListener
import com.ly123.tes.mgs.quavonia.IConversationListener
import com.ly123.tes.mgs.quavonia.IM
import com.ly123.tes.mgs.quavonia.IResultListener
import com.ly123.tes.mgs.quavonia.ISendMediaMessageListener
import com.ly123.tes.mgs.quavonia.ISendMessageListener
import com.ly123.tes.mgs.quavonia.ISendSystemMessageListener
import com.ly123.tes.mgs.quavonia.ISendTextMessageListener
import com.ly123.tes.mgs.quavonia.ITypingStatusListener
import com.ly123.tes.mgs.quavonia.IUnreadMessageCountChangedListener
import com.ly123.tes.mgs.quavonia.ImMessageListener
import com.ly123.tes.mgs.quavonia.ValueCallback
import com.ly123.tes.mgs.quavonia.message.AvatarGiftCardMessage
import com.ly123.tes.mgs.quavonia.message.CommandMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoInviteMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoShareMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoSuccessMessage
import com.ly123.tes.mgs.quavonia.message.GameCardMessage
import com.ly123.tes.mgs.quavonia.message.GamePictureShareMessage
import com.ly123.tes.mgs.quavonia.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.quavonia.message.HutNeighborCardMessage
import com.ly123.tes.mgs.quavonia.message.ImMessageEvent
import com.ly123.tes.mgs.quavonia.message.ImageMessage
import com.ly123.tes.mgs.quavonia.message.InformationMultiTypeMessage
import com.ly123.tes.mgs.quavonia.message.InviteMessage
import com.ly123.tes.mgs.quavonia.message.LinkCardMessage
import com.ly123.tes.mgs.quavonia.message.MetaConversation
import com.ly123.tes.mgs.quavonia.message.MomentsCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaPgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaUgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.PostCardMessage
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.message.UgcDesignCardMessage
import com.ly123.tes.mgs.quavonia.message.UgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.VideoFeedCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.MessageContent
import com.ly123.tes.mgs.quavonia.model.OfflineMessageManager
import com.ly123.tes.mgs.quavonia.model.PagingResult
import com.ly123.tes.mgs.quavonia.model.UserInfo
import com.ly123.tes.mgs.quavonia.origin.ImConversationListener
import com.ly123.tes.mgs.quavonia.origin.ImReceiveListener
import com.ly123.tes.mgs.quavonia.origin.ImSendResultListener
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMValueCallback
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * The app's IM over the Tencent IM SDK (V2TIM): MetaIM.init hands it to QuavoNia, which forwards
 * every call here. Sending goes through ImMessageSender and the converters, receiving through one
 * V2TIM message listener that hands each message to the registered listeners. What the SDK has no
 * call for here (group administration, editing a sent card) answers with failure.
 */
class TimIm : IM {
    private var application: Application? = null
    private var initialized = false
    @Volatile private var connected = false
    private val registeredTypes = CopyOnWriteArrayList<Class<out MessageContent>>()

    private val imMessageListeners = CopyOnWriteArrayList<ImMessageListener>()
    private val connectListeners = CopyOnWriteArrayList<IConnectStatusListener>()
    private val unreadListeners = CopyOnWriteArrayList<IUnreadMessageCountChangedListener>()
    private val typingListeners = CopyOnWriteArrayList<ITypingStatusListener>()
    private val chatRoomListeners = CopyOnWriteArrayList<IChatRoomSystemListener>()
    private val commandListeners = CopyOnWriteArrayList<ICommandMessageListener>()
    private val conversationListeners = CopyOnWriteArrayList<IConversationListener>()
    private val sendListeners = CopyOnWriteArrayList<ISendMessageListener>()
    private val receiveListeners = CopyOnWriteArrayList<ImReceiveListener>()
    private val v2ConversationListeners = CopyOnWriteArrayList<ImConversationListener>()

    /** Each message the SDK receives reaches the listeners that asked for its kind. */
    private val receiver = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            val message = MessageConverter2.toMessage(msg)
            val content = message.content
            if (content is CommandMessage) {
                commandListeners.forEach { it.onReceived(content.data) }
            }
            if (message.conversationType == Conversation.ConversationType.CHATROOM && content is CommandMessage) {
                chatRoomListeners.forEach { it.onReceiveRESTCustomData(message.targetId, content.data) }
            }
            val event = ImMessageEvent(message, 0, false, false)
            imMessageListeners.forEach { it.onReceived(event) }
            MessageConverter2.toV2Message(msg)?.let { v2 ->
                receiveListeners.forEach { it.onReceivedMewMessage(v2, "V2TIMAdvancedMsgListener", "onRecvNewMessage") }
            }
            notifyConversationChanged(msg)
        }
    }

    private fun notifyConversationChanged(msg: V2TIMMessage) {
        val id = msg.groupID?.let { MessageConverter.toConversationId(it, Conversation.ConversationType.GROUP) }
            ?: MessageConverter.toConversationId(if (msg.isSelf) msg.userID else msg.sender, Conversation.ConversationType.PRIVATE)
        V2TIMManager.getConversationManager().getConversation(id, object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) {
                val meta = MessageConverter2.toMetaConversation(conversation)
                conversationListeners.forEach { it.onConversationChanged(listOf(meta)) }
                MessageConverter2.toV2Conversation(conversation)?.let { v2 ->
                    v2ConversationListeners.forEach { it.onConversationChanged(v2, meta.conversationType.getName(), meta.targetId) }
                }
                if (unreadListeners.isNotEmpty()) getUnReadCount { count -> unreadListeners.forEach { it.onCountChanged(count) } }
            }

            override fun onError(code: Int, desc: String?) {}
        })
    }

    override fun initSdk(application: Application, appKey: String, userId: String, isDebug: Boolean) {
        if (initialized) return
        this.application = application
        if (!V2TIMManager.getInstance().initSDK(application, appKey.toIntOrNull() ?: 0, V2TIMSDKConfig())) return
        V2TIMManager.getMessageManager().addAdvancedMsgListener(receiver)
        initialized = true
    }

    override fun initSdk(application: Application, appKey: String, userId: String, isDebug: Boolean, extra: String) =
        initSdk(application, appKey, userId, isDebug)

    override fun login(uid: String, password: String, token: String) {
        V2TIMManager.getInstance().login(uid, token, object : V2TIMCallback {
            override fun onSuccess() {
                connected = true
                (connectListeners).forEach { it.onConnected() }
            }

            override fun onError(code: Int, desc: String?) {
                connected = false
                connectListeners.forEach { it.onDisconnected(code, desc) }
            }
        })
    }

    override fun logout() {
        V2TIMManager.getInstance().logout(null)
        connected = false
        connectListeners.forEach { it.onDisconnected(0, "logout") }
    }

    override fun isConnected(): Boolean = connected

    override fun isSdkInitialized(): Boolean = initialized

    override fun getDeltaTime(): Long = 0L

    // --- sending -----------------------------------------------------------------------------

    override fun sendTextMessage(message: Map<String, Any>, extData: String, listener: ImSendResultListener): String =
        ImMessageSender.sendTextMessage(message, extData, listener)

    override fun sendCustomMessage(message: Map<String, Any>, customKey: String, listener: ImSendResultListener): String =
        ImMessageSender.sendCustomMessage(message, customKey, listener)

    override fun sendRemoteImageMessage(message: Map<String, Any>, extData: String, listener: ImSendResultListener): String =
        ImMessageSender.sendImageMessage(message, extData, listener)

    override fun insertC2CMessageToLocalStorage(message: Map<String, Any>, listener: ImSendResultListener): String =
        ImMessageSender.saveCustomMessage(message, listener)

    override fun sendTextMessage(
        targetId: String, senderId: String, type: Conversation.ConversationType, content: String, pushTitle: String,
        info: UserInfo, pushContent: String, listener: ISendTextMessageListener,
    ) = ImMessageSender.sendTextToChat(targetId, content, type, null, senderId, info, null, listener)

    override fun sendMessage(message: Message, targetId: String, listener: ISendTextMessageListener) =
        send(MessageConverter.toV2TimMessage(message), message, targetId, listener)

    /** Sends sdkMessage into message's conversation with targetId; listener and the send listeners hear how it went. */
    private fun send(sdkMessage: V2TIMMessage, message: Message, targetId: String, listener: ISendTextMessageListener) {
        val group = message.conversationType != Conversation.ConversationType.PRIVATE
        val notify = object : ISendTextMessageListener {
            override fun onSuccess(message: Message) {
                listener.onSuccess(message)
                sendListeners.forEach { it.onSuccess(message, message.extra ?: "") }
            }

            override fun onError(message: Message?, errorCode: Int, desc: String?) {
                listener.onError(message, errorCode, desc)
                message?.let { m -> sendListeners.forEach { it.onError(m, errorCode, desc ?: "", m.extra ?: "") } }
            }
        }
        V2TIMManager.getMessageManager().sendMessage(
            sdkMessage, if (group) null else targetId, if (group) targetId else null, 2, false,
            V2TIMOfflinePushInfo(), TextSendCallback(notify, null, sdkMessage),
        )
    }

    /** A card: content of the given kind, sent as one message of the conversation. */
    private fun sendCard(
        targetId: String, type: Conversation.ConversationType, kind: Message.MessageType, extra: String,
        listener: ISendTextMessageListener, content: () -> MessageContent?,
    ) {
        val card = content() ?: return listener.onError(null, ERR_NO_CONTENT, "no card info")
        sendMessage(Message.obtain(targetId, type, card).apply { messageType = kind; this.extra = extra }, targetId, listener)
    }

    override fun sendCustomMessage(
        targetId: String, type: Conversation.ConversationType, content: Any, pushTitle: String, pushContent: String,
        listener: ISendTextMessageListener,
    ) = sendCard(targetId, type, Message.MessageType.CMD, "", listener) {
        CommandMessage().apply { data = content as? String ?: JSONObject.wrap(content)?.toString() }
    }

    override fun sendImageMessage(message: Message, sendMediaMessageListener: ISendMediaMessageListener) {
        message.messageType = Message.MessageType.IMAGE
        val sdkMessage = MessageConverter.toV2TimMessage(message)
        val group = message.conversationType != Conversation.ConversationType.PRIVATE
        V2TIMManager.getMessageManager().sendMessage(
            sdkMessage, if (group) null else message.targetId, if (group) message.targetId else null, 2, false,
            V2TIMOfflinePushInfo(), object : com.tencent.imsdk.v2.V2TIMSendCallback<V2TIMMessage> {
                override fun onProgress(progress: Int) = sendMediaMessageListener.onProgress(message, progress)
                override fun onSuccess(sent: V2TIMMessage) = sendMediaMessageListener.onSuccess(MessageConverter2.toMessage(sent))
                override fun onError(code: Int, desc: String?) {
                    val failed = MessageConverter2.toMessage(sdkMessage).apply { sentStatus = Message.SentStatus.FAILED }
                    ImMessageStore.recordSendFailure(failed, code, desc, null)
                    sendMediaMessageListener.onError(failed, code, desc)
                }
            },
        )
    }

    override fun sendImages(
        chatType: Conversation.ConversationType, targetId: String, images: ArrayList<Uri>, isOriginal: Boolean,
        info: UserInfo?, pushTitle: String, listener: ISendMediaMessageListener,
    ) = images.forEach { uri ->
        sendImageMessage(Message.obtain(targetId, chatType, ImageMessage.obtain(uri, uri)), listener)
    }

    override fun sendPostCardMessage(targetId: String, type: Conversation.ConversationType, info: PostCardMessage.PostInfo?, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.POST_CARD, extra, listener) { info?.let { PostCardMessage.obtain(it) } }

    override fun sendUgcGameCardMessage(targetId: String, type: Conversation.ConversationType, info: UgcGameCardMessage.UgcGameInfo?, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.UGC_GAME_CARD, extra, listener) { info?.let { UgcGameCardMessage.obtain(it) } }

    override fun sendUgcDesignCardMessage(targetId: String, type: Conversation.ConversationType, info: UgcDesignCardMessage.UgcDesignInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.UGC_DESIGN_CARD, extra, listener) { UgcDesignCardMessage.obtain(info) }

    override fun sendOverseaUgcGameCardMessage(targetId: String, type: Conversation.ConversationType, info: OverseaUgcGameCardMessage.UgcCardInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.OVERSEA_UGC_GAME_CARD, extra, listener) { OverseaUgcGameCardMessage.obtain(info) }

    override fun sendOverseaPgcGameCardMessage(targetId: String, type: Conversation.ConversationType, info: OverseaPgcGameCardMessage.PgcCardInfo?, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.OVERSEA_PGC_GAME_CARD, extra, listener) { info?.let { OverseaPgcGameCardMessage.obtain(it) } }

    override fun sendMomentsCardMessage(targetId: String, type: Conversation.ConversationType, title: String, content: String, icon: String, link: String, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.MOMENTS_VIDEO_CARD, extra, listener) { MomentsCardMessage.obtain(title, content, icon, link, extra) }

    override fun sendLinkCardMessage(targetId: String, type: Conversation.ConversationType, info: LinkCardMessage.LinkInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.LINK_CARD, extra, listener) { LinkCardMessage.obtain(info) }

    override fun sendInviteMessage(targetId: String, type: Conversation.ConversationType, info: InviteMessage.InviteInfo?, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.INVITE, extra, listener) { info?.let { InviteMessage.obtain(it) } }

    override fun sendGameCardMessage(targetId: String, type: Conversation.ConversationType, info: GameCardMessage.GameCardInfo?, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.GAME_CARD, extra, listener) { info?.let { GameCardMessage.obtain(it) } }

    override fun sendVideoFeedCardMessage(targetId: String, type: Conversation.ConversationType, info: VideoFeedCardMessage.VideoFeedCardInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.VIDEO_FEED_CARD, extra, listener) { VideoFeedCardMessage.obtain(info) }

    // Game pictures have no message type of their own: the card is written under the key receivers read.
    override fun sendGamePictureCardMessage(targetId: String, type: Conversation.ConversationType, info: GamePictureShareMessage.GamePictureShareInfo?, extra: String, listener: ISendTextMessageListener) {
        val card = GamePictureShareMessage.obtain(info ?: return listener.onError(null, ERR_NO_CONTENT, "no card info"))
        val data = JSONObject().put("GAME_PICTURE_SHARE", card.gamePictureShareInfo).toString().toByteArray()
        send(V2TIMManager.getMessageManager().createCustomMessage(data), Message.obtain(targetId, type, card).apply { this.extra = extra }, targetId, listener)
    }

    override fun sendGroupPairSuccessCardMessage(targetId: String, type: Conversation.ConversationType, info: GroupPairSuccessMessage.GroupPairSuccessInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.GROUP_PAIR_SUCCESS_CARD, extra, listener) { GroupPairSuccessMessage.obtain(info) }

    override fun sendFamilyPhotoShareCardMessage(targetId: String, type: Conversation.ConversationType, info: FamilyPhotoShareMessage.FamilyPhotoShareInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.FAMILY_SHARE_CARD, extra, listener) { FamilyPhotoShareMessage.obtain(info) }

    override fun sendFamilyPhotoSuccessCardMessage(targetId: String, type: Conversation.ConversationType, info: FamilyPhotoSuccessMessage.FamilyPhotoSuccessInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.FAMILY_PHOTO_SUCCESS_CARD, extra, listener) { FamilyPhotoSuccessMessage.obtain(info) }

    override fun sendFamilyPhotoInviteCardMessage(targetId: String, type: Conversation.ConversationType, info: FamilyPhotoInviteMessage.FamilyPhotoInviteInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.FAMILY_INVITE_CARD, extra, listener) { FamilyPhotoInviteMessage.obtain(info) }

    override fun sendHutNeighborCardMessage(targetId: String, type: Conversation.ConversationType, info: HutNeighborCardMessage.HutInfo, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.HUT_CARD, extra, listener) { HutNeighborCardMessage.obtain(info) }

    override fun sendAvatarGiftMessage(targetId: String, type: Conversation.ConversationType, info: AvatarGiftCardMessage.AvatarGiftInfo?, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.AVATAR_GIFT_CARD, extra, listener) { info?.let { AvatarGiftCardMessage.obtain(it) } }

    override fun sendProfileCardMessage(targetId: String, type: Conversation.ConversationType, info: ProfileCardMessage.ProfileCardInfo?, extra: String, listener: ISendTextMessageListener) =
        sendCard(targetId, type, Message.MessageType.PROFILE_CARD, extra, listener) { info?.let { ProfileCardMessage.obtain(it) } }

    override fun sendTypingStatus(type: Conversation.ConversationType, targetId: String, messageType: Message.MessageType) {
        if (type != Conversation.ConversationType.PRIVATE) return
        val typing = JSONObject().put("typing", messageType.name).toString()
        V2TIMManager.getMessageManager().sendMessage(
            V2TIMManager.getMessageManager().createCustomMessage(typing.toByteArray()), targetId, null, 2, true,
            V2TIMOfflinePushInfo(), null,
        )
    }

    override fun sendReadReceiptMessage(type: Conversation.ConversationType, targetId: String) =
        clearMessageUnReadStatus(type, targetId) {}

    override fun sendReadReceiptMessage(type: Conversation.ConversationType, targetId: String, listener: ImSendResultListener) =
        markRead(type, targetId, object : V2TIMCallback {
            override fun onSuccess() = listener.onSuccess(null, "V2TIMCallback", "onSuccess")
            override fun onError(code: Int, desc: String?) = listener.onError(null, code, desc, "V2TIMCallback", "onError")
        })

    // Local notices: stored in the conversation without being sent.

    override fun insertIncomingMessage(uuid: String, conversationId: String, type: Conversation.ConversationType, content: String, listener: ISendSystemMessageListener) =
        ImMessageSender.sendSystemNotice(conversationId, uuid, type, content, listener)

    override fun insertLocalInformationMultiTypeMessage(
        uuid: String, conversationId: String, type: Conversation.ConversationType,
        multiType: InformationMultiTypeMessage.InformationMultiType, listener: ISendSystemMessageListener,
    ) = ImMessageSender.sendSystemData(conversationId, uuid, type, "INFO_NTF_MULTI_TYPE",
        InformationMultiTypeMessage.obtain(multiType).data, listener)

    // Callers (the MGS chat room) pass the room first and the sender second.
    override fun sendRemoteInformationMessage(uuid: String, conversationId: String, type: Conversation.ConversationType, content: String, callBack: (Message?, Boolean, Int, String?) -> Unit) =
        ImMessageSender.sendChatroomNotice(uuid, conversationId, type, content, callBack)

    override fun needResend(messageId: String): Boolean = ImMessageStore.needResend(messageId)

    override fun removeResendMessage(messageId: String) = ImMessageStore.removeResend(messageId)

    override fun registerMessageType(types: List<Class<out MessageContent>>) {
        registeredTypes.addAllAbsent(types)
    }

    // --- groups and chat rooms -----------------------------------------------------------------

    private fun v2Callback(listener: ImSendResultListener) = object : V2TIMCallback {
        override fun onSuccess() = listener.onSuccess(null, "V2TIMCallback", "onSuccess")
        override fun onError(code: Int, desc: String?) = listener.onError(null, code, desc, "V2TIMCallback", "onError")
    }

    override fun joinGroup(option: Map<String, Any>, listener: ImSendResultListener) =
        V2TIMManager.getInstance().joinGroup(option["groupID"] as String?, option["message"] as String?, v2Callback(listener))

    override fun quitGroup(option: Map<String, Any>, listener: ImSendResultListener) =
        V2TIMManager.getInstance().quitGroup(option["groupID"] as String?, v2Callback(listener))

    override fun joinChatRoom(roomId: String, reason: Int, join: Function3<Boolean, Int, String?, Unit>) =
        V2TIMManager.getInstance().joinGroup(roomId, null, object : V2TIMCallback {
            override fun onSuccess() { join(true, 0, null) }
            override fun onError(code: Int, desc: String?) { join(false, code, desc) }
        })

    override fun quitChatRoom(roomId: String) = V2TIMManager.getInstance().quitGroup(roomId, null)

    override fun kickGroupMember(groupId: String, memberList: ArrayList<String>, listener: Function3<Boolean, Int, String?, Unit>) =
        listener(false, ERR_UNSUPPORTED, "group administration is not available")

    override fun setGroupMemberRole(groupId: String, uid: String, newRole: Int, listener: Function3<Boolean, Int, String?, Unit>) =
        listener(false, ERR_UNSUPPORTED, "group administration is not available")

    override fun transferGroupOwner(groupId: String, uid: String, listener: Function3<Boolean, Int, String?, Unit>) =
        listener(false, ERR_UNSUPPORTED, "group administration is not available")

    // --- conversations and history -----------------------------------------------------------

    private fun conversationId(type: Conversation.ConversationType, targetId: String?) =
        MessageConverter.toConversationId(targetId ?: "", type)

    private fun markRead(type: Conversation.ConversationType, targetId: String?, callback: V2TIMCallback) =
        if (type == Conversation.ConversationType.PRIVATE) V2TIMManager.getMessageManager().markC2CMessageAsRead(targetId, callback)
        else V2TIMManager.getMessageManager().markGroupMessageAsRead(targetId, callback)

    private fun booleanCallback(callBack: (Boolean) -> Unit) = object : V2TIMCallback {
        override fun onSuccess() = callBack(true)
        override fun onError(code: Int, desc: String?) = callBack(false)
    }

    private fun allConversations(callback: (List<V2TIMConversation>?) -> Unit) =
        V2TIMManager.getConversationManager().getConversationList(0, Int.MAX_VALUE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult) = callback(result.conversationList)
            override fun onError(code: Int, desc: String?) = callback(null)
        })

    override fun getUnReadCount(callBack: (Int) -> Unit) =
        V2TIMManager.getConversationManager().getTotalUnreadMessageCount(object : V2TIMValueCallback<Long> {
            override fun onSuccess(count: Long) = callBack(count.toInt())
            override fun onError(code: Int, desc: String?) = callBack(0)
        })

    override fun getUnReadCount(type: Conversation.ConversationType, targetId: String?, callBack: Function1<Int, Unit>) =
        V2TIMManager.getConversationManager().getConversation(conversationId(type, targetId), object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) = callBack(conversation.unreadCount)
            override fun onError(code: Int, desc: String?) = callBack(0)
        })

    override fun clearMessageUnReadStatus(type: Conversation.ConversationType, targetId: String?, callBack: Function1<Boolean, Unit>) =
        markRead(type, targetId, booleanCallback(callBack))

    override fun syncConversationReadStatus(type: Conversation.ConversationType, targetId: String?, timestamp: Long, callBack: Function1<Boolean, Unit>) =
        markRead(type, targetId, booleanCallback(callBack))

    override fun cleanConversationUnreadMessageCount(callBack: Function1<Boolean, Unit>) = allConversations { list ->
        list?.forEach { if (it.userID != null) markRead(Conversation.ConversationType.PRIVATE, it.userID, booleanCallback {}) else markRead(Conversation.ConversationType.GROUP, it.groupID, booleanCallback {}) }
        callBack(list != null)
    }

    override fun setMessageReceivedStatus(targetId: String?, receivedStatus: Message.ReceivedStatus, callBack: Function1<Boolean, Unit>) =
        if (receivedStatus.isRead) markRead(Conversation.ConversationType.PRIVATE, targetId, booleanCallback(callBack)) else callBack(false)

    override fun removeConversation(chatType: Conversation.ConversationType, targetId: String, onResult: (isResult: Boolean) -> Unit) =
        V2TIMManager.getConversationManager().deleteConversation(conversationId(chatType, targetId), booleanCallback(onResult))

    override fun clearMessages(type: Conversation.ConversationType, targetId: String, callBack: (Boolean) -> Unit) =
        removeConversation(type, targetId, callBack)

    override fun deleteMessages(targetId: String, messageId: String, callBack: (Boolean) -> Unit) =
        callBack(false)

    override fun modifyAvatarGiftCard(conversationId: String, info: AvatarGiftCardMessage.AvatarGiftInfo, result: (code: Int, message: String?, modifyMessage: Message?) -> Unit) =
        result(ERR_UNSUPPORTED, "editing a sent message is not available", null)

    override fun getConversationTop(chatType: Conversation.ConversationType, targetId: String, onResult: (isResult: Boolean) -> Unit) =
        V2TIMManager.getConversationManager().getConversation(conversationId(chatType, targetId), object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) = onResult(conversation.isPinned)
            override fun onError(code: Int, desc: String?) = onResult(false)
        })

    override fun setConversationToTop(chatType: Conversation.ConversationType, targetId: String, isTop: Boolean, onResult: (isResult: Boolean) -> Unit) =
        V2TIMManager.getConversationManager().pinConversation(conversationId(chatType, targetId), isTop, booleanCallback(onResult))

    override fun getConversation(conversationId: String, callBack: (MetaConversation?) -> Unit) =
        V2TIMManager.getConversationManager().getConversation(conversationId, object : V2TIMValueCallback<V2TIMConversation> {
            override fun onSuccess(conversation: V2TIMConversation) = callBack(MessageConverter2.toMetaConversation(conversation))
            override fun onError(code: Int, desc: String?) = callBack(null)
        })

    override suspend fun getConversationList(page: Map<String, Any>, listener: ImSendResultListener) {
        val nextSeq = (page["nextSeq"] ?: 0).toString().toDouble().toLong()
        val count = (page["count"] ?: 100).toString().toDouble().toInt()
        V2TIMManager.getConversationManager().getConversationList(nextSeq, count, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult) =
                listener.onSuccess(MessageConverter2.toV2ConversationResult(result), "V2TIMValueCallback", "onSuccess")
            override fun onError(code: Int, desc: String?) = listener.onError(null, code, desc, "V2TIMValueCallback", "onError")
        })
    }

    override suspend fun getConversationList(type: Conversation.ConversationType): List<MetaConversation> =
        suspendCancellableCoroutine { cont ->
            allConversations { list ->
                cont.resume(list.orEmpty().map { MessageConverter2.toMetaConversation(it) }.filter { it.conversationType == type })
            }
        }

    override fun getConversationListByPage(inputId: String?, currentPage: Int, type: Conversation.ConversationType, callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>) =
        pageFrom(currentPage, 0L, type, callBack)

    /** Follows the SDK cursor from nextSeq across page further pages, then delivers that page. */
    private fun pageFrom(page: Int, nextSeq: Long, type: Conversation.ConversationType, callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>) {
        if (page <= 0) return V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, pageCallback(type, callBack))
        V2TIMManager.getConversationManager().getConversationList(nextSeq, PAGE_SIZE, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult) {
                if (result.isFinished) callBack.onSuccess(PagingResult(mutableListOf<MetaConversation>(), "${result.nextSeq}", true))
                else pageFrom(page - 1, result.nextSeq, type, callBack)
            }
            override fun onError(code: Int, desc: String?) { callBack.onError(code, desc) }
        })
    }

    override fun getConversationListByFilter(inputId: String?, currentPage: Long, pageSize: Int, type: Conversation.ConversationType, callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>) =
        V2TIMManager.getConversationManager().getConversationList(currentPage, pageSize, pageCallback(type, callBack))

    private fun pageCallback(type: Conversation.ConversationType, callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>) =
        object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(result: V2TIMConversationResult) = callBack.onSuccess(PagingResult(
                result.conversationList.map { MessageConverter2.toMetaConversation(it) }.filter { it.conversationType == type }.toMutableList(),
                "${result.nextSeq}", result.isFinished,
            ))
            override fun onError(code: Int, desc: String?) = callBack.onError(code, desc)
        }

    private fun history(targetId: String, type: Conversation.ConversationType, count: Int, lastMsgId: String?, callback: V2TIMValueCallback<List<V2TIMMessage>>) {
        val manager = V2TIMManager.getMessageManager()
        val page = { last: V2TIMMessage? ->
            if (type == Conversation.ConversationType.PRIVATE) manager.getC2CHistoryMessageList(targetId, count, last, callback)
            else manager.getGroupHistoryMessageList(targetId, count, last, callback)
        }
        // The SDK pages from a message of the conversation: the one with lastMsgId, found first.
        if (lastMsgId.isNullOrEmpty()) return page(null)
        manager.findMessages(listOf(lastMsgId), object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(found: List<V2TIMMessage>) = page(found.firstOrNull())
            override fun onError(code: Int, desc: String?) = callback.onError(code, desc)
        })
    }

    private fun messagesCallback(listener: IResultListener) = object : V2TIMValueCallback<List<V2TIMMessage>> {
        override fun onSuccess(messages: List<V2TIMMessage>) = listener.onSuccess(messages.map { MessageConverter2.toMessage(it) })
        override fun onError(code: Int, desc: String?) = listener.onError(desc)
    }

    override suspend fun getHistoryMessages(page: Map<String, Any>, listener: ImSendResultListener) {
        val groupId = page["groupID"] as String?
        val count = (page["count"] ?: PAGE_SIZE).toString().toDouble().toInt()
        val type = if (groupId != null) Conversation.ConversationType.GROUP else Conversation.ConversationType.PRIVATE
        history(groupId ?: page["userID"] as String? ?: "", type, count, page["lastMsgID"] as String?,
            object : V2TIMValueCallback<List<V2TIMMessage>> {
                override fun onSuccess(messages: List<V2TIMMessage>) =
                    listener.onSuccess(messages.mapNotNull { MessageConverter2.toV2Message(it) }, "V2TIMValueCallback", "onSuccess")
                override fun onError(code: Int, desc: String?) = listener.onError(null, code, desc, "V2TIMValueCallback", "onError")
            })
    }

    override fun getRemoteHistoryMessages(targetId: String?, type: Conversation.ConversationType, message: Message?, lastSeq: Int, listener: IResultListener) =
        history(targetId ?: "", type, if (message == null) lastSeq else PAGE_SIZE, message?.messageId, messagesCallback(listener))

    override fun getHistoryMessages(targetId: String, chatType: Conversation.ConversationType, msgId: String, lastMsgSeq: Int, listener: IResultListener) =
        history(targetId, chatType, PAGE_SIZE, msgId, messagesCallback(listener))

    // Conversation groups (named lists of conversations) are kept by ConversationGroupHelper.

    override fun addConversationsToGroup(conversationIds: List<String>, groupName: String) =
        ConversationGroupHelper.addToGroup(conversationIds, groupName)

    override fun getConversationIdByGroup(groupName: String): CopyOnWriteArrayList<String> =
        ConversationGroupHelper.getGroupConversations(groupName)

    override fun createConversationGroup(groupName: String, conversationIds: List<String>) =
        ConversationGroupHelper.setGroup(groupName, conversationIds)

    override fun deleteConversationsFromGroup(conversationIds: List<String>, groupName: String) =
        ConversationGroupHelper.removeFromGroup(conversationIds, groupName)

    override fun getConversationGroupList(callBack: (Boolean, List<String>) -> Unit) =
        ConversationGroupHelper.getAllGroupIds(callBack)

    override suspend fun getUnreadMessageCountByFilter(filter: String?, callBack: (Long) -> Unit) =
        ConversationGroupHelper.getUnreadMessageCountByFilter(filter ?: "", callBack)

    override fun setOfflineMessageManager(manager: OfflineMessageManager) =
        ConversationGroupHelper.putOfflineMessageManager(manager)

    // --- listeners -----------------------------------------------------------------------------

    override fun registerImMessageListener(listener: ImMessageListener?) { listener?.let { imMessageListeners.addIfAbsent(it) } }
    override fun unRegisterImMessageListener(listener: ImMessageListener?) { imMessageListeners.remove(listener) }
    override fun registerConnectListener(listener: IConnectStatusListener) { connectListeners.addIfAbsent(listener) }
    override fun unRegisterConnectListener(listener: IConnectStatusListener) { connectListeners.remove(listener) }
    override fun registerImConnectListener(listener: IConnectStatusListener) { connectListeners.addIfAbsent(listener) }
    override fun unRegisterImConnectListener(listener: IConnectStatusListener) { connectListeners.remove(listener) }
    override fun registerUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) { unreadListeners.addIfAbsent(listener) }
    override fun unregisterUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) { unreadListeners.remove(listener) }
    override fun registerTypingStatusListener(listener: ITypingStatusListener) { typingListeners.addIfAbsent(listener) }
    override fun unRegisterTypingStatusListener(listener: ITypingStatusListener) { typingListeners.remove(listener) }
    override fun registerChatRoomSystemListener(listener: IChatRoomSystemListener) { chatRoomListeners.addIfAbsent(listener) }
    override fun unRegisterChatRoomSystemListener(listener: IChatRoomSystemListener) { chatRoomListeners.remove(listener) }
    override fun registerCommandMessageListener(listener: ICommandMessageListener) { commandListeners.addIfAbsent(listener) }
    override fun unregisterCommandMessageListener(listener: ICommandMessageListener) { commandListeners.remove(listener) }
    override fun registerConversationListener(listener: IConversationListener) { conversationListeners.addIfAbsent(listener) }
    override fun unregisterConversationListener(listener: IConversationListener) { conversationListeners.remove(listener) }
    override fun registerSendMessageListener(listener: ISendMessageListener) { sendListeners.addIfAbsent(listener) }
    override fun unregisterSendMessageListener(listener: ISendMessageListener) { sendListeners.remove(listener) }
    override fun registerReceiveMessageListener(listener: ImReceiveListener) { receiveListeners.addIfAbsent(listener) }
    override fun unRegisterReceiveMessageListener(listener: ImReceiveListener) { receiveListeners.remove(listener) }
    override fun registerV2TIMConversationListener(listener: ImConversationListener) { v2ConversationListeners.addIfAbsent(listener) }
    override fun unregisterV2TIMConversationListener(listener: ImConversationListener) { v2ConversationListeners.remove(listener) }

    private companion object {
        const val PAGE_SIZE = 20
        const val ERR_NO_CONTENT = 6017
        const val ERR_UNSUPPORTED = 7013
    }
}
