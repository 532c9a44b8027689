/*
 * Holds a reboot-start request parsed from an incoming message: target game id, package,
 * roomIdFromCp, invite open id and game type.
 */
package com.meta.biz.ugc.model

import androidx.annotation.Keep

/**
 * Keeps code shrinking from removing or renaming the class, so Gson can still find its fields by
 * reflection.
 */
@Keep
class RebootStartGame : IMWMsg() {

    //0、无效, 1单机 2Ntwork
    var gameType = TYPE_NONE

    // 目标游戏
    var gameId = ""

    var roomIdFromCp = ""

    var inviteOpenId = ""

    var gamePkg = ""

    companion object {

        //0、无效1单机2Ntwork
        const val TYPE_NONE = 0
        /**
         * gameType codes are 0 none, 1 stand-alone and 2 network; when the JSON omits the field,
         * it keeps TYPE_NONE.
         */
        const val TYPE_STAND_ALONE = 1
        const val TYPE_NETWORK = 2//联机

    }
}
