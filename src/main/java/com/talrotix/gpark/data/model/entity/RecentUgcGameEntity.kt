/*
 * Room row for recently visited user-made games, keyed by id, with packageName also unique.
 * Equality and hashing use only id. toPlayedEntity turns a row into a my_played_game row flagged
 * as UGC, and verifyIntegrity checks the required fields.
 */
package com.talrotix.gpark.data.model.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Because packageName is unique, a second row with the same package but a different id conflicts
 * on this index.
 */
@Entity(
    tableName = "t_meta_recent_ugc_game",
    indices = [
        Index(value = ["packageName"], unique = true)
    ]
)
data class RecentUgcGameEntity(
    @PrimaryKey
    val id: String,
    var packageName: String,   // package name
    var gameCode: String,   // game code
    var gameName: String? = null,   // game name
    var gameIcon: String? = null,   // game icon url
    var username: String? = null,
    var userAvatar: String? = null,
    var likeCount: Long = 0L,
    var likeIt: Boolean = false,
    var popularity: Long = 0L,
    var updateTime: Long = 0L,
    var releaseTime: Long = 0L,
    var visitTime: Long = System.currentTimeMillis(),
) {

    /**
     * Two instances with the same id are equal even when every mutable field differs. An object of
     * any other type never matches.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is RecentUgcGameEntity) {
            id == other.id
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    /**
     * visitTime becomes firstDownloadTimestamp. The current time is read twice, so updateTimestamp
     * and lastPlayedTime can differ by a millisecond. A null name or icon becomes an empty string.
     */
    fun toPlayedEntity(): MyPlayedGameEntity {
        return MyPlayedGameEntity(
            id = this.id,
            updateTimestamp = System.currentTimeMillis(),
            name = gameName.orEmpty(),
            icon = gameIcon.orEmpty(),
            type = 0,
            startupExtension = null,
            downloadPercent = 1f,
            packageName = packageName,
            firstDownloadTimestamp = visitTime,
            lastPlayedTime = System.currentTimeMillis(),
            gameTags = null,
            isUgc = 1
        )
    }

    /**
     * Icon, avatar and counts are not checked. An empty gameName or username passes, since only
     * null is rejected for them.
     */
    fun verifyIntegrity(): Boolean {
        return id.isNotEmpty()
                && packageName.isNotEmpty()
                && gameName != null
                && gameCode.isNotEmpty()
                && username != null
    }

    interface Convertor {
        fun toMetaRecentUgcGameEntity(): RecentUgcGameEntity?
    }

}
