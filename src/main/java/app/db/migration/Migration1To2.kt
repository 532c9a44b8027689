/*
 * Moves the database from schema version 1 to 2 by creating the recent_ugc_game table, keyed by a
 * text id. IF NOT EXISTS makes the statement do nothing when the table is already there, and any
 * exception it throws is caught and dropped, so migrate returns normally either way.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration1To2 : Migration(1, 2) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `recent_ugc_game` " +
                "(`id` TEXT PRIMARY KEY NOT NULL, " +
                "`packageName` TEXT NOT NULL, " +
                "`gameName` TEXT, " +
                "`gameCode` TEXT NOT NULL, " +
                "`gameIcon` TEXT, " +
                "`username` TEXT, " +
                "`userAvatar` TEXT, " +
                "`likeCount` INTEGER NOT NULL, " +
                "`likeIt` INTEGER NOT NULL, " +
                "`popularity` INTEGER NOT NULL, " +
                "`updateTime` INTEGER NOT NULL, " +
                "`releaseTime` INTEGER NOT NULL, " +
                "`visitTime` INTEGER NOT NULL" +
                ")"
            )
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
