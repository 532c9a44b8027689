/*
 * Moves a ResIdBean and an optional video id through a Parcel with hand-written Parcelable code.
 */
package com.talrotix.gpark.data.model.videofeed

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class RecommendVideoFeedArgs(
    val resId: ResIdBean,
    val videoId: String?,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: resId first, then
        // videoId.
        parcel.writeSerializable(resId)
        parcel.writeString(videoId)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<RecommendVideoFeedArgs> {
        override fun createFromParcel(parcel: Parcel): RecommendVideoFeedArgs {
            // The cast requires ResIdBean to be Serializable; readString can return null, which
            // fits the nullable videoId.
            return RecommendVideoFeedArgs(parcel.readSerializable() as ResIdBean, parcel.readString())
        }

        override fun newArray(size: Int): Array<RecommendVideoFeedArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up when it rebuilds
         * instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecommendVideoFeedArgs> = Creator()
    }
}
