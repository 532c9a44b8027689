package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration4To5 : Migration(4, 5) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each statement is tried on its own, so one that fails does not skip the ones after it
        for (sql in listOf(
            "CREATE TABLE IF NOT EXISTS `share_record` (`id` TEXT PRIMARY KEY NOT NULL,`platform` TEXT NOT NULL,`shareTime` INTEGER NOT NULL)",
            "ALTER TABLE `game_detail` ADD COLUMN `shareCount` INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE `game_detail` ADD COLUMN `hasCommunity` INTEGER NOT NULL DEFAULT 0",
        )) {
            try {
                db.execSQL(sql)
            } catch (e: Throwable) {
                // Failures are ignored
            }
        }

    }
}
