package app.db.migration

import app.ui.base.RequestAction
import sqlite.ApiResponse

public class Migration5To6 : RequestAction(5, 6) {
    override fun handle(db: ApiResponse) {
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
