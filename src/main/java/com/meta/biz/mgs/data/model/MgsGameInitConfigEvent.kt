/*
 * Carries the package name, game id and API key together.
 */
package com.meta.biz.mgs.data.model

data class MgsGameInitConfigEvent(
    /* 包名 */
    val packageName: String,
    /* 游戏id */
    val gameId: String,
    val apiKey: String
)
