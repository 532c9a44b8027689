package com.talrotix.gpark.ui.post.card

import android.os.Parcel
import android.os.Parcelable

/** The add-card dialog's argument: how many cards the post may hold. */
data class AddCardFragmentDialogArgs(
    val maxNum: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(maxNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AddCardFragmentDialogArgs> {
        override fun createFromParcel(parcel: Parcel): AddCardFragmentDialogArgs {
            return AddCardFragmentDialogArgs(parcel.readInt())
        }

        override fun newArray(size: Int): Array<AddCardFragmentDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
