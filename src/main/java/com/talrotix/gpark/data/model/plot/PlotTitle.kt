/*
 * Plot list heading with a name, an optional icon string or resource id, and view type -1.
 */
package com.talrotix.gpark.data.model.plot

import app.plot.PlotItem

data class PlotTitle(val name: String, val icon: String?, val iconRes: Int?) : PlotItem {
    override fun viewType(): Int {
        return TYPE_TITLE
    }

    companion object {
        const val TYPE_TITLE = -1
    }
}
