/*
 * One part, pairing its name and id with decoded data.
 */
package com.talrotix.gpark.data.model.mw

data class PartInfo(
    val partName: String,
    val partId: String,
    val partData: PartData
)
