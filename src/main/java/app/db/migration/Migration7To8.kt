/*
 * Moves schema 7 to 8 by adding a nullable labelInfo text column to game_detail; existing rows get
 * NULL, and errors are ignored.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration7To8 : Migration(7, 8) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            //GameDetail
            db.execSQL("ALTER TABLE `game_detail` ADD COLUMN `labelInfo` TEXT DEFAULT NULL")
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
