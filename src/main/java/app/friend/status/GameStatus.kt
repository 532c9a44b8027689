package app.friend.status

/**
 * 游戏状态
 */
data class GameStatus(
    val gameId: String,
    val gameName: String? = null,
    val packageName: String,
    val gameIcon: String? = null,
    val mgsGameType: Int,
    val isUgc: Boolean?,
    val room: RoomShowVO? = null
)
