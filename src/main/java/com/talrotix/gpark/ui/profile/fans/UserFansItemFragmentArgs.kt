/*
 * Carries a user uuid and a type string as a Parcelable argument object that is compared and
 * hashed by both fields. writeToParcel writes uuid then type, and ArgsCreator reads them back in
 * that same order, so the two methods must change together.
 */
package com.talrotix.gpark.ui.profile.fans

import android.os.Parcel
import android.os.Parcelable

class UserFansItemFragmentArgs(
    val uuid: String,
    val type: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFansItemFragmentArgs) return false
        if (uuid != other.uuid) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserFansItemFragmentArgs(uuid=$uuid, type=$type)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeString(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFansItemFragmentArgs> = ArgsCreator()
    }

    class ArgsCreator : Parcelable.Creator<UserFansItemFragmentArgs> {
        override fun createFromParcel(parcel: Parcel): UserFansItemFragmentArgs {
            val uuid = parcel.readString()
            val type = parcel.readString()
            // Both strings are written non-null by writeToParcel, so these assertions hold for its
            // parcels; a parcel holding a null string in either slot throws here instead.
            return UserFansItemFragmentArgs(uuid!!, type!!)
        }

        override fun newArray(size: Int): Array<UserFansItemFragmentArgs?> {
            return arrayOfNulls(size)
        }
    }
}
