/*
 * Turns the app's Message model into Tencent IM V2TIMMessage objects, and maps a target id plus a
 * conversation type to an IM conversation id. Text and image messages become native SDK text and
 * image messages. Each listed card or notification type is wrapped as a one-key JSON object,
 * encoded as UTF-8 bytes and built as a custom message. Every other type is built from the bytes
 * of its content's own encode(). Any exception while building a branch, such as content of the
 * wrong class for its declared type, falls back to a custom message built from encode(), and no
 * state is kept between calls.
 */
package app.im.convert

import com.ly123.tes.mgs.quavonia.message.AvatarGiftCardMessage
import com.ly123.tes.mgs.quavonia.message.CommandMessage
import com.ly123.tes.mgs.quavonia.message.CustomShareTopicMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoInviteMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoShareMessage
import com.ly123.tes.mgs.quavonia.message.FamilyPhotoSuccessMessage
import com.ly123.tes.mgs.quavonia.message.GameCardMessage
import com.ly123.tes.mgs.quavonia.message.GroupPairSuccessMessage
import com.ly123.tes.mgs.quavonia.message.HutNeighborCardMessage
import com.ly123.tes.mgs.quavonia.message.ImageMessage
import com.ly123.tes.mgs.quavonia.message.InformationNotificationMessage
import com.ly123.tes.mgs.quavonia.message.InviteMessage
import com.ly123.tes.mgs.quavonia.message.LinkCardMessage
import com.ly123.tes.mgs.quavonia.message.MomentsCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaPgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.OverseaUgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.PostCardMessage
import com.ly123.tes.mgs.quavonia.message.ProfileCardMessage
import com.ly123.tes.mgs.quavonia.message.TextMessage
import com.ly123.tes.mgs.quavonia.message.UgcDesignCardMessage
import com.ly123.tes.mgs.quavonia.message.UgcGameCardMessage
import com.ly123.tes.mgs.quavonia.message.VideoFeedCardMessage
import com.ly123.tes.mgs.quavonia.model.Conversation
import com.ly123.tes.mgs.quavonia.model.Message
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless singleton with no fields, so every call depends only on its arguments and on the SDK's
 * message manager.
 */
object MessageConverter {
    /**
     * Public entry point that delegates unchanged to buildV2TimMessage, so both give the same
     * result for the same message.
     */
    fun toV2TimMessage(message: Message): V2TIMMessage {
        return buildV2TimMessage(message)
    }

    /**
     * Only PRIVATE maps to the c2c_ prefix; every other conversation type gets group_. For
     * example, targetId 42 gives c2c_42 for PRIVATE and group_42 for any other type. targetId is
     * concatenated as is, with no validation.
     */
    fun toConversationId(targetId: String, conversationType: Conversation.ConversationType): String {
        return if (conversationType == Conversation.ConversationType.PRIVATE) {
            "c2c_$targetId"
        } else {
            "group_$targetId"
        }
    }

    /**
     * Picks an SDK factory by messageType and casts content to the class that type implies. The
     * cast is what ties each enum value to one content class, so a new type needs both a branch
     * and a matching content class.
     */
    fun buildV2TimMessage(message: Message): V2TIMMessage {
        // Runs before runCatching, so a null messageType throws IllegalStateException to the
        // caller instead of taking the fallback path.
        checkNotNull(message.messageType)
        // Wraps the whole dispatch: a failed cast, a failed SDK call or any other exception in a
        // branch becomes a failure, and getOrDefault replaces it with the encode() fallback below.
        return runCatching {
            when (message.messageType) {
                // Sent as a native SDK text message with no flags changed, so unread counting and
                // last-message display keep the SDK defaults.
                Message.MessageType.TXT -> {
                    val content = message.content as TextMessage
                    V2TIMManager.getMessageManager().createTextMessage(content.content)
                }

                Message.MessageType.IMAGE -> {
                    val content = message.content as ImageMessage
                    // Passes the path of localPath, or null when localPath is null; no flags are
                    // set, so images count as unread just like text.
                    V2TIMManager.getMessageManager().createImageMessage(content.localPath?.path)
                }

                // Command messages are wrapped as {"CMD": data} and kept out of both the unread
                // count and the conversation's last-message slot.
                Message.MessageType.CMD -> {
                    val content = message.content as CommandMessage
                    val jsonObj = JSONObject()
                    // The key is a fixed literal, so a JSONException can only come from the value.
                    // It is printed and swallowed, and the message is still built from whatever
                    // jsonObj holds, at worst {}.
                    try {
                        jsonObj.put("CMD", content.data)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    // If content.data is the string abc, this yields {"CMD":"abc"}; toByteArray
                    // encodes it as UTF-8 for the custom payload.
                    val cmdMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(cmdMsgString.toByteArray()).apply {
                        // Only the CMD branch also sets this flag, so a command never replaces the
                        // preview of the conversation's last chat message.
                        isExcludedFromUnreadCount = true
                        isExcludedFromLastMessage = true
                    }
                }

                // From here on, each card or notification branch follows the CMD pattern: one JSON
                // key naming the kind, the content's field as its value, UTF-8 bytes, and only
                // isExcludedFromUnreadCount set. The key is the only marker of the kind inside the
                // payload.
                Message.MessageType.INFORMATION -> {
                    val content = message.content as InformationNotificationMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("INFO_NTF", content.message)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        // Only unread counting is turned off, so these messages can still appear
                        // as the conversation's last message.
                        isExcludedFromUnreadCount = true
                    }
                }

                // If gameInfo is null, org.json's put removes the key instead of storing it, and
                // the payload becomes {}.
                Message.MessageType.GAME_CARD -> {
                    val content = message.content as GameCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("GAME_CARD", content.gameInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.HUT_CARD -> {
                    val content = message.content as HutNeighborCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("HUT_CARD", content.hutInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.UGC_GAME_CARD -> {
                    val content = message.content as UgcGameCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("UGC_GAME_CARD", content.ugcGameInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                // Shares its key and content class with CUSTOM_SHARE_POST below, so both types
                // produce identical bytes for the same postInfo.
                Message.MessageType.POST_CARD -> {
                    val content = message.content as PostCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("POST_CARD", content.postInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.LINK_CARD -> {
                    val content = message.content as LinkCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("LINK_CARD", content.linkInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                // The three family photo branches use the keys FAMILY_PHOTO_INVITE,
                // FAMILY_PHOTO_SHARE and FAMILY_PHOTO_SUCCESS, which differ from their enum names.
                // Keys are written by hand and are not derived from messageType.
                Message.MessageType.FAMILY_INVITE_CARD -> {
                    val content = message.content as FamilyPhotoInviteMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("FAMILY_PHOTO_INVITE", content.familyPhotoInviteInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.FAMILY_SHARE_CARD -> {
                    val content = message.content as FamilyPhotoShareMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("FAMILY_PHOTO_SHARE", content.familyPhotoShareInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.FAMILY_PHOTO_SUCCESS_CARD -> {
                    val content = message.content as FamilyPhotoSuccessMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("FAMILY_PHOTO_SUCCESS", content.familyPhotoSuccessInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                // The key drops the _CARD suffix of the enum name, another case where the key must
                // be kept in step by hand.
                Message.MessageType.GROUP_PAIR_SUCCESS_CARD -> {
                    val content = message.content as GroupPairSuccessMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("GROUP_PAIR_SUCCESS", content.groupPairSuccessInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                // How the value nests depends on its runtime type: a String is stored as an
                // escaped JSON string, and a JSONObject is stored as a nested object.
                Message.MessageType.INVITE -> {
                    val content = message.content as InviteMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("INVITE", content.inviteInfoJson)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                // Casts to PostCardMessage and writes the POST_CARD key exactly as the POST_CARD
                // branch does, so the payload alone cannot tell these two types apart.
                Message.MessageType.CUSTOM_SHARE_POST -> {
                    val content = message.content as PostCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("POST_CARD", content.postInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val msgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(msgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.CUSTOM_SHARE_TOPIC -> {
                    val content = message.content as CustomShareTopicMessage
                    val jsonObj = JSONObject()
                    try {
                        // Stores the content field itself under CUSTOM_SHARE_TOPIC, where most
                        // other branches store an info field.
                        jsonObj.put("CUSTOM_SHARE_TOPIC", content.content)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.AVATAR_GIFT_CARD -> {
                    val content = message.content as AvatarGiftCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("AVATAR_GIFT_CARD", content.avatarGiftInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                // The two oversea game card types read different fields, pgcCardInfo and
                // ugcCardInfo, and write them under separate keys.
                Message.MessageType.OVERSEA_PGC_GAME_CARD -> {
                    val content = message.content as OverseaPgcGameCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("OVERSEA_PGC_GAME_CARD", content.pgcCardInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.OVERSEA_UGC_GAME_CARD -> {
                    val content = message.content as OverseaUgcGameCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("OVERSEA_UGC_GAME_CARD", content.ugcCardInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.PROFILE_CARD -> {
                    val content = message.content as ProfileCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("PROFILE_CARD", content.profileCardInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.VIDEO_FEED_CARD -> {
                    val content = message.content as VideoFeedCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("VIDEO_FEED_CARD", content.videoFeedCardInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.MOMENTS_VIDEO_CARD -> {
                    val content = message.content as MomentsCardMessage
                    val jsonObj = JSONObject()
                    try {
                        // This value comes from calling toJsonString() rather than from reading a
                        // field. A JSONException thrown from it is swallowed here and leaves {},
                        // while any other exception reaches runCatching and triggers the fallback.
                        jsonObj.put("MOMENTS_VIDEO_CARD", content.toJsonString())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                Message.MessageType.UGC_DESIGN_CARD -> {
                    val content = message.content as UgcDesignCardMessage
                    val jsonObj = JSONObject()
                    try {
                        jsonObj.put("UGC_DESIGN_CARD", content.ugcDesignInfo)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val customMsgString = jsonObj.toString()
                    V2TIMManager.getMessageManager().createCustomMessage(customMsgString.toByteArray()).apply {
                        isExcludedFromUnreadCount = true
                    }
                }

                else -> {
                    // Types without a branch send their content's own encode() bytes with no JSON
                    // wrapper and no exclusion flags, so they count toward unread and can become
                    // the last message.
                    val data = message.content.encode()
                    V2TIMManager.getMessageManager().createCustomMessage(data)
                }
            }
        }.getOrDefault(
            // The raw encoded fallback is built eagerly and used only when conversion fails
            V2TIMManager.getMessageManager().createCustomMessage(message.content.encode())
        )
    }
}
