package app.plot

import androidx.viewbinding.ViewBinding
import app.paging2.BindingViewHolder

/**
 * Adds nothing to BindingViewHolder. It gives plot-title rows their own holder type.
 */
class PlotTitleHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding) {
}
