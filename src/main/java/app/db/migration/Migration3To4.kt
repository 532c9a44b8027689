/*
 * Moves schema 3 to 4 by creating two tables, ai_conversation and ai_message, each keyed by an
 * autoincrementing integer. Each CREATE runs in its own try block and any exception is dropped, so
 * migrate returns normally even if one or both statements fail.
 */
package app.db.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

public class Migration3To4 : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // A conversation points at a message only through the nullable latestMessageId; no
            // foreign key is declared, so SQLite does not check that it matches an ai_message row.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ai_conversation` " +
                    "(`conversationId` INTEGER PRIMARY KEY " +
                    " AUTOINCREMENT NOT NULL, " +
                    "`aiBotId` TEXT NOT NULL, " +
                    "`uuid` TEXT NOT NULL, " +
                    "`latestMessageId` INTEGER, " +
                    "`messageType` INTEGER NOT NULL " +
                    ", `timestamp` INTEGER NOT NULL " +
                    ", `showName` TEXT NOT NULL" +
                    ", `avatar` TEXT NOT NULL)"
            )
        } catch (e: Throwable) {
            // Failures are ignored
        }
        // Tried on its own, so a failed first table does not skip it
        try {
            // extra and botInfo are the only nullable columns here; every other column is NOT NULL
            // with no default.
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `ai_message` " +
                    "(`messageId` INTEGER " +
                    " PRIMARY KEY  AUTOINCREMENT NOT NULL " +
                    ", `senderUserID` TEXT NOT NULL" +
                    ", `receiverUserID` TEXT NOT NULL " +
                    ", `messageType` INTEGER " +
                    " NOT NULL" +
                    ", `timestamp` INTEGER NOT NULL" +
                    ", `messageDirection` INTEGER NOT NULL" +
                    ", `isRead` INTEGER NOT NULL" +
                    ",  `content` TEXT NOT NULL" +
                    ", `status` INTEGER NOT NULL" +
                    ",  `extra` TEXT " +
                    ", `botInfo` TEXT " +
                    ")"
            )
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
