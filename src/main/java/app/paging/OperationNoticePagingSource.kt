/*
 * Loads system notifications page by page for the Paging library and wraps each one in a
 * NoticeWrapper. Pages start at 1 and only move forward, and an empty page ends the list.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.api.GparkApi
import com.talrotix.gpark.data.model.editor.NoticeWrapper

/**
 *Description 运营公告
 */

class OperationNoticePagingSource(private val repository: GparkApi) :
    PagingSource<Int, NoticeWrapper>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NoticeWrapper> {
        return try {
            // A null key means this is the first load, so paging starts at page 1. The page size
            // comes from the Paging config through loadSize.
            val page = params.key ?: 1
            val response =
                repository.fetchSystemNotifications(page, pageSize = params.loadSize)
            if (response.isSuccess()) {
                val list = response.data
                // A null or empty list counts as the end of the data: the else branch returns an
                // empty page with nextKey null, so no further loads happen.
                if (!list.isNullOrEmpty()) {
                    LoadResult.Page(
                        data = list.map { NoticeWrapper(2, systemNotice = it) }
                            .toList(), // 当前页数据
                        prevKey = null, // 不支持向前翻页
                        nextKey = page + 1 // 下一页页码
                    )
                } else {
                    LoadResult.Page(
                        data = mutableListOf(), // 当前页数据
                        prevKey = null, // 不支持向前翻页
                        nextKey = null // 下一页页码
                    )
                }
            } else {
                LoadResult.Error(Exception(response.message))
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Refresh always starts again from page 1, whatever the current position is.
     */
    override fun getRefreshKey(state: PagingState<Int, NoticeWrapper>): Int? {
        return 1
    }
}
