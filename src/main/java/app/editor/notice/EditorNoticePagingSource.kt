/*
 * Loads pages of editor notices from the API and maps each raw entry through the converter into
 * NoticeWrapper items for Paging. Pages are numbered from 1 and only move forward. Because
 * getRefreshKey returns null, a refresh always restarts at page 1.
 */
package app.editor.notice

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.talrotix.gpark.data.model.editor.EditorNotice
import com.talrotix.gpark.data.model.editor.NoticeWrapper
import app.api2.ApiService
import com.meta.lib.api.resolve.data.model.DataSource
import com.meta.lib.api.resolve.data.model.data
import com.meta.lib.api.resolve.data.model.succeeded
import noticeconvert.DispatcherProvider

class EditorNoticePagingSource(
    private val repository: ApiService,
    private val pageSize: Int,
    private val converter: DispatcherProvider
) : PagingSource<Int, NoticeWrapper>() {

    override fun getRefreshKey(state: PagingState<Int, NoticeWrapper>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoticeWrapper> {
        return try {
            val currentPage = params.key ?: 1

            val result = DataSource.getDataResultForApi {
                repository.getStorehouseList(currentPage, pageSize, 2)
            }

            val resultData: EditorNotice? = result.data

            // Mapping runs before the success check, and a missing body or list becomes an empty
            // list.
            val noticeData = resultData?.dataList?.map(converter::convert) ?: ArrayList()
            if (result.succeeded) {
                // Paging stops when the server flags the end or the page comes back empty. For
                // example, page 3 with items and end false gives nextKey 4.
                val nextKey = if (resultData?.end == true || noticeData.isEmpty()) null else currentPage + 1

                LoadResult.Page(
                    data = noticeData,
                    nextKey = nextKey,
                    prevKey = null
                )
            } else {
                // Any non-success result becomes an error carrying a new NullPointerException, not
                // detail from the result.
                LoadResult.Error(NullPointerException())
            }
        } catch (exception: Exception) {
            LoadResult.Error(exception)
        }
    }
}
