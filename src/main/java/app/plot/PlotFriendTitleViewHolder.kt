/*
 * Wraps a friend title binding as the shared PlotViewHolder type.
 */
package app.plot

import com.talrotix.gpark.databinding.AdapterPlotFriendTitleBinding

class PlotFriendTitleViewHolder(binding: AdapterPlotFriendTitleBinding) :
    PlotViewHolder(binding)
