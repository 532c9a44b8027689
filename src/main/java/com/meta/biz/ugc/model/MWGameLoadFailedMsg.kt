package com.meta.biz.ugc.model

/**
 * The game's notice that entering it failed (ue.action.game.loading.failed): its error code and
 * message.
 */
class MWGameLoadFailedMsg : IMWMsg() {
    var code: String? = null
    var message: String? = null
}
