/*
 * Accepts any ViewBinding, though PlotTemplateFactory only passes template cell bindings.
 */
package app.plot

import androidx.viewbinding.ViewBinding

class PlotTemplateViewHolder(binding: ViewBinding) :
    PlotViewHolder(binding)
