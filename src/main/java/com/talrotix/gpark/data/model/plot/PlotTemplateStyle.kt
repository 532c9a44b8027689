/*
 * A group of plot templates that share one display style, pstyle; the template list, id, icon and
 * name may all be null.
 */
package com.talrotix.gpark.data.model.plot

data class PlotTemplateStyle(
    val socialPlotTemplateDTOList: MutableList<PlotTemplate>?,
    val id: Int?,
    val picon: String?,
    val pname: String?,
    val pstyle: Int //模板的显示样式
) {
    companion object {
        const val TYPE_1_ROW_N_COLUMN = 0

        /**
         * b) 一行2模板，行无限，列2;
         */
        const val TYPE_N_ROW_2_COLUMN = 1

        const val TYPE_N_ROW_3_COLUMN = 2
    }

    //只支持上面三种样式
    fun support(): Boolean {
        // Only pstyle values 0, 1 and 2 pass, so a value such as 3 or -1 returns false.
        return pstyle == TYPE_1_ROW_N_COLUMN || pstyle == TYPE_N_ROW_2_COLUMN || pstyle == TYPE_N_ROW_3_COLUMN
    }
}
