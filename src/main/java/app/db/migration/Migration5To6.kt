package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration5To6 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Each statement is tried on its own, so one that fails does not skip the ones after it
        for (sql in listOf(
            //GameDetail
            "ALTER TABLE game_detail ADD COLUMN `createTime` INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE `game_detail` ADD COLUMN `releaseTime` INTEGER NOT NULL DEFAULT 0",
            "ALTER TABLE `game_detail` ADD COLUMN `updateDescription` TEXT DEFAULT NULL",
        )) {
            try {
                db.execSQL(sql)
            } catch (e: Throwable) {
                // Failures are ignored
            }
        }

    }
}
