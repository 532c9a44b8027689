/*
 * Loads recent-game entries for one category from ApiService, page by page, for the Paging
 * library. Each page's key is its page number. The server's end flag, together with an empty list,
 * decides when paging stops.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api2.ApiService
import app.di.ServiceLocator
import app.logging.Logger2
import com.talrotix.gpark.data.model.profile.recent.GameEntity
import mgs.interactor.AccountStore

class RecentPlayPagingSource(
    private val category: String,
    private val api: ApiService,
    private val pageSize: Int
) : PagingSource<Int, GameEntity>() {

    private val service = ServiceLocator.instance.get().getContainer().rootScope.get<AccountStore>()
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GameEntity> {
        return try {
            // A null key means the first load, so paging starts at page 1.
            val currentPage = params.key ?: 1

            val response = api.getMyRecentGames(
                page = currentPage,
                pageSize = pageSize,
                category = category
            )
            val list = response.data?.dataList ?: emptyList()
            // Paging continues only while end is not true and the page had items. For example,
            // page 3 with end false and 20 items gives nextKey 4. An end value of null counts as
            // not ended.
            val nextKey = if (response.data?.end != true && list.isNotEmpty()) {
                currentPage + 1
            } else null

            Logger2.log("RecentPlayPagingSource：cur:$currentPage, prevKey:${null}, nextKey:$nextKey, params:${params}\n${list}")
            // Any code other than 200 gives an error result, even if a list was parsed.
            if (response.code == 200) {
                LoadResult.Page(
                    data = list,
                    prevKey = null,
                    nextKey = nextKey
                )
            } else {
                LoadResult.Error(NullPointerException())
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * With a null refresh key, a refresh reloads from page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, GameEntity>): Int? = null
}
