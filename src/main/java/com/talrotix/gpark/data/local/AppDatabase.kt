package com.talrotix.gpark.data.local

import app.db.migration.MigrationProvider
import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.local.AIConversationDao
import app.data.local.AIMessageDao
import app.data.local.GameDetailDao
import app.data.local.HomePageDao
import app.data.local.MetaCacheDao
import app.data.local.MetaSimpleUserDao
import app.data.local.MyPlayedGameDao
import app.data.local.RecentUgcGameDao
import app.data.local.ShareRecordDao

/**
 * The app's Room database (schema version 9, nine tables). Its implementation is the pre-generated
 * [AppDatabase_Impl] beside it, which Room finds by name; the annotation processor is not run.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun getGameDetailDao(): GameDetailDao

    abstract fun getMyPlayedGameDao(): MyPlayedGameDao

    abstract fun getHomePageDao(): HomePageDao

    abstract fun getImUserDao(): MetaSimpleUserDao

    abstract fun getAppCacheDao(): MetaCacheDao

    abstract fun getRecentUgcGameDao(): RecentUgcGameDao

    abstract fun getCacheDao(): AIConversationDao

    abstract fun getCacheEntityDao(): AIMessageDao

    abstract fun getShareRecordDao(): ShareRecordDao

    companion object {
        const val DB_NAME = "gpark.db"

        /** Opens the database file of this app, migrating older schemas (app/db/migration); one it can't migrate is rebuilt. */
        fun create(context: Context, name: String? = DB_NAME): AppDatabase {
            val builder = if (name == null) {
                Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java)
            } else {
                Room.databaseBuilder(context, AppDatabase::class.java, name)
            }
            return builder.addMigrations(*MigrationProvider().getMigrations()).fallbackToDestructiveMigration().build()
        }
    }
}
