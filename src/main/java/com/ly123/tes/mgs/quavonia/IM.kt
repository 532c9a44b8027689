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

interface IM {
    /**
     * An override cannot declare its own default values, so the defaults declared in this
     * interface apply to every implementation.
     */
    fun initSdk(
        application: Application,
        appKey: String,
        cloudUrl: String? = null,
        isDebug: Boolean = false
    )

    /**
     * This overload adds extra to the one above. Passing extra by position needs all five
     * arguments, while naming it works with fewer.
     */
    fun initSdk(
        application: Application,
        appKey: String,
        cloudUrl: String? = null,
        isDebug: Boolean = false,
        extra: String? = null
    )

    fun login(userId: String, token: String, extra: String? = null)

    fun logout()

    fun sendTextMessage(
        targetId: String,
        content: String,
        type: ConversationType,
        title: String,
        pushContent: String,
        userInfo: UserInfo?,
        pushTitle: String,
        listener: ISendTextMessageListener?
    )

    /**
     * message is typed Any, so the compiler accepts any object here. extra has a default and may
     * be omitted.
     */
    fun sendCustomMessage(
        targetId: String,
        type: ConversationType,
        message: Any,
        content: String,
        extra: String = "",
        listener: ISendTextMessageListener?
    )

    fun sendImageMessage(message: Message, listener: ISendMediaMessageListener?)

    /**
     * uris must be an ArrayList, so a caller holding a read-only List has to copy it into one
     * first.
     */
    fun sendImages(
        type: ConversationType,
        targetId: String,
        uris: ArrayList<Uri>,
        isOriginal: Boolean,
        userInfo: UserInfo?,
        content: String,
        listener: ISendMediaMessageListener?
    )


    fun sendPostCardMessage(
        targetId: String,
        type: ConversationType,
        info: PostInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendUgcGameCardMessage(
        targetId: String,
        type: ConversationType,
        info: UgcGameInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendUgcDesignCardMessage(
        targetId: String,
        type: ConversationType,
        info: UgcDesignInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendOverseaUgcGameCardMessage(
        targetId: String,
        type: ConversationType,
        info: UgcCardInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendOverseaPgcGameCardMessage(
        targetId: String,
        type: ConversationType,
        info: PgcCardInfo,
        content: String,
        listener: ISendTextMessageListener?
    )
    // 发送回复动态消息

    fun sendMomentsCardMessage(
        targetId: String,
        type: ConversationType,
        momentId: String,
        authorId: String,
        imageUrl: String,
        title: String,
        content: String,
        listener: ISendTextMessageListener?
    )


    /**
     * The callback carries only a success flag, with no error code or text.
     */
    fun setMessageReceivedStatus(
        messageId: String,
        status: ReceivedStatus,
        callback: (success: Boolean) -> Unit
    )


    fun joinGroup(
        params: Map<String, String>,
        listener: ImSendResultListener
    )

    fun quitGroup(
        params: Map<String, String>,
        listener: ImSendResultListener
    )


    fun getHistoryMessages(
        targetId: String,
        type: ConversationType,
        startMessageId: String,
        count: Int,
        listener: IResultListener
    )

    fun getRemoteHistoryMessages(
        targetId: String,
        type: ConversationType,
        message: Message,
        count: Int,
        listener: IResultListener
    )

    /**
     * This version covers one conversation, picked by type and targetId. The overload that takes
     * only a callback has no conversation arguments.
     */
    fun getUnReadCount(type: ConversationType, targetId: String, callback: (unreadCount: Int) -> Unit)


    fun clearMessageUnReadStatus(
        type: ConversationType,
        targetId: String,
        callback: (success: Boolean) -> Unit
    )

    /**
     * callback is nullable and defaults to null, so an implementation must null-check it before
     * reporting.
     */
    fun cleanConversationUnreadMessageCount(
        callback: ((success: Boolean) -> Unit)? = null
    )

    fun syncConversationReadStatus( //同步已读消息
        type: ConversationType,
        targetId: String,
        timestamp: Long,
        callback: (success: Boolean) -> Unit
    )

    //删除用户和群
    fun removeConversation(
        type: ConversationType,
        targetId: String,
        callback: ((success: Boolean) -> Unit)? = null
    )


    /**
     * A call that passes only a lambda resolves to this overload, not to the one that takes type
     * and targetId.
     */
    fun getUnReadCount(callback: (unreadCount: Int) -> Unit)


    /**
     * The callback supplies a success flag, a numeric code and a nullable message text.
     */
    fun kickGroupMember(
        groupId: String,
        memberIds: ArrayList<String>,
        callback: (success: Boolean, code: Int, message: String?) -> Unit
    )
    
    /**
     * role is a plain Int, and the result arrives through the same three-value callback as
     * kickGroupMember.
     */
    fun setGroupMemberRole(
        groupId: String,
        memberId: String,
        role: Int,
        callback: (success: Boolean, code: Int, message: String?) -> Unit
    )
    
    fun quitChatRoom(roomId: String)

    /**
     * messageCount defaults to 1 and callback to null, so roomId alone is a valid call, and
     * implementations must cope with a null callback.
     */
    fun joinChatRoom(
        roomId: String,
        messageCount: Int = 1,
        callback: ((success: Boolean, code: Int, message: String?) -> Unit)? = null
    )

    fun transferGroupOwner(
        groupId: String,
        newOwnerId: String,
        callback: (success: Boolean, code: Int, message: String?) -> Unit
    )

    fun addConversationsToGroup(conversationIds: List<String>, groupId: String)

    /**
     * Returns a CopyOnWriteArrayList, so a caller can iterate it while another thread changes it.
     * Each iterator sees the contents as they were when it was created, and calling remove on that
     * iterator throws UnsupportedOperationException.
     */
    fun getConversationIdByGroup(groupId: String): CopyOnWriteArrayList<String>


    fun createConversationGroup(groupName: String, conversationIds: List<String>)

    fun deleteConversationsFromGroup(conversationIds: List<String>, groupId: String)

    fun getConversationGroupList(callback: (success: Boolean, groupList: List<String>) -> Unit)

    /**
     * listener defaults to null here. insertLocalInformationMultiTypeMessage has a nullable
     * listener too, but it must be passed explicitly.
     */
    fun insertIncomingMessage(targetId: String, senderId: String, type: ConversationType, content: String, listener: ISendSystemMessageListener? = null)

    fun insertLocalInformationMultiTypeMessage(
        targetId: String,
        senderId: String,
        type: ConversationType,
        infoType: InformationMultiType,
        listener: ISendSystemMessageListener?
    )

    fun setOfflineMessageManager(offlineMessageManager: OfflineMessageManager)

    /**
     * The callback is optional and reports only success or failure.
     */
    fun deleteMessages(
        targetId: String,
        messageId: String,
        callback: ((success: Boolean) -> Unit)? = null
    )

    /**
     * updatedMessage in the callback is nullable, so callers must handle a result that carries no
     * message.
     */
    fun modifyAvatarGiftCard(
        messageId: String, // 修改的 AvatarGift Card 消息的ID
        giftInfo: AvatarGiftCardMessage.AvatarGiftInfo,
        callback: (code: Int, msg: String, updatedMessage: Message?) -> Unit
    )

    /**
     * Unlike the other card senders, this one takes a non-null listener, so every caller must
     * supply one.
     */
    fun sendAvatarGiftMessage(
        targetId: String,
        type: ConversationType,
        giftInfo: AvatarGiftCardMessage.AvatarGiftInfo,
        content: String,
        listener: ISendTextMessageListener
    )

    /**
     * This function suspends and also reports through a callback, so a caller needs a coroutine
     * and still reads the result in the callback. The count is a Long here, while the other unread
     * counts are Int.
     */
    suspend fun getUnreadMessageCountByFilter(
        groupId: String,
        callback: (count: Long) -> Unit
    )

    /**
     * This overload returns the list directly. The overload below takes a params map, reports
     * through a listener and returns Unit.
     */
    suspend fun getConversationList(
        type: ConversationType
    ): List<MetaConversation>

    suspend fun getConversationList(
        params: Map<String, Any>,
        listener: ImSendResultListener
    )

    /**
     * Results come back through ValueCallback wrapped in PagingResult, and the caller chooses the
     * page by number.
     */
    fun getConversationListByPage(
        groupId: String,
        page: Int,
        type: ConversationType,
        callback: ValueCallback<PagingResult<List<MetaConversation>>>
    )

    /**
     * This version pages by timestamp and count instead of by page number.
     */
    fun getConversationListByFilter(
        groupId: String,
        timestamp: Long,
        count: Int,
        type: ConversationType,
        callback: ValueCallback<PagingResult<List<MetaConversation>>>
    )

    /**
     * This is a suspending overload of getHistoryMessages that takes an untyped map, so the
     * compiler cannot check its keys or value types.
     */
    suspend fun getHistoryMessages(
        params: Map<String, Any>,
        listener: ImSendResultListener
    )

    fun getDeltaTime(): Long

    fun getConversationTop(
        type: ConversationType,
        targetId: String,
        callback: ((success: Boolean) -> Unit)? = null
    )

    /**
     * 设置会话的置顶状态
     */
    fun setConversationToTop(
        type: ConversationType,
        targetId: String,
        isTop: Boolean,
        callback: (success: Boolean) -> Unit
    )

    fun getConversation(targetId: String, callback: (conversation: MetaConversation?) -> Unit)

    /**
     * Unlike the typed sendTextMessage, this overload returns a String and reports through
     * ImSendResultListener rather than ISendTextMessageListener.
     */
    fun sendTextMessage(
        params: Map<String, Any>,
        targetId: String, // 目标ID（用户或群组）
        listener: ImSendResultListener
    ): String

    /**
     * This has the same map-based shape as the sendTextMessage overload above, including the
     * String return.
     */
    fun sendCustomMessage(
        params: Map<String, Any>,
        targetId: String, // 目标ID（用户或群组）
        listener: ImSendResultListener
    ): String

    fun sendRemoteImageMessage(
        params: Map<String, Any>,
        targetId: String, // 目标ID（用户或群组）
        listener: ImSendResultListener
    ): String

    fun insertC2CMessageToLocalStorage(
        params: Map<String, Any>,
        listener: ImSendResultListener
    ): String


    fun isConnected(): Boolean

    /**
     * This overload takes no listener. The overload with an ImSendResultListener reports the
     * outcome.
     */
    fun sendReadReceiptMessage(type: ConversationType, targetId: String)

    fun isSdkInitialized(): Boolean

    /**
     * The callback is optional and defaults to null.
     */
    fun clearMessages(
        type: ConversationType,
        targetId: String,
        callback: ((success: Boolean) -> Unit)? = null
    )

    /**
     * This takes classes rather than instances, and each class must extend MessageContent.
     */
    fun registerMessageType(messageTypes: List<Class<out MessageContent>>)

    /**
     * Each register method below has an unregister counterpart that takes the same listener type.
     */
    fun registerImMessageListener(listener: ImMessageListener)

    fun unRegisterImMessageListener(listener: ImMessageListener)

    fun registerConnectListener(listener: IConnectStatusListener)

    fun unRegisterConnectListener(listener: IConnectStatusListener)

    /**
     * This takes the same IConnectStatusListener type as registerConnectListener, so one listener
     * object fits either method.
     */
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

    fun registerSendMessageListener(listener: ISendMessageListener)
    
    fun unregisterSendMessageListener(listener: ISendMessageListener)
    
    fun registerReceiveMessageListener(listener: ImReceiveListener)
    
    fun unRegisterReceiveMessageListener(listener: ImReceiveListener)

    fun sendMessage(message: Message, targetId: String, listener: ISendTextMessageListener?)

    fun sendTypingStatus(
        type: ConversationType,
        targetId: String,
        messageType: MessageType
    )

    fun sendReadReceiptMessage(
        type: ConversationType,
        targetId: String,
        listener: ImSendResultListener
    )

    fun registerV2TIMConversationListener(listener: ImConversationListener)

    fun unregisterV2TIMConversationListener(listener: ImConversationListener)

    fun sendLinkCardMessage(
        targetId: String,
        type: ConversationType,
        info: LinkInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendInviteMessage(
        targetId: String,
        type: ConversationType,
        info: InviteInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendGameCardMessage(
        targetId: String,
        type: ConversationType,
        info: GameCardInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendVideoFeedCardMessage(
        targetId: String,
        type: ConversationType,
        info: VideoFeedCardInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    fun sendGamePictureCardMessage(
        targetId: String,
        type: ConversationType,
        info: GamePictureShareInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    /**
     * 发送组队成功卡片消息 群聊
     */
    fun sendGroupPairSuccessCardMessage(
        targetId: String,
        type: ConversationType,
        info: GroupPairSuccessInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    /**
     * 发送家族合影卡片消息
     */
    fun sendFamilyPhotoShareCardMessage(
        targetId: String,
        type: ConversationType,
        info: FamilyPhotoShareInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    /**
     * 发送上车成功卡片消息
     */
    fun sendFamilyPhotoSuccessCardMessage(
        targetId: String,
        type: ConversationType,
        info: FamilyPhotoSuccessInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    /**
     * 发送家族合影邀请卡片消息
     */
    fun sendFamilyPhotoInviteCardMessage(
        targetId: String,
        type: ConversationType,
        info: FamilyPhotoInviteInfo,
        content: String,
        listener: ISendTextMessageListener?
    )
    
    fun sendHutNeighborCardMessage(
        targetId: String,
        type: ConversationType,
        info: HutInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    /**
     * Both this method and removeResendMessage are keyed by messageId alone.
     */
    fun needResend(messageId: String): Boolean

    fun removeResendMessage(messageId: String)

    fun sendProfileCardMessage(
        targetId: String,
        type: ConversationType,
        info: ProfileCardInfo,
        content: String,
        listener: ISendTextMessageListener?
    )

    /**
     * The callback gets a nullable Message along with a success flag, a numeric code and a text.
     */
    fun sendRemoteInformationMessage(
        targetId: String,
        senderId: String,
        type: ConversationType,
        text: String,
        callback: (msg: Message?, success: Boolean, code: Int, msgText: String) -> Unit
    )
}
