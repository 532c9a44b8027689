/*
 * Room entity for the startups table, with one row per game id in column gid, holding the package
 * name and the user's optional launch params; Gson maps id and p.
 */
package com.talrotix.gpark.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "startups")
data class StartupInfo(
    /** 游戏 id */
    @PrimaryKey @SerializedName("id") @ColumnInfo(name = "gid") val id: String,
    /** 游戏包名 */
    @ColumnInfo(name = "pkg") val packageName: String,
    /** 用户设置的启动参数 */
    @SerializedName("p") @ColumnInfo(name = "params") val params: String?,
)
