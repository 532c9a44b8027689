/*
 * Holds one comment on a post, with its module, ids, author details, floor, like count, opinion
 * and display flags, plus an optional nested reply page, and lets it travel through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in the same order,
 * because a Parcel carries no field names, so any field added to one needs the same slot in the
 * other.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable

data class PostCommentBean(
    var moduleType: Int? = -1,
    var moduleContentId: String? = null,
    var commentId: String? = null,
    var commentTime: String? = null,
    var content: String? = null,
    var uid: String? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var floor: Int? = -1,
    var likeCount: Long = 0L,
    var opinion: Int? = -1,
    var origin: String? = null,
    var selfVisible: Boolean = false,
    var top: Boolean = false,
    var isDeveloper: Boolean = false,
    var replyCommonPage: ReplyCommonPage? = null
) : Parcelable {
    companion object {
        /**
         * These are the values that opinion holds. The default -1 and null match none of them, so
         * isLike and isUnlike both return false.
         */
        const val IS_NONE = 0
        const val IS_LIKE = 1
        const val IS_UNLIKE = 2

        @JvmField
        val CREATOR: Parcelable.Creator<PostCommentBean> =
            object : Parcelable.Creator<PostCommentBean> {
                // Each nullable Int arrives as a marker int, followed by its value only if the
                // marker is nonzero: floor = 5 comes as 1, 5, and a null floor as a lone 0.
                override fun createFromParcel(parcel: Parcel): PostCommentBean = PostCommentBean(
                    moduleType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    moduleContentId = parcel.readString(),
                    commentId = parcel.readString(),
                    commentTime = parcel.readString(),
                    content = parcel.readString(),
                    uid = parcel.readString(),
                    avatar = parcel.readString(),
                    nickname = parcel.readString(),
                    floor = if (parcel.readInt() == 0) null else parcel.readInt(),
                    likeCount = parcel.readLong(),
                    opinion = if (parcel.readInt() == 0) null else parcel.readInt(),
                    origin = parcel.readString(),
                    selfVisible = parcel.readInt() != 0,
                    top = parcel.readInt() != 0,
                    isDeveloper = parcel.readInt() != 0,
                    replyCommonPage = if (parcel.readInt() == 0) null else ReplyCommonPage.CREATOR.createFromParcel(
                        parcel
                    )
                )

                override fun newArray(size: Int): Array<PostCommentBean?> = arrayOfNulls(size)
            }
    }

    fun isLike() = opinion == IS_LIKE
    fun isUnlike() = opinion == IS_UNLIKE

    override fun describeContents(): Int = 0

    /**
     * Booleans are written as 1 or 0 and read back as true for any nonzero int. flags are passed
     * on unchanged to the nested page.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        moduleType?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(moduleContentId)
        parcel.writeString(commentId)
        parcel.writeString(commentTime)
        parcel.writeString(content)
        parcel.writeString(uid)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
        floor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeLong(likeCount)
        opinion?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(origin)
        parcel.writeInt(if (selfVisible) 1 else 0)
        parcel.writeInt(if (top) 1 else 0)
        parcel.writeInt(if (isDeveloper) 1 else 0)
        // The nested page writes its own fields right after the marker, where createFromParcel
        // hands the same parcel to ReplyCommonPage.CREATOR.
        replyCommonPage?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }
}
