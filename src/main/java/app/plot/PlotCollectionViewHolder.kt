package app.plot

import com.talrotix.gpark.databinding.AdapterPlotCollectionBinding

/** Holds a collection row (a nested horizontal list of templates). */
class PlotCollectionViewHolder(binding: AdapterPlotCollectionBinding) : PlotViewHolder(binding)
