/*
 * Names its table and columns through PlayedGame constants. It carries an id, a download
 * percentage and an update timestamp.
 */
package com.talrotix.gpark.data.model.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = PlayedGame.TABLE_NAME)
data class UpdateMyPlayedGameDownloadPercent(
    @PrimaryKey
    @ColumnInfo(name = PlayedGame.COLUMN_ID)
    val id: String, //id

    @ColumnInfo(name = PlayedGame.COLUMN_DOWNLOAD_PERCENT, defaultValue = "1.0")
    val downloadPercent: Float, //下载百分比

    @ColumnInfo(name = PlayedGame.COLUMN_UPDATE_TIMESTAMP)
    val updateTimestamp: Long = System.currentTimeMillis(), //更新时间
)
