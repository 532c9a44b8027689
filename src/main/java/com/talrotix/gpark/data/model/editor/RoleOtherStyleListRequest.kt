/*
 * Carries a nullable otherUuid with beginIndex and length as a Parcelable, writing the three
 * fields in declaration order so CREATOR can rebuild the object.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class RoleOtherStyleListRequest(
    val otherUuid: String?,
    val beginIndex: Int,
    val length: Int,
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(otherUuid)
        parcel.writeInt(beginIndex)
        parcel.writeInt(length)
    }

    companion object CREATOR : Parcelable.Creator<RoleOtherStyleListRequest> {
        /**
         * Reads must stay in write order, and a null otherUuid comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): RoleOtherStyleListRequest {
            return RoleOtherStyleListRequest(
                parcel.readString(), parcel.readInt(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<RoleOtherStyleListRequest?> {
            return arrayOfNulls(size)
        }
    }
}
