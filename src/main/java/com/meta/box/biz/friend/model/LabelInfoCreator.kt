/*
 * Rebuilds LabelInfo objects from a Parcel and allocates arrays of them, serving as LabelInfo's
 * CREATOR.
 */
package com.meta.box.biz.friend.model

import android.os.Parcel
import android.os.Parcelable

class LabelInfoCreator : Parcelable.Creator<LabelInfo> {
    override fun createFromParcel(source: Parcel): LabelInfo {
        // Reads four strings then a long, matching writeToParcel's order.
        return LabelInfo(
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readLong()
        )
    }

    override fun newArray(size: Int): Array<LabelInfo?> {
        return arrayOfNulls(size)
    }
}
