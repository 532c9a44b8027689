/*
 * Adapter for the horizontal list inside a collection row. Every cell goes through the shared bind
 * function, with the fixed item width chosen by PlotCollectionFactory and spacer sizes from the
 * padding provider.
 */
package app.plot

import android.view.LayoutInflater
import android.view.ViewGroup
import app.paging2.BaseBindingAdapter
import app.paging2.BindingViewHolder
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.databinding.AdapterPlotItemBinding

class PlotTemplateAdapter(
    private val requestManager: RequestManager,
    list: ArrayList<PlotTemplate>,
    private val itemWidth: Int,
    private val paddingProvider: (Int, Int) -> IntArray
) : BaseBindingAdapter<PlotTemplate, AdapterPlotItemBinding>(list) {
    override fun convert(
        holder: BindingViewHolder<AdapterPlotItemBinding>,
        data: PlotTemplate,
        position: Int
    ) {
        // Spacer sizes are looked up for each item from that template's own padding type and
        // template type.
        bind(
            requestManager,
            data,
            itemWidth,
            paddingProvider(data.localPaddingType, data.templateType),
            holder.binding
        )
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): AdapterPlotItemBinding {
        // Inflates from the adapter's context and never attaches to the parent, leaving that to
        // RecyclerView.
        return AdapterPlotItemBinding.inflate(LayoutInflater.from(context), parent, false)
    }
}
