/*
 * Holds optional relay fields parsed by Gson; uniqId is read from JSON "uniqueId" or "uniqId".
 */
package com.talrotix.gpark.data.model.share

import com.google.gson.annotations.SerializedName

data class RelayData(
    val shareId: String? = null,
    @SerializedName(value = "uniqueId", alternate = ["uniqId"])
    val uniqId: String? = null,
    val scheme: String? = null,
    val extras: String? = null
)
