package app.data.local

/** The key of a my_played_game row, for deleting it by id. */
data class MyPlayedGameItem(val id: String?)
