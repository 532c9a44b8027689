/*
 * Carries the duplicate-image request between activities as a Parcelable: crop ratio, optional
 * mime filter, size limit, output folder, reply message id and originating process name.
 * writeToParcel and CREATOR.createFromParcel must handle the seven fields in the same order.
 * equals and hashCode compare and combine all seven fields, and toString prints them all.
 */
package com.talrotix.gpark.ui.plot.chooseimage

import android.os.Parcel
import android.os.Parcelable

class DuplicateImageActivityArgs(
    val ratioWidth: Int,
    val ratioHeight: Int,
    val mimeTypes: List<String>?,
    val maxFileSize: Long,
    val folderPath: String,
    val messageId: Int,
    val fromProcess: String,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<DuplicateImageActivityArgs> {
        override fun createFromParcel(parcel: Parcel): DuplicateImageActivityArgs {
                    // Reads the fields in exactly the order writeToParcel writes them. folderPath
                    // and fromProcess are asserted non-null, so a parcel holding a null string in
                    // either slot throws while being read.
                    return DuplicateImageActivityArgs(
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.createStringArrayList(),
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

        override fun newArray(size: Int): Array<DuplicateImageActivityArgs?> {
            // Required by Parcelable for creating arrays; every slot starts null.
            return arrayOfNulls<DuplicateImageActivityArgs>(size)
        }
    }

    override fun describeContents(): Int {
        // Returns 0 because no field is a file descriptor.
        return 0
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DuplicateImageActivityArgs) return false

        if (ratioWidth != other.ratioWidth) return false
        if (ratioHeight != other.ratioHeight) return false
        if (mimeTypes != other.mimeTypes) return false
        if (maxFileSize != other.maxFileSize) return false
        if (folderPath != other.folderPath) return false
        if (messageId != other.messageId) return false
        if (fromProcess != other.fromProcess) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier combination over every field; a null mimeTypes contributes
        // 0.
        var result = ratioWidth
        result = 31 * result + ratioHeight
        result = 31 * result + (mimeTypes?.hashCode() ?: 0)
        result = 31 * result + maxFileSize.hashCode()
        result = 31 * result + folderPath.hashCode()
        result = 31 * result + messageId
        result = 31 * result + fromProcess.hashCode()
        return result
    }

    override fun toString(): String {
        return "DuplicateImageActivityArgs(" +
                "ratioWidth=$ratioWidth, ratioHeight=$ratioHeight, " +
                "mimeType=$mimeTypes, maxFileSize=$maxFileSize, " +
                "folderPath=$folderPath, messageId=$messageId, " +
                "fromProcess=$fromProcess)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ratioWidth)
        dest.writeInt(ratioHeight)
        // writeStringList accepts a null list, and createStringArrayList on the reading side
        // restores it as null.
        dest.writeStringList(mimeTypes)
        dest.writeLong(maxFileSize)
        dest.writeString(folderPath)
        dest.writeInt(messageId)
        dest.writeString(fromProcess)
    }
}
