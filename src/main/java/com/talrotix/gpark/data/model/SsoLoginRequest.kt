/*
 * QR login parameters read from the JSON keys t, i and ul; only url is non-null, and the class is
 * Parcelable.
 */
package com.talrotix.gpark.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SsoLoginRequest
(
    @SerializedName("t" ) val tips : String?,
    @SerializedName("i" ) val icon: String?,
    @SerializedName("ul") val url: String
):QrParams(), Parcelable
