package com.talrotix.gpark.data.model.entity

/** Names of the my_played_game table and its columns, as AppDatabase_Impl creates them. */
object PlayedGame {
    const val TABLE_NAME = "my_played_game"
    const val COLUMN_ID = "id"
    const val COLUMN_DOWNLOAD_PERCENT = "downloadPercent"
    const val COLUMN_UPDATE_TIMESTAMP = "updateTimestamp"
}
