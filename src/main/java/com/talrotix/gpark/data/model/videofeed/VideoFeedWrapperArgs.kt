/*
 * Passes a ResIdBean and an optional video id between Android components through a hand-written
 * Parcelable.
 */
package com.talrotix.gpark.data.model.videofeed

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class VideoFeedWrapperArgs(
    val resId: ResIdBean,
    val videoId: String?,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Write order must match the reads in createFromParcel: the serializable first, then the
     * string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(resId)
        dest.writeString(videoId)
    }

    class Creator : Parcelable.Creator<VideoFeedWrapperArgs> {
        override fun createFromParcel(parcel: Parcel): VideoFeedWrapperArgs {
            // The cast fails if null or a different type is read here.
            val resId = parcel.readSerializable() as ResIdBean
            val videoId = parcel.readString()
            return VideoFeedWrapperArgs(resId, videoId)
        }

        override fun newArray(size: Int): Array<VideoFeedWrapperArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoFeedWrapperArgs> = Creator()
    }


}
