/*
 * Parcelable argument object for the relation tab dialog, carrying a user uuid, follow and fans
 * counts, an optional friend count and an int type. Equality and hashing cover all five fields.
 * writeToParcel and ArgsCreator.createFromParcel must keep the same order: uuid, two longs, a flag
 * with an optional long, then type.
 */
package com.talrotix.gpark.ui.profile.fans

import android.os.Parcel
import android.os.Parcelable

class UserFansTabFragmentDialogArgs(
    val uuid: String,
    val followCount: Long,
    val fansCount: Long,
    val friendCount: Long?,
    val type: Int
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserFansTabFragmentDialogArgs) return false
        if (uuid != other.uuid) return false
        if (followCount != other.followCount) return false
        if (fansCount != other.fansCount) return false
        if (friendCount != other.friendCount) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        var result = uuid.hashCode()
        result = 31 * result + followCount.hashCode()
        result = 31 * result + fansCount.hashCode()
        // A null friend count hashes as 0, so null and a count of 0L give the same hash code while
        // still comparing unequal.
        result = 31 * result + (friendCount?.hashCode() ?: 0)
        result = 31 * result + type
        return result
    }

    override fun toString(): String {
        return "UserFansTabFragmentDialogArgs(uuid=$uuid, followCount=$followCount, fansCount=$fansCount, friendCount=$friendCount, type=$type)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeLong(followCount)
        parcel.writeLong(fansCount)
        // Presence flag first, so a missing friend count can be read back as null
        if (friendCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(friendCount)
        }
        // Written after the optional friend count, so the reader reaches the right slot only if it
        // consumed the flag and the optional long correctly.
        parcel.writeInt(type)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFansTabFragmentDialogArgs> = ArgsCreator()
    }

    class ArgsCreator : Parcelable.Creator<UserFansTabFragmentDialogArgs> {
        override fun createFromParcel(parcel: Parcel): UserFansTabFragmentDialogArgs {
            val uuid = parcel.readString()
            val followCount = parcel.readLong()
            val fansCount = parcel.readLong()
            // The flag is read first: 0 yields null without reading a long, and any other value
            // reads the long, so flag 1 followed by 42 yields 42.
            val friendCount = if (parcel.readInt() == 0) null else parcel.readLong()
            val type = parcel.readInt()
            return UserFansTabFragmentDialogArgs(
                uuid!!,
                followCount,
                fansCount,
                friendCount,
                type
            )
        }

        override fun newArray(size: Int): Array<UserFansTabFragmentDialogArgs?> {
            return arrayOfNulls(size)
        }
    }
}
