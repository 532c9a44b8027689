/*
 * List item that shows one bot conversation as an avatar and a name, at a given width with 5dp
 * side margins.
 */
package ui.aibot

import app.core.ViewBindingItem
import app.lifecycle2.dp
import app.lifecycle2.setMargins
import app.lifecycle2.setOnClick
import app.lifecycle2.setWidth
import app.resources.MainResourceIds
import com.talrotix.gpark.data.model.aibot.AiBotConversation
import com.talrotix.gpark.databinding.ItemAiBotConversationBinding

data class AiBotConversationItem(
    val aiMessageEntity: AiBotConversation,
    val width: Float,
    val onClick: ((AiBotConversation) -> Unit)?
) : ViewBindingItem<ItemAiBotConversationBinding>(MainResourceIds.messageItem) {

    override fun bind(binding: ItemAiBotConversationBinding) {
        // Alpha is reset to fully opaque on every bind, so a reused view cannot keep an altered
        // value.
        getRootView(binding).alpha = 1f
        binding.root.setWidth(width.toInt())
        binding.root.setMargins(left = 5.dp, right = 5.dp)
        val icon = aiMessageEntity.icon
        withGlide(binding)
            .load(icon)
            .into(binding.avatarImage)
        binding.messageText.text = aiMessageEntity.name
        // The click hands back this item's conversation; with a null onClick the tap does nothing.
        binding.root.setOnClick { _ ->
            onClick?.invoke(aiMessageEntity)
        }
    }

}
