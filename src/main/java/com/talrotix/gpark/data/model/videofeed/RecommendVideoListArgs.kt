/*
 * Passes a ResIdBean and an optional VideoFeedApiResult through Parcels. The bean is written as
 * Serializable, and the result is written behind a 0/1 presence flag.
 */
package com.talrotix.gpark.data.model.videofeed

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class RecommendVideoListArgs(
    val resId: ResIdBean,
    val apiResult: VideoFeedApiResult?
) : Parcelable {
    /**
     * Reads fields in the order writeToParcel wrote them. A flag of 0 means no result follows, so
     * nothing more is read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as ResIdBean,
        parcel.readInt().let { hasApiResult ->
            if (hasApiResult == 0) null else {
                VideoFeedApiResult.CREATOR.createFromParcel(parcel)
            }
        }
    )

    companion object CREATOR : Parcelable.Creator<RecommendVideoListArgs> {


        override fun createFromParcel(parcel: Parcel) = RecommendVideoListArgs(parcel)
        override fun newArray(size: Int): Array<RecommendVideoListArgs?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(resId)
        parcel.apply {
            if (apiResult == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The result's own fields follow the flag, which is where the parcel constructor
                // reads them.
                apiResult.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents() = 0
}
