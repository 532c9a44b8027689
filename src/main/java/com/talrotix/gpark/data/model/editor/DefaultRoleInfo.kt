/*
 * Describes a default role by id, with optional image strings and a mutable selection flag, and
 * writes itself to an Android Parcel by hand. Fields go out and come back in declaration order.
 * Changing one side without the other shifts every later field.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

data class DefaultRoleInfo(
    val id: String,
    val wholeBodyImage: String?,
    val wholeBodyImage2: String?,
    val portrait: String?, //头像
    var isSelected: Boolean = false
) : Parcelable {
    /**
     * A null id reads back as an empty string, while the three image fields stay nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeString(id)
        parcel.writeString(wholeBodyImage)
        parcel.writeString(wholeBodyImage2)
        parcel.writeString(portrait)
        // The flag travels as 1 or 0, and the constructor treats any nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DefaultRoleInfo> {
        override fun createFromParcel(parcel: Parcel): DefaultRoleInfo {
            return DefaultRoleInfo(parcel)
        }

        override fun newArray(size: Int): Array<DefaultRoleInfo?> {
            return arrayOfNulls(size)
        }
    }

}
