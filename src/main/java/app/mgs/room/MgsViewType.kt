package app.mgs.room

/**
 * The floating views of the in-game room overlay, one window each; [type] is the view's type in
 * the floating ball adapter.
 */
enum class MgsViewType(val type: Int) {
    BALL(0),
    MESSAGE(1),
    INPUT(2),
    RECORD(3),
    RECORD_PLAYER_ID(4),
}
