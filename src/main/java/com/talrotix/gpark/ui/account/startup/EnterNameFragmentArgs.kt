/*
 * Carries the chosen default role and a portrait resource id to the name-entry screen. It flattens
 * both into a Parcel so they can travel in a Bundle, and CREATOR rebuilds them on the other side.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.editor.DefaultRoleInfo

data class EnterNameFragmentArgs(
    val avatar: DefaultRoleInfo,
    val portraitRes: Int
) : Parcelable {
    /**
     * Reads the fields in the same order that writeToParcel writes them. Swapping the order on
     * either side would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
        DefaultRoleInfo.CREATOR.createFromParcel(parcel),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        avatar.writeToParcel(parcel, flags)
        parcel.writeInt(portraitRes)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EnterNameFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): EnterNameFragmentArgs {
            return EnterNameFragmentArgs(parcel)
        }

        override fun newArray(size: Int): Array<EnterNameFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
