/*
 * Holds a design card attached to a post and carries it across Parcels. createUgcDesignCard builds
 * the only kind isSupported accepts: resourceType 9, with the item id repeated as resourceValue.
 * writeToParcel and Creator.createFromParcel must use the same field order: three strings, a null
 * flag with an optional int, then resourceValue.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

data class PostUgcDesignCard(
    val itemId: String,
    val cover: String?,
    val title: String?,
    val resourceType: Int? = null,
    val resourceValue: String? = null,
) : Parcelable {

    companion object {
        const val RES_TYPE_UGC_DESIGN = 9

        @JvmField
        val CREATOR: Parcelable.Creator<PostUgcDesignCard> = Creator()

        fun createUgcDesignCard(itemId: String, cover: String?, title: String?): PostUgcDesignCard {
            return PostUgcDesignCard(
                itemId = itemId,
                cover = cover,
                title = title,
                resourceType = RES_TYPE_UGC_DESIGN,
                resourceValue = itemId,
            )
        }
    }

    fun isUgcDesign(): Boolean {
        return resourceType == RES_TYPE_UGC_DESIGN
    }

    /**
     * Only cards with resourceType 9 pass, so a card built directly with a null or other type is
     * unsupported.
     */
    fun isSupported(): Boolean = isUgcDesign()

    class Creator : Parcelable.Creator<PostUgcDesignCard> {
        override fun createFromParcel(parcel: Parcel): PostUgcDesignCard {
            return PostUgcDesignCard(
                itemId = parcel.readString()!!,
                cover = parcel.readString(),
                title = parcel.readString(),
                // a leading 0 marks a null resourceType, otherwise the value follows
                resourceType = if (parcel.readInt() == 0) null else parcel.readInt(),
                resourceValue = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PostUgcDesignCard?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(itemId)
        parcel.writeString(cover)
        parcel.writeString(title)
        // A null resourceType writes just 0, while a value of 0 writes 1 then 0, so the reader can
        // tell null from zero.
        if (resourceType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(resourceType)
        }
        parcel.writeString(resourceValue)
    }
}
