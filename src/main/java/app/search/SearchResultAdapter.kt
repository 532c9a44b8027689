/*
 * Binds a paged list of search items to two row layouts chosen by each item's itemType: type 0
 * uses the game result row with icon, name, stats and author, and any other type uses a
 * single-text keyword row. A full bind runs every binder for the row. A partial bind reads the
 * change tags built by DIFF_CALLBACK and reruns only the matching binders. The four result-row
 * binders each write separate views, so they can run alone or together in any order.
 */
package app.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.resources.ResourceIds
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import app.util2.DensityUtil
import app.util2.NumberFormatter
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.SearchGameItem
import com.talrotix.gpark.databinding.AdapterSearchKeywordBinding
import com.talrotix.gpark.databinding.ItemSearchResultBinding

class SearchResultAdapter(
    private val requestManager: RequestManager
) : BasePagingBindingAdapter<SearchGameItem, ViewBinding>(DIFF_CALLBACK) {
    /**
     * View type 0 inflates the result row and every other value inflates the keyword row;
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ViewBinding = if (viewType == 0) ItemSearchResultBinding.inflate(inflater, parent, false)
        else AdapterSearchKeywordBinding.inflate(inflater, parent, false)

    /**
     * A null item, such as a paging placeholder that has not loaded yet, counts as type 0 and gets
     * the result row.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.itemType ?: 0

    override fun convert(holder: BindingViewHolder<ViewBinding>, item: SearchGameItem, position: Int) {
        // These casts hold only because createBinding picked the binding class from this same view
        // type.
        if (getItemViewType(position) == 0) {
            @Suppress("UNCHECKED_CAST")
            with(holder as BindingViewHolder<ItemSearchResultBinding>) {
                bindIcon(this, item)
                bindName(this, item)
                bindStats(this, item)
                bindAuthor(this, item)
            }
        } else {
            @Suppress("UNCHECKED_CAST")
            with(holder as BindingViewHolder<AdapterSearchKeywordBinding>) {
                bindKeyword(this, item)
            }
        }
    }

    /**
     * Partial rebind path: the base class runs first, then only the views named in the payload are
     * refreshed.
     */
    override fun convert(
        holder: BindingViewHolder<ViewBinding>,
        item: SearchGameItem,
        position: Int,
        payloads: List<Any>
    ) {
        super.convert(holder, item, position, payloads)
        if (getItemViewType(position) == 0) {
            // Only the first payload entry is read, and it must be the ArrayList from
            // getChangePayload; a missing, empty or other-typed payload leaves the result row as
            // it was.
            val payload = payloads.getOrNull(0) as? ArrayList<*>
            if (payload.isNullOrEmpty()) return

            // Tags map to binders: ICON to the image, NAME to the name, SCORE to the stats and
            // SIZE to the author text; any other tag is ignored.
            payload.forEach { type ->
                when (type) {
                    "ICON" -> {
                        @Suppress("UNCHECKED_CAST")
                        bindIcon(holder as BindingViewHolder<ItemSearchResultBinding>, item)
                    }
                    "NAME" -> {
                        @Suppress("UNCHECKED_CAST")
                        bindName(holder as BindingViewHolder<ItemSearchResultBinding>, item)
                    }
                    "SCORE" -> {
                        @Suppress("UNCHECKED_CAST")
                        bindStats(holder as BindingViewHolder<ItemSearchResultBinding>, item)
                    }
                    "SIZE" -> {
                        @Suppress("UNCHECKED_CAST")
                        bindAuthor(holder as BindingViewHolder<ItemSearchResultBinding>, item)
                    }
                }
            }
        } else {
            // Keyword rows have one field, so any partial update rebinds it in full.
            @Suppress("UNCHECKED_CAST")
            with(holder as BindingViewHolder<AdapterSearchKeywordBinding>) {
                bindKeyword(this, item)
            }
        }

    }

    /**
     * The author name is written into the view named titleText.
     */
    private fun bindAuthor(holder: BindingViewHolder<ItemSearchResultBinding>, item: SearchGameItem) {
        holder.binding.titleText.text = item.authorName
    }

    private fun bindIcon(holder: BindingViewHolder<ItemSearchResultBinding>, item: SearchGameItem) {
        // Shows the circle placeholder while loading, then center-crops the image and rounds its
        // corners by 12dp converted to pixels through DensityUtil.
        requestManager.load(item.iconUrl)
            .placeholder(AvatarOptions.circle)
            .transform(CenterCrop(), RoundedCorners(DensityUtil.dpToPx(context, 12f)))
            .into(holder.binding.icon)
    }

    private fun bindKeyword(holder: BindingViewHolder<AdapterSearchKeywordBinding>, item: SearchGameItem) {
        holder.binding.text.text = item.displayName
    }

    private fun bindName(holder: BindingViewHolder<ItemSearchResultBinding>, item: SearchGameItem) {
        holder.binding.run {
            // The display name is written into the view named statusText.
            statusText.text = item.displayName
        }
    }

    private fun bindStats(holder: BindingViewHolder<ItemSearchResultBinding>, item: SearchGameItem) {
        holder.binding.run {
            // UGC items show page views and other items show likes; a null count shows as 0.
            val count = if (item.isUgc) {
                item.pvCount ?: 0L
            } else {
                item.likeCount ?: 0L
            }
            val countText = NumberFormatter.format(count)
            // Example: a UGC item with pvCount null formats 0 into the pv_count string with the
            // page-view icon; a non-UGC item shows its formatted like count alone with the like
            // icon at the start edge.
            detailText.text = if (item.isUgc) context.getString(ResourceIds.pv_count, countText) else countText
            detailText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                if (item.isUgc) AvatarOptions.pvIcon else AvatarOptions.likeIcon, 0, 0, 0)
        }
    }

    companion object {
        /**
         * Rows match by id, and equals decides whether their contents changed.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SearchGameItem>() {
            override fun areItemsTheSame(oldItem: SearchGameItem, newItem: SearchGameItem): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: SearchGameItem, newItem: SearchGameItem): Boolean {
                return oldItem == newItem
            }

            override fun getChangePayload(oldItem: SearchGameItem, newItem: SearchGameItem): Any? {
                // Example: if only iconUrl and displayName differ, the result is [ICON, NAME]; if
                // none of these four fields differ, null is returned and the change carries no
                // payload.
                val payload = arrayListOf<String>()
                if (oldItem.iconUrl != newItem.iconUrl) payload += "ICON"
                if (oldItem.displayName != newItem.displayName) payload += "NAME"
                if (oldItem.likeCount != newItem.likeCount) payload += "SCORE"
                if (oldItem.authorName != newItem.authorName) payload += "SIZE"
                return payload.takeIf { it.isNotEmpty() }
            }
        }
    }
}
