/*
 * Carries a request id, post id, comment count and resource bean through a Parcel; writeToParcel
 * and Creator.createFromParcel must handle the fields in the same order.
 */
package com.talrotix.gpark.data.model.videofeed.common

import android.os.Parcel
import android.os.Parcelable
import com.talrotix.gpark.function.analytics.resid.ResIdBean

data class CommentArgs(
    val reqId: String,
    val postId: String,
    val commentCount: Long,
    val resId: ResIdBean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes string, string, long, then serializable; changing this order without changing
     * createFromParcel to match would misread every field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(reqId)
        dest.writeString(postId)
        dest.writeLong(commentCount)
        dest.writeSerializable(resId)
    }

    class Creator : Parcelable.Creator<CommentArgs> {
        /**
         * A null string read throws through !!, and the cast fails if the serialized object is not
         * a ResIdBean.
         */
        override fun createFromParcel(source: Parcel): CommentArgs = CommentArgs(
            source.readString()!!,
            source.readString()!!,
            source.readLong(),
            source.readSerializable() as ResIdBean
        )

        override fun newArray(size: Int): Array<CommentArgs?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CommentArgs> = Creator()
    }
}
