/*
 * Epoxy controller extensions that add bot conversation and AI message items, plus HTML-to-text
 * helpers for message content.
 */
package ui.aibot

import androidx.core.text.HtmlCompat
import com.airbnb.epoxy.EpoxyController
import com.talrotix.gpark.data.model.aibot.AiBotConversation
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.entity.AIMessageEntity

fun EpoxyController.addAiBotConversation(
    pId: Int,
    width: Float,
    conversation: AiBotConversation,
    onClick: ((AiBotConversation) -> Unit)?
) {
    // The id joins botId and pId, e.g. botId 7 and pId 2 give aiBotConversation-7-2, so the same
    // bot under different pId values gets distinct ids.
    add(
        AiBotConversationItem(conversation, width, onClick)
            .id("aiBotConversation-${conversation.botId}-$pId")
    )
}

fun EpoxyController.addAiMessage(
    pId: Int,
    entity: AIMessageEntity,
    botInfo: BotInfo?,
    thomColor: Int?,
    userName: String,
    userColor: Int,
    isEnd: Boolean,
    onLongClickListener: ((AIMessageEntity) -> Unit)?
) {
    add(
        AiMessageItem(entity, botInfo, thomColor, userName, userColor, isEnd, onLongClickListener)
            .id("aiMessage-${entity.messageId}-$pId")
    )
}

fun formatText(text: String?): CharSequence? {
    return parseHtml(text)
}

// Renders HTML markup; null when parsing fails
fun parseHtml(text: String?): CharSequence? {
    // A null text is parsed as an empty string, and trim drops leading and trailing whitespace
    // from the rendered result.
    return runCatching {
        HtmlCompat.fromHtml(text ?: "", HtmlCompat.FROM_HTML_MODE_COMPACT).trim()
    }.getOrNull()
}
