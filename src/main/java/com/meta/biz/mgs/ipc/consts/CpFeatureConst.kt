/*
 * Lists the supported feature names in one shared set for constant-time membership checks.
 */
package com.meta.biz.mgs.ipc.consts

import androidx.annotation.Keep

@Keep
object CpFeatureConst {
    /**
     * The val fixes the reference, but the HashSet itself stays mutable, so entries can change at
     * run time.
     */
    val featureList: HashSet<String> = hashSetOf(
        "joinRoom",
        "quickJoinRoom",
        "leaveRoom",
        "login",
        "showUserProfile",
        "isFriendShip",
        "queryPlayerAction",
        "showFloatingLayer",
        "reportLogInfo",
        "closeFloatingLayer",
        "getCpRoomIdByRoomShowNum",
        "showExitGameDialog",
        "addFriend",
        "joinTeam",
        "leaveTeam",
        "getMgsVersionCode",
        "pay",
        "editProfile",
        "initConfig",
        "imageModify",
        "shareScreenshot",
        "changeAudioOpen",
        "sendShortcut",
        "shrinkMessageLayer",
        "setChatWindowEnable",
        "shieldUser",
        "shieldAllUser",
        "isSupportSettingPanel",
        "setFloatBallVisible",
        "updateSelfPosition"
    )
}
