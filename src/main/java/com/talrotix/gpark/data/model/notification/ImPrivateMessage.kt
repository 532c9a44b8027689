/*
 * Holds one received private chat message and maps it onto FloatNoticeShowData for a floating
 * notice. The companion helpers work on raw IM messages. They look up a handler in MessageRegistry
 * by the content's runtime class, and use it both to build a one-line summary and to decide
 * whether a message can be shown. Content types without a registered handler fall back to a
 * localized "unsupported" text in the summary, and are rejected by the support check.
 */
package com.talrotix.gpark.data.model.notification

import android.content.Context
import com.ly123.tes.mgs.quavonia.message.InformationNotificationMessage
import com.ly123.tes.mgs.quavonia.message.InviteMessage
import com.ly123.tes.mgs.quavonia.message.StrangerMessage
import com.ly123.tes.mgs.quavonia.model.Message
import com.ly123.tes.mgs.quavonia.model.MessageContent
import com.talrotix.gpark.data.model.FloatNoticeShowData
import app.message.MessageRegistry
import app.resources.ResourceIds

data class ImPrivateMessage(
    val portrait: String,
    val nickname: String,
    val sendUserId: String,
    val messageId: String,
    val content: String,
    var receiveTime: Long,
) {

    /**
     * The timestamp is taken when this is called, not from receiveTime. The game fields stay empty.
     */
    fun toShowData(context: Context): FloatNoticeShowData {
        // The same content fills both inviteText and contentText. imType is a fixed tag that tells
        // this notice apart from game invites.
        return FloatNoticeShowData(
            icon = portrait,
            title = nickname,
            inviteText = content,
            contentText = content,
            agreeText = context.getString(ResourceIds.floatNoticeButton),
            gameId = "",
            gameName = "",
            packageName = "",
            imType = "im_private_message",
            showTime = System.currentTimeMillis()
        )
    }

    companion object {
        /**
         * Null content gives an empty string. A handler returning null, or no handler at all,
         * gives the unsupported-content string. Newlines become spaces, so "hi\nthere" shows as
         * "hi there".
         */
        fun getSummerContent(content: MessageContent?, context: Context): CharSequence {
            return when (content) {
                null -> {
                    ""
                }

                else -> {
                    MessageRegistry
                        .getInstance()
                        .getHandler(
                            content::class.java
                        )
                        ?.getSummary(context, content)
                        ?.toString()
                        ?.replace("\n", " ")
                        ?: context.getString(ResourceIds.unsupportedMessageContent)
                }
            }
        }

        /**
         * Unknown types and three specific content kinds are refused even when they have a
         * registered handler. Only after that does a handler lookup decide.
         */
        fun isSupportMessage(message: Message): Boolean {
            if (message.messageType == Message.MessageType.UNKNOWN) {
                return false
            }
            if (message.content is InformationNotificationMessage) {
                return false
            }
            if (message.content is InviteMessage) {
                return false
            }

            if (message.content is StrangerMessage) {
                return false
            }

            return MessageRegistry.getInstance()
                .getHandler(message.content::class.java) != null
        }
    }

}
