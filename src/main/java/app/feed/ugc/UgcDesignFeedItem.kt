/*
 * Binds one design feed entry into its row: glide loads the cover and the circular-cropped user
 * icon, three text views get the title, user name and formatted favorites count, and taps, long
 * presses and visibility changes go to the shared UgcDesignFeedListener with the item and its
 * position. bind installs click handlers that unbind removes again, so a recycled row keeps no
 * earlier callbacks.
 */
package app.feed.ugc

import android.view.View
import com.talrotix.gpark.data.model.outfit.UgcDesignFeed
import com.talrotix.gpark.databinding.ItemUgcDesignFeedBinding
import app.core.ViewBindingItem
import app.resources.AvatarOptions
import app.resources.R
import app.util2.NumberFormatter
import app.lifecycle2.clickWithTrack
import app.lifecycle2.clearClick
import app.lifecycle2.clearLongClick

data class UgcDesignFeedItem(
    private val item: UgcDesignFeed,
    private val position: Int,
    private val uuid: String,
    private val listener: UgcDesignFeedListener
) : ViewBindingItem<ItemUgcDesignFeedBinding>(R.layout.item_ugc_design_feed) {
    override fun bind(binding: ItemUgcDesignFeedBinding) {
        glide(binding).load(item.cover).fitCenter().into(binding.extraImage)
        binding.authorText.text = item.title
        glide(binding).load(item.userIcon).placeholder(AvatarOptions.defaultAvatar).circleCrop().into(binding.coverImage)
        binding.countText.text = item.userName
        binding.titleText.text = NumberFormatter.format(item.favorites)
        binding.root.clickWithTrack {
            listener.onFeedClick(item, position)
        }

        // 自己的作品不支持长按
        if (item.uuid == uuid) {
            // Comparing the feed's uuid with the one passed in decides whether the row gets a
            // long-press handler; clearing here also drops a handler a recycled row may still
            // hold.
            binding.root.clearLongClick()
        } else {
            binding.root.setOnLongClickListener {
                listener.onFeedLongClick(item, position)
                // Returning true consumes the long press, so no click follows it.
                return@setOnLongClickListener true
            }
        }
    }

    override fun unbind(binding: ItemUgcDesignFeedBinding) {
        binding.root.clearClick()
        binding.root.clearLongClick()
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        super.onVisibilityStateChanged(visibilityState, view)
        // Every report of state 0 calls onFeedMore, so it can fire more than once for the same
        // row.
        if (visibilityState == 0) {
            listener.onFeedMore(item, position)
        }
    }
}
