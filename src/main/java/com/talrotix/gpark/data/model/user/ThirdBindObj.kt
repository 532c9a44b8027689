/*
 * Holds one linked account's id, portrait and nickname, each nullable, and parcels them as three
 * strings. ThirdBindInfo writes these right after its presence flag.
 */
package com.talrotix.gpark.data.model.user

import android.os.Parcel
import android.os.Parcelable

data class ThirdBindObj(
    val bindId: String?,
    val portrait: String?,
    val nickname: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThirdBindObj> = object : Parcelable.Creator<ThirdBindObj> {
            // Reads strings in the order writeToParcel writes them; a written null reads back as
            // null.
            override fun createFromParcel(parcel: Parcel) = ThirdBindObj(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<ThirdBindObj>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bindId)
        parcel.writeString(portrait)
        parcel.writeString(nickname)
    }
}
