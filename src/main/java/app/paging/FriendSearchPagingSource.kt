/*
 * Pages user search results for a keyword from the API, starting at page 1 and only appending. A
 * blank query short-circuits to one empty page without a network call; otherwise each page is
 * fetched through DataSource.queryResource, its items are marked when they belong to the signed-in
 * user, and the Resource is mapped to a Page or an Error.
 */
package app.paging

import app.api2.ApiService
import app.cache.local.AppDataStore as ServiceProvider
import com.talrotix.gpark.data.model.friend.FriendSearchInfo
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logging.Logger2
import network.DataSource
import app.data.base.Resource
class FriendSearchPagingSource(
    private val blankQuery: Boolean,
    val keyword: String,
    val api: ApiService,
    private val userSession: ServiceProvider,
    val pageSize: Int
) : PagingSource<Int, FriendSearchInfo>() {

    /**
     * Null means a refresh always reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, FriendSearchInfo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FriendSearchInfo> =
        try {
            val currentKey = params.key ?: 1
            if (blankQuery) {
                LoadResult.Page(
                    data = emptyList(),
                    prevKey = null,
                    nextKey = null
                )
            } else {
                val pagedResult = DataSource.queryResource {
                    api.searchUsers(keyword, currentKey, pageSize)
                }
                val data = pagedResult.data?.dataList ?: emptyList()
                // 判断是否是当前用户
                if (pagedResult is Resource.Success) {
                    // Mutates each item in place, comparing its uid with the stored user id, so
                    // the list handed to Paging already carries the self flag.
                    data.forEach { it.self = it.uid == userSession.idStoreGroup.userId }
                }
                val endOfPaginationReached =
                    (pagedResult.data?.end == true)
                        .or(data.isEmpty())
                // Null on every page, so Paging never loads backwards.
                val prevKey = null.takeIf { currentKey == 1 }
                val nextKey = currentKey.plus(1)
                    .takeUnless { endOfPaginationReached }
                Logger2.i("FriendSearchPagingSource cur:$currentKey, prevKey:$prevKey, nextKey:$nextKey, params:$params data:$pagedResult")
                if (pagedResult is Resource.Success) LoadResult.Page(
                    data = data,
                    prevKey = prevKey,
                    nextKey = nextKey
                ) else LoadResult.Error(
                    NullPointerException()
                )
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }

}
