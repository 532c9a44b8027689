/*
 * Epoxy model for one published game card. bind loads the banner, name and view count, sets
 * visibility that depends on ownership, and wires two debounced click handlers. It then rebuilds
 * the tag row. The unbind overrides clear clicks and tag views so a recycled card keeps nothing
 * from the previous game. Becoming visible reports an exposure to the listener.
 */
package app.profilemap

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.UgcGameInfo
import com.talrotix.gpark.databinding.ItemProfileMapsBinding
import com.talrotix.gpark.ui.view.FlowLayout
import com.talrotix.gpark.ui.view.MetaTextView
import app.core.ViewBindingItem
import app.util2.NumberFormatter
import app.lifecycle2.gone
import app.lifecycle2.setOnDebouncedClickListener
import app.lifecycle2.unsetOnClick
import app.lifecycle2.visible
import kotlin.collections.take

class PublishedUgcItem(
    private val item: UgcGameInfo.Games,
    private val position: Int,
    private val isMe: Boolean,
    private val listListener: ProfileMapListener?
) : ViewBindingItem<ItemProfileMapsBinding>(R.layout.item_profile_maps) {

    override fun bind(binding: ItemProfileMapsBinding) {
        // The placeholder shows until the banner loads, and it covers the case where loading
        // fails.
        glide(binding).load(item.banner).placeholder(R.drawable.placeholder_banner).into(binding.shapeImage)

        binding.secondText.text = item.ugcGameName

        // Items with isPgc set hide the view count. All others show pvCount formatted by
        // NumberFormatter.
        if (item.isPgc) {
            binding.firstText.gone()
        } else {
            binding.firstText.visible()
            binding.firstText.text = NumberFormatter.formatCount(item.pvCount)
        }
        // The image view is visible only when isMe is true. Its click still passes the clicked
        // view to onGameClick.
        binding.imageView.isVisible = isMe
        binding.imageView.setOnDebouncedClickListener(233) {
            listListener?.onGameClick(item, position, it)
        }
        // A tap on the whole card goes to onMoreClick, not onGameClick.
        binding.root.setOnDebouncedClickListener(233) {
            listListener?.onMoreClick(item, position)
        }
        bindTags(binding, item)
    }

    private fun createTagView(context: Context, text: String): View {
        // Inflated with no parent, so the root's XML layout params are not applied. The text is
        // set only if the root is a MetaTextView.
        return LayoutInflater.from(context)
            .inflate(R.layout.fragment_ugc_detail_tab_tag, null)
            .apply { (this as? MetaTextView)?.text = text }
    }

    private fun createTopOnView(context: Context): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.item_profile_maps_top_on, null)
    }


    private fun bindTags(binding: ItemProfileMapsBinding, game: UgcGameInfo.Games) {
        // The flow layout is emptied first, because a recycled card would otherwise keep the
        // previous game's tags.
        binding.flowLayout.removeAllViews()
        // When topOn is set, its marker is always added first.
        if (game.topOn) {
            binding.flowLayout.addView(createTopOnView(binding.root.context))
        }
        // Null names are dropped and then at most two are kept. For example, [null, "A", "B", "C"]
        // adds "A" and "B". A null list adds no tags.
        game.gameTagList?.mapNotNull { it.name }
            ?.take(2)
            ?.forEach {
                binding.flowLayout.addView(createTagView(binding.root.context, it))
            }
    }

    override fun unbind(binding: ItemProfileMapsBinding) {
        // Only the root click is cleared here.
        binding.root.unsetOnClick()
    }

    override fun unbind(holder: View) {
        // The flow layout is looked up by id and may be absent, so its views are removed only if
        // it is found. This runs before the base class unbind.
        holder.findViewById<FlowLayout?>(R.id.flowLayout)?.removeAllViews()
        super.unbind(holder)
    }

    /**
     * The listener and the isMe flag are both part of equality, so a change to either one causes a
     * rebind.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PublishedUgcItem) return false
        if (item != other.item) return false
        if (position != other.position) return false
        if (isMe != other.isMe) return false
        if (listListener != other.listListener) return false
        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        result = 31 * result + position
        result = 31 * result + isMe.hashCode()
        result = 31 * result + (listListener?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PublishedUgc(item=$item, position=$position, isMe=$isMe, listListener=$listListener)"
    }

    override fun onVisibilityStateChanged(visibilityState: Int, holder: View) {
        super.onVisibilityStateChanged(visibilityState, holder)
        // Only state values 0 and 1 report an exposure. Each change into one of them calls the
        // listener again, so the same item can be reported more than once.
        if (visibilityState == 0 || visibilityState == 1) {
            listListener?.onGameExposed(item, position)
        }
    }
}
