/*
 * Packs the dialog's starting tag ids, dark flag and selection limit into a Parcel, and rebuilds
 * them by reading the fields back in the same fixed order.
 */
package com.talrotix.gpark.ui.aibot.tag

import android.os.Parcel
import android.os.Parcelable

data class AiBotTagDialogArgs(val tagIdList: List<Int>?, val isBlack: Boolean, val maxCount: Int) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            // A leading 0 marks a null list, which stays distinct from an empty one, written as 1
            // followed by size 0.
            if (it == 0) {
                null
            } else {
                val size = parcel.readInt()
                val list = ArrayList<Int>(size)
                repeat(size) {
                    list.add(parcel.readInt())
                }
                list
            }
        },
        parcel.readInt() != 0,
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        tagIdList?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { id ->
                parcel.writeInt(id)
            }
        } ?: parcel.writeInt(0)
        // The boolean is stored as 1 or 0, and any nonzero value reads back as true.
        parcel.writeInt(if (isBlack) 1 else 0)
        parcel.writeInt(maxCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AiBotTagDialogArgs> {
        override fun createFromParcel(parcel: Parcel): AiBotTagDialogArgs {
            return AiBotTagDialogArgs(parcel)
        }

        override fun newArray(size: Int): Array<AiBotTagDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
