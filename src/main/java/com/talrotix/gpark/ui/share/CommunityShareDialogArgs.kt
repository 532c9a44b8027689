/*
 * Carries the share content and request key into the dialog as Parcelable arguments, written and
 * read as two strings in a fixed order.
 */
package com.talrotix.gpark.ui.share

import android.os.Parcel
import android.os.Parcelable

data class CommunityShareDialogArgs(val shareContent: String,val shareRequestKey:String) : Parcelable {
    private class ArgsCreator : Parcelable.Creator<CommunityShareDialogArgs> {
        /**
         * Reads shareContent then shareRequestKey, matching the write order; !! throws if a null
         * string comes back.
         */
        override fun createFromParcel(source: Parcel) = CommunityShareDialogArgs(
            source.readString()!!,
            source.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<CommunityShareDialogArgs?>(size)
    }

    override fun describeContents() = 0

    /**
     * run ends with Unit so the expression matches writeToParcel's Unit return type.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run{
        writeString(shareContent)
        writeString(shareRequestKey)
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CommunityShareDialogArgs> = ArgsCreator()
    }
}
