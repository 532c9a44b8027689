/*
 * Loads pages of game reviews for one game from the review API into Paging, numbering pages from 1
 * and moving forward only. Each load builds a request from the constructor settings, with null
 * settings replaced by fixed defaults, runs it through DataSource.queryResource, and turns the
 * Resource into a Page or an Error.
 */
package app.paging

import app.api2.ApiService
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.logging.Logger2
import network.DataSource
import app.data.base.Resource
class DrabeRoPagingSource(
    private val gameId: String,
    private val queryType: Int?,
    val api: ApiService,
    private val pageSize: Int,
    private val selfFilter: Boolean? = true,
    private val includeSelf: Boolean? = false,
    private val reviewTag: String? = null,
    private val moduleType: Int? = RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY
) : PagingSource<Int, GameAppraiseData>() {
    /**
     * Returning null makes every refresh start again from page 1 instead of near the last viewed
     * item.
     */
    override fun getRefreshKey(state: PagingState<Int, GameAppraiseData>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, GameAppraiseData> = try {
        val currentPage = params.key ?: 1

        val requestGameReviewsParam = RequestGameReviewsParam(
            moduleType = moduleType ?: RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY,
            gameId = gameId,
            queryType = queryType ?: RequestGameReviewsParam.QUERY_TYPE_MOST_FAVORABLE,
            serverId = RequestGameReviewsParam.ALL_REVIEW,
            pageSize = pageSize,
            curPage = currentPage,
            isSelfFilter = selfFilter ?: true,
            reviewTag = reviewTag,
            isIgnoreApiError = true,
            isClientResultSort = true
        )

        Logger2.i("load cur${currentPage}  pageSize$pageSize")
        val pagedResult = DataSource.queryResource {
            api.queryGameReviews(requestGameReviewsParam)
        }

        val data = pagedResult.data?.dataList ?: emptyList()

        val isEnd = pagedResult.data?.end == true
        Logger2.i("load isEnd$isEnd isSelfFilter${selfFilter}")

        // With includeSelf true only one page is ever loaded; otherwise page 3 with end false
        // gives next key 4, and end true gives null, which stops appends.
        val nextKey = currentPage.plus(1)
            .takeUnless { isEnd || (includeSelf == true) }

        Logger2.i("load nextKey${nextKey} ")

        // A non-Success result becomes an Error even when some data came back, so that data is not
        // shown.
        if (pagedResult is Resource.Success) {
            Logger2.i("LoadResult.Page")
            LoadResult.Page(
                data = data,
                prevKey = null,
                nextKey = nextKey
            )
        } else {
            Logger2.i("LoadResult.Error")
            LoadResult.Error(
                NullPointerException()
            )
        }
    } catch (e: Exception) {
        LoadResult.Error(e)
    }


}
