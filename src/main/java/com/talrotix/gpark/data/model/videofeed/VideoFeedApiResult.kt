/*
 * Holds one page of feed posts, which Gson parses and which can also pass through Parcels. Gson
 * accepts either postDetails or items for the list, and either version or reqId for the request
 * id. The parcel layout is a presence flag, then the count and each PostDetail, then reqId,
 * offset, and isEnd as an int.
 */
package com.talrotix.gpark.data.model.videofeed

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.talrotix.gpark.data.model.post.PostDetail

data class VideoFeedApiResult(
    @SerializedName(alternate = ["items"], value = "postDetails")
    val items: List<PostDetail>?,
    @SerializedName(alternate = ["reqId"], value = "version")
    val reqId: String?,
    @SerializedName("offset")
    val offset: Int,
    val isEnd: Boolean
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<VideoFeedApiResult> {
        override fun createFromParcel(parcel: Parcel): VideoFeedApiResult {
            return VideoFeedApiResult(parcel)
        }

        override fun newArray(size: Int): Array<VideoFeedApiResult?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null list is encoded as flag 0 with no count. For example, two posts become 1, 2, and then
     * each post's own fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.run {
            if (readInt() == 0) null else {
                val count = readInt()
                ArrayList<PostDetail>(count).apply {
                    repeat(count) {
                        add(PostDetail.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt() != 0
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (items == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(items.size)
                items.forEach { it.writeToParcel(parcel, flags) }
            }
            writeString(reqId)
            writeInt(offset)
            // Booleans travel as 1 or 0, and the constructor reads any non-zero value as true.
            writeInt(if (isEnd) 1 else 0)
        }
    }
}
