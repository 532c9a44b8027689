package app.plot

import androidx.viewbinding.ViewBinding
import app.paging2.BindingViewHolder

/** The holder of a row in the plot list; each row type has its own subclass. */
open class PlotViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding)
