/*
 * Subscription offer parsed by Gson; the key price fills period, saleprice fills salePeriod and
 * freecurrprice fills originalPrice, while salePeriod and offerid may be null.
 */
package com.talrotix.gpark.data.model

import com.google.gson.annotations.SerializedName

data class SubscriptionOfferDetails(
    @SerializedName("paytype") val payType: Int,
    @SerializedName("price") val period: String,
    @SerializedName("saleprice") val salePeriod: String?,
    @SerializedName("freecurrprice") val originalPrice: String,
    @SerializedName("baseid") val baseid: String,
    @SerializedName("offerid") val offerid: String?
)
