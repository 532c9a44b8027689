/*
 * Makes a single source string parcelable: writeToParcel writes it, and CREATOR reads it back into
 * a new instance.
 */
package com.talrotix.gpark.ui.account.guide

import android.os.Parcel
import android.os.Parcelable

data class GuideLoginFragmentArgs(val source: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<GuideLoginFragmentArgs> = object : Parcelable.Creator<GuideLoginFragmentArgs> {

            override fun createFromParcel(parcel: Parcel): GuideLoginFragmentArgs {
                // Reads the one string that writeToParcel wrote; if the parcel holds null there,
                // the non-null assertion throws.
                return GuideLoginFragmentArgs(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<GuideLoginFragmentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
