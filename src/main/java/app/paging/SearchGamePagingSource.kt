/*
 * Runs a game search for the Paging library against one of three endpoints, chosen by the
 * constructor arguments. Its key pairs a page number with the last order number the server
 * returned. When useKeywordSearch is false, the first page is reported to analytics. In that mode,
 * each non-empty page carries the server's lastOrderNum into the next key. When useKeywordSearch
 * is true, only one page is loaded.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.api2.ApiService
import app.logging.Logger2
import com.talrotix.gpark.data.model.ListItem

class SearchGamePagingSource(
    private val api: ApiService,
    private val keyword: String,
    private val useKeywordSearch: Boolean, //是否使用关键字作为搜索关键字
    private val keywordId: String?
) : PagingSource<Pair<Int, Long?>, ListItem>() {
    override suspend fun load(params: LoadParams<Pair<Int, Long?>>): LoadResult<Pair<Int, Long?>, ListItem> {
        return try {
            // On the first load the key is null, so the page is 1 and lastOrderNum is sent as
            // null.
            val curPage = params.key?.first ?: 1
            val lastOrderNumber = params.key?.second

            // useKeywordSearch sends the keyword to searchAssociation. Otherwise, a null or empty
            // keywordId sends the keyword to searchByKeyword, and a set keywordId is sent to
            // searchByAssociation in place of the keyword.
            val response = if (useKeywordSearch) {
                api.searchAssociation(
                    hashMapOf(
                        "keyword" to keyword,
                        "page" to curPage,
                        "lastOrderNum" to lastOrderNumber,
                        "typeList" to listOf(1, 2)
                    )
                )
            } else {
                if (keywordId.isNullOrEmpty()) {
                    api.searchByKeyword(
                        hashMapOf(
                            "keyword" to keyword,
                            "page" to curPage,
                            "lastOrderNum" to lastOrderNumber,
                            "typeList" to listOf(1, 2)
                        )
                    )
                } else {
                    api.searchByAssociation(
                        hashMapOf(
                            "keywordId" to keywordId,
                            "page" to curPage,
                            "lastOrderNum" to lastOrderNumber,
                            "typeList" to listOf(1, 2)
                        )
                    )
                }
            }
            val searchResult = response.data
            // hasresult is sent as the string "true" or "false", and number falls back to 0 when
            // there is no data.
            if (!useKeywordSearch && curPage == 1) {
                EventTracker.trackPairs(
                    AnalyticsEvents.EVENT_SEARCH_RESULT,
                    "hasresult" to (searchResult?.list?.isNotEmpty() == true).toString(),
                    "keyword" to keyword,
                    "reason" to response.message,
                    "number" to (searchResult?.list?.size ?: 0),
                    "searchtab" to "game"
                )
            }
            val list = searchResult?.list
            val prevKey = null
            // This is computed on every load but used only when a non-empty page comes back.
            val nextKey = curPage + 1
            Logger2.log(
                "cur:$curPage, prevKey:$prevKey, nextKey:$nextKey, params:${params}"
            )

            // The isNullOrEmpty check also smart-casts list and searchResult to non-null for the
            // page built below.
            val requestOk = searchResult != null && !list.isNullOrEmpty()
            if (requestOk) {
                LoadResult.Page(
                    data = list,
                    prevKey = prevKey,
                    nextKey = if (this.useKeywordSearch) {
                        null
                    } else {
                        nextKey to searchResult.lastOrderNum
                    }
                )
            } else {
                // A successful response with no results ends paging with an empty page. A failed
                // response gives an error.
                if (response.isSuccessful()) {
                    LoadResult.Page(
                        data = emptyList(),
                        prevKey = null,
                        nextKey = null
                    )
                } else {
                    LoadResult.Error(NullPointerException())
                }
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key makes a refresh start again at page 1 with no order number.
     */
    override fun getRefreshKey(state: PagingState<Pair<Int, Long?>, ListItem>): Pair<Int, Long?>? =
        null
}
