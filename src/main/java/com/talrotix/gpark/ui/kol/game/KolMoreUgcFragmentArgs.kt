/*
 * Carries the page type string that KolMoreUgcFragment reads, and writes it to a Parcel as a
 * single string.
 */
package com.talrotix.gpark.ui.kol.game

import android.os.Parcel
import android.os.Parcelable

data class KolMoreUgcFragmentArgs(
    val type: String
) : Parcelable {
    class ArgsCreator : Parcelable.Creator<KolMoreUgcFragmentArgs> {
        override fun createFromParcel(source: Parcel): KolMoreUgcFragmentArgs {
            // Reads back the one string that writeToParcel wrote; the non-null assertion throws if
            // the parcel holds null there.
            return KolMoreUgcFragmentArgs(
                source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<KolMoreUgcFragmentArgs?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<KolMoreUgcFragmentArgs> = ArgsCreator()
    }
}
