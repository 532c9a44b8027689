/*
 * Parcelable request holding only the id of a role style to delete.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class DeleteRoleStyleRequest(val styleId: String) : Parcelable {
    /**
     * Reads back the single string that writeToParcel wrote. A null styleId comes back as an empty
     * string rather than failing.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(styleId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so the Android framework can locate it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<DeleteRoleStyleRequest> {
        override fun createFromParcel(parcel: Parcel): DeleteRoleStyleRequest {
            return DeleteRoleStyleRequest(parcel)
        }

        override fun newArray(size: Int): Array<DeleteRoleStyleRequest?> {
            return arrayOfNulls(size)
        }
    }
}
