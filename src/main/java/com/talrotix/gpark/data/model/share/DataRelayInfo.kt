/*
 * Relay payload whose nullable fields each default to null.
 */
package com.talrotix.gpark.data.model.share

import com.google.gson.annotations.SerializedName

data class DataRelayInfo(
    val scheme: String? = null,
    val shareId: String? = null,
    @SerializedName(value = "uniqueId", alternate = ["uniqId"])
    val uniqueId: String? = null,
    val extras: String? = null
)
