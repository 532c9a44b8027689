/*
 * Moves schema 6 to 7 by adding an isOfficial integer column to im_user, 0 for existing rows; a
 * failing statement is ignored.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration6To7 : Migration(6, 7) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            //IMUser
            db.execSQL("ALTER TABLE `im_user` ADD COLUMN `isOfficial` INTEGER NOT NULL DEFAULT 0")
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
