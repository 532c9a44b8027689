package com.meta.biz.ugc.model

/**
 * Until set, gameType stays TYPE_NONE and every string stays empty.
 */
class NewStartGame : IMWMsg() {

    //0、无效, 1单机 2Ntwork 3local
    var gameType = TYPE_NONE

    //当前游戏
    var currentGameId = ""

    // 目标游戏
    var gameId = ""

    var roomIdFromCp = ""

    var inviteOpenId = ""

    var gameParams = ""

    var gamePkg = ""

    companion object {

        //0、无效1单机2Ntwork 3local
        const val TYPE_NONE = 0
        const val TYPE_STAND_ALONE = 1
        const val TYPE_NETWORK = 2//联机
        const val TYPE_LOCAL = 3//本地
    }
}
