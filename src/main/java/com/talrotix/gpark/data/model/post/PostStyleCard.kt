/*
 * Describes a style card attached to a post and implements Parcelable by hand. The parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Each nullable
 * number is preceded by a 0/1 presence flag. Only outfit cards count as supported, and only while
 * PandoraToggle.enableTryOnShare is on.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

import com.talrotix.gpark.function.pandora.PandoraToggle

import app.util2.NumberFormatter

data class PostStyleCard(
    val roleId: String,
    val wholeBodyImage: String,
    val pv: Long? = null,
    val resourceType: Int? = null,
    val resourceValue: String? = null,
) : Parcelable {

    /**
     * A missing or zero pv is shown as 1: both a null pv and a pv of 0 format as 1.
     */
    val pvStr: String
        get() = NumberFormatter.format((pv ?: 0L).coerceAtLeast(1L))

    val isOutfit: Boolean get() = resourceType == RES_TYPE_OUTFIT && PandoraToggle.enableTryOnShare

    val isSupported: Boolean get() = isOutfit

    /**
     * A null string read back for either required field becomes an empty string, while
     * resourceValue stays nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        if (parcel.readInt() == 0) null else parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(roleId)
        parcel.writeString(wholeBodyImage)
        if (pv == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(pv)
        }
        if (resourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resourceType)
        }
        parcel.writeString(resourceValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val RES_TYPE_OUTFIT = 6

        /**
         * Outfit cards reuse roleId as their resourceValue.
         */
        fun createOutfitCard(
            roleId: String, wholeBodyImage: String
        ) = PostStyleCard(
            roleId, wholeBodyImage, resourceType = RES_TYPE_OUTFIT, resourceValue = roleId
        )

        @JvmField
        val CREATOR = object : Parcelable.Creator<PostStyleCard> {
            override fun createFromParcel(parcel: Parcel): PostStyleCard {
                return PostStyleCard(parcel)
            }

            override fun newArray(size: Int): Array<PostStyleCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
