package app.db.migration

import app.ui.base.RequestAction
import sqlite.ApiResponse

public class Migration2To3 : RequestAction(2, 3) {
    override fun handle(db: ApiResponse) {
        try {
            db.execSQL("ALTER TABLE my_played_game ADD COLUMN isUgc INTEGER NOT NULL DEFAULT 0")
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }
}
