/*
 * Parcelable arguments for a global share: request key, scene, raw text and two flags for portrait
 * and in-game. Strings are written first, then the flags as ints. createFromParcel must read them
 * back in the same order.
 */
package com.talrotix.gpark.ui.share

import android.os.Parcel
import android.os.Parcelable

data class GlobalShareArgs(
    val requestKey: String,
    val scene: String,
    val raw: String,
    val isPortrait: Boolean,
    val isInGame: Boolean
) : Parcelable {
    private class GlobalArgsCreator : Parcelable.Creator<GlobalShareArgs> {
        /**
         * Three strings then two ints, in the order writeToParcel writes them; !! throws on a null
         * string.
         */
        override fun createFromParcel(source: Parcel) = GlobalShareArgs(
            source.readString()!!,
            source.readString()!!,
            source.readString()!!,
            source.readInt() != 0,
            source.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<GlobalShareArgs?>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(requestKey)
        writeString(scene)
        writeString(raw)
        // Booleans are written as 1 or 0. The reader tests != 0, so any nonzero int reads back as
        // true.
        writeInt(if (isPortrait) 1 else 0)
        writeInt(if (isInGame) 1 else 0)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GlobalShareArgs> = GlobalArgsCreator()
    }
}
