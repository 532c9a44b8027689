/*
 * Carries one suggested game's identity, display and rating data so it can pass between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order. Each nullable
 * author, count and score is preceded by a 0/1 int flag. Creator.createFromParcel reads the fields
 * back in exactly that order, so any field change must be made in both methods at once.
 */
package com.talrotix.gpark.data.model

import android.os.Parcel
import android.os.Parcelable

data class GameSuggestionInfo(
    val code: String,
    /**
     * 推荐游戏id
     */
    val gameId: String?,
    /**
     * 游戏图标
     */
    val icon: String?,
    /**
     * 展示的游戏名称
     */
    val name: String?,
    /**
     * 游戏包名
     */
    val packageName: String,
    /**
     * 游戏封面
     */
    val cover: String?,
    /**
     * 游戏作者
     */
    val gameAuthor: AuthorInfo?,
    /**
     * 游戏热度
     */
    val playingCount: Long?,
    /**
     * 游戏评分
     */
    val score: Double?,
    /**
     * 游戏类型：1-UGC游戏，2-PGC游戏
     */
    val gameType: Int

) : Parcelable {
    companion object {
        /**
         * These two constants are the values gameType is expected to hold.
         */
        const val GAME_TYPE_UGC = 1
        const val GAME_TYPE_PGC = 2

        @JvmField
        val CREATOR: Parcelable.Creator<GameSuggestionInfo> = Creator()
    }

    class Creator : Parcelable.Creator<GameSuggestionInfo> {
        /**
         * code and packageName are non-null, so a null string read back for either becomes empty
         * rather than failing.
         */
        override fun createFromParcel(parcel: Parcel) = GameSuggestionInfo(
            parcel.readString().orEmpty(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString().orEmpty(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else AuthorInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt()
        )

        override fun newArray(size: Int): Array<GameSuggestionInfo?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(gameId)
        parcel.writeString(icon)
        parcel.writeString(name)
        parcel.writeString(packageName)
        parcel.writeString(cover)
        // A null author writes only 0. A present author writes 1 and then its own fields, which
        // createFromParcel reads through AuthorInfo.CREATOR.
        if (gameAuthor == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            gameAuthor.writeToParcel(parcel, flags)
        }
        if (playingCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(playingCount)
        }
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(score)
        }
        // gameType is non-null, so it is written without a presence flag.
        parcel.writeInt(gameType)
    }

}
