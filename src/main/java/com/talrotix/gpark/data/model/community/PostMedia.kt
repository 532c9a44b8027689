/*
 * Describes one media item of a comment by type code, value, size and optional cover, and writes
 * it to and reads it from a Parcel field by field. The Creator reads the five fields in exactly
 * the order writeToParcel writes them, so the two must change together.
 */
package com.talrotix.gpark.data.model.community

import android.os.Parcel
import android.os.Parcelable

data class PostMedia(
    val resourceType: Int,
    val resourceValue: String,
    val resourceWidth: Int,
    val resourceHeight: Int,
    val cover:String? = null
) : Parcelable {

    val isImage: Boolean
        get() = resourceType == TYPE_IMAGE

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resourceType)
        parcel.writeString(resourceValue)
        parcel.writeInt(resourceWidth)
        parcel.writeInt(resourceHeight)
        parcel.writeString(cover)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        /**
         * Type code for images, which isImage compares against.
         */
        const val TYPE_IMAGE = 3

        @JvmField
        val CREATOR: Parcelable.Creator<PostMedia> = Creator()
    }

    class Creator : Parcelable.Creator<PostMedia> {

        override fun createFromParcel(parcel: Parcel): PostMedia {
            // A null value string reads back as empty, while cover keeps a null.
            return PostMedia(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PostMedia?> {
            return arrayOfNulls(size)
        }
    }

}
