package app.utils

/**
 * Parts are not escaped, so a dot inside either part makes the result ambiguous.
 */
object DotJoiner {

    /**
     * Joins [left] and [right] with a `.` between them.
     *
     * `DotJoiner.join("clipboard", "runnable")` -> `clipboard.runnable`
     */
    fun join(left: String, right: String) = "$left.$right"
}
