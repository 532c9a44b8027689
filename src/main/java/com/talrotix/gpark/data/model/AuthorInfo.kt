package com.talrotix.gpark.data.model

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.UserTagInfo

/** The author of a game: user id, name, avatar and tags, and whether the signed-in user follows them. */
data class AuthorInfo(
    val id: String?,
    val name: String?,
    val avatar: String?,
    val follow: Boolean = false,
    val tags: List<UserTagInfo>? = null,
) : Parcelable {

    /** Official when the author's tags hold the official tag. */
    fun isOfficial(): Boolean = MetaUserInfo.isOfficial(tags)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(avatar)
        parcel.writeInt(if (follow) 1 else 0)
        parcel.writeTypedList(tags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthorInfo> = object : Parcelable.Creator<AuthorInfo> {
            override fun createFromParcel(parcel: Parcel) =
                AuthorInfo(
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() == 1,
                    parcel.createTypedArrayList(UserTagInfo.CREATOR)
                )

            override fun newArray(size: Int): Array<AuthorInfo?> = arrayOfNulls(size)
        }
    }
}
