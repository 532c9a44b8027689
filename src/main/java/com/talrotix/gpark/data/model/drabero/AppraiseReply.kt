/*
 * Holds one reply under a comment, with its author, the replied-to user, like state and list-only
 * flags, and copies itself across Android Parcels. writeToParcel and CREATOR.createFromParcel must
 * walk the fields in the same order. Each nullable Int or Boolean travels as a presence int (0 for
 * null, 1 otherwise) followed by its value. The tag list travels as presence, then size, then each
 * tag.
 */
package com.talrotix.gpark.data.model.drabero

import android.os.Parcel
import android.os.Parcelable
import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.UserTagInfo

data class AppraiseReply(
    val replyId: String, // 评论回复ID
    val uid: String, // 回复者ID
    val nickname: String?, // 回复者昵称
    val avatar: String?, // 回复者头像
    val origin: String?,
    val content: String?, // 回复内容
    var opinion: Int?, // 点赞状态，0--非点赞，1--点赞
    val selfVisible: Boolean, //回复是否可见
    val replyContentId: String?, // 被回复的评论id
    val replyName: String?, // 被回复者昵称
    val replyTime: Long, // 回复时间
    val replyUid: String?, //被回复者ID
    var likeCount: Long, // 点赞数
    val commentId: String?, //评论ID
    val userLabelInfo: LabelInfo?, //用户标签信息
    val tags: List<UserTagInfo>?, //用户标签列表
    var localIsExpand: Boolean? = false, //本地缓存字段-用于列表页面，评论回复列表是否展开楼中楼
    var isAuthorReply: Boolean? = false,// 本地缓存字段，用于判断评论回复人是否是开发者，是否添加Dev标签
    var isSelfReply: Boolean? = false // 本地缓存字段，用于判断是否是自己的回复
) : Parcelable {
    /**
     * opinion holds one of these two values, and isLike checks only for OPTION_LIKE.
     */
    companion object {
        const val OPTION_NO_STATE = 0
        const val OPTION_LIKE = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<AppraiseReply> {
            // Reads run in constructor order, which matches the write order, so moving a read or a
            // write on one side alone shifts every later field. The two leading reads use !!
            // because replyId and uid are non-null when written.
            override fun createFromParcel(source: Parcel) = with(source) {
                AppraiseReply(
                    readString()!!,
                    readString()!!,
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    if (readInt() == 0) null else readInt(),
                    readInt() != 0,
                    readString(),
                    readString(),
                    readLong(),
                    readString(),
                    readLong(),
                    readString(),
                    readParcelable(AppraiseReply::class.java.classLoader),
                    if (readInt() == 0) null else readInt().let { count ->
                        ArrayList<UserTagInfo>(count)
                            .also { l -> repeat(count) { l.add(UserTagInfo.CREATOR.createFromParcel(this)) } }
                    },
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0,
                    if (readInt() == 0) null else readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AppraiseReply?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(replyId)
            writeString(uid)
            writeString(nickname)
            writeString(avatar)
            writeString(origin)
            writeString(content)
            opinion.apply {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(this)
                }
            }

            // selfVisible cannot be null, so it takes a single int with no presence marker.
            writeInt(if (selfVisible) 1 else 0)
            writeString(replyContentId)
            writeString(replyName)
            writeLong(replyTime)
            writeString(replyUid)
            writeLong(likeCount)
            writeString(commentId)
            writeParcelable(userLabelInfo, flags)
            tags.apply {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(size)
                    this.forEach {
                        it.writeToParcel(dest, flags)
                    }
                }
            }
            localIsExpand.apply {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }

            isAuthorReply.apply {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }
            isSelfReply.apply {
                if (null == this) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (this) 1 else 0)
                }
            }
        }
    }

    /**
     * A null opinion and OPTION_NO_STATE both give false.
     */
    fun isLike(): Boolean {
        return opinion == OPTION_LIKE
    }

    /**
     * Passes the tag list to MetaUserInfo.isOfficial as is, even when it is null.
     */
    fun isOfficial(): Boolean {
        return MetaUserInfo.isOfficial(tags)
    }
}
