/*
 * Holds one UGC resource's details and its creator's profile, filled from JSON through Gson, where
 * the label can arrive under either "labelInfo" or "userBadge", and passed between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so any new field must go in at the same position in both. The class
 * also turns itself into a RecentUgcGameEntity for the recent-games list.
 */
package com.talrotix.gpark.data.model.editor

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meta.box.biz.friend.model.LabelInfo
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.user.MetaUserInfo
import com.talrotix.gpark.data.model.user.UserTagInfo

data class UgcDetailInfo(
    val id: String = "0",  //资源Id
    val packageName: String? = null, //资源包名
    val ugcGameName: String? = null,  //资源名字
    val gameCode: String? = null, //资源code
    val banner: String? = null, //资源banner img
    val ugcGameDesc:String? = null,    //资源描述
    val userName: String? = null,  //用户名字
    val userUuid: String? = null,  //用户uuid
    val userIcon: String? = null, //用户头像url
    val userReleaseCount: Long = 0L,  //用户发布资源数量
    var followUser: Boolean = false,  //是否已关注
    var loveQuantity: Long = 0L,  //喜欢个数
    var likeIt: Boolean = false,  //是否喜欢
    val disLoveQuantity: Long = 0L, //不喜欢个数
    val disLikeIt:Boolean = false,   //是否不喜欢
    val pageView: Long = 0L,  //观看次数
    val parentIcon: String? = null,
    val updateTime: Long = 0L,
    val gameCirclePostCount: Long = 0L,
    val hasGameCircle: Boolean = false,
    val backdropImg: String? = null,
    val portraits: List<String>? = null,
    val userTags: List<UserTagInfo>? = null,
    val mwTip: String? = null,
    val shareCount: Long = 0L,
    val createTime: Long = 0L,
    val realGameCode: String? = null,
    @SerializedName(value = "labelInfo", alternate = ["userBadge"])
    val labelInfo : LabelInfo? = null
) : Parcelable, RecentUgcGameEntity.Convertor {

    /**
     * Passes the tag list as is, which may be null, to MetaUserInfo.isOfficial.
     */
    fun isOfficial(): Boolean = MetaUserInfo.isOfficial(userTags)

    /**
     * The id is read with a non-null assertion because writeToParcel always writes a non-null id.
     * Booleans come back from ints: 0 is false and any other value is true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readLong(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readInt()!=0,
        parcel.readString(),
        parcel.createStringArrayList(),
        if (parcel.readInt() != 0) {
            // Reads user tags in the layout writeToParcel uses: a presence flag, then a count,
            // then each tag. For example, two tags arrive as 1, 2, tag, tag.
            val list = mutableListOf<UserTagInfo>()
            val count = parcel.readInt()
            repeat(count) {
                list.add(UserTagInfo.CREATOR.createFromParcel(parcel))
            }
            list
        } else {
            null
        },
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readParcelable(UgcDetailInfo::class.java.classLoader)
    )


    /**
     * Null packageName and game code become empty strings here, and a missing banner falls back to
     * parentIcon.
     */
    override fun toMetaRecentUgcGameEntity() = RecentUgcGameEntity(
        id,
        packageName.orEmpty(),
        availableGameCode.orEmpty(),
        ugcGameName,
        banner ?: parentIcon,
        userName,
        userIcon,
        loveQuantity,
        likeIt,
        pageView,
        updateTime,
        createTime
    )

    /**
     * Prefers realGameCode whenever it is non-null. For example, realGameCode "B" with gameCode
     * "A" yields "B"; with both null the result is null.
     */
    val availableGameCode get() = realGameCode ?: gameCode

    /**
     * The write order here is the read order of the Parcel constructor, so reordering either one
     * alone shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(packageName)
        parcel.writeString(ugcGameName)
        parcel.writeString(gameCode)
        parcel.writeString(banner)
        parcel.writeString(ugcGameDesc)
        parcel.writeString(userName)
        parcel.writeString(userUuid)
        parcel.writeString(userIcon)
        parcel.writeLong(userReleaseCount)
        // Booleans are stored as ints, 1 for true and 0 for false.
        parcel.writeInt(if(followUser) 1 else 0)
        parcel.writeLong(loveQuantity)
        parcel.writeInt(if(likeIt) 1 else 0)
        parcel.writeLong(disLoveQuantity)
        parcel.writeInt(if(disLikeIt) 1 else 0)
        parcel.writeLong(pageView)
        parcel.writeString(parentIcon)
        parcel.writeLong(updateTime)
        parcel.writeLong(gameCirclePostCount)
        parcel.writeInt(if(hasGameCircle) 1 else 0)
        parcel.writeString(backdropImg)
        // Matched by createStringArrayList on read, so a null list comes back null rather than
        // empty.
        parcel.writeStringList(portraits)
        val list = userTags
        // A null list writes only the flag 0. An empty list writes 1 and then 0, so it is read
        // back as an empty list, not null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(mwTip)
        parcel.writeLong(shareCount)
        parcel.writeLong(createTime)
        parcel.writeString(realGameCode)
        // writeParcelable stores the concrete class name, which readParcelable resolves with this
        // class's class loader.
        parcel.writeParcelable(labelInfo, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A name and icon pair that is parcelled as two strings in that order.
     */
    data class UserBadge(
        val name: String? = null,
        val icon: String? = null
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(icon)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Android looks up this CREATOR to rebuild UserBadge instances from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<UserBadge> {
            override fun createFromParcel(parcel: Parcel): UserBadge {
                return UserBadge(parcel)
            }

            override fun newArray(size: Int): Array<UserBadge?> {
                return arrayOfNulls(size)
            }
        }


    }

    /**
     * Required by Parcelable for unmarshalling. newArray only allocates a null-filled array of the
     * requested size.
     */
    companion object CREATOR : Parcelable.Creator<UgcDetailInfo> {
        override fun createFromParcel(parcel: Parcel): UgcDetailInfo {
            return UgcDetailInfo(parcel)
        }

        override fun newArray(size: Int): Array<UgcDetailInfo?> {
            return arrayOfNulls(size)
        }
    }
}
