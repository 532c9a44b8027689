/*
 * Result record with a code, message, request code and JSON string that can be written to and
 * rebuilt from an Android Parcel.
 */
package com.meta.mgsipclib.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class MgsResult(
    @JvmField var code: Int = -1,
    @JvmField var message: String?,
    @JvmField var requestCode: Int = -1,
    @JvmField var jsonData: String?
) : Parcelable {
    /**
     * The no-argument form uses -1 for both codes and empty strings, not null, for both text
     * fields.
     */
    constructor() : this(-1, "", -1, "")

    /**
     * Reads the fields in the same order writeToParcel writes them; changing either order would
     * give the int and string values to the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(code)
        parcel.writeString(message)
        parcel.writeInt(requestCode)
        parcel.writeString(jsonData)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MgsResult> = object : Parcelable.Creator<MgsResult> {
            override fun createFromParcel(parcel: Parcel): MgsResult {
                return MgsResult(parcel)
            }

            override fun newArray(size: Int): Array<MgsResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
