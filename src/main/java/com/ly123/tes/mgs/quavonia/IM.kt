/*
 * Declares the messaging facade: SDK setup and login, sending text, custom, image and many typed
 * card messages, reading history and conversation lists, managing groups, chat rooms and named
 * conversation groups, and adding or removing listeners. Most calls take a target id with a
 * Conversation.ConversationType and deliver results through a listener or a Kotlin function type
 * rather than a return value, so callers must keep that callback to learn the outcome. Map-based
 * variants also return a String directly. Several queries are suspend functions and need a
 * coroutine. The interface enforces no call order; isSdkInitialized and isConnected let callers
 * check state.
 */
package com.ly123.tes.mgs.quavonia

import android.app.Application
import android.net.Uri
import com.ly123.tes.mgs.quavonia.message.AvatarGiftCardMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoInviteMessage.FamilyPhotoInviteInfo
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoShareMessage.FamilyPhotoShareInfo
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoSuccessMessage.FamilyPhotoSuccessInfo
import com.ly123.tes.mgs.quavonia.message.GameCardMessage.GameCardInfo
import com.ly123.tes.mgs.quavonia.message.GamePictureShareMessage.GamePictureShareInfo
import com.ly123.tes.mgs.quavonia.message.GroupPairSuccessMessage.GroupPairSuccessInfo
import com.ly123.tes.mgs.quavonia.message.HutNeighborCardMessage.HutInfo
import com.ly123.tes.mgs.quavonia.message.InformationMultiTypeMessage.InformationMultiType
import com.ly123.tes.mgs.quavonia.message.InviteMessage.InviteInfo
import com.ly123.tes.mgs.quavonia.message.LinkCardMessage.LinkInfo
import com.ly123.tes.mgs.quavonia.message.MetaConversation
import com.ly123.tes.mgs.quavonia.message.OverseaPgcGameCardMessage.PgcCardInfo
import com.ly123.tes.mgs.quavonia.message.OverseaUgcGameCardMessage.UgcCardInfo
import com.ly123.tes.mgs.quavonia.message.PostCardMessage.PostInfo
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage.ProfileCardInfo
import com.ly123.tes.mgs.quavonia.message.UgcDesignCardMessage.UgcDesignInfo
import com.ly123.tes.mgs.quavonia.message.UgcGameCardMessage.UgcGameInfo
import com.ly123.tes.mgs.quavonia.message.VideoFeedCardMessage.VideoFeedCardInfo
import com.ly123.tes.mgs.quavonia.model.Conversation.ConversationType
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.Message.MessageType
import com.ly123.tes.mgs.quavonia.model.Message.ReceivedStatus
import com.ly123.tes.mgs.quavonia.model.MessageContent
import com.ly123.tes.mgs.quavonia.model.OfflineMessageManager
import com.ly123.tes.mgs.quavonia.model.PagingResult
import com.ly123.tes.mgs.quavonia.model.UserInfo
import com.ly123.tes.mgs.quavonia.origin.ImConversationListener
import com.ly123.tes.mgs.quavonia.origin.ImReceiveListener
import com.ly123.tes.mgs.quavonia.origin.ImSendResultListener
import java.util.concurrent.CopyOnWriteArrayList
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoInviteMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoShareMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoSuccessMessage
import com.ly123.tes.mgs.quavonia.message.GameCardMessage
import com.ly123.tes.mgs.quavonia.message.GamePictureShareMessage
import com.ly123.tes.mgs.quavonia.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.quavonia.message.HutNeighborCardMessage
import com.ly123.tes.mgs.quavonia.message.InformationMultiTypeMessage
import com.ly123.tes.mgs.quavonia.message.InviteMessage
import com.ly123.tes.mgs.quavonia.message.LinkCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaPgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaUgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.PostCardMessage
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.message.UgcDesignCardMessage
import com.ly123.tes.mgs.quavonia.message.UgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.VideoFeedCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import java.util.ArrayList

/**
 * Every member is abstract, so any implementation must supply all overloads, including the pairs
 * of initSdk, sendTextMessage, sendCustomMessage, getUnReadCount, getConversationList,
 * getHistoryMessages and sendReadReceiptMessage.
 */
interface IM {
    /**
     * This overload has no extra string; the other initSdk adds a trailing extra argument, and
     * implementations must provide both.
     */
    fun initSdk(
        application: Application,
        appKey: String,
        userId: String,
        isDebug: Boolean
    )

    fun initSdk(
        application: Application,
        appKey: String,
        userId: String,
        isDebug: Boolean,
        extra: String
    )

    /**
     * Returns Unit and takes no callback, so the login outcome is not reported through this call.
     */
    fun login(uid: String, password: String, token: String)

    fun logout()

    /**
     * Map-based send: the message arrives as a loosely typed map, a String is returned directly,
     * and the result is also delivered through listener.
     */
    fun sendTextMessage(
        message: Map<String, Any>,
        extData: String,
        listener: ImSendResultListener
    ): String 

    /**
     * Same shape as the map-based sendTextMessage, with customKey in place of extData.
     */
    fun sendCustomMessage(
        message: Map<String, Any>,
        customKey: String,
        listener: ImSendResultListener
    ): String 

    /**
     * Sends an already built Message and reports through ISendMediaMessageListener, not the
     * ISendTextMessageListener used by the card senders.
     */
    fun sendImageMessage(
        message: Message,
        sendMediaMessageListener: ISendMediaMessageListener
    )

    /**
     * Batch variant taking an ArrayList of image Uris with one isOriginal flag for the whole
     * batch; info may be null while pushTitle may not.
     */
    fun sendImages(
        chatType: Conversation.ConversationType,
        targetId: String,
        images: ArrayList<Uri>,
        isOriginal: Boolean,
        info: UserInfo?,
        pushTitle: String,
        listener: ISendMediaMessageListener
    )


    /**
     * info is nullable here, as in the UGC game, PGC card, invite, game card, game picture, avatar
     * gift and profile card senders, so an implementation must cope with a null card; the UGC
     * design, oversea UGC, link, video feed, group pair, family photo and hut senders require a
     * non-null info.
     */
    fun sendPostCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: PostCardMessage.PostInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendUgcGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: UgcGameCardMessage.UgcGameInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendUgcDesignCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: UgcDesignCardMessage.UgcDesignInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendOverseaUgcGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: OverseaUgcGameCardMessage.UgcCardInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendOverseaPgcGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: OverseaPgcGameCardMessage.PgcCardInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )
    // 发送回复动态消息

    fun sendMomentsCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        title: String,
        content: String,
        icon: String,
        link: String,
        extra: String,
        listener: ISendTextMessageListener
    )


    /**
     * Applies one ReceivedStatus to a nullable targetId and reports the result as a single Boolean
     * through callBack.
     */
    fun setMessageReceivedStatus(
        targetId: String?,
        receivedStatus: Message.ReceivedStatus,
        callBack: Function1<Boolean, Unit>
    )


    /**
     * Group membership changes take a free-form option map; join and quit share the
     * ImSendResultListener type for the outcome.
     */
    fun joinGroup(option: Map<String, Any>, listener: ImSendResultListener)

    fun quitGroup(option: Map<String, Any>, listener: ImSendResultListener)


    /**
     * Suspend, map-paged variant that still reports through listener instead of returning the
     * page; the non-suspend overload takes a target id, message id and last sequence instead.
     */
    suspend fun getHistoryMessages(page: Map<String, Any>, listener: ImSendResultListener)

    /**
     * Takes a nullable Message and an Int lastSeq alongside the target; results arrive on
     * IResultListener, the same listener type as the non-suspend getHistoryMessages.
     */
    fun getRemoteHistoryMessages(
        targetId: String?,
        type: Conversation.ConversationType,
        message: Message?,
        lastSeq: Int,
        listener: IResultListener
    )

    /**
     * Overload with no conversation arguments; the other getUnReadCount adds a conversation type
     * and a nullable targetId.
     */
    fun getUnReadCount(callBack: (Int) -> Unit)


    /**
     * Like syncConversationReadStatus, this takes a nullable targetId and reports a Boolean; the
     * sync variant also carries a Long timestamp.
     */
    fun clearMessageUnReadStatus(
        type: Conversation.ConversationType,
        targetId: String?,
        callBack: Function1<Boolean, Unit>
    )

    /**
     * Takes no conversation arguments, unlike clearMessageUnReadStatus.
     */
    fun cleanConversationUnreadMessageCount(callBack: Function1<Boolean, Unit>)

    fun syncConversationReadStatus(
        type: Conversation.ConversationType,
        targetId: String?,
        timestamp: Long,
        callBack: Function1<Boolean, Unit>
    )

    //删除用户和群
    fun removeConversation(
        chatType: Conversation.ConversationType,
        targetId: String,
        onResult: (isResult: Boolean) -> Unit
    )


    fun getUnReadCount(
        type: Conversation.ConversationType,
        targetId: String?,
        callBack: Function1<Int, Unit>
    )


    /**
     * memberList is an ArrayList of ids; the Function3 callback receives a Boolean, an Int and a
     * nullable String, the same shape used by setGroupMemberRole, joinChatRoom and
     * transferGroupOwner.
     */
    fun kickGroupMember(
        groupId: String,
        memberList: ArrayList<String>,
        listener: Function3<Boolean, Int, String?, Unit>
    )
    
    /**
     * newRole is a raw Int with no enum, so callers must pass a value the implementation
     * recognises.
     */
    fun setGroupMemberRole(
        groupId: String,
        uid: String,
        newRole: Int,
            listener: Function3<Boolean, Int, String?, Unit>
    )
    
    /**
     * Returns Unit with no callback, unlike joinChatRoom, so leaving is not confirmed through this
     * call.
     */
    fun quitChatRoom(roomId: String)

    /**
     * reason is an Int passed straight through; join uses the same Boolean, Int, String? callback
     * shape as the group calls.
     */
    fun joinChatRoom(
        roomId: String,
        reason: Int,
        join: Function3<Boolean, Int, String?, Unit>
    )

    fun transferGroupOwner(
        groupId: String,
        uid: String,
        listener: Function3<Boolean, Int, String?, Unit>
    )

    /**
     * Conversation groups are addressed by name; the same name ties this call to
     * createConversationGroup, deleteConversationsFromGroup and getConversationIdByGroup.
     */
    fun addConversationsToGroup(conversationIds: List<String>, groupName: String)

    /**
     * Returns a CopyOnWriteArrayList, so a caller can iterate it while it changes without a
     * ConcurrentModificationException; each iteration sees the list as it was when iteration
     * began.
     */
    fun getConversationIdByGroup(groupName: String): CopyOnWriteArrayList<String> 
    /**
     * Argument order is name first, then ids, the reverse of addConversationsToGroup and
     * deleteConversationsFromGroup.
     */
    fun createConversationGroup(groupName: String, conversationIds: List<String>)

    fun deleteConversationsFromGroup(
        conversationIds: List<String>,
        groupName: String
    )

    /**
     * callBack receives a Boolean together with a List<String>.
     */
    fun getConversationGroupList(callBack: (Boolean, List<String>) -> Unit)

    /**
     * content is a plain String here, whereas insertLocalInformationMultiTypeMessage takes a typed
     * InformationMultiType; both take a caller-supplied uuid and report through
     * ISendSystemMessageListener.
     */
    fun insertIncomingMessage(
        uuid: String,
        conversationId: String,
        type: Conversation.ConversationType,
        content: String,
        listener: ISendSystemMessageListener
    )

    fun insertLocalInformationMultiTypeMessage(
        uuid: String,
        conversationId: String,
        type: Conversation.ConversationType,
        multiType: InformationMultiTypeMessage.InformationMultiType,
        listener: ISendSystemMessageListener
    )

    /**
     * The interface offers no getter for the OfflineMessageManager, so this setter is the only way
     * to hand one in.
     */
    fun setOfflineMessageManager(manager: OfflineMessageManager)

    /**
     * Works on one messageId within targetId; clearMessages instead takes a conversation type and
     * target.
     */
    fun deleteMessages(
        targetId: String,
        messageId: String,
        callBack: (Boolean) -> Unit
    )

    /**
     * result receives an Int code, a nullable message string and the modified Message, which may
     * also be null.
     */
    fun modifyAvatarGiftCard(
        conversationId: String,
        info: AvatarGiftCardMessage.AvatarGiftInfo,
        result: (code: Int, message: String?, modifyMessage: Message?) -> Unit
    )

    fun sendAvatarGiftMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: AvatarGiftCardMessage.AvatarGiftInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )

    /**
     * Suspend function that still delivers its Long count through callBack rather than returning
     * it; filter may be null.
     */
    suspend fun getUnreadMessageCountByFilter(
        filter: String?,
        callBack: (Long) -> Unit
    )

    /**
     * Two suspend overloads: this one reports through listener and returns Unit, while the other
     * takes only a ConversationType and returns the List<MetaConversation> directly.
     */
    suspend fun getConversationList(page: Map<String, Any>, listener: ImSendResultListener)
    suspend fun getConversationList(type: Conversation.ConversationType): List<MetaConversation> 

    /**
     * currentPage is an Int here but a Long in getConversationListByFilter, which also takes an
     * explicit pageSize; both deliver a PagingResult wrapping a MutableList through ValueCallback.
     */
    fun getConversationListByPage(
        inputId: String?,
        currentPage: Int,
        type: Conversation.ConversationType,
        callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>
    )

    fun getConversationListByFilter(
        inputId: String?,
        currentPage: Long,
        pageSize: Int,
        type: Conversation.ConversationType,
        callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>
    )

    /**
     * Non-suspend history overload keyed by target, chat type, message id and last sequence; it
     * shares IResultListener with getRemoteHistoryMessages.
     */
    fun getHistoryMessages(
        targetId: String,
        chatType: Conversation.ConversationType,
        msgId: String,
        lastMsgSeq: Int,
        listener: IResultListener
    )

    fun getDeltaTime(): Long 
    /**
     * Despite the get name, the answer comes back as a Boolean through onResult rather than as a
     * return value.
     */
    fun getConversationTop(
        chatType: Conversation.ConversationType,
        targetId: String,
        onResult: (isResult: Boolean) -> Unit
    )

    /**
     * 设置会话的置顶状态
     */
    fun setConversationToTop(
        chatType: Conversation.ConversationType,
        targetId: String,
        isTop: Boolean,
        onResult: (isResult: Boolean) -> Unit
    )

    /**
     * callBack may receive null, so callers must handle a missing conversation.
     */
    fun getConversation(conversationId: String, callBack: (MetaConversation?) -> Unit)

    /**
     * Typed overload of sendTextMessage: needs both targetId and senderId, a non-null UserInfo and
     * push title and content, and reports through ISendTextMessageListener instead of returning a
     * String.
     */
    fun sendTextMessage(targetId: String, senderId: String, type: Conversation.ConversationType,
                                 content: String, pushTitle: String, info: UserInfo, pushContent: String,
                                 listener: ISendTextMessageListener)
    /**
     * content is Any, so its type is not checked at compile time and the implementation decides
     * what it accepts.
     */
    fun sendCustomMessage(targetId: String, type: Conversation.ConversationType, content: Any, pushTitle: String, pushContent: String, listener: ISendTextMessageListener)
    /**
     * Same map, extData and listener shape as the map-based sendTextMessage, also returning a
     * String.
     */
    fun sendRemoteImageMessage(
        message: Map<String, Any>,
        extData: String,
        listener: ImSendResultListener
    ): String 
    /**
     * Map-based like the senders above, returning a String and reporting through
     * ImSendResultListener.
     */
    fun insertC2CMessageToLocalStorage(
        message: Map<String, Any>,
        listener: ImSendResultListener
    ): String 
    fun isConnected(): Boolean 
    /**
     * Overload with no callback; the overload taking an ImSendResultListener reports the outcome.
     */
    fun sendReadReceiptMessage(
        type: Conversation.ConversationType,
        targetId: String
    )

    fun isSdkInitialized(): Boolean 
    fun clearMessages(
        type: Conversation.ConversationType,
        targetId: String,
        callBack: (Boolean) -> Unit
    )

    /**
     * The out-projected generic admits only Class objects of MessageContent subtypes.
     */
    fun registerMessageType(types: List<Class<out MessageContent>>)

    /**
     * Both register and unregister accept null for ImMessageListener, unlike every other listener
     * pair here.
     */
    fun registerImMessageListener(listener: ImMessageListener?)

    fun unRegisterImMessageListener(listener: ImMessageListener?)

    /**
     * registerImConnectListener takes the same IConnectStatusListener type, so remove a listener
     * with the unregister method matching the register method used.
     */
    fun registerConnectListener(listener: IConnectStatusListener)

    fun unRegisterConnectListener(listener: IConnectStatusListener)

    fun registerImConnectListener(listener: IConnectStatusListener)

    fun unRegisterImConnectListener(listener: IConnectStatusListener)

    fun registerUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener)

    fun unregisterUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener)

    fun registerTypingStatusListener(listener: ITypingStatusListener)

    fun unRegisterTypingStatusListener(listener: ITypingStatusListener)

    fun registerChatRoomSystemListener(listener: IChatRoomSystemListener)

    fun unRegisterChatRoomSystemListener(listener: IChatRoomSystemListener)

    fun registerCommandMessageListener(listener: ICommandMessageListener)

    fun unregisterCommandMessageListener(listener: ICommandMessageListener)

    fun registerConversationListener(listener: IConversationListener)

    fun unregisterConversationListener(listener: IConversationListener)

    /**
     * ISendMessageListener callbacks receive the Message and an extra string on both success and
     * error.
     */
    fun registerSendMessageListener(listener: ISendMessageListener)
    
    fun unregisterSendMessageListener(listener: ISendMessageListener)
    
    /**
     * ImReceiveListener comes from the origin package and is a different type from the
     * ImMessageListener registered above.
     */
    fun registerReceiveMessageListener(listener: ImReceiveListener)
    
    fun unRegisterReceiveMessageListener(listener: ImReceiveListener)

    /**
     * Sends a prebuilt Message, with targetId passed separately from the message.
     */
    fun sendMessage(message: Message, targetId: String, listener: ISendTextMessageListener)

    /**
     * Takes a MessageType with the target and returns Unit with no callback.
     */
    fun sendTypingStatus(
        type: Conversation.ConversationType,
        targetId: String,
        messageType: Message.MessageType
    )

    fun sendReadReceiptMessage(
        type: Conversation.ConversationType,
        targetId: String,
        listener: ImSendResultListener
    )

    /**
     * Registers ImConversationListener, a different type from the IConversationListener pair
     * above.
     */
    fun registerV2TIMConversationListener(listener: ImConversationListener)

    fun unregisterV2TIMConversationListener(listener: ImConversationListener)

    /**
     * Card senders from here on share one shape: target id, conversation type, a card info object,
     * an extra string and an ISendTextMessageListener.
     */
    fun sendLinkCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: LinkCardMessage.LinkInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendInviteMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: InviteMessage.InviteInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: GameCardMessage.GameCardInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendVideoFeedCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: VideoFeedCardMessage.VideoFeedCardInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    fun sendGamePictureCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: GamePictureShareMessage.GamePictureShareInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )

    /**
     * 发送组队成功卡片消息 群聊
     */
    fun sendGroupPairSuccessCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: GroupPairSuccessMessage.GroupPairSuccessInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    /**
     * 发送家族合影卡片消息
     */
    fun sendFamilyPhotoShareCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: FamilyPhotoShareMessage.FamilyPhotoShareInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    /**
     * 发送上车成功卡片消息
     */
    fun sendFamilyPhotoSuccessCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: FamilyPhotoSuccessMessage.FamilyPhotoSuccessInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    /**
     * 发送家族合影邀请卡片消息
     */
    fun sendFamilyPhotoInviteCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: FamilyPhotoInviteMessage.FamilyPhotoInviteInfo,
        extra: String,
        listener: ISendTextMessageListener
    )
    
    fun sendHutNeighborCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: HutNeighborCardMessage.HutInfo,
        extra: String,
        listener: ISendTextMessageListener
    )

    /**
     * needResend and removeResendMessage are both keyed by messageId, and the Boolean answer is
     * returned directly.
     */
    fun needResend(messageId: String): Boolean 
    fun removeResendMessage(messageId: String)

    fun sendProfileCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: ProfileCardMessage.ProfileCardInfo?,
        extra: String,
        listener: ISendTextMessageListener
    )

    /**
     * Unlike insertIncomingMessage, this uses a plain function callback receiving a nullable
     * Message, a Boolean, an Int and a nullable String instead of ISendSystemMessageListener.
     */
    fun sendRemoteInformationMessage(
        uuid: String,
        conversationId: String,
        type: Conversation.ConversationType,
        content: String,
        callBack: (Message?, Boolean, Int, String?) -> Unit
    )
}
