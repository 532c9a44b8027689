/*
 * Maps id, downloadPercent, lastPlayedTime and updateTimestamp onto the my_played_game table's
 * columns of the same names. Both times default to the moment of construction.
 */
package com.talrotix.gpark.data.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "my_played_game")
data class UpdateLastPlayTime (
    @PrimaryKey
    val id: String,

    @ColumnInfo(name = "downloadPercent", defaultValue = "1.0")
    val downloadPercent: Float = 1f, //下载百分比

    @ColumnInfo(name = "lastPlayedTime")
    val lastPlayedTime: Long = System.currentTimeMillis(), //上一次启动时间

    @ColumnInfo(name = "updateTimestamp")
    val updateTimestamp: Long = System.currentTimeMillis() //更新时间
)
