/*
 * Carries a user name and like count through a Parcel: writeToParcel writes the name, then the
 * count, and CREATOR reads them back in that same order.
 */
package com.talrotix.gpark.ui.profile.like

import android.os.Parcel
import android.os.Parcelable

data class LikeCountDialogArgs(val userName: String, val likeCount: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(userName)
        writeLong(likeCount)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<LikeCountDialogArgs> {
            // The reads must follow the order of writeToParcel. The name is asserted non-null, so
            // a parcel without it throws.
            override fun createFromParcel(source: Parcel) = LikeCountDialogArgs(
                    source.readString()!!,
                    source.readLong())

            override fun newArray(size: Int) = arrayOfNulls<LikeCountDialogArgs?>(size)
        }
    }
}
