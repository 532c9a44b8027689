/*
 * Room row recording a share per id, with the platform and a share time that defaults to creation
 * time.
 */
package com.talrotix.gpark.data.model.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "t_share_record")
data class ShareRecordEntity (
    @PrimaryKey
    val id: String,
    val platform: String,
    val shareTime: Long = System.currentTimeMillis()
)
