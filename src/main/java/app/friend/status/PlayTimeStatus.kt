package app.friend.status

/**
 * 游戏时长状态
 */
data class PlayTimeStatus(
    val gameId: String,
    val gameName: String? = null,
    val gameTime: Long? = 0L
)
