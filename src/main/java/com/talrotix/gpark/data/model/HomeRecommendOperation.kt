/*
 * Describes one operating-position entry with its display and validity fields; toUniJumpConfig
 * keeps only the jump fields, turning a null jumpType into 0 and null params or extra into empty
 * strings.
 */
package com.talrotix.gpark.data.model

data class HomeRecommendOperation(
    val name: String,
    val id: String,
    val dimension: Int,
    val operatingPosition: Int,
    val jumpType: Int?,
    val param1: String?,
    val param2: String?,
    val titlePicture: String,
    val uniqueCode: String,
    val extra: String?,
    val effectiveTimeBegin: Long,
    val effectiveTimeEnd: Long
) {
    fun toUniJumpConfig(): UniJumpConfig {
        return UniJumpConfig(
            uniqueCode = uniqueCode,
            id = id,
            jumpType = jumpType ?: 0,
            param1 = param1 ?: "",
            param2 = param2 ?: "",
            extra = extra ?: ""
        )
    }
}
