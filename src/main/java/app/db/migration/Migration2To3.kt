/*
 * Moves schema 2 to 3 by adding an isUgc integer column to my_played_game, 0 for existing rows;
 * any failure is ignored.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration2To3 : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL("ALTER TABLE my_played_game ADD COLUMN isUgc INTEGER NOT NULL DEFAULT 0")
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
