/*
 * Decoded partData: character type, version and parsed RealData entries.
 */
package com.talrotix.gpark.data.model.mw

data class PartData(
    val CharacterType: String,
    val Version: String,
    val realData: List<PartDataElement>
)
