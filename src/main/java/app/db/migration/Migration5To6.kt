package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration5To6 : Migration(5, 6) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            //GameDetail
            db.execSQL("ALTER TABLE game_detail ADD COLUMN `createTime` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `game_detail` ADD COLUMN `releaseTime` INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE `game_detail` ADD COLUMN `updateDescription` TEXT DEFAULT NULL")
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
