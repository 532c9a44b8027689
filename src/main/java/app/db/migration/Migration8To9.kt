/*
 * Moves schema 8 to 9 by adding a nullable extend text column to game_detail, NULL for existing
 * rows, ignoring any failure.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration8To9 : Migration(8, 9) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            //GameDetail
            db.execSQL("ALTER TABLE `game_detail` ADD COLUMN `extend` TEXT DEFAULT NULL")
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
