package app.plot

import androidx.viewbinding.ViewBinding
import app.paging2.BindingViewHolder

/** A row of the plot list; the row kinds (friend, friend title, template) extend it. */
open class PlotViewHolder(binding: ViewBinding) : BindingViewHolder<ViewBinding>(binding)
