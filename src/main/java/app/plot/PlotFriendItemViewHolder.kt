/*
 * Wraps a friend cell binding as the shared PlotViewHolder type.
 */
package app.plot

import com.talrotix.gpark.databinding.AdapterPlotFriendItemBinding

class PlotFriendItemViewHolder(binding: AdapterPlotFriendItemBinding) :
    PlotViewHolder(binding)
