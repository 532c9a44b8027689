/*
 * Delegate for a standalone template row. It inflates the template cell and binds it through the
 * shared bind function, with spacer sizes from the provider keyed by the template's padding type
 * and template type.
 */
package app.plot

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.databinding.AdapterPlotItemBinding

class PlotTemplateFactory(
    private val requestManager: RequestManager,
    private val paddingProvider: (Int, Int) -> IntArray
) : PlotItemDelegate<PlotTemplate, AdapterPlotItemBinding> {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): PlotViewHolder {
        return PlotTemplateViewHolder(AdapterPlotItemBinding.inflate(inflater, parent, attachToRoot))
    }

    override fun bindItem(
        binding: AdapterPlotItemBinding,
        position: Int,
        template: PlotTemplate
    ) {
        // Passes -1 as the width, unlike PlotTemplateAdapter, which passes a fraction of the
        // screen width.
        bind(
            requestManager,
            template,
            -1,
            paddingProvider(template.localPaddingType, template.templateType),
            binding
        )
    }
}
