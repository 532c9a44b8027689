/*
 * Holds an immutable snapshot of one post-publishing run. The step methods return a new snapshot
 * with the next status. Most of them use copy, which keeps the existing ts and errorMessage.
 * check() builds a fresh instance instead, which clears both and resets ts. Parcel writing and
 * reading must keep the same field order, with a 0/1 flag written before each nullable nested
 * object.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

data class PostPublishStatus(
    val status: Int = STATUS_UNINITIALIZED,
    val errorMessage: String? = null,
    val uploadStatus: UploadStatus? = null,
    val post: PostPublish? = null,
    val ts: Long = System.currentTimeMillis(),
) : Parcelable {

    /**
     * Progress of a multi-item upload. curCount is treated as the 1-based index of the item being
     * uploaded, and currentPercent as that item's own fraction done.
     */
    data class UploadStatus(
        val curCount: Int = 0,
        val totalCount: Int = 0,
        val currentPercent: Double = 0.0
    ) : Parcelable {

        /**
         * Overall progress across all items. For example, curCount=2, totalCount=4 and
         * currentPercent=0.5 give (0.5+1)/4 = 0.375. A zero or negative count gives 0.0 rather
         * than dividing by zero.
         */
        val curTotalPercent: Double
            get() {
                if (totalCount <= 0 || curCount <= 0) return 0.0
                return (currentPercent + (curCount - 1)) / totalCount
            }

        override fun describeContents() = 0

        /**
         * The write order here must match the read order in createFromParcel.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(curCount)
            dest.writeInt(totalCount)
            dest.writeDouble(currentPercent)
        }

        companion object CREATOR : Parcelable.Creator<UploadStatus> {
            override fun createFromParcel(parcel: Parcel) =
                UploadStatus(parcel.readInt(), parcel.readInt(), parcel.readDouble())

            override fun newArray(size: Int) = arrayOfNulls<UploadStatus>(size)
        }
    }

    fun upload(curCount: Int, totalCount: Int, currentPercent: Double) =
        copy(
            status = STATUS_UPLOADING,
            uploadStatus = UploadStatus(curCount, totalCount, currentPercent)
        )

    /**
     * A new instance is built instead of calling copy, so errorMessage goes back to null and ts
     * becomes the current time, which starts a new run.
     */
    fun check(post: PostPublish?) =
        PostPublishStatus(
            status = STATUS_CHECKING,
            uploadStatus = null,
            post = post
        )

    fun publish(post: PostPublish?) =
        copy(
            status = STATUS_PUBLISHING,
            post = post
        )

    /**
     * Passing a null post keeps the post already held, so a failure never drops it.
     */
    fun fail(errorMessage: String?, post: PostPublish? = null) =
        copy(
            status = STATUS_FAILED,
            errorMessage = errorMessage,
            post = post ?: this.post
        )

    fun succeed(post: PostPublish?) =
        copy(
            status = STATUS_SUCCEEDED,
            post = post
        )

    /**
     * Returns false for STATUS_UNINITIALIZED and for any status value other than the five listed
     * constants.
     */
    fun hasPublishState(): Boolean {
        return status == STATUS_CHECKING
                || status == STATUS_UPLOADING
                || status == STATUS_PUBLISHING
                || status == STATUS_SUCCEEDED
                || status == STATUS_FAILED
    }

    fun isVideoPublish(): Boolean {
        return post?.source == 2
    }

    /**
     * Returns true when no run is active: nothing has started yet, or the last run has succeeded
     * or failed.
     */
    fun publishOver(): Boolean {
        return status == STATUS_UNINITIALIZED
                || status == STATUS_SUCCEEDED
                || status == STATUS_FAILED
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(status)
        dest.writeString(errorMessage)
        // A 0/1 flag comes before each nullable nested object so the reader knows whether to
        // rebuild it.
        if (uploadStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            uploadStatus.writeToParcel(dest, flags)
        }
        if (post == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            post.writeToParcel(dest, flags)
        }
        // ts is written last, after the variable-length nested data.
        dest.writeLong(ts)
    }

    companion object CREATOR : Parcelable.Creator<PostPublishStatus> {
        const val STATUS_UNINITIALIZED = 0
        const val STATUS_CHECKING = 10
        const val STATUS_UPLOADING = 11
        const val STATUS_PUBLISHING = 12
        const val STATUS_SUCCEEDED = 100
        const val STATUS_FAILED = 1000

        /**
         * Kotlin evaluates arguments left to right, so each readInt flag is consumed just before
         * its nested object, matching writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) =
            PostPublishStatus(
                parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UploadStatus.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) null else PostPublish.CREATOR.createFromParcel(parcel),
                parcel.readLong()
            )

        override fun newArray(size: Int) = arrayOfNulls<PostPublishStatus>(size)
    }

    fun printDebugLog() {

    }
}
