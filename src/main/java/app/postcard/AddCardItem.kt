package app.postcard

import app.core.ViewBindingItem
import app.lifecycle2.clearClickListener
import app.lifecycle2.setClickListener
import app.lifecycle2.setGone
import app.lifecycle2.setVisible
import app.util2.NumberFormatter
import com.airbnb.epoxy.ModelCollector
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostCardInfo
import com.talrotix.gpark.databinding.ItemAddCardBinding

/** One card row of the add-card page; addText shows while the card is not picked yet. */
data class AddCardItem(
    val item: PostCardInfo,
    private val added: Boolean,
    private val callback: PostCardInfoCallback,
) : ViewBindingItem<ItemAddCardBinding>(R.layout.item_add_card) {

    override fun onBind(binding: ItemAddCardBinding) = with(binding) {
        glideWith()
            .load(item.gameIcon)
            .placeholder(R.drawable.avatarPlaceholder)
            .into(communityInfo.coverImage)
        communityInfo.textView5.text = item.gameName
        communityInfo.textView1.text = root.context.getString(R.string.gameAuthorFormat, item.gameAuthor)
        if (item.isUgcType) {
            communityInfo.textView2.setGone()
            communityInfo.textView3.setVisible()
            communityInfo.textView3.text = NumberFormatter.formatPlayerCount(item.player)
        } else {
            communityInfo.textView3.setGone()
            communityInfo.textView2.setVisible()
            communityInfo.textView2.text = item.likeCountStr
        }
        communityInfo.textView4.setGone()
        addText.isSelected = added
        root.setClickListener { callback.onCardClick(item) }
    }

    override fun onUnbind(binding: ItemAddCardBinding) = binding.root.clearClickListener()
}

private fun ModelCollector.addCardItem(item: PostCardInfo, added: Boolean, group: String, callback: PostCardInfoCallback) =
    add(AddCardItem(item, added, callback).id("AddCardItem-$group-${item.resourceType}-${item.gameId}"))

private fun List<PostCardInfo>.holds(item: PostCardInfo) = any { it.gameId == item.gameId && it.resourceType == item.resourceType }

/** The search results, each marked when it is among the picked cards. */
fun ModelCollector.buildPostSelectModels(addedCardList: List<PostCardInfo>, list: List<PostCardInfo>, callback: PostCardInfoCallback) {
    list.forEach { addCardItem(it, addedCardList.holds(it), "search", callback) }
}

/** The related groups in order, each card marked when it is among the picked cards. */
fun ModelCollector.buildRelatedSelectModels(addedCardList: List<PostCardInfo>, cards: List<RelatedCardListWrap>, callback: PostCardInfoCallback) {
    cards.forEach { group ->
        group.list.forEach { addCardItem(it, addedCardList.holds(it), group.title.toString(), callback) }
    }
}
