/*
 * Carries the icon, tips text and url from a QR-code auth scan across Android Parcel boundaries by
 * writing the three strings in a fixed order and reading them back in that same order.
 */
package com.talrotix.gpark.data.model.auth

import android.os.Parcel
import android.os.Parcelable

data class QRCodeAuthScanResult(
    val icon: String?,
    val tips: String?,
    val url: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(icon)
        writeString(tips)
        writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<QRCodeAuthScanResult> {
            // Reads fields in the order writeToParcel wrote them; url was written non-null, so the
            // !! holds for parcels made by this class.
            override fun createFromParcel(parcel: Parcel) =
                QRCodeAuthScanResult(
                    icon = parcel.readString(),
                    tips = parcel.readString(),
                    url = parcel.readString()!!
                )

            override fun newArray(size: Int): Array<QRCodeAuthScanResult?> =
                arrayOfNulls(size)
        }
    }
}
