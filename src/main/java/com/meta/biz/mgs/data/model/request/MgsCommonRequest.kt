package com.meta.biz.mgs.data.model.request

/** What every call a game makes to the MGS service carries: the game and its package. */
open class MgsCommonRequest {
    var gameId: String? = null
    var packageName: String = ""
}
