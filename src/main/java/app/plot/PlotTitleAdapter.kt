/*
 * Binds PlotTitle items into title rows for the plot list. Each row shows the item's name with its
 * first letter capitalised. Its icon is loaded through the given Glide RequestManager.
 */
package app.plot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.plot.PlotTitle
import com.talrotix.gpark.databinding.AdapterPlotTitleBinding
import java.util.Locale

class PlotTitleAdapter(
    private val requestManager: RequestManager,
    private val width: Int,
    private val height: Int,
) : PlotItemDelegate<PlotTitle, AdapterPlotTitleBinding> {

    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToParent: Boolean
    ): PlotViewHolder {
        return PlotTitleHolder(AdapterPlotTitleBinding.inflate(inflater, parent, attachToParent))
    }

    override fun bindItem(binding: AdapterPlotTitleBinding, position: Int, item: PlotTitle) {
        // Example: "forest" becomes "Forest", a name starting with an upper-case letter or a
        // non-letter is kept, and Locale.ROOT avoids locale-specific casing such as the Turkish
        // dotted i.
        binding.tvTitle.text = item.name.replaceFirstChar {
            if (it.isLowerCase()) {
                it.titlecase(Locale.ROOT)
            } else {
                it.toString()
            }
        }
        // A local resource id wins, and the icon value is loaded only when iconRes is null.
        if (item.iconRes == null) {
            requestManager
                .load(item.icon)
                .into(binding.ivPlotTitle)
        } else {
            requestManager
                .load(item.iconRes)
                .into(binding.ivPlotTitle)
        }
    }
}
