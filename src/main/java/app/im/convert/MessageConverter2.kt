/*
 * Converts Tencent IM SDK conversations and messages into the app's own models: MetaConversation,
 * Message with a MessageContent, and the V2* data classes. Message content is picked by element
 * type. A custom element is parsed as JSON, and only its first key selects the concrete content
 * class, with the value passed on as a string. getCustomMessageType reads that same first key to
 * choose a Message.MessageType, which toMessage stores beside the content from toMessageContent.
 * Most failures are caught and become UnknownMessage, UNKNOWN or null rather than exceptions;
 * toV2ConversationResult drops conversations that fail to convert.
 */
package app.im.convert

import android.net.Uri
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.ly123.quavonia.data.V2Conversation
import com.ly123.quavonia.data.V2CustomElem
import com.ly123.quavonia.data.V2ImageElem
import com.ly123.quavonia.data.V2Message
import com.ly123.quavonia.data.V2TIMConversationResult
import com.ly123.quavonia.data.V2TextElem
import com.ly123.tes.mgs.quavonia.message.AvatarGiftCardMessage
import com.ly123.tes.mgs.quavonia.message.ChatRoomMessage
import com.ly123.tes.mgs.quavonia.message.CommandMessage
import com.ly123.tes.mgs.quavonia.message.CustomShareTopicMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoInviteMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoShareMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoSuccessMessage
import com.ly123.tes.mgs.quavonia.message.GameCardMessage
import com.ly123.tes.mgs.quavonia.message.GamePictureShareMessage
import com.ly123.tes.mgs.quavonia.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.quavonia.message.HutNeighborCardMessage
import com.ly123.tes.mgs.quavonia.message.ImageMessage
import com.ly123.tes.mgs.quavonia.message.InformationMultiTypeMessage
import com.ly123.tes.mgs.quavonia.message.InformationNotificationMessage
import com.ly123.tes.mgs.quavonia.message.InviteMessage
import com.ly123.tes.mgs.quavonia.message.LinkCardMessage
import com.ly123.tes.mgs.quavonia.message.MetaConversation
import com.ly123.tes.mgs.quavonia.message.MomentsCardMessage
import com.ly123.tes.mgs.quavonia.message.NotifyMessage
import com.ly123.tes.mgs.quavonia.message.OverseaPgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaUgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.PostCardMessage
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.message.RedPointMessage
import com.ly123.tes.mgs.quavonia.message.StrangerMessage
import com.ly123.tes.mgs.quavonia.message.TextMessage
import com.ly123.tes.mgs.quavonia.message.UgcDesignCardMessage
import com.ly123.tes.mgs.quavonia.message.UgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.UnknownMessage
import com.ly123.tes.mgs.quavonia.message.VideoFeedCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.MessageContent
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMImageElem
import com.tencent.imsdk.v2.V2TIMMessage
import app.util2.GsonUtil
import app.logging.Logger2
import java.io.File

/**
 * 描述 消息转换
 */
object MessageConverter2 {

    /**
     * Maps a conversation to the app's type. C2C gives PRIVATE. A group gives CHATROOM only for
     * group type "AVChatRoom" and GROUP only for "Public". Any other group type string, a null
     * group type or any other conversation type gives NONE.
     */
    fun toConversationType(conversation: V2TIMConversation): Conversation.ConversationType =
        when (conversation.type) {
            V2TIMConversation.V2TIM_C2C -> Conversation.ConversationType.PRIVATE
            V2TIMConversation.V2TIM_GROUP -> when (conversation.groupType) {
                "AVChatRoom" -> Conversation.ConversationType.CHATROOM
                "Public" -> Conversation.ConversationType.GROUP
                else -> Conversation.ConversationType.NONE
            }
            else -> Conversation.ConversationType.NONE
        }

    /**
     * Strips the SDK prefix from the conversation ID to get the peer or group ID. For example,
     * "c2c_1001" gives "1001" and "group_abc" gives "abc". Other types return the ID unchanged.
     * The prefix is cut by length only, so an ID shorter than the prefix throws
     * StringIndexOutOfBoundsException.
     */
    fun getTargetId(conversation: V2TIMConversation): String =
        when (conversation.type) {
            V2TIMConversation.V2TIM_C2C -> conversation.conversationID.substring(
                "c2c_".length
            )
            V2TIMConversation.V2TIM_GROUP -> conversation.conversationID.substring(
                "group_".length
            )
            else -> conversation.conversationID
        }

    /**
     * Both time arguments receive the last message timestamp times 1000, so a timestamp of 5
     * becomes 5000. With no last message, both times are 0, the message ID and content are null,
     * and the type falls back to UNKNOWN.
     */
    fun toMetaConversation(conversation: V2TIMConversation): MetaConversation =
        MetaConversation(
            toConversationType(conversation),
            getTargetId(conversation),
            conversation.unreadCount,
            conversation.isPinned,
            (conversation.lastMessage?.timestamp ?: 0L) * 1000L,
            (conversation.lastMessage?.timestamp ?: 0L) * 1000L,
            conversation.lastMessage?.msgID,
            conversation.lastMessage?.let { toMessageContent(it) },
            conversation.lastMessage?.let { getMessageType(it) } ?: Message.MessageType.UNKNOWN
        )

    /**
     * Builds the displayable content for one message. Text and image elements map directly. Custom
     * elements go through JSON dispatch. Any other element type gives UnknownMessage.
     */
    fun toMessageContent(message: V2TIMMessage): MessageContent {
        return try {
            when (message.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> TextMessage(message.textElem.text)
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    // A null image list returns a bare ImageMessage at once, so even a self-sent
                    // message's local path is not set in that case.
                    val imageList = message.imageElem.imageList ?: return ImageMessage()
                    ImageMessage().apply {
                        // Only messages sent by this user get a local file URI, and only when the
                        // element has a non-empty path.
                        if (message.isSelf) {
                            if (!message.imageElem.path.isNullOrEmpty()) {
                                localUri = Uri.fromFile(File(message.imageElem.path))
                            }
                        }
                        // Index 1 is read as the thumbnail and index 0 as the original. A missing
                        // entry leaves the matching URI unset.
                        thumUri = imageList.getOrNull(1)?.url?.let { Uri.parse(it) }
                        remoteUri = imageList.getOrNull(0)?.url?.let { Uri.parse(it) }
                    }
                }
                // A custom element that is null or has empty data cannot be dispatched and gives
                // UnknownMessage.
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                    val customElem = message.customElem
                    if (customElem == null || customElem.data == null || customElem.data.isEmpty()) {
                        return UnknownMessage()
                    }
                    // Malformed JSON is swallowed here by runCatching and gives UnknownMessage
                    // without reaching the logging catch below.
                    val jsonElement = kotlin.runCatching {
                        GsonUtil.gson.fromJson<JsonElement>(
                            String(customElem.data),
                            object : TypeToken<JsonElement>() {}.type
                        )
                    }.getOrNull() ?: return UnknownMessage()
                    // A JSON array or primitive makes asJsonObject throw. The outer catch then
                    // logs it and returns UnknownMessage.
                    val jsonObject = jsonElement.asJsonObject
                    val keyIterator = jsonObject.keySet().iterator()
                    // An empty object such as {} has no key to dispatch on.
                    if (!keyIterator.hasNext()) {
                        return UnknownMessage()
                    }
                    // Only the first key in the object's iteration order decides the type, and the
                    // rest are ignored. For example, {"CMD":"x","typing":"y"} yields a
                    // CommandMessage with data "x". In every branch the key's value must be a JSON
                    // string or other primitive. An object, array or JSON null makes asString
                    // throw, which ends in UnknownMessage.
                    when (keyIterator.next()) {
                        "INFO_NTF" -> {
                            InformationNotificationMessage().apply {
                                this.message = jsonObject["INFO_NTF"].asString
                            }
                        }
                        "CMD" -> {
                            CommandMessage().apply {
                                data = jsonObject["CMD"].asString
                            }
                        }
                        "typing" -> {
                            // Unlike the "CMD" branch, which only sets data, the typing payload
                            // also gets the name "typing" so it can be told apart from other
                            // commands.
                            CommandMessage().apply {
                                name = "typing"
                                data = jsonObject["typing"].asString
                            }
                        }

                        "GAME_CARD" -> GameCardMessage.obtain(
                            jsonObject["GAME_CARD"].asString
                        )

                        "HUT_CARD" -> HutNeighborCardMessage.obtain(
                            jsonObject["HUT_CARD"].asString
                        )

                        "UGC_GAME_CARD" -> UgcGameCardMessage.obtain(
                            jsonObject["UGC_GAME_CARD"].asString
                        )
                        "POST_CARD" -> PostCardMessage.obtain(
                            jsonObject["POST_CARD"].asString
                        )
                        "LINK_CARD" -> LinkCardMessage.obtain(
                            jsonObject["LINK_CARD"].asString
                        )
                        "FAMILY_PHOTO_INVITE" -> FamilyPhotoInviteMessage.obtain(
                            jsonObject["FAMILY_PHOTO_INVITE"].asString
                        )
                        "FAMILY_PHOTO_SHARE" -> FamilyPhotoShareMessage.obtain(
                            jsonObject["FAMILY_PHOTO_SHARE"].asString
                        )
                        "FAMILY_PHOTO_SUCCESS" -> FamilyPhotoSuccessMessage.obtain(
                            jsonObject["FAMILY_PHOTO_SUCCESS"].asString
                        )
                        "GROUP_PAIR_SUCCESS" -> GroupPairSuccessMessage.obtain(
                            jsonObject["GROUP_PAIR_SUCCESS"].asString
                        )
                        "INVITE" -> InviteMessage.obtain(
                            jsonObject["INVITE"].asString
                        )
                        "NOTIFY" -> NotifyMessage.obtain(
                            jsonObject["NOTIFY"].asString
                        )
                        "CUSTOM_PRIVATE" -> StrangerMessage.obtain(
                            jsonObject["CUSTOM_PRIVATE"].asString
                        )
                        "GAME_PICTURE_SHARE" -> GamePictureShareMessage.obtain(
                            jsonObject["GAME_PICTURE_SHARE"].asString
                        )
                        "CUSTOM_CHATROOM" -> {
                            // The raw string value is stored as data. Most other card keys instead
                            // pass it to the class's own obtain factory.
                            ChatRoomMessage().apply {
                                data = jsonObject["CUSTOM_CHATROOM"].asString
                            }
                        }
                        "CUSTOM_SHARE_TOPIC" -> {
                            // For this key the value goes into content, not data.
                            CustomShareTopicMessage().apply {
                                content = jsonObject["CUSTOM_SHARE_TOPIC"].asString
                            }
                        }
                        "RED_POINT" -> RedPointMessage()
                        "INFO_NTF_MULTI_TYPE" -> InformationMultiTypeMessage.obtain(
                            jsonObject["INFO_NTF_MULTI_TYPE"].asString
                        )
                        "AVATAR_GIFT_CARD" -> AvatarGiftCardMessage.obtain(
                            jsonObject["AVATAR_GIFT_CARD"].asString
                        )

                        "OVERSEA_PGC_GAME_CARD" -> OverseaPgcGameCardMessage.obtain(
                            jsonObject["OVERSEA_PGC_GAME_CARD"].asString
                        )

                        "OVERSEA_UGC_GAME_CARD" -> OverseaUgcGameCardMessage.obtain(
                            jsonObject["OVERSEA_UGC_GAME_CARD"].asString
                        )

                        "PROFILE_CARD" -> ProfileCardMessage.obtain(
                            jsonObject["PROFILE_CARD"].asString
                        )
                        "VIDEO_FEED_CARD" -> VideoFeedCardMessage.obtain(
                            jsonObject["VIDEO_FEED_CARD"].asString
                        )

                        "MOMENTS_VIDEO_CARD" -> MomentsCardMessage.obtain(
                            jsonObject["MOMENTS_VIDEO_CARD"].asString
                        )
                        "UGC_DESIGN_CARD" -> UgcDesignCardMessage.obtain(
                            jsonObject["UGC_DESIGN_CARD"].asString
                        )

                        else -> UnknownMessage()
                    }
                }
                else -> UnknownMessage()
            }
        } catch (e: Exception) {
            // Every Exception from the branches above, including a failed obtain, ends here. The
            // method therefore returns UnknownMessage instead of throwing.
            Logger2.error(e)
            UnknownMessage()
        }
    }

    /**
     * Chooses the coarse message type: TXT for text, IMAGE for images and the custom-key mapping
     * for custom elements. All other element types give UNKNOWN.
     */
    fun getMessageType(message: V2TIMMessage): Message.MessageType =
        when(message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> Message.MessageType.TXT
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> getCustomMessageType(message)
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> Message.MessageType.IMAGE
            else -> Message.MessageType.UNKNOWN
        }

    //得到自定义消息类型
    fun getCustomMessageType(message: V2TIMMessage): Message.MessageType {
        val customElem = message.customElem
        // Null or empty custom data cannot carry a key, so the result is UNKNOWN.
        if (customElem?.data == null || customElem.data.isEmpty()) {
            return Message.MessageType.UNKNOWN
        }
        // runCatching covers the JSON parse, while the surrounding try handles asJsonObject
        // throwing on a non-object. Both paths give null and end as UNKNOWN, but only the second
        // is logged.
        val jsonObject = try {
            kotlin.runCatching {
                GsonUtil.gson.fromJson<JsonElement>(
                    String(customElem.data),
                    object : TypeToken<JsonElement>() {}.type
                )
            }.getOrNull()?.asJsonObject
        } catch (e: Exception) {
            Logger2.error(e)
            null
        }
        val keyIterator = jsonObject?.keySet()?.iterator()
        if (keyIterator == null || !keyIterator.hasNext()) {
            return Message.MessageType.UNKNOWN
        }
        // Only nine keys get their own type. Other keys that toMessageContent turns into concrete
        // cards, such as "POST_CARD" or "PROFILE_CARD", reach the else branch here.
        return when (keyIterator.next()) {
            "GAME_CARD" -> Message.MessageType.GAME_CARD
            "HUT_CARD" -> Message.MessageType.HUT_CARD
            "INVITE" -> Message.MessageType.INVITE
            "CUSTOM_PRIVATE" -> Message.MessageType.CUSTOM_PRIVATE
            "CUSTOM_CHATROOM" -> Message.MessageType.CUSTOM_CHATROOM
            "CUSTOM_SHARE_TOPIC" -> Message.MessageType.CUSTOM_SHARE_TOPIC
            "OVERSEA_PGC_GAME_CARD" -> Message.MessageType.OVERSEA_PGC_GAME_CARD
            "OVERSEA_UGC_GAME_CARD" -> Message.MessageType.OVERSEA_UGC_GAME_CARD
            "UGC_DESIGN_CARD" -> Message.MessageType.UGC_DESIGN_CARD


            // 此处设置个默认值 自定义的消息类型 会在 toMessageContent中解析出来
            else -> Message.MessageType.CMD
        }
    }

    /**
     * 解析消息类型
     * */
    fun resolveMessageType(message: V2TIMMessage): Message.MessageType =
        when (message.elemType) {
           // Gives the same mapping as getMessageType, element type by element type. toMessage
           // calls this one.
           V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> Message.MessageType.TXT
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> getCustomMessageType(message)
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> Message.MessageType.IMAGE
            else -> Message.MessageType.UNKNOWN
        }


    /**
     * Decided only by whether groupID is set. Any group message is reported as CHATROOM, while
     * toConversationType separates "Public" groups as GROUP.
     */
    fun getMessageConversationType(message: V2TIMMessage): Conversation.ConversationType {
        return if (message.groupID == null) {
            Conversation.ConversationType.PRIVATE
        } else {
            Conversation.ConversationType.CHATROOM
        }

    }

    /**
     * 消息状态转换
     */
    fun getSentStatus(message: V2TIMMessage): Message.SentStatus =
        when (message.status) {
            // Any status not matched below falls through to FAILED. Besides the SDK constants, the
            // literal value 6 is matched directly to CANCELED.
            V2TIMMessage.V2TIM_MSG_STATUS_SENDING -> Message.SentStatus.SENDING
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC -> Message.SentStatus.SENT
            V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL -> Message.SentStatus.FAILED
            V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED -> Message.SentStatus.DESTROYED // 被删除
            6 -> Message.SentStatus.CANCELED
            else -> Message.SentStatus.FAILED
        }


    /**
     * Copies the SDK message field by field into the app's serialisable V2Message. Any exception
     * is printed and turns into null, so callers must handle a missing result.
     */
    fun toV2Message(message: V2TIMMessage): V2Message? {
        try {
            return V2Message(
                msgID = message.msgID,
                timestamp = message.timestamp,
                sender = message.sender,
                groupID = message.groupID,
                userID = message.userID,
                status = message.status,
                isSelf = message.isSelf,
                isRead = message.isRead,
                priority = message.priority,
                elemType = message.elemType,
                isExcludedFromLastMessage = message.isExcludedFromLastMessage,
                isExcludedFromUnreadCount = message.isExcludedFromUnreadCount,
                localCustomData = message.localCustomData,
                textElem = message.textElem?.let { V2TextElem(it.text) },
                customElem = message.customElem?.takeIf { it.data != null && it.data.isNotEmpty() }?.let {
                    // A custom element with null or empty data is stored as null. Otherwise its
                    // bytes become a String using the platform default charset.
                    V2CustomElem(String(it.data))
                },
                imageElem = message.imageElem?.let {
                    // The image path and the SDK image list are passed through as they are, not
                    // converted.
                    V2ImageElem(it.path, it.imageList)
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Copies a conversation into V2Conversation. Any exception gives null without logging. A last
     * message that fails to convert becomes a null lastMessage rather than failing the whole
     * conversation.
     */
    fun toV2Conversation(conversation: V2TIMConversation): V2Conversation? {
        return try {
            // This local val shadows the parameter, so the property reads inside the constructor
            // call still refer to the SDK object.
            val conversation = V2Conversation(
                conversationType = conversation.type,
                groupID = conversation.groupID,
                groupType = conversation.groupType,
                orderKey = conversation.orderKey,
                groupReadSequence = conversation.groupReadSequence,
                c2cReadTimestamp = conversation.c2CReadTimestamp,
                isPinned = conversation.isPinned,
                unreadCount = conversation.unreadCount,
                userID = conversation.userID,
                conversationID = conversation.conversationID,
                showName = conversation.showName,
                lastMessage = conversation.lastMessage?.let { toV2Message(it) },
            )
            // The return value here is the new V2Conversation, not the SDK parameter.
            conversation
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Wraps one page of the SDK conversation list. nextSeq and the finished flag are copied as
     * they are, so paging continues from the SDK's values.
     */
    fun toV2ConversationResult(result: com.tencent.imsdk.v2.V2TIMConversationResult): V2TIMConversationResult {
        val nextSeq = result.nextSeq
        val isFinished = result.isFinished
        val conversationList =  result.conversationList
        // mapNotNull drops conversations whose conversion returned null, so the list can be
        // shorter than the SDK page.
        val v2List = conversationList
            .mapNotNull { toV2Conversation(it) }

        val v2Result = V2TIMConversationResult(
            nextSeq = nextSeq,
            isFinish = isFinished,
            conversationList = v2List
        )
        return v2Result
    }

    /**
     * Builds the app Message from an SDK message. Each field is filled independently, and content
     * is built last through toMessageContent, which does not throw on bad custom data.
     */
    fun toMessage(message: V2TIMMessage): Message {
        return Message().apply {
            messageId = message.msgID
            senderUserId = message.sender
            // For group messages the target is the group. Otherwise it is the peer user ID.
            if (message.groupID != null) {
                targetId = message.groupID
            } else {
                targetId = message.userID
            }
            // The received, sent and read times all use the one SDK timestamp times 1000, for
            // example 7 becomes 7000.
            receivedTime = message.timestamp * 1000
            sentTime = message.timestamp * 1000
            readTime = message.timestamp * 1000

            extra = ""
            conversationType = getMessageConversationType(message)
            messageType = resolveMessageType(message)
            // The enum value is converted to its number and back through setValue, with SEND for
            // self-sent messages and RECEIVE for all others.
            messageDirection = if (message.isSelf) {
                Message.MessageDirection.setValue(Message.MessageDirection.SEND.value)
            } else {
                Message.MessageDirection.setValue(Message.MessageDirection.RECEIVE.value)
            }

            isRead = message.isRead

            // The status is mapped by getSentStatus, then round-tripped through its numeric value.
            sentStatus = Message.SentStatus.setValue(getSentStatus(message).value)
            //收到的消息已读状态
            receivedStatus = Message.ReceivedStatus(0).apply { if (message.isRead) setRead() }
            content = toMessageContent(message)
        }
    }

    /**
     * Wraps toV2Message's result. The inner message is null whenever that conversion failed, even
     * if the wrapper itself is built.
     */
    fun toV2TIMMessage(message: V2TIMMessage): com.ly123.quavonia.data.V2TIMMessage? {
        return try {
            com.ly123.quavonia.data.V2TIMMessage(
                message = toV2Message(message)
            )
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

    }
}
