package app.db.migration

import app.ui.base.RequestAction
import sqlite.ApiResponse

public class Migration6To7 : RequestAction(6, 7) {
    override fun handle(db: ApiResponse) {
        try {
            //IMUser
            db.execSQL("ALTER TABLE `im_user` ADD COLUMN `isOfficial` INTEGER NOT NULL DEFAULT 0")
        } catch (e: Throwable) {
            // Failures are ignored
        }

    }
}
