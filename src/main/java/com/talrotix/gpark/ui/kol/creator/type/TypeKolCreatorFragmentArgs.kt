/*
 * Passes a single integer type to the type creator screen as a Parcelable. It is written as one
 * int and read back by the private constructor that CREATOR uses.
 */
package com.talrotix.gpark.ui.kol.creator.type

import android.os.Parcel
import android.os.Parcelable

data class TypeKolCreatorFragmentArgs(
    val type: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
    }
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<TypeKolCreatorFragmentArgs> {
            override fun createFromParcel(parcel: Parcel) = TypeKolCreatorFragmentArgs(parcel)
            override fun newArray(size: Int) = arrayOfNulls<TypeKolCreatorFragmentArgs?>(size)
        }
    }
    
    /**
     * Reads exactly the one int that writeToParcel writes.
     */
    private constructor(parcel: Parcel) : this(type = parcel.readInt())
}
