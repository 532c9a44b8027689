/*
 * A report reason that can be selected; only isChecked can change after creation.
 */
package com.talrotix.gpark.data.model.reportBlock

data class ReportReasonItem(
    val id: Int,
    val content: String,
    val visible: Boolean = true,
    var isChecked:Boolean = false
)
