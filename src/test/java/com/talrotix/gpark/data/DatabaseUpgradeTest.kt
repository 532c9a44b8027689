package com.talrotix.gpark.data

import android.database.sqlite.SQLiteDatabase
import com.talrotix.gpark.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A database left by the previous version (schema 8) is migrated on open, and its rows stay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseUpgradeTest {
    @Test
    fun version8RowsSurviveTheUpgrade() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        AppDatabase.create(context, "upgrade.db").apply { openHelper.writableDatabase; close() }
        // Turn the file back into schema 8: game_detail had no `extend` column then.
        SQLiteDatabase.openDatabase(context.getDatabasePath("upgrade.db").path, null, SQLiteDatabase.OPEN_READWRITE).apply {
            execSQL("DROP TABLE `game_detail`")
            execSQL("CREATE TABLE `game_detail` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `icon` TEXT NOT NULL, `description` TEXT, `type` INTEGER NOT NULL, `startupExtension` TEXT, `images` TEXT, `videos` TEXT, `author` TEXT, `sns` TEXT, `resource` TEXT, `gameTags` TEXT, `shareCount` INTEGER NOT NULL, `hasCommunity` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `releaseTime` INTEGER NOT NULL, `updateDescription` TEXT, `labelInfo` TEXT, PRIMARY KEY(`id`))")
            execSQL("INSERT INTO `game_detail` (`id`, `name`, `icon`, `type`, `shareCount`, `hasCommunity`, `createTime`, `releaseTime`) VALUES (?, ?, ?, 0, 0, 0, 0, 0)", arrayOf("g1", "Old game", "icon"))
            version = 8
            close()
        }
        val db = AppDatabase.create(context, "upgrade.db")
        assertEquals("Old game", db.getGameDetailDao().getById("g1")?.name)
        db.close()
    }
}
