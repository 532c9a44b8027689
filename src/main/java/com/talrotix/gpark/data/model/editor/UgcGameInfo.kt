/*
 * Holds one page of game entries, deserialized with Gson, along with an end flag and a release
 * count. Each entry's name may arrive under either the "ugcGameName" or "gameName" JSON key. An
 * entry can turn itself into a recent-game entity or a room style. Those conversions, and the
 * UGC/PGC checks, all derive from the same raw fields, so changing a field changes every view
 * built from it.
 */
package com.talrotix.gpark.data.model.editor

import com.google.gson.annotations.SerializedName
import com.talrotix.gpark.data.model.creator.label.UgcPublishLabel
import com.talrotix.gpark.data.model.entity.RecentUgcGameEntity
import com.talrotix.gpark.data.model.room.RoomStyle

data class UgcGameInfo(
    val games: List<Games>?,
    val end: Boolean,
    val releaseCount: Int,
){
    data class Games(
        val id: String,
        val packageName: String,
        @SerializedName(value = "ugcGameName", alternate = ["gameName"])
        val ugcGameName: String?,
        val banner: String?,
        val userName: String?,
        val userIcon: String?,
        val loveQuantity: Long = 0,
        var likeIt: Boolean = false,
        val gameCode: String,
        var gameSpTags: List<Int>? = null,
        var gameTagList: List<UgcPublishLabel>? = null,
        var extra:String?,
        val orderId:String?,
        var isMainHome: Boolean = false,
        var isChecked: Boolean = false,
        val releaseTime: Long = 0L,
        val pvCount: Long = 0L,
        val gameType: String? = "1", // 1: ugc; 2: pgc;
        val topOn: Boolean = false,
        val realGameCode: String? = null
    ) : RecentUgcGameEntity.Convertor {
        companion object {
            private const val TAG_HOME = 1
        }

        /**
         * Prefers realGameCode and falls back to gameCode, so realGameCode null with gameCode "A"
         * gives "A".
         */
        val availableGameCode: String
            get() = realGameCode ?: gameCode

        val isPgc: Boolean
            get() = gameType == "2"

        /**
         * A null gameType counts as UGC but not PGC. Any value other than "1" or "2" is neither.
         */
        val isUgc: Boolean
            get() = gameType == null || gameType == "1"

        /**
         * Passes availableGameCode rather than gameCode, so a present realGameCode wins. Also maps
         * pvCount to popularity and banner to gameIcon.
         */
        override fun toMetaRecentUgcGameEntity(): RecentUgcGameEntity {
            return RecentUgcGameEntity(
                id = id,
                packageName = packageName,
                gameCode = availableGameCode,
                gameName = ugcGameName,
                gameIcon = banner,
                username = userName,
                userAvatar = userIcon,
                likeCount = loveQuantity,
                likeIt = likeIt,
                popularity = pvCount,
                releaseTime = releaseTime
            )
        }

        /**
         * A missing banner becomes an empty image string. The style is always the fixed "Custom".
         */
        fun toRoomStyle(): RoomStyle {
            return RoomStyle(
                image = banner ?: "",
                gameId = id,
                style = "Custom",
                pkg = packageName
            )
        }
    }
}
