/*
 * Holds one boolean status and makes it Parcelable by hand, writing the flag to the Parcel as a
 * single int and reading it back in the creator.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class DeleteRoleStyleResponse(val status: Boolean) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DeleteRoleStyleResponse> {
        override fun createFromParcel(parcel: Parcel): DeleteRoleStyleResponse {
            // Reads the int that writeToParcel stores, so any nonzero value gives true; both sides
            // must keep the same field order.
            return DeleteRoleStyleResponse(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DeleteRoleStyleResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (status) 1 else 0)
    }
}
