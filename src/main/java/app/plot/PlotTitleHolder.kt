/*
 * Holds a title row binding and adds nothing to PlotViewHolder.
 */
package app.plot

import androidx.viewbinding.ViewBinding

class PlotTitleHolder(binding: ViewBinding) : PlotViewHolder(binding) {
}
