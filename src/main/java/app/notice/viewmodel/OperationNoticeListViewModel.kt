/*
 * Supplies paged notices and marks notifications read. Paging starts at key 1 with loads of 20 and
 * placeholders enabled, and it builds a new OperationNoticePagingSource from the API whenever
 * Paging asks for one. Marking read runs the repository call in viewModelScope, so clearing the
 * ViewModel cancels it.
 */
package app.notice.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.GparkApi
import mgs.interactor.SystemNoticeInteractor
import app.paging.OperationNoticePagingSource
import com.talrotix.gpark.data.model.editor.NoticeWrapper
import com.talrotix.gpark.data.model.im.SystemNotification
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class OperationNoticeListViewModel(
    private val dataSource: GparkApi,
    private val noticeRepository: SystemNoticeInteractor,
) : ViewModel() {
    /**
     * The flow is not cached in viewModelScope, so each collector runs its own paging.
     */
    val pages: Flow<PagingData<NoticeWrapper>> = Pager(
        PagingConfig(pageSize = 20, prefetchDistance = 2, enablePlaceholders = true, initialLoadSize = 20),
        initialKey = 1,
        pagingSourceFactory = { OperationNoticePagingSource(dataSource) }
    ).flow

    fun markOperationNoticeRead(notification: SystemNotification): Job = viewModelScope.launch {
        noticeRepository.markSystemNotificationRead(notification)
    }

    companion object
}
