package app.data.base

/** One page of a list the server answers: the items, how many there are in all, and whether this is the last page. */
data class PagingApiResult<T>(
    val dataList: List<T>? = null,
    val total: Int = 0,
    val end: Boolean = false,
)
