/*
 * Tag with an integer id and nullable name that can travel through an Android Parcel, written and
 * read field by field.
 */
package com.talrotix.gpark.data.model.user

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class UserTagInfo(
    val id: Int,
    val name: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel: id first, then name, or reads will misalign.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserTagInfo> {
            override fun createFromParcel(`source`: Parcel): UserTagInfo {
                return UserTagInfo(
                    `source`.readInt(),
                    `source`.readString()
                )
            }

            override fun newArray(size: Int): Array<UserTagInfo?> {
                return arrayOfNulls(size)
            }

        }

        const val TAG_BANNED = 1
        const val TAG_OFFICIAL = 9877
    }
}
