/*
 * Describes a game in a recent-play list, keyed by gameId alone, with type read as bit flags.
 */
package com.talrotix.gpark.data.model.profile.recent

data class GameEntity(
    val gameId: String = "",
    var name: String? = null,
    var packageName: String? = null,
    // 下载量
    var appDownCount: Long = 0,
    var briefIntro: String? = null,
    // 删除时间
    var deleteTime: Long = 0,
    // 玩了多久
    var duration: Long = 0,
    var fileSize: Long = 0,
    var iconUrl: String? = null,
    // 上次玩时间
    var lastPlayTime: Long = 0,
    var likeCount: Int = 0,
    var serverTime: Long = 0,
    // 4 TS游戏
    val type: Int,
    // 评分
    val gameScore: Float = 0f,
    // 开发者昵称
    val developerNickname: String? = null
) {
    /**
     * Compares gameId only, so entries for one game match despite differing play times.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is GameEntity) {
            gameId == other.gameId
        } else super.equals(other)
    }

    override fun hashCode(): Int {
        return gameId.hashCode()
    }

    /**
     * Tests bit 4: type 5 gives 5 and 4 = 4, true; type 3 gives 0, false.
     */
    fun isTsGame(): Boolean {
        return (type and 4) == 4
    }

    fun typeToString(): String {
        return "ts"
    }
}
