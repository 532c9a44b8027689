/*
 * Carries one integer type as fragment arguments, written to and read back from a Parcel by hand.
 */
package com.talrotix.gpark.ui.post.tab

import android.os.Parcel
import android.os.Parcelable

data class AddCardItemFragmentArgs(
    val type: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCardItemFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): AddCardItemFragmentArgs {
            // The constructor reads a single Int, mirroring writeToParcel; the two must change
            // together.
            return AddCardItemFragmentArgs(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AddCardItemFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
