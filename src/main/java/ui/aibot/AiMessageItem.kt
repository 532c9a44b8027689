/*
 * Binds one chat message to a text row, choosing alignment, bubble background, loading animation
 * and text styling from the message's direction, messageType and status. Sent messages sit right
 * with a bubble tinted by userColor; received ones sit left with a bubble picked by messageType or
 * thomColor. A second pass over messageType then fills in the text itself. unbind stops any
 * running animation and clears the bot view's click, so recycled rows start clean.
 */
package ui.aibot

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.dp
import app.lifecycle2.getColor
import ext.getDrawable
import app.lifecycle2.hide
import app.lifecycle2.hideAnimated
import app.lifecycle2.show
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.MainResourceIds
import app.resources.ResourceIds
import app.util2.DensityUtil
import app.util2.SpannableHelper
import app.util2.strRes
import com.talrotix.gpark.data.model.aibot.BotInfo
import com.talrotix.gpark.data.model.entity.AIMessageEntity
import com.talrotix.gpark.databinding.ItemAiMessageTextBinding

/**
 * isEnd and onLongClickListener are used only for received type 1 messages with status 0, to show
 * the bot view and handle a tap on it.
 */
data class AiMessageItem(
    val aiMessageEntity: AIMessageEntity,
    val botInfo: BotInfo?,
    val thomColor: Int?,
    val userName: String,
    val userColor: Int,
    val isEnd: Boolean,
    val onLongClickListener: ((AIMessageEntity) -> Unit)?
) : ViewBindingItem<ItemAiMessageTextBinding>(MainResourceIds.chatItem) {

    override fun bind(binding: ItemAiMessageTextBinding) {
        // The bot view is hidden at the start of every bind and shown again only for the last
        // finished type 1 reply, so a reused row does not keep it.
        binding.botView.root.hide()

        if (aiMessageEntity.isSend()) {
            binding.root.gravity = Gravity.RIGHT
            binding.messageText.show()
            binding.animationView.hide()
            binding.messageText.setTextColor(binding.getColor(ColorRes.whiteText))
            // A black userColor falls back to the default bubble drawable; any other color builds
            // a rectangle with 12dp corners filled with that color.
            if (userColor == Color.BLACK) {
                binding.contentLayout.background =
                    binding.getDrawable(AvatarOptions.defaultBubble)
            } else {
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(userColor)
                drawable.cornerRadius = 12.dp.toFloat()
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                binding.contentLayout.background = drawable
            }

        } else {
            binding.root.gravity = Gravity.LEFT
            if (aiMessageEntity.messageType == 3) {
                binding.contentLayout.background =
                    binding.getDrawable(AvatarOptions.tipBubble)
            } else if (aiMessageEntity.messageType == 2) {
                binding.contentLayout.background =
                    binding.getDrawable(AvatarOptions.descriptionBubble)
            } else if (thomColor != null && (thomColor == null || thomColor != Color.BLACK)) {

                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.RECTANGLE
                drawable.setColor(thomColor)
                drawable.cornerRadius = 12.dp.toFloat()
                drawable.gradientType = GradientDrawable.LINEAR_GRADIENT

                binding.contentLayout.background = drawable
            } else {
                binding.contentLayout.background =
                    binding.getDrawable(AvatarOptions.defaultBubble)
            }

            // Type 1 with status -1 shows the dot animation instead of text; any other status
            // cancels a running animation and shows the text.
            if (aiMessageEntity.messageType == 1) {
                if (aiMessageEntity.status == -1) {
                    binding.animationView.show()
                    binding.messageText.hide()
                    binding.animationView.setAnimation("ai_assist_chat_dot_3.zip")
                    binding.animationView.playAnimation()
                } else {
                    if (binding.animationView.isAnimating) {
                        binding.animationView.cancelAnimation()
                    }

                    if (aiMessageEntity.status == 0 && isEnd) {
                        binding.botView.root.show()
                        // Tapping the bot view hides it with animation and passes this message to
                        // onLongClickListener.
                        binding.botView.root.setOnClickListener {
                            binding.botView.root.hideAnimated()
                            onLongClickListener?.invoke(aiMessageEntity)
                        }
                    }
                    binding.messageText.show()
                    binding.animationView.hide()
                }
            } else {
                binding.messageText.show()
                binding.animationView.hide()
            }
        }

        // The text is capped at 80% of screen width, e.g. 864 px on a 1080 px wide screen.
        binding.messageText.maxWidth = (DensityUtil.screenWidth() * 0.8).toInt()
        // Messages whose type is outside 1 to 4 keep whatever text the view already held.
        when (aiMessageEntity.messageType) {
            1 -> {
                binding.messageText.text = formatText(aiMessageEntity.content)
                binding.messageText.setTextColor(binding.getColor(ColorRes.whiteText))
                binding.messageText.textSize = 14F
                binding.messageText.maxWidth = (DensityUtil.screenWidth() * 0.8).toInt()
            }
            2 -> {
                // Without a bot description only the label shows; otherwise the label, a space and
                // the description in blue are joined in one spannable.
                if (botInfo?.description.isNullOrEmpty()) {
                    binding.messageText.text = SpannableHelper.Builder()
                        .text(ResourceIds.descriptionLabel.strRes)
                        .setForegroundColor(
                            ContextCompat.getColor(
                                binding.root.context,
                                ColorRes.whiteText
                            )
                        )
                        .build()
                } else {
                    binding.messageText.text = SpannableHelper.Builder()
                        .text(ResourceIds.descriptionLabel.strRes + " ")
                        .setForegroundColor(
                            ContextCompat.getColor(binding.root.context, ColorRes.whiteText)
                        )
                        .text(botInfo?.description ?: "")
                        .setForegroundColor(
                            ContextCompat.getColor(binding.root.context, ColorRes.blueText)
                        )
                        .build()
                }
                binding.messageText.textSize = 14F
            }
            3 -> {
                // Type 3 overrides the earlier left gravity to center the tip, and uses grayer,
                // smaller text.
                binding.root.gravity = Gravity.CENTER_HORIZONTAL
                binding.messageText.setTextColor(binding.getColor(ColorRes.grayText))
                binding.messageText.text = ResourceIds.tipText.strRes
                binding.messageText.textSize = 12F
            }
            4 -> {
                // A missing greeting renders as empty text.
                binding.messageText.text = formatText(botInfo?.greeting ?: "")
                binding.messageText.setTextColor(binding.getColor(ColorRes.whiteText))
                binding.messageText.textSize = 14F
            }
        }
    }

    override fun unbind(binding: ItemAiMessageTextBinding) {
        // Cancelling here stops the dot animation from running on after the row is unbound.
        if (binding.animationView.isAnimating) {
            binding.animationView.cancelAnimation()
        }
        binding.botView.root.clearClick()
    }

}
