package editornotice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api2.ApiService
import app.editor.notice.EditorNoticePagingSource
import com.talrotix.gpark.data.model.editor.NoticeWrapper
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapLatest
import noticeconvert.DispatcherProvider

/**
 * The creation notices (EditorNoticeListFragment): pages of 20 from page 1; each refresh starts a
 * new Pager, because Paging cannot reuse an invalidated source.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class MetaApi(
    private val api: ApiService,
    private val converter: DispatcherProvider
) : ViewModel() {

    private val refreshes = MutableSharedFlow<Unit>(replay = 1)

    private val pages: Flow<PagingData<NoticeWrapper>> = refreshes.flatMapLatest {
        Pager(
            PagingConfig(PAGE_SIZE, 2, true, PAGE_SIZE),
            1,
            pagingSourceFactory = { EditorNoticePagingSource(api, PAGE_SIZE, converter) }
        ).flow
    }.cachedIn(viewModelScope)

    fun pagingFlow(): Flow<PagingData<NoticeWrapper>> = pages

    fun refresh() {
        refreshes.tryEmit(Unit)
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
