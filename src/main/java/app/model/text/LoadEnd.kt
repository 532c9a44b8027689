package app.model.text

/**
 * The result of loading one more page of a list: isEnd is true when no page follows it.
 */
data class LoadEnd(val isEnd: Boolean)
