/*
 * Carries a comment's text and optional media list, and flattens both into a Parcel so the comment
 * can be passed between Android components. writeToParcel and Creator.createFromParcel must keep
 * the same order: text, then a null flag, then the list size and each PostMedia in its own field
 * order.
 */
package com.talrotix.gpark.data.model.community

import android.os.Parcel
import android.os.Parcelable

data class PostCommentContent(
    val text: String,
    val mediaList: List<PostMedia>?
) : Parcelable {
    /**
     * 评论是否有效
     */
    val valid: Boolean
        get() = !text.isNullOrBlank() || !mediaList.isNullOrEmpty()

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(text)
        // The local copy lets the null check smart-cast the list.
        val mediaList = mediaList
        // 0 marks a null list, otherwise 1 followed by the size and the items
        if (mediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaList.size)
            for (media in mediaList) {
                // Items are written inline without a type header, so the reader must rebuild them
                // with PostMedia.CREATOR.
                media.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PostCommentContent> = Creator()
    }

    class Creator : Parcelable.Creator<PostCommentContent> {
        override fun createFromParcel(parcel: Parcel): PostCommentContent {
            // A null string read from the parcel becomes empty text.
            val text = parcel.readString() ?: ""
            // A flag of 0 gives null, while an empty list was written as 1 then 0, so it comes
            // back empty rather than null.
            val mediaList = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                ArrayList<PostMedia>(size).apply {
                    repeat(size) {
                        add(PostMedia.CREATOR.createFromParcel(parcel))
                    }
                }
            }
            return PostCommentContent(
                text,
                mediaList
            )
        }

        override fun newArray(size: Int): Array<PostCommentContent?> {
            return arrayOfNulls(size)
        }
    }
}
