package com.meta.biz.ugc.model

/** The game asks to add or remove the MGS floating view (type "add"/"remove"; gameId: the asset to requery). */
class MWFloatViewMgs : IMWMsg() {
    val type: String? = null
    val gameId: String? = null
}
