/*
 * Carries the local picker request as a Parcelable: selection count, media type, camera toggle and
 * an optional video length. The Boolean and the nullable Int are both encoded as ints, so
 * writeToParcel and createFromParcel must agree on both the order and this encoding.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import android.os.Parcel
import android.os.Parcelable

class LocalPictureSelectorActivityArgs(
    val count: Int,
    val mimeType: Int,
    val useCamera: Boolean,
    val videoMaxSecond: Int?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<LocalPictureSelectorActivityArgs> {
        override fun createFromParcel(parcel: Parcel): LocalPictureSelectorActivityArgs {
                    // The fourth argument reads the presence flag first and reads the value only
                    // when the flag is non-zero.
                    return LocalPictureSelectorActivityArgs(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt()
                    )
                }

        override fun newArray(size: Int): Array<LocalPictureSelectorActivityArgs?> {
            return arrayOfNulls<LocalPictureSelectorActivityArgs>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LocalPictureSelectorActivityArgs) return false

        if (count != other.count) return false
        if (mimeType != other.mimeType) return false
        if (useCamera != other.useCamera) return false
        if (videoMaxSecond != other.videoMaxSecond) return false

        return true
    }

    override fun hashCode(): Int {
        var result = count
        result = 31 * result + mimeType
        result = 31 * result + useCamera.hashCode()
        // A null videoMaxSecond hashes the same as 0, but equals still tells the two apart.
        result = 31 * result + (videoMaxSecond ?: 0)
        return result
    }

    override fun toString(): String {
        return "LocalPictureSelectorActivityArgs(" +
                "count=$count, mimeType=$mimeType, " +
                "useCamera=$useCamera, videoMaxSecond=$videoMaxSecond)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(count)
        dest.writeInt(mimeType)
        // Booleans travel as 1 or 0, and any non-zero int read back becomes true.
        dest.writeInt(if (useCamera) 1 else 0)
        // Presence flag, followed by the value when present
        if (videoMaxSecond == null) {
            // Example: null writes the single int 0, while 30 writes 1 and then 30.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(videoMaxSecond)
        }
    }
}
