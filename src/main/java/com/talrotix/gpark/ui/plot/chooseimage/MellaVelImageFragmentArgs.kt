/*
 * Carries the picked image path and crop settings to the clip fragment through a Parcel, written
 * and read back in one fixed order: path, width, height, then clip flag.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import android.os.Parcel
import android.os.Parcelable

data class MellaVelImageFragmentArgs(val inputPath: String, val ratioWidth: Int, val ratioHeight: Int, val useClip: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(inputPath)
        parcel.writeInt(ratioWidth)
        parcel.writeInt(ratioHeight)
        parcel.writeInt(if (useClip) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MellaVelImageFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): MellaVelImageFragmentArgs {
            return MellaVelImageFragmentArgs(parcel)
        }

        override fun newArray(size: Int): Array<MellaVelImageFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads must follow writeToParcel's order exactly, because swapping the two int reads would
     * silently exchange width and height rather than fail.
     */
    private constructor(parcel: Parcel) : this(
        inputPath = parcel.readString()!!,
        ratioWidth = parcel.readInt(),
        ratioHeight = parcel.readInt(),
        useClip = parcel.readInt() != 0
    )
}
