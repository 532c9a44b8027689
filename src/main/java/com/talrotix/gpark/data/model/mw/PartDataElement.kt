/*
 * One RealData entry, with every value kept as a raw string.
 */
package com.talrotix.gpark.data.model.mw

data class PartDataElement(
    val APIName: String,
    val Value: String,
    val SaveFileType: String
)
