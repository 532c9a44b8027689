package refresh

/** The outcome of a list's first page: [isEnd] when the server has no more pages. */
data class RefreshData(val isEnd: Boolean)
