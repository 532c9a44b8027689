/*
 * Shows a game card in the publish-post list with a top margin, icon, name, formatted author line
 * and one stat chosen by resourceType. When enableClick is true, the root forwards taps to
 * PublishPostListener.onGameClick and the extra text view is shown. Otherwise the click listener
 * is cleared, and onUnbind clears it again.
 */
package app.post

import app.core.ViewBindingItem
import app.lifecycle2.clearClickListener
import app.lifecycle2.setClickListener
import app.lifecycle2.setGone
import app.lifecycle2.setMargin
import app.lifecycle2.setVisible
import app.util2.NumberFormatter
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.databinding.AdapterPublishPostGameBinding
import com.talrotix.gpark.ui.post.v2.PublishPostListener

data class PostGameItem(
    val item: PostCardInfo,
    private val margin: Int,
    private val enableClick: Boolean,
    private val listener: PublishPostListener,
) : ViewBindingItem<AdapterPublishPostGameBinding>(R.layout.adapter_publish_post_game) {

    override fun onBind(binding: AdapterPublishPostGameBinding) = with(binding) {
        root.setMargin(top = margin)
        glideWith()
            .load(item.gameIcon)
            .placeholder(R.drawable.avatarPlaceholder)
            .into(cardInfo.coverImage)
        cardInfo.textView5.text = item.gameName
        cardInfo.textView1.text = root.context.getString(R.string.gameAuthorFormat, item.gameAuthor)
        // Type 1 shows the like count string and type 2 the formatted player count; any other
        // value hides both, and textView4 is hidden in every case. Every branch sets every view
        // because rows are reused.
        when (item.resourceType) {
            1 -> {
                cardInfo.textView3.setGone()
                cardInfo.textView2.setVisible()
                cardInfo.textView2.text = item.likeCountStr
                cardInfo.textView4.setGone()
            }
            2 -> {
                cardInfo.textView3.setVisible()
                cardInfo.textView3.text = NumberFormatter.formatPlayerCount(item.player)
                cardInfo.textView2.setGone()
                cardInfo.textView4.setGone()
            }
            else -> {
                cardInfo.textView3.setGone()
                cardInfo.textView2.setGone()
                cardInfo.textView4.setGone()
            }
        }
        text.setVisible(enableClick)
        // Clearing the listener in the else branch stops a reused row from keeping the click
        // handler of an earlier clickable bind.
        if (enableClick) {
            root.setClickListener { listener.onGameClick(item) }
        } else {
            root.clearClickListener()
        }
    }

    override fun onUnbind(binding: AdapterPublishPostGameBinding) = with(binding) {
        root.clearClickListener()
    }
}
