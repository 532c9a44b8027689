/*
 * Carries the single mode integer for SelectModeFragment through a Parcel, writing and reading
 * only that one Int in the same order.
 */
package com.talrotix.gpark.ui.account.startup

import android.os.Parcel
import android.os.Parcelable

data class SelectModeFragmentArgs(val mode: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mode)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery looks
         * up by that name.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectModeFragmentArgs> {
            override fun createFromParcel(parcel: Parcel): SelectModeFragmentArgs {
                return SelectModeFragmentArgs(parcel.readInt())
            }

            override fun newArray(size: Int): Array<SelectModeFragmentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }
}
