/*
 * Holds a friend's cloud status as parsed by Gson, which accepts either the primary or the
 * alternate JSON key for play time and game status.
 */
package app.friend.status

import com.google.gson.annotations.SerializedName

/**
 * 云端返回状态
 */
data class FriendStatus(
    var status: Int = 0,
    @SerializedName(value = "playTime", alternate = ["lastPlayGame"])
    val playTime: PlayTimeStatus? = null,
    @SerializedName(value = "gameStatus", alternate = ["playingGame"])
    val gameStatus: GameStatus? = null
) {
    companion object {
        /**
         * Equals 2,592,000,000 ms, beyond Int range, hence the final Long factor.
         */
        const val TIME_OFFLINE = 30 * 24 * 60 * 60 * 1000L // 30天
        const val PLAYING_GAME = 1  // 正在玩游戏
        const val ONLINE = 2  // 在线
        const val OFFLINE_PLAYED_GAME_IN_RECENTLY = 3  // 离线：三十天内玩过游戏
        const val OFFLINE_NOT_PLAY_GAME_IN_RECENTLY = 4  // 离线：三十天内没有玩过游戏
    }
}
