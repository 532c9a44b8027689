/*
 * String keys and event names for game mod events, covering feature and parameter fields, room
 * parameters, user cards, opening and closing the floating view with its tab, log reports, leaving
 * the room, login result, audio seat and mute actions, quitting and payment.
 */
package com.talrotix.gpark.data.model.mgs

object GameModEventConst {
    const val GAME_MOD_EVENT_FEATURE_PARAM = "feature"
    const val GAME_MOD_EVENT_PARAM = "param"
    const val ROOM_PARAMS = "roomParams"
    const val SHOW_USER_CARD = "showUserCard"
    const val EXPAND_FLOAT_VIEW_FROM_CP = "expandFloatViewFromCP"
    const val EXPAND_FLOAT_VIEW_FROM_CP_TAB = "tab"
    const val CLOSE_FLOAT_VIEW_FROM_CP = "closeFloatViewFromCP"
    const val REPORT_LOG_INFO = "reportLogInfo"
    const val LEAVE_ROOM = "leaveRoom"
    const val CP_LOGIN_RESULT = "cpLoginResult"
    const val JOIN_AUDIO = "joinAudio"      //  加入麦位
    const val LEAVE_AUDIO = "leaveAudio"    //  离开麦位
    const val MUTE_AUDIO = "muteAudio"
    const val UNMUTE_AUDIO = "unmuteAudio"
    const val QUIT_GAME = "quitGame"        //  退出游戏
    const val PAY = "pay"                   //  支付
}
