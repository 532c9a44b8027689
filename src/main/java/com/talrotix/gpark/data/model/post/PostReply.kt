/*
 * Holds one reply under a comment and carries it through a Parcel. The constructor fields make up
 * the data-class identity. expandState, forceShow and needLocate are declared in the body, so
 * equals, copy and the Parcel do not include them. switchLike uses copy to build the toggled
 * reply, then restore carries the display state across.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

import com.talrotix.gpark.data.model.community.PostMedia

data class PostReply(
    val replyId: String,
    val uid: String,
    val nickname: String?,
    val avatar: String?,
    val replyContentId: String?,
    val replyName: String?,
    val replyUid: String?,
    val replyTime: Long,
    val content: String?,
    val opinion: Int,
    val likeCount: Long,
    val commentId: String,
    val user: UserOfficialExtra?,
    val mediaList: List<PostMedia>?
) : Parcelable {

    /**
     * expandState is a body property, so copy() resets it to 0 unless restore is called.
     */
    var expandState = 0
    /** 强制展示（不折叠） **/
    var forceShow = false
    /**
     * needLocate is not copied by restore, so it returns to false after switchLike.
     */
    var needLocate = false

    val isLike: Boolean
        get() = OpinionRequestBody.isLike(opinion)

    val isOfficial: Boolean
        get() = user?.isOfficial == true

    /**
     * Returns 0 when mediaList is null, and otherwise counts only the items whose isImage is true.
     */
    val imageCount: Int
        get() = mediaList?.count { it.isImage } ?: 0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(replyId)
        dest.writeString(uid)
        dest.writeString(nickname)
        dest.writeString(avatar)
        dest.writeString(replyContentId)
        dest.writeString(replyName)
        dest.writeString(replyUid)
        dest.writeLong(replyTime)
        dest.writeString(content)
        dest.writeInt(opinion)
        dest.writeLong(likeCount)
        dest.writeString(commentId)
        // A 0/1 presence flag comes before user and before mediaList. For mediaList the item count
        // follows the flag, then each item in order.
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        if (mediaList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(mediaList.size)
            mediaList.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<PostReply> {
        /**
         * The !! reads match the non-null fields replyId, uid and commentId, which writeToParcel
         * always writes.
         */
        override fun createFromParcel(parcel: Parcel) =
            PostReply(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    UserOfficialExtra.createFromParcel(parcel)
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // The list is pre-sized with the count that was written, then exactly that
                    // many PostMedia items are read.
                    parcel.readInt().let {
                        ArrayList<PostMedia>(it).apply {
                            for (i in 0 until it) {
                                add(PostMedia.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )

        override fun newArray(size: Int) = arrayOfNulls<PostReply>(size)
    }

    /**
     * If the reply is already liked, opinion becomes 0 and the count drops by 1, but never below
     * 0. For example, a liked reply with likeCount 0 stays at 0. Otherwise opinion becomes 1 and
     * the count rises by 1.
     */
    fun switchLike(): PostReply {
        val newOpinion = if (isLike) 0 else 1
        val newLikeCount = if (newOpinion == 1) {
            likeCount + 1
        } else {
            (likeCount - 1).coerceAtLeast(0)
        }
        return this.copy(opinion = newOpinion, likeCount = newLikeCount).restore(this)
    }

    /**
     * Changes this instance in place and returns it, so it can be chained straight after copy().
     */
    fun restore(oldData: PostReply): PostReply {
        expandState = oldData.expandState
        forceShow = oldData.forceShow
        return this
    }
}
