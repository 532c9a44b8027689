package app.gameroom

/** What a loaded page of a game's room list means for the list: first page, more, the end, none, or a failure. */
enum class RoomListState {
    REFRESH, MORE, END, EMPTY, FAILED
}
