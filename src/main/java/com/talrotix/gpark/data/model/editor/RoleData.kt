/*
 * Holds a role id and a whole-body image string, parcelled by hand and convertible to a
 * single-item post card list.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable

import com.talrotix.gpark.data.model.post.PostStyleCard

data class RoleData(
    val roleId: String,
    val wholeBodyImage: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in Creator: roleId first, then wholeBodyImage.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(wholeBodyImage)
    }

    class Creator : Parcelable.Creator<RoleData> {
        override fun createFromParcel(parcel: Parcel): RoleData {
            // The !! throws on a null string, which writeToParcel never produces for these
            // non-null fields.
            return RoleData(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoleData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoleData> = Creator()

    }

    fun toPostOutfits(): List<PostStyleCard> {
        return listOf(
            PostStyleCard.createOutfitCard(
                roleId,
                wholeBodyImage
            )
        )
    }
}
