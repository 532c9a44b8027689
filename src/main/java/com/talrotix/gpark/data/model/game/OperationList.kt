/*
 * Groups OperationInfo entries with an end flag and a total count.
 */
package com.talrotix.gpark.data.model.game

data class OperationList(
    val dataList: List<OperationInfo>,
    val end: Boolean,
    val total: Int,
)
