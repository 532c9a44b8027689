/*
 * Carries the activity's crop ratio, clip flag, message id and game id through a Parcel.
 * writeToParcel and the private Parcel constructor must handle the fields in the same order,
 * because Parcel reads are positional. CREATOR rebuilds instances through that constructor.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import android.os.Parcel
import android.os.Parcelable

data class MellaVelImageActivityArgs(val ratioWidth: Int, val ratioHeight: Int, val useClip: Boolean, val messageId: Int, val gameId: String) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ratioWidth)
        parcel.writeInt(ratioHeight)
        // The Boolean is sent as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (useClip) 1 else 0)
        parcel.writeInt(messageId)
        parcel.writeString(gameId)
    }

    companion object CREATOR : Parcelable.Creator<MellaVelImageActivityArgs> {
        override fun createFromParcel(parcel: Parcel): MellaVelImageActivityArgs {
            return MellaVelImageActivityArgs(parcel)
        }

        override fun newArray(size: Int): Array<MellaVelImageActivityArgs?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * gameId is read with !!, so a parcel holding a null string throws here.
     */
    private constructor(parcel: Parcel) : this(
        ratioWidth = parcel.readInt(),
        ratioHeight = parcel.readInt(),
        useClip = parcel.readInt() != 0,
        messageId = parcel.readInt(),
        gameId = parcel.readString()!!,
    )
}
