/*
 * Binds one design icon and sends taps and long presses to a UgcDesignListener. Every design is
 * tappable, but only the owner's (isMe) get a long-press handler. Both handlers are cleared on
 * unbind so reused views start clean.
 */
package app.feed.ugc

import android.view.View
import app.core.ViewBindingItem
import app.lifecycle2.clearClick
import app.lifecycle2.clearLongClick
import app.lifecycle2.setOnClick
import app.resources.MainResourceIds
import com.talrotix.gpark.data.model.outfit.UgcDesignProfile
import com.talrotix.gpark.databinding.ItemProfileTabUgcDesignBinding
import com.talrotix.gpark.R

data class ProfileUgcDesignItem(
    val item: UgcDesignProfile,
    val isMe: Boolean,
    val position: Int,
    val listener: UgcDesignListener,
) : ViewBindingItem<ItemProfileTabUgcDesignBinding>(R.layout.item_profile_tab_ugc_design) {
    override fun bind(binding: ItemProfileTabUgcDesignBinding) {
        imageLoader(binding).load(item.iconUrl).into(binding.clothShapeImage)
        // Taps are wired for every design, whoever owns it.
        binding.root.setOnClick { notifyClick(this, it) }
        // Only the owner's designs offer the long-press actions
        if (isMe) {
            binding.root.setOnLongClickListener {
                notifyLongClick(this, it)
            }
        } else {
            // Without this, a view reused from an owner's design would keep its long-press handler
            // on someone else's design.
            binding.root.clearLongClick()
        }
    }

    override fun unbind(binding: ItemProfileTabUgcDesignBinding) {
        binding.root.clearClick()
        binding.root.clearLongClick()
    }

    private companion object {
        fun notifyClick(item: ProfileUgcDesignItem, view: View) {
            item.listener.onProfileClick(item.item, item.position)
        }

        /**
         * Returning true marks the long press as consumed, so Android does not also fire the
         * normal click when the finger lifts.
         */
        fun notifyLongClick(item: ProfileUgcDesignItem, view: View): Boolean {
            item.listener.onProfileLongClick(view, item.item, item.position)
            return true
        }
    }
}
