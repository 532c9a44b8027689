package postnotice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.GparkApi
import app.data.base.Resource
import com.talrotix.gpark.data.model.post.PostCircle
import com.talrotix.gpark.data.model.post.PostNotice
import kotlinx.coroutines.flow.Flow

/**
 * The post notices (ui.notice.post.PostNoticeFragment): pages of 20; clear() drops the pages kept,
 * so the next view reads them again.
 */
class PostNoticeViewModel(private val api: GparkApi) : ViewModel() {

    private var pagingData: Flow<PagingData<PostNotice.Notice>>? = null

    fun getPagingData(): Flow<PagingData<PostNotice.Notice>> =
        pagingData ?: api.fetchPostNotices(PAGE_SIZE).cachedIn(viewModelScope).also { pagingData = it }

    /** The circle of a deleted post's notice. */
    fun getCircleInfo(circleId: String): Flow<Resource<PostCircle>> = api.fetchCircleInfo(circleId)

    fun clear() {
        pagingData = null
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
