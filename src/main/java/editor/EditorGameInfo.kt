package editor

/** The UGC game an editor screen launches: its id, package, name, icon and game code. */
data class EditorGameInfo(
    val ugcId: String,
    val packageName: String?,
    val gameName: String,
    val icon: String,
    val gameCode: String?,
)
