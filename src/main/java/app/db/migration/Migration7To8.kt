package app.db.migration

import app.ui.base.RequestAction
import sqlite.ApiResponse

public class Migration7To8 : RequestAction(7, 8) {
    override fun handle(db: ApiResponse) {
        try {
            //GameDetail
            db.execSQL("ALTER TABLE `game_detail` ADD COLUMN `labelInfo` TEXT DEFAULT NULL")
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
