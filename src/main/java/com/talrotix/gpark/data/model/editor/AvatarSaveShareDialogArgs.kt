/*
 * Carries a list of image strings and a finish flag for a save/share dialog, written to and read
 * from an Android Parcel by hand. The Parcel constructor must read in the order writeToParcel
 * writes: the list first, then the flag as an int.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class AvatarSaveShareDialogArgs(
        val images: List<String>,
        val shareToPostNeedFinish: Boolean
) : Parcelable {
    /**
     * A missing list reads back as an empty list, so images is never null after unparceling. Any
     * nonzero int reads as true.
     */
    constructor(
            parcel: Parcel
    ) : this(
            parcel.createStringArrayList() ?: arrayListOf(),
            parcel.readInt() != 0
    )

    override fun writeToParcel(
            parcel: Parcel,
            flags: Int
    ) {
        parcel.writeStringList(images)
        parcel.writeInt(if (shareToPostNeedFinish) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework finds it when rebuilding this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<AvatarSaveShareDialogArgs> {
        override fun createFromParcel(parcel: Parcel): AvatarSaveShareDialogArgs {
            return AvatarSaveShareDialogArgs(parcel)
        }

        override fun newArray(size: Int): Array<AvatarSaveShareDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
