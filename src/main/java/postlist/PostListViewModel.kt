package postlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.GparkApi
import app.data.base.Resource
import com.talrotix.gpark.data.model.post.PostList
import com.talrotix.gpark.data.model.reportBlock.ReportRequest
import com.talrotix.gpark.data.model.reportBlock.ReportType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * A game's post list (its circle): the posts page by page, a post's like or dislike, its delete and
 * its report.
 */
class PostListViewModel(private val repository: GparkApi) : ViewModel() {

    private var postList: Flow<PagingData<PostList>>? = null

    /** The same flow for the view model's life, so a new view gets the pages already loaded. */
    fun postListFlow(gameId: String): Flow<PagingData<PostList>> =
        postList ?: repository.fetchCirclePosts(gameId, PAGE_SIZE).cachedIn(viewModelScope).also { postList = it }

    /** Saves the opinion (1 like, 2 dislike, 0 none) on a resource of resType (1 a post). */
    fun saveOpinion(postId: String, opinion: Int, resType: Int): Flow<Resource<Boolean>> =
        repository.setReadStatus(postId, opinion, resType)

    fun deletePost(postId: String): Flow<Resource<Boolean>> = repository.deletePost(postId)

    fun report(postId: String?, type: Int) {
        viewModelScope.launch {
            repository.submitReport(
                ReportRequest(ReportType.Post.key, postId.orEmpty(), "", "", type.toString(), null, null, null)
            ).collect()
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
