/*
 * One page of items with its paging flags and counts; only pageNum is mutable.
 */
package app.friend.model

data class PagingDataResult<T>(
    val dataList: List<T>?,
    val first: Boolean,
    val end: Boolean,
    var pageNum: Int,
    val pageSize: Int,
    val total: Int
)
