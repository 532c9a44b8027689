/*
 * Holds the data for one game card and makes it Parcelable, so it can be written to a Parcel and
 * rebuilt from one. writeToParcel writes every field in declaration order, and
 * Creator.createFromParcel reads them back in that same order with matching types, so the two must
 * always change together. The derived getters format the like count and score through
 * NumberFormatter and classify resourceType against TYPE_PGC and TYPE_UGC.
 */
package com.talrotix.gpark.data.model.post

import android.os.Parcel
import android.os.Parcelable
import app.util2.NumberFormatter

data class PostCardInfo(
    val resourceType: Int,  // 资源类型：1=PGC,2=UGC
    val gameId: String,     // 游戏id
    val packageName: String,// pkg包名
    val likeCount: Long,       // 点赞数
    val player: Long,        // 游玩数量
    val gameAuthor: String?,// 游戏作者
    val gameIcon: String?,//图片url
    val gameLabelList: List<String?>?,//游戏标签
    val gameName: String?,  //游戏名称
    val gameScore: Float,      //游戏评分
    val offset: String?,    //分页偏移量
) : Parcelable {

    companion object {
        const val TYPE_PGC = 1   // 官方作品tag
        const val TYPE_UGC = 2   // 玩家创造/共创

        @JvmField
        val CREATOR: Parcelable.Creator<PostCardInfo> = Creator()
    }

    class Creator : Parcelable.Creator<PostCardInfo> {
        override fun createFromParcel(parcel: Parcel): PostCardInfo {
            // The reads follow writeToParcel exactly; a null gameId or packageName becomes ""
            // because those fields are non-null, and a null label list comes back as null from
            // createStringArrayList.
            return PostCardInfo(
                parcel.readInt(),
                parcel.readString() ?: "",
                parcel.readString() ?: "",
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readFloat(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PostCardInfo?> {
            return arrayOfNulls(size)
        }
    }

    val likeCountStr: String
        get() = NumberFormatter.formatCount(likeCount)

    val ratingStr: String
        get() = NumberFormatter.formatScore(gameScore)

    val isUgcType: Boolean
        get() = resourceType == TYPE_UGC

    val isPgcType: Boolean
        get() = resourceType == TYPE_PGC

    /**
     * This is false for any resourceType other than 1 or 2, such as 0 or 3.
     */
    val isSupported : Boolean
        get() = resourceType == TYPE_PGC || resourceType == TYPE_UGC

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Changing this order or any type without changing createFromParcel shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(resourceType)
        parcel.writeString(gameId)
        parcel.writeString(packageName)
        parcel.writeLong(likeCount)
        parcel.writeLong(player)
        parcel.writeString(gameAuthor)
        parcel.writeString(gameIcon)
        parcel.writeStringList(gameLabelList)
        parcel.writeString(gameName)
        parcel.writeFloat(gameScore)
        parcel.writeString(offset)
    }
}
