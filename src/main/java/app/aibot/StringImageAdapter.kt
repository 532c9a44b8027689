/*
 * Shows a list of image addresses or paths, one per item. Each string is handed straight to Glide
 * and loaded into the item's background image.
 */
package app.aibot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.talrotix.gpark.databinding.ItemAiBotCreateImageBgBinding
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder

class StringImageAdapter : BaseBindingAdapter<String, ItemAiBotCreateImageBgBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemAiBotCreateImageBgBinding {
        return ItemAiBotCreateImageBgBinding.inflate(inflater, parent, false)
    }

    override fun convert(holder: BindingViewHolder<ItemAiBotCreateImageBgBinding>, item: String, position: Int) {
        val binding = holder.binding
        // Unlike the other image adapters here, no crop or corner transform is applied, so the
        // image keeps whatever scaling the layout gives it.
        Glide.with(context2).load(item).into(binding.backgroundImage)
    }

}
