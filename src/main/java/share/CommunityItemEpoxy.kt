package share

import app.core.ViewBindingItem
import com.airbnb.epoxy.EpoxyController
import com.talrotix.gpark.R
import com.talrotix.gpark.databinding.ItemShareBinding

/** Rows of the community share list: one share target each, picked by a tap. */
object CommunityItemEpoxy {

    fun addItem(controller: EpoxyController, item: String, result: String, listener: ShareResultListener, index: Int) {
        CommunityShareItem(item, result, listener).id("CommunityShareItem-$index").addTo(controller)
    }

    private data class CommunityShareItem(
        val item: String,
        val result: String,
        val listener: ShareResultListener,
    ) : ViewBindingItem<ItemShareBinding>(R.layout.item_share) {
        override fun onBind(binding: ItemShareBinding) {
            binding.shareText.text = item
            binding.root.setOnClickListener { listener.onShareResult(result) }
        }
    }
}
