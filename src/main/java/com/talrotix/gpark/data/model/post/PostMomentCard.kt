/*
 * Describes a post card that is passed between components as a Parcelable written by hand rather
 * than generated. writeToParcel and CREATOR must agree on the field order, one Int followed by six
 * nullable strings, so adding or reordering a field means changing both.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

data class PostMomentCard(
    val resourceType: Int,
    val resourceValue: String? = null,
    val templateId: String? = null,
    val gameId: String? = null,
    val templateName: String? = null,
    val materialUrl: String? = null,
    val extendParams: String? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resourceType)
        dest.writeString(resourceValue)
        dest.writeString(templateId)
        dest.writeString(gameId)
        dest.writeString(templateName)
        dest.writeString(materialUrl)
        dest.writeString(extendParams)
    }

    companion object {
        /** 帖子卡片 */
        const val RES_TYPE_MOMENT = 8

        const val KEY = "moment_post_card"

        @JvmField
        val CREATOR: Parcelable.Creator<PostMomentCard> = object : Parcelable.Creator<PostMomentCard> {
            // Reads in exactly the order writeToParcel writes, and a mismatch would shift values
            // into the wrong fields.
            override fun createFromParcel(source: Parcel): PostMomentCard = PostMomentCard(
                resourceType = source.readInt(),
                resourceValue = source.readString(),
                templateId = source.readString(),
                gameId = source.readString(),
                templateName = source.readString(),
                materialUrl = source.readString(),
                extendParams = source.readString()
            )

            override fun newArray(size: Int): Array<PostMomentCard?> = arrayOfNulls(size)
        }
    }
}
