/*
 * Wraps a nullable list of RoleStyle items and parcels it as a presence flag, then a count, then
 * each item in RoleStyle's own layout. createFromParcel reads the same sequence back, so an empty
 * list returns as an empty list and a null list returns as null.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class RoleStyleListResponse(
    val styleViewList: List<RoleStyle>?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading 0 marks a null list, 1 a list followed by its size and items
        if (styleViewList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styleViewList.size)
            styleViewList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RoleStyleListResponse> {
        override fun createFromParcel(parcel: Parcel): RoleStyleListResponse {
            return RoleStyleListResponse(
                if (parcel.readInt() == 0) null else {
                    // For example, a flag of 1 followed by a size of 2 reads exactly two RoleStyle
                    // entries back to back.
                    val size = parcel.readInt()
                    val list = ArrayList<RoleStyle>(size)
                    repeat(size) {
                        list.add(RoleStyle.createFromParcel(parcel))
                    }
                    list
                }
            )
        }

        override fun newArray(size: Int): Array<RoleStyleListResponse?> {
            return arrayOfNulls(size)
        }
    }
}
