/*
 * One plot template with its ids, usage count, timestamps and pin weight, usable as a plot list
 * item.
 */
package com.talrotix.gpark.data.model.plot

import app.plot.PlotItem

data class PlotTemplate(
    val gameId: String,
    val extraConfig: String,
    val materialUrl: String,
    val templateName: String,
    val templateId: Int,
    val templateType: Int,
    val useCount: Int,
    val createTime: Long,
    val updateTime: Long,
    val isTop: Boolean,// 代表当前模板是否置顶
    val weightTop: Long, //置顶权重
    val localPaddingType: Int,
    val localStyle: Int             //模板的显示样式
) :PlotItem{
    /**
     * Returns localStyle unchecked, so any Int stored there becomes the view type.
     */
    override fun viewType(): Int {
        return localStyle
    }
}
