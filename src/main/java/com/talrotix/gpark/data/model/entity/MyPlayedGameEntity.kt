/*
 * Room row for the my_played_game table, one per game id. The private isUgc column is read through
 * two accessors: one returns the raw flag and one tests it.
 */
package com.talrotix.gpark.data.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_played_game")
data class MyPlayedGameEntity(
    @PrimaryKey
    val id: String,
    val updateTimestamp: Long, //更新时间
    val name: String, //游戏名称
    val icon: String, //游戏icon
    val type: Int,
    val startupExtension: String?,
    @ColumnInfo(defaultValue = "1.0")
    val downloadPercent: Float, //下载百分比
    @ColumnInfo(defaultValue = "")
    val packageName: String?,
    val firstDownloadTimestamp: Long, // 第一次下载时间
    val lastPlayedTime: Long, //上一次启动时间
    val gameTags: List<Int>?,
    @ColumnInfo(defaultValue = "0")
    private val isUgc: Int = 0
) {
    fun isUgc(): Int {
        return isUgc
    }
    /**
     * Only a stored value of 1 counts as UGC; the default 0, or any other number, gives false.
     */
    fun isUgcType(): Boolean {
        return isUgc == 1
    }
}
