/*
 * Social stats that Gson reads from the short JSON keys pc, lc and lcr; rate is nullable.
 */
package com.talrotix.gpark.data.model

import com.google.gson.annotations.SerializedName

data class SnsInfo(
    @SerializedName("pc")
    val playerCount: Long,
    @SerializedName("lc")
    val likeCount: Long,
    @SerializedName("lcr")
    val rate: Double?,
)
