/*
 * Bundles a ResIdBean, an optional video id, a style and a data source into a Parcelable. The last
 * three have defaults. The parcel constructor and writeToParcel must keep the same field order.
 */
package com.talrotix.gpark.data.model.videofeed

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class VideoFeedArgs(
    val resId: ResIdBean,
    val videoId: String? = null,
    val style: Int = STYLE_DEFAULT,
    val dataSource: Int = DATASOURCE_TYPE_RECOMMEND
) : Parcelable {
    /**
     * The constants live in the creator companion, so callers reach them as
     * VideoFeedArgs.STYLE_DEFAULT and so on.
     */
    companion object CREATOR : Parcelable.Creator<VideoFeedArgs> {
        const val STYLE_DEFAULT = 0
        const val STYLE_RECOMMEND = 1

        const val DATASOURCE_TYPE_RECOMMEND = 1

        override fun createFromParcel(parcel: Parcel): VideoFeedArgs {
            return VideoFeedArgs(parcel)
        }

        override fun newArray(size: Int): Array<VideoFeedArgs?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null videoId survives the round trip because Parcel string reads and writes accept null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ResIdBean,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(resId)
        parcel.writeString(videoId)
        parcel.writeInt(style)
        parcel.writeInt(dataSource)
    }

    override fun describeContents(): Int {
        return 0
    }
}
