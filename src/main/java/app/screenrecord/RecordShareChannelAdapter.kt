/*
 * Binds share channels into list items. Each item shows the channel's title with its icon drawn
 * above it and is widened to at least a fixed minimum width.
 */
package app.screenrecord

import android.view.LayoutInflater
import android.view.ViewGroup
import com.talrotix.gpark.databinding.AdapterRecordingShareChannelBinding
import app.lifecycle2.setDrawables
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder

class RecordShareChannelAdapter(
    private val itemMinWidth: Int,
) : BaseBindingAdapter<ShareChannel, AdapterRecordingShareChannelBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterRecordingShareChannelBinding {
        return AdapterRecordingShareChannelBinding.inflate(inflater, parent, false)
    }

    override fun convert(
        holder: BindingViewHolder<AdapterRecordingShareChannelBinding>,
        item: ShareChannel,
        position: Int
    ) {
        // Set on every bind because item views are recycled. The width comes from the constructor
        // and is the same for all items.
        holder.binding.root.minimumWidth = itemMinWidth
        holder.binding.text.text = context.getString(item.titleRes)
        holder.binding.text.setDrawables(
            top = item.iconRes
        )
    }
}
