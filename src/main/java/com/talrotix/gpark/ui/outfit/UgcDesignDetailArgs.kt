/*
 * Packs a design item's identifier, source code, optional comment and reply targets, and category
 * into a Parcel so they can cross screens and be rebuilt through CREATOR.
 */
package com.talrotix.gpark.ui.outfit

import android.os.Parcel
import android.os.Parcelable

data class UgcDesignDetailArgs(
    val itemId: String,
    val from: Int,
    val targetCommentId: String?,
    val targetReplyId: String?,
    val categoryId: Int
) : Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes, so reordering either side would shift
     * values into the wrong fields. A null itemId makes the !! throw.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeInt(from)
        // The nullable targets are written as they are and read back as null when absent.
        parcel.writeString(targetCommentId)
        parcel.writeString(targetReplyId)
        parcel.writeInt(categoryId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UgcDesignDetailArgs> {
            override fun createFromParcel(parcel: Parcel): UgcDesignDetailArgs {
                return UgcDesignDetailArgs(parcel)
            }

            override fun newArray(size: Int): Array<UgcDesignDetailArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

}
