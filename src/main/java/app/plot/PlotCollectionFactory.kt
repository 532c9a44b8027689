/*
 * Binds a collection row by filling its horizontal RecyclerView with a new PlotTemplateAdapter
 * over the collection's templates. A tap on an inner item is resolved to the template at that
 * inner position and passed to the click callback given at construction.
 */
package app.plot

import android.view.LayoutInflater
import android.view.ViewGroup
import app.lifecycle2.DimenUtils
import app.util2.DensityUtil
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.plot.PlotTemplate
import com.talrotix.gpark.data.model.plot.PlotTemplateCollection
import com.talrotix.gpark.databinding.AdapterPlotCollectionBinding

class PlotCollectionFactory(
    private val requestManager: RequestManager,
    private val itemClickListener: (Int, PlotTemplate) -> Unit,
    private val paddingProvider: (Int, Int) -> IntArray
) : PlotItemDelegate<PlotTemplateCollection, AdapterPlotCollectionBinding> {
    override fun createViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        attachToRoot: Boolean
    ): PlotViewHolder {
        return PlotCollectionViewHolder(
            AdapterPlotCollectionBinding.inflate(inflater, parent, attachToRoot)
        )
    }

    override fun bindItem(
        binding: AdapterPlotCollectionBinding,
        position: Int,
        collection: PlotTemplateCollection
    ) {
        // About 3.3 items fit across the screen so the next one peeks in
        val itemWidth = ((DensityUtil.screenWidth(binding.root.context) - DimenUtils.dp(10)) / 3.3f).toInt()

        // A new adapter is built on every bind over a copy of dataList. For example, if 1050 is
        // left after subtracting DimenUtils.dp(10) from the screen width, each item is 1050 / 3.3
        // = 318.18, truncated to 318.
        val plotTemplateAdapter = PlotTemplateAdapter(
            requestManager,
            ArrayList(collection.dataList),
            itemWidth,
            paddingProvider
        )

        plotTemplateAdapter.setOnItemClickListener { view, itemPosition ->
            val data = plotTemplateAdapter.getItem(itemPosition)
            // The position passed on is the index inside this collection, not the row's position
            // in the outer list.
            itemClickListener(itemPosition, data)
        }

        binding.recyclerView.adapter = plotTemplateAdapter
    }
}
