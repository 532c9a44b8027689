/*
 * Serves friend requests from the local Room cache in pages numbered from 1, appending forward
 * until the cache reports the end or returns an empty page; a result that did not succeed becomes
 * an Error.
 */
package app.paging

import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import app.friend.model.FriendRequestInfo
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logging.Logger2
import cache.RoomCacheHolder

class FriendRequestsPagingSource(val pageSize: Int) : PagingSource<Int, FriendRequestInfo>() {
    override fun getRefreshKey(state: PagingState<Int, FriendRequestInfo>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FriendRequestInfo> =
        try {
            val currentPage = params.key ?: 1
            val result = RoomCacheHolder.loadFriendRequests(currentPage, pageSize)
            val data = result.data?.dataList ?: emptyList()

            // Either condition stops paging: for example an empty page 2 ends appends even when
            // end is false.
            val endOfPaginationReached =
                (result.data?.end == true)
                    .or(data.isEmpty())

            // Evaluates to null on every page, so there is never a previous page to load.
            val prevKey = null.takeIf { currentPage == 1 }
            val nextKey = currentPage.plus(1)
                .takeUnless { endOfPaginationReached }
            Logger2.i("FriendRequestsPagingSource\uff1acur:$currentPage, prevKey:$prevKey, nextKey:$nextKey, params:$params")
            if (result.succeeded) LoadResult.Page(data, prevKey, nextKey) else LoadResult.Error(
                NullPointerException()
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
}
