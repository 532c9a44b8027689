package app.overlay

/**
 * The box drawn beside a bullet comment's avatar (the player's hours badge): its text.
 */
class BoxStyle {
    var textStyle: TextStyle? = null
}
