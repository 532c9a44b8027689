/*
 * Holds a total count and a mutable list of template style groups.
 */
package com.talrotix.gpark.data.model.plot

data class PlotTemplateList(
    val total: Int, val dataList: MutableList<PlotTemplateStyle>
)
