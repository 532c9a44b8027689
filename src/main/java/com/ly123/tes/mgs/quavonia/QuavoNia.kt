/*
 * Routes every IM operation through one IM instance that is read from MetaIM.im when the QuavoNia
 * object is first initialized, so callers get one global entry point while the real implementation
 * is supplied elsewhere. MetaIM.init assigns that instance and only then calls QuavoNia.init,
 * which is the order the delegate read needs. QuavoNia.init only records the Application, behind
 * an atomic flag so that the first call wins; context and application expose it afterwards. Apart
 * from that Application and the flag, the object holds no state: each override passes its
 * arguments unchanged to the delegate, then returns the delegate's result or leaves it to the
 * delegate to call the supplied listener or callback.
 */
package com.ly123.tes.mgs.quavonia

import android.app.Application
import android.content.Context
import android.net.Uri

import com.ly123.tes.mgs.quavonia.message.AvatarGiftCardMessage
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
import com.ly123.tes.mgs.quavonia.message.MetaConversation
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

import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * As a Kotlin object this is created once per process, the first time any member is used. Its
 * property initializers run in declaration order at that moment, so the flag exists before
 * delegate reads MetaIM.im. Calling any method here, even a plain forwarder, is enough to trigger
 * that read.
 */
object QuavoNia : IM {
    /**
     * Becomes true on the first init call and is never reset in this object, so a later init
     * cannot replace the stored Application.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Read once, when this object is first touched. MetaIM.im is lateinit, so touching QuavoNia
     * before MetaIM.im is assigned throws UninitializedPropertyAccessException. Assigning a new
     * MetaIM.im afterwards does not change the instance used here.
     */
    private val delegate: IM = MetaIM.im
    /**
     * Null until init has run. It is written only inside the compareAndSet branch below, so it is
     * written at most once.
     */
    private var app: Application? = null

    /**
     * JvmStatic lets Java callers write QuavoNia.init(app) instead of going through INSTANCE.
     */
    @JvmStatic
    fun init(
        app: Application
    ) {
        // compareAndSet switches false to true atomically, so if two threads call init together
        // only one of them enters the block. Example: init(appA) followed by init(appB) leaves app
        // as appA, and the second call returns without any error.
        if (isInitialized.compareAndSet(false, true)) {
            // Qualified with the object name because the parameter app shadows the property. A
            // bare app = app would try to assign to the parameter, which Kotlin does not allow.
            QuavoNia.app = app
        }
    }

    /**
     * Hands out the stored Application typed as a Context, or null when init has not run.
     */
    val context: Context? get() = app

    /**
     * Gives the same object as context, but typed as Application and visible only inside this
     * module. It is still null before init.
     */
    internal val application: Application? get() = app ?: null

    /**
     * Reports only whether QuavoNia.init has run. It says nothing about the delegate, whose own
     * state comes from isSdkInitialized.
     */
    fun isInitialized(): Boolean = isInitialized.get()

    /**
     * First of two initSdk overloads; this one has no extra string. Neither overload reads the
     * Application stored by init. Each uses the one passed in, which can be a different object.
     */
    override fun initSdk(
        application: Application,
        appKey: String,
        userId: String,
        isDebug: Boolean
    ) {
        delegate.initSdk(application, appKey, userId, isDebug)
    }

    /**
     * Same as the overload above, plus an extra string that is passed through untouched; the
     * delegate alone decides how to read it.
     */
    override fun initSdk(
        application: Application,
        appKey: String,
        userId: String,
        isDebug: Boolean,
        extra: String
    ) {
        delegate.initSdk(application, appKey, userId, isDebug, extra)
    }

    /**
     * Answers from the delegate, unlike isInitialized, which reflects only QuavoNia.init.
     */
    override fun isSdkInitialized(): Boolean {
        return delegate.isSdkInitialized()
    }

    /**
     * The credentials go straight to the delegate; nothing is stored or checked in this object.
     */
    override fun login(uid: String, password: String, token: String) {
        delegate.login(uid, password, token)
    }

    override fun logout() {
        delegate.logout()
    }

    override fun isConnected(): Boolean {
        return delegate.isConnected()
    }

    /**
     * Map-based send. The returned String is whatever the delegate returns, unchanged, and the
     * outcome reaches the caller through the listener.
     */
    override fun sendCustomMessage(
        message: Map<String, Any>,
        customKey: String,
        listener: ImSendResultListener
    ): String {
        return delegate.sendCustomMessage(message, customKey, listener)
    }

    override fun sendRemoteImageMessage(
        message: Map<String, Any>,
        extData: String,
        listener: ImSendResultListener
    ): String {
        return delegate.sendRemoteImageMessage(message, extData, listener)
    }

    /**
     * Shares its name with the eight-argument sendTextMessage further down. Kotlin picks the
     * overload by parameter list; this one takes a map plus extData and returns the delegate's
     * String.
     */
    override fun sendTextMessage(
        message: Map<String, Any>,
        extData: String,
        listener: ImSendResultListener
    ): String {
        return delegate.sendTextMessage(message, extData, listener)
    }

    /**
     * Like the map-based sends above, it hands back the delegate's String unchanged and reports
     * its outcome through the listener.
     */
    override fun insertC2CMessageToLocalStorage(
        message: Map<String, Any>,
        listener: ImSendResultListener
    ): String {
        return delegate.insertC2CMessageToLocalStorage(message, listener)
    }

    /**
     * Suspends in the caller's coroutine. No dispatcher switch happens here, so any change of
     * thread is up to the delegate. The result arrives through the listener, while the overload
     * below returns the list directly.
     */
    override suspend fun getConversationList(page: Map<String, Any>, listener: ImSendResultListener) {
        delegate.getConversationList(page, listener)
    }

    /**
     * Returns the delegate's list as is; no copy or filtering is done here.
     */
    override suspend fun getConversationList(type: Conversation.ConversationType): List<MetaConversation> {
        return delegate.getConversationList(type)
    }

    /**
     * callBack receives the delegate's Boolean directly; this object adds no timeout and no change
     * of thread.
     */
    override fun deleteMessages(
        targetId: String,
        messageId: String,
        callBack: (Boolean) -> Unit
    ) {
        delegate.deleteMessages(targetId, messageId, callBack)
    }

    override fun clearMessages(
        type: Conversation.ConversationType,
        targetId: String,
        callBack: (Boolean) -> Unit
    ) {
        delegate.clearMessages(type, targetId, callBack)
    }

    /**
     * Suspending, map-driven version of getHistoryMessages. The non-suspending overload further
     * down takes explicit ids and a sequence number instead.
     */
    override suspend fun getHistoryMessages(page: Map<String, Any>, listener: ImSendResultListener) {
        delegate.getHistoryMessages(page, listener)
    }

    override fun joinGroup(option: Map<String, Any>, listener: ImSendResultListener) {
        delegate.joinGroup(option, listener)
    }

    override fun quitGroup(option: Map<String, Any>, listener: ImSendResultListener) {
        delegate.quitGroup(option, listener)
    }

    /**
     * A null filter is passed through as null; what it selects is up to the delegate.
     */
    override suspend fun getUnreadMessageCountByFilter(
        filter: String?,
        callBack: (Long) -> Unit
    ) {
        delegate.getUnreadMessageCountByFilter(filter, callBack)
    }

    /**
     * The four conversation-group methods that start here map one to one onto same-named delegate
     * methods and keep no group state of their own.
     */
    override fun createConversationGroup(groupName: String, conversationIds: List<String>) {
        delegate.createConversationGroup(groupName, conversationIds)
    }

    override fun getConversationGroupList(callBack: (Boolean, List<String>) -> Unit) {
        delegate.getConversationGroupList(callBack)
    }

    override fun addConversationsToGroup(conversationIds: List<String>, groupName: String) {
        delegate.addConversationsToGroup(conversationIds, groupName)
    }

    override fun deleteConversationsFromGroup(
        conversationIds: List<String>,
        groupName: String
    ) {
        delegate.deleteConversationsFromGroup(conversationIds, groupName)
    }

    /**
     * A null listener is forwarded as null; this object neither rejects it nor ignores it.
     */
    override fun registerImMessageListener(listener: ImMessageListener?) {
        delegate.registerImMessageListener(listener)
    }

    override fun unRegisterImMessageListener(listener: ImMessageListener?) {
        delegate.unRegisterImMessageListener(listener)
    }

    /**
     * Two pairs of connect-listener methods take IConnectStatusListener: this pair and
     * registerImConnectListener below. Each pair forwards to the same-named delegate methods, so
     * they stay distinct here.
     */
    override fun registerConnectListener(listener: IConnectStatusListener) {
        delegate.registerConnectListener(listener)
    }

    override fun unRegisterConnectListener(listener: IConnectStatusListener) {
        delegate.unRegisterConnectListener(listener)
    }

    override fun registerTypingStatusListener(listener: ITypingStatusListener) {
        delegate.registerTypingStatusListener(listener)
    }

    override fun unRegisterTypingStatusListener(listener: ITypingStatusListener) {
        delegate.unRegisterTypingStatusListener(listener)
    }

    override fun registerChatRoomSystemListener(listener: IChatRoomSystemListener) {
        delegate.registerChatRoomSystemListener(listener)
    }

    override fun unRegisterChatRoomSystemListener(listener: IChatRoomSystemListener) {
        delegate.unRegisterChatRoomSystemListener(listener)
    }

    override fun registerImConnectListener(listener: IConnectStatusListener) {
        delegate.registerImConnectListener(listener)
    }

    override fun unRegisterImConnectListener(listener: IConnectStatusListener) {
        delegate.unRegisterImConnectListener(listener)
    }

    /**
     * Pairs with unregisterV2TIMConversationListener, which starts with a lowercase r, unlike most
     * unRegister methods above.
     */
    override fun registerV2TIMConversationListener(listener: ImConversationListener) {
        delegate.registerV2TIMConversationListener(listener)
    }

    override fun unregisterV2TIMConversationListener(listener: ImConversationListener) {
        delegate.unregisterV2TIMConversationListener(listener)
    }

    /**
     * The list of content classes is forwarded in the order given. Any handling of duplicates or
     * of order is left to the delegate.
     */
    override fun registerMessageType(types: List<Class<out MessageContent>>) {
        delegate.registerMessageType(types)
    }

    /**
     * Returns the delegate's Long unchanged.
     */
    override fun getDeltaTime(): Long {
        return delegate.getDeltaTime()
    }

    /**
     * Returns the CopyOnWriteArrayList the delegate returns, with no copy made here, so changes
     * made by the caller reach that same list object.
     */
    override fun getConversationIdByGroup(groupName: String): CopyOnWriteArrayList<String> {
        return delegate.getConversationIdByGroup(groupName)
    }

    /**
     * The callback can be given null, since its parameter is MetaConversation?.
     */
    override fun getConversation(conversationId: String, callBack: (MetaConversation?) -> Unit) {
        delegate.getConversation(conversationId, callBack)
    }
    /**
     * No-filter overload of getUnReadCount. The three-argument one further down narrows the count
     * by conversation type and target.
     */
    override fun getUnReadCount(callBack: (Int) -> Unit) {
        delegate.getUnReadCount(callBack)
    }

    override fun setOfflineMessageManager(manager: OfflineMessageManager) {
        delegate.setOfflineMessageManager(manager)
    }
    override fun sendMessage(message: Message, targetId: String, listener: ISendTextMessageListener) {
        delegate.sendMessage(message, targetId, listener)
    }
    /**
     * Second sendCustomMessage overload. It returns nothing and reports through an
     * ISendTextMessageListener, whereas the map-based one above returns a String.
     */
    override fun sendCustomMessage(targetId: String, type: Conversation.ConversationType, content: Any, pushTitle: String, pushContent: String, listener: ISendTextMessageListener) {
        delegate.sendCustomMessage(targetId, type, content, pushTitle, pushContent, listener)
    }
    /**
     * Eight-argument sendTextMessage, kept apart from the map-based overload by its parameter
     * list. Sender id and UserInfo go through as given.
     */
    override fun sendTextMessage(targetId: String, senderId: String, type: Conversation.ConversationType,
                                 content: String, pushTitle: String, info: UserInfo, pushContent: String,
                                 listener: ISendTextMessageListener) {
        delegate.sendTextMessage(targetId, senderId, type, content, pushTitle, info, pushContent, listener)
    }
    /**
     * Read-receipt overload with no listener, so the caller gets no result here. The overload
     * below adds an ImSendResultListener.
     */
    override fun sendReadReceiptMessage(
        type: Conversation.ConversationType,
        targetId: String
    ) {
        delegate.sendReadReceiptMessage(type, targetId)
    }

    override fun sendReadReceiptMessage(
        type: Conversation.ConversationType,
        targetId: String,
        listener: ImSendResultListener
    ) {
        delegate.sendReadReceiptMessage(type, targetId, listener)
    }

    override fun sendTypingStatus(
        type: Conversation.ConversationType,
        targetId: String,
        messageType: Message.MessageType
    ) {
        delegate.sendTypingStatus(type, targetId, messageType)
    }

    /**
     * The register and unregister pairs from here to the unread-count pair each forward to the
     * same-named delegate method, with no bookkeeping of listeners in this object.
     */
    override fun registerReceiveMessageListener(listener: ImReceiveListener) {
        delegate.registerReceiveMessageListener(listener)
    }

    override fun unRegisterReceiveMessageListener(listener: ImReceiveListener) {
        delegate.unRegisterReceiveMessageListener(listener)
    }

    override fun registerConversationListener(listener: IConversationListener) {
        delegate.registerConversationListener(listener)
    }

    override fun unregisterConversationListener(listener: IConversationListener) {
        delegate.unregisterConversationListener(listener)
    }
    override fun registerSendMessageListener(listener: ISendMessageListener) {
        delegate.registerSendMessageListener(listener)
    }

    override fun unregisterSendMessageListener(listener: ISendMessageListener) {
        delegate.unregisterSendMessageListener(listener)
    }

    override fun registerCommandMessageListener(listener: ICommandMessageListener) {
        delegate.registerCommandMessageListener(listener)
    }

    override fun unregisterCommandMessageListener(listener: ICommandMessageListener) {
        delegate.unregisterCommandMessageListener(listener)
    }

    override fun registerUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) {
        delegate.registerUnreadMessageCountChangedListener(listener)
    }

    override fun unregisterUnreadMessageCountChangedListener(listener: IUnreadMessageCountChangedListener) {
        delegate.unregisterUnreadMessageCountChangedListener(listener)
    }

    /**
     * info is nullable, so Kotlin callers may pass null and it reaches the delegate as null. The
     * same holds for the post, game, game-picture, profile, UGC game, overseas PGC and avatar gift
     * sends below.
     */
    override fun sendInviteMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: InviteMessage.InviteInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendInviteMessage(targetId, type, info, extra, listener)
    }

    override fun sendPostCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: PostCardMessage.PostInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendPostCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: GameCardMessage.GameCardInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendGameCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendGamePictureCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: GamePictureShareMessage.GamePictureShareInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendGamePictureCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendProfileCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: ProfileCardMessage.ProfileCardInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendProfileCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendUgcGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: UgcGameCardMessage.UgcGameInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendUgcGameCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendOverseaPgcGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: OverseaPgcGameCardMessage.PgcCardInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendOverseaPgcGameCardMessage(targetId, type, info, extra, listener)
    }

    /**
     * info is non-null here. A Java caller passing null gets a NullPointerException from Kotlin's
     * parameter null check before the delegate is called. The same applies to the UGC design,
     * video feed, hut, group pair, family photo and link card sends.
     */
    override fun sendOverseaUgcGameCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: OverseaUgcGameCardMessage.UgcCardInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendOverseaUgcGameCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendUgcDesignCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: UgcDesignCardMessage.UgcDesignInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendUgcDesignCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendVideoFeedCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: VideoFeedCardMessage.VideoFeedCardInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendVideoFeedCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendHutNeighborCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: HutNeighborCardMessage.HutInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendHutNeighborCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendGroupPairSuccessCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: GroupPairSuccessMessage.GroupPairSuccessInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendGroupPairSuccessCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendFamilyPhotoInviteCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: FamilyPhotoInviteMessage.FamilyPhotoInviteInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendFamilyPhotoInviteCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendFamilyPhotoShareCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: FamilyPhotoShareMessage.FamilyPhotoShareInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendFamilyPhotoShareCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendFamilyPhotoSuccessCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: FamilyPhotoSuccessMessage.FamilyPhotoSuccessInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendFamilyPhotoSuccessCardMessage(targetId, type, info, extra, listener)
    }

    override fun sendLinkCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: LinkCardMessage.LinkInfo,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendLinkCardMessage(targetId, type, info, extra, listener)
    }

    /**
     * Unlike the other card sends, this one takes title, content, icon and link as separate
     * strings instead of one info object.
     */
    override fun sendMomentsCardMessage(
        targetId: String,
        type: Conversation.ConversationType,
        title: String,
        content: String,
        icon: String,
        link: String,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendMomentsCardMessage(targetId, type, title, content, icon, link, extra, listener)
    }

    override fun sendAvatarGiftMessage(
        targetId: String,
        type: Conversation.ConversationType,
        info: AvatarGiftCardMessage.AvatarGiftInfo?,
        extra: String,
        listener: ISendTextMessageListener
    ) {
        delegate.sendAvatarGiftMessage(targetId, type, info, extra, listener)
    }

    /**
     * Results come back in three parts: an Int code, an optional message and an optional modified
     * Message, all produced by the delegate.
     */
    override fun modifyAvatarGiftCard(
        conversationId: String,
        info: AvatarGiftCardMessage.AvatarGiftInfo,
        result: (code: Int, message: String?, modifyMessage: Message?) -> Unit
    ) {
        delegate.modifyAvatarGiftCard(conversationId, info, result)
    }

    override fun sendImageMessage(
        message: Message,
        sendMediaMessageListener: ISendMediaMessageListener
    ) {
        delegate.sendImageMessage(message, sendMediaMessageListener)
    }

    /**
     * The list of image Uris is forwarded as the same object. isOriginal and the nullable UserInfo
     * pass through unchanged.
     */
    override fun sendImages(
        chatType: Conversation.ConversationType,
        targetId: String,
        images: ArrayList<Uri>,
        isOriginal: Boolean,
        info: UserInfo?,
        pushTitle: String,
        listener: ISendMediaMessageListener
    ) {
        delegate.sendImages(chatType, targetId, images, isOriginal, info, pushTitle, listener)
    }

    /**
     * Pinning, reading the pin state and removing a conversation all report a Boolean through
     * onResult, which this object calls nowhere itself.
     */
    override fun setConversationToTop(
        chatType: Conversation.ConversationType,
        targetId: String,
        isTop: Boolean,
        onResult: (isResult: Boolean) -> Unit
    ) {
        delegate.setConversationToTop(chatType, targetId, isTop, onResult)
    }

    override fun getConversationTop(
        chatType: Conversation.ConversationType,
        targetId: String,
        onResult: (isResult: Boolean) -> Unit
    ) {
        delegate.getConversationTop(chatType, targetId, onResult)
    }

    override fun removeConversation(
        chatType: Conversation.ConversationType,
        targetId: String,
        onResult: (isResult: Boolean) -> Unit
    ) {
        delegate.removeConversation(chatType, targetId, onResult)
    }

    /**
     * Non-suspending history overload. msgId and lastMsgSeq select the starting point, and the
     * delegate reports results through IResultListener.
     */
    override fun getHistoryMessages(
        targetId: String,
        chatType: Conversation.ConversationType,
        msgId: String,
        lastMsgSeq: Int,
        listener: IResultListener
    ) {
        delegate.getHistoryMessages(targetId, chatType, msgId, lastMsgSeq, listener)
    }

    /**
     * targetId and message may be null here, unlike in the local history overload above.
     */
    override fun getRemoteHistoryMessages(
        targetId: String?,
        type: Conversation.ConversationType,
        message: Message?,
        lastSeq: Int,
        listener: IResultListener
    ) {
        delegate.getRemoteHistoryMessages(targetId, type, message, lastSeq, listener)
    }

    /**
     * Both local-insert methods forward the caller's uuid unchanged, so any id used to refer to
     * the message later is the one the caller chose.
     */
    override fun insertLocalInformationMultiTypeMessage(
        uuid: String,
        conversationId: String,
        type: Conversation.ConversationType,
        multiType: InformationMultiTypeMessage.InformationMultiType,
        listener: ISendSystemMessageListener
    ) {
        delegate.insertLocalInformationMultiTypeMessage(
            uuid,
            conversationId,
            type,
            multiType,
            listener
        )
    }

    override fun insertIncomingMessage(
        uuid: String,
        conversationId: String,
        type: Conversation.ConversationType,
        content: String,
        listener: ISendSystemMessageListener
    ) {
        delegate.insertIncomingMessage(uuid, conversationId, type, content, listener)
    }

    /**
     * The callback receives a Message, a Boolean, an Int and a String, all produced by the
     * delegate.
     */
    override fun sendRemoteInformationMessage(
        uuid: String,
        conversationId: String,
        type: Conversation.ConversationType,
        content: String,
        callBack: (Message?, Boolean, Int, String?) -> Unit
    ) {
        delegate.sendRemoteInformationMessage(uuid, conversationId, type, content, callBack)
    }

    /**
     * The page index here is an Int and there is no page size. getConversationListByFilter below
     * takes a Long page and an explicit pageSize.
     */
    override fun getConversationListByPage(
        inputId: String?,
        currentPage: Int,
        type: Conversation.ConversationType,
        callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>
    ) {
        delegate.getConversationListByPage(inputId, currentPage, type, callBack)
    }

    override fun getConversationListByFilter(
        inputId: String?,
        currentPage: Long,
        pageSize: Int,
        type: Conversation.ConversationType,
        callBack: ValueCallback<PagingResult<MutableList<MetaConversation>>>
    ) {
        delegate.getConversationListByFilter(
            inputId,
            currentPage,
            pageSize,
            type,
            callBack
        )
    }

    /**
     * Function1<Boolean, Unit> is the same type as (Boolean) -> Unit, so callers can pass an
     * ordinary lambda, just as with the other callbacks.
     */
    override fun cleanConversationUnreadMessageCount(callBack: Function1<Boolean, Unit>) {
        delegate.cleanConversationUnreadMessageCount(callBack)
    }

    override fun syncConversationReadStatus(
        type: Conversation.ConversationType,
        targetId: String?,
        timestamp: Long,
        callBack: Function1<Boolean, Unit>
    ) {
        delegate.syncConversationReadStatus(type, targetId, timestamp, callBack)
    }

    override fun clearMessageUnReadStatus(
        type: Conversation.ConversationType,
        targetId: String?,
        callBack: Function1<Boolean, Unit>
    ) {
        delegate.clearMessageUnReadStatus(type, targetId, callBack)
    }

    /**
     * The targeted getUnReadCount: a null targetId is forwarded as null, and the count comes back
     * through callBack.
     */
    override fun getUnReadCount(
        type: Conversation.ConversationType,
        targetId: String?,
        callBack: Function1<Int, Unit>
    ) {
        delegate.getUnReadCount(type, targetId, callBack)
    }

    override fun setMessageReceivedStatus(
        targetId: String?,
        receivedStatus: Message.ReceivedStatus,
        callBack: Function1<Boolean, Unit>
    ) {
        delegate.setMessageReceivedStatus(targetId, receivedStatus, callBack)
    }

    /**
     * The join callback receives a Boolean, an Int code and an optional String, in that order;
     * reason is passed through as given.
     */
    override fun joinChatRoom(
        roomId: String,
        reason: Int,
        join: Function3<Boolean, Int, String?, Unit>
    ) {
        delegate.joinChatRoom(roomId, reason, join)
    }

    override fun quitChatRoom(roomId: String) {
        delegate.quitChatRoom(roomId)
    }

    override fun setGroupMemberRole(
        groupId: String,
        uid: String,
        newRole: Int,
            listener: Function3<Boolean, Int, String?, Unit>
    ) {
        delegate.setGroupMemberRole(groupId, uid, newRole, listener)
    }

    override fun transferGroupOwner(
        groupId: String,
        uid: String,
        listener: Function3<Boolean, Int, String?, Unit>
    ) {
        delegate.transferGroupOwner(groupId, uid, listener)
    }

    /**
     * memberList is passed to the delegate as the same ArrayList object, not a copy.
     */
    override fun kickGroupMember(
        groupId: String,
        memberList: ArrayList<String>,
        listener: Function3<Boolean, Int, String?, Unit>
    ) {
        delegate.kickGroupMember(groupId, memberList, listener)
    }

    override fun removeResendMessage(messageId: String) {
        delegate.removeResendMessage(messageId)
    }

    /**
     * Returns the delegate's answer unchanged. Together with removeResendMessage above, the resend
     * bookkeeping lives entirely in the delegate.
     */
    override fun needResend(messageId: String): Boolean {
        return delegate.needResend(messageId)
    }

}
