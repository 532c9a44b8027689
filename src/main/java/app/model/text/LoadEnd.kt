package app.model.text

/**
 * The outcome of loading one more page: [isEnd] when no page follows it.
 */
data class LoadEnd(val isEnd: Boolean)
