package app.postcard

/**
 * The groups of the add-card page's related tab: the user's own games by game and by recent play
 * (type 1), relevant and recently played games (type 2). A group not loaded is null.
 */
data class PostCardPageState(
    val mineByGame: RelatedCardListWrap? = null,
    val mineByRecently: RelatedCardListWrap? = null,
    val relavantGames: RelatedCardListWrap? = null,
    val recentlyGames: RelatedCardListWrap? = null,
) {
    fun mineByGame() = mineByGame?.takeIf { it.list.isNotEmpty() }
    fun mineByRecently() = mineByRecently?.takeIf { it.list.isNotEmpty() }
    fun relavantGames() = relavantGames?.takeIf { it.list.isNotEmpty() }
    fun recentlyGames() = recentlyGames?.takeIf { it.list.isNotEmpty() }

    fun empty() = mineByGame() == null && mineByRecently() == null && relavantGames() == null && recentlyGames() == null
}
