/*
 * Carries a boolean flag and an identifier between screens by flattening them into a Parcel and
 * rebuilding them through CREATOR.
 */
package com.talrotix.gpark.ui.outfit

import android.os.Parcel
import android.os.Parcelable

data class ProfileUgcDesignFragmentArgs(
    val isMe: Boolean,
    val uuid: String
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. If uuid reads back as
     * null, the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // isMe is written as 1 or 0, and the reader treats any nonzero int as true.
        parcel.writeInt(if (isMe) 1 else 0)
        parcel.writeString(uuid)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileUgcDesignFragmentArgs> =
            object : Parcelable.Creator<ProfileUgcDesignFragmentArgs> {
                override fun createFromParcel(parcel: Parcel): ProfileUgcDesignFragmentArgs {
                    return ProfileUgcDesignFragmentArgs(parcel)
                }

                override fun newArray(size: Int): Array<ProfileUgcDesignFragmentArgs?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
