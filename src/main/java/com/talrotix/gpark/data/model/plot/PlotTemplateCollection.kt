/*
 * Wraps several templates as one plot item whose viewType is always 0.
 */
package com.talrotix.gpark.data.model.plot

import app.plot.PlotItem

data class PlotTemplateCollection(val dataList: List<PlotTemplate>) : PlotItem {
    override fun viewType(): Int {
        return 0
    }
}
