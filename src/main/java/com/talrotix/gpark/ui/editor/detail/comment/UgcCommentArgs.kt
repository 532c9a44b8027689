/*
 * Parcelable wrapper that passes ugcId into the comment screen, writing and reading exactly one
 * string.
 */
package com.talrotix.gpark.ui.editor.detail.comment

import android.os.Parcel
import android.os.Parcelable

data class UgcCommentArgs(
    val ugcId: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UgcCommentArgs> = object : Parcelable.Creator<UgcCommentArgs> {
            // The !! throws on a null read; writeToParcel always writes the non-null ugcId, so a
            // round trip succeeds.
            override fun createFromParcel(source: Parcel): UgcCommentArgs = UgcCommentArgs(source.readString()!!)
            override fun newArray(size: Int): Array<UgcCommentArgs?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(ugcId)
}
