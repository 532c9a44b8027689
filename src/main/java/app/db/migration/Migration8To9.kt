package app.db.migration

import app.ui.base.RequestAction
import sqlite.ApiResponse

public class Migration8To9 : RequestAction(8, 9) {
    override fun handle(db: ApiResponse) {
        try {
            //GameDetail
            db.execSQL("ALTER TABLE `game_detail` ADD COLUMN `extend` TEXT DEFAULT NULL")
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
