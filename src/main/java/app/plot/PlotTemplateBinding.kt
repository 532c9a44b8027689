/*
 * Fills a template cell: it sizes the spacers and root width, loads the material image, and sets
 * the name and formatted use count. Both template delegates and the collection's inner adapter use
 * it.
 */
package app.plot

import android.content.Context
import app.lifecycle2.setHeight
import app.lifecycle2.setWidth
import app.resources.R
import app.util2.NumberFormatter
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.databinding.AdapterPlotItemBinding

fun bind(
    requestManager: RequestManager,
    data: PlotTemplate,
    itemWidth: Int,
    paddingArray: IntArray,
    binding: AdapterPlotItemBinding
) {
    val context = binding.root.context
    // paddingArray needs at least three entries: widths at 0 and 2, and the height at 1.
    paddingArray[0].let {
        binding.spacePlotPrimary.setWidth(it)
    }
    paddingArray[1].let {
        binding.spaceCommon.setHeight(it)
    }
    paddingArray[2].let {
        binding.spacePlotSecondary.setWidth(it)
    }
    // Receives -1 from PlotTemplateFactory and a computed width from PlotTemplateAdapter.
    binding.root.setWidth(itemWidth)

    requestManager.load(data.materialUrl)
        .into(binding.ivPlotPrimary)
    binding.tvPlotSecondary.setText(context.getUseCountText(data.useCount))
    binding.tvPlotPrimary.setText(data.templateName)
}

private fun Context.getUseCountText(count: Int): String {
    // NumberFormatter formats the count before it fills the useCountText string.
    return getString(R.string.useCountText, NumberFormatter.formatStr(count))
}
