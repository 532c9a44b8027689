/*
 * Maps a nullable FriendStatus to one of the companion codes, and null or any unhandled raw status
 * gives 4. For raw status 0, a game played within the window gives 3. toInviteStatus keeps raw 1
 * and 2 as they are, while toLocalStatus turns 1 into ONLINE (2) and 2 into PLAYING_GAME (1).
 */
package app.friend.status

import app.friend.status.FriendStatus.Companion.OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
import app.friend.status.FriendStatus.Companion.OFFLINE_PLAYED_GAME_IN_RECENTLY
import app.friend.status.FriendStatus.Companion.ONLINE
import app.friend.status.FriendStatus.Companion.PLAYING_GAME
import app.friend.status.FriendStatus.Companion.TIME_OFFLINE

fun FriendStatus?.toInviteStatus(): Int {
    this ?: return OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
    return when (status) {
        PLAYING_GAME -> PLAYING_GAME
        ONLINE -> ONLINE
        0 -> {
            // A null gameTime counts as 0, so the elapsed time equals the current epoch millis and
            // the result is 4.
            if (playTime != null && System.currentTimeMillis() - (playTime.gameTime
                    ?: 0L) < TIME_OFFLINE
            ) {
                OFFLINE_PLAYED_GAME_IN_RECENTLY
            } else {
                OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
            }
        }
        else -> OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
    }
}

/**
 * A 7-day window turns a game played 10 days ago into 4.
 */
fun FriendStatus?.toLocalStatus(permissionTimeOffline: Long = TIME_OFFLINE): Int {
    this ?: return OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
    return when (status) {
        0 -> {
            if (playTime == null) {
                OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
            } else {
                // 最后一次游戏时间间隔小于离线时间 permissionTimeOffline 才算是最近玩过游戏的离线状态
                if (System.currentTimeMillis()
                        .minus(playTime.gameTime ?: 0L) < permissionTimeOffline
                ) {
                    OFFLINE_PLAYED_GAME_IN_RECENTLY
                } else {
                    OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
                }
            }
        }
        1 -> ONLINE
        2 -> PLAYING_GAME
        else -> OFFLINE_NOT_PLAY_GAME_IN_RECENTLY
    }
}
