/*
 * Holds a post's details so they can be passed through an Android Parcel, and derives a few
 * display flags from them. writeToParcel writes the fields in declaration order, and
 * CREATOR.createFromParcel reads the same sequence back, so the two must always change together.
 * Each nullable list or object is stored as a 0/1 presence int; lists then add their size and
 * elements. userStatus is never written and comes back null, so canGoRoom is false on any
 * unparcelled copy.
 */
package com.talrotix.gpark.data.model.post

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import app.friend.status.FriendStatus
import app.friend.status.toLocalStatus

data class PostDetail(
    val postId: String,
    val nickname: String?,
    val uid: String?,
    val avatar: String?,
    val mediaList: List<PostMediaResource>?,
    val gameCardList: List<PostCardInfo>?,
    val tagList: List<PostTag>?,
    val likeCount: Long,
    val opinion: Int,
    val commentCount: Long,
    val shareCount: Long,
    val communityTagList: List<TopicBean>?,
    val followStatus: Boolean,
    val content: String?,
    val createTime: Long,
    val userStatus: FriendStatus? = null,
    val user: UserOfficialExtra?,
    val styleCardList: List<PostStyleCard>?,
    val plotCardList: List<PostMomentCard>?,
    val clothesCardList: List<PostUgcDesignCard>?,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PostDetail> {
        override fun createFromParcel(parcel: Parcel): PostDetail {
            // Arguments are positional and must follow the write order exactly; the named
            // userStatus = null fills its slot without reading from the parcel.
            return PostDetail(
                parcel.readString() ?: "",
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else arrayListOf<PostMediaResource>().apply {
                    repeat(parcel.readInt()) {
                        // Elements were written with writeToParcel and no class header, so they
                        // are read with the creator of the exact element type.
                        add(parcelableCreator<PostMediaResource>().createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<PostCardInfo>().apply {
                    repeat(parcel.readInt()) {
                        add(PostCardInfo.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<PostTag>().apply {
                    repeat(parcel.readInt()) {
                        add(parcelableCreator<PostTag>().createFromParcel(parcel))
                    }
                },
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else arrayListOf<TopicBean>().apply {
                    repeat(parcel.readInt()) {
                        add(TopicBean.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readLong(),
                userStatus = null,
                if (parcel.readInt() == 0) null else UserOfficialExtra.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else arrayListOf<PostStyleCard>().apply {
                    repeat(parcel.readInt()) {
                        add(PostStyleCard.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<PostMomentCard>().apply {
                    repeat(parcel.readInt()) {
                        add(PostMomentCard.CREATOR.createFromParcel(parcel))
                    }
                },
                if (parcel.readInt() == 0) null else arrayListOf<PostUgcDesignCard>().apply {
                    repeat(parcel.readInt()) {
                        add(PostUgcDesignCard.CREATOR.createFromParcel(parcel))
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<PostDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * No special objects such as file descriptors are written, so 0 is returned.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the format that createFromParcel expects.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(postId)
        parcel.writeString(nickname)
        parcel.writeString(uid)
        parcel.writeString(avatar)
        // 0 marks a null list; 1 is followed by the size and then each element's own fields.
        if (mediaList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mediaList.size)
            mediaList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (gameCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(gameCardList.size)
            gameCardList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (tagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tagList.size)
            tagList.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeLong(likeCount)
        parcel.writeInt(opinion)
        parcel.writeLong(commentCount)
        parcel.writeLong(shareCount)
        if (communityTagList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(communityTagList.size)
            communityTagList.forEach { it.writeToParcel(parcel, flags) }
        }
        // The boolean is written as an int, which createFromParcel turns back into a boolean with
        // a nonzero check.
        parcel.writeInt(if (followStatus) 1 else 0)
        parcel.writeString(content)
        parcel.writeLong(createTime)
        // Unlike the lists, a present user is followed directly by its fields, with no size.
        if (user == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            user.writeToParcel(parcel, flags)
        }
        if (styleCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(styleCardList.size)
            styleCardList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (plotCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(plotCardList.size)
            plotCardList.forEach { it.writeToParcel(parcel, flags) }
        }
        if (clothesCardList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(clothesCardList.size)
            clothesCardList.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    // True when the user is in a game (local status 1) whose room has a room id
    val canGoRoom: Boolean
        get() {
            // A null userStatus makes the let produce null, and null == true gives false.
            return userStatus?.let {
                it.toLocalStatus() == 1
                        && it.gameStatus?.room?.roomIdFromCp != null
            } == true
        }

    val canTryOn: Boolean
        get() {
            // A null user or a null switch both give false.
            return user?.ootdPrivateSwitch == true
        }

    val imageUrls: Array<String>?
        get() {
            // Returns null only when mediaList is null. Otherwise it keeps the resource values of
            // entries that are both images and network resources, in list order, and the array may
            // be empty.
            return mediaList
                ?.filter { it.isImage && it.isNetResource }
                ?.map { it.resourceValue }
                ?.toTypedArray()
        }

    fun isOfficial(): Boolean {
        // A missing user counts as not official.
        return user?.isOfficial == true
    }

    val outfit: PostStyleCard?
        get() {
            // An outfit is offered only when canTryOn holds. In that case this is the first style
            // card marked as an outfit, or null if none is marked.
            return if (!canTryOn) null else
                styleCardList?.firstOrNull { it.isOutfit }
        }

    val ugcDesign: PostUgcDesignCard?
        get() = clothesCardList?.firstOrNull { it.isUgcDesign() }
}
