/*
 * Holds one entry in the played-games list, with download progress, local package, timestamps and
 * tags. It derives the game's kind from bit flags in type and from the tag list.
 */
package com.talrotix.gpark.data.model

data class MyPlayedGame(
    val id: String,
    val updateTimestamp: Long,
    val name: String,
    val icon: String,
    val type: Int,
    /** 启动参数 */
    val startupExtension: String?,
    val downloadPercent: Float,
    /** local installed package name */
    val packageName: String?,
    val downloadTimestamp: Long,
    val lastPlayedTime: Long,
    val gameTags: List<Int>?,
    val isPlaceHolder: Boolean = false ,
    val isUgcGame: Boolean = false,
) {
    /**
     * 1 陌生人游戏
     */
    fun isMgsGame() = gameTags?.contains(1) ?: false

    /**
     * type bit 4: ts game, otherwise apk game
     */
    fun isTsGame() = (type and 4) == 4

    /**
     * For example, type 5 has bit 4 set and gives "ts", while type 3 clears it and gives "apk".
     */
    fun typeToString() = if (isTsGame()) "ts" else "apk"
}
