package postdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.api.GparkApi
import com.talrotix.gpark.data.model.post.PostCommentBean
import com.talrotix.gpark.data.model.post.PostCommentRequestBody
import com.talrotix.gpark.data.model.post.PostList
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.post.PostReplyListRequestBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

/** A post of a game's circle: the post, its comments page by page, a comment's replies, and sending a comment. */
class PostViewModel(private val repository: GparkApi) : ViewModel() {

    private val post = MutableStateFlow<PostList?>(null)

    /** The post, null until it is loaded. */
    val postFlow: LiveData<PostList?> = post.asLiveData()

    fun postFlowCollect(): Flow<PostList?> = post

    fun loadPost(postId: String) {
        viewModelScope.launch {
            repository.fetchCirclePost(postId).collect { post.value = it.data ?: post.value }
        }
    }

    fun comments(moduleType: Int, postId: String, commentId: String, pageSize: Int, replyId: String?): Flow<PagingData<PostCommentBean>> =
        repository.fetchCirclePostComments(moduleType, postId, commentId, pageSize, replyId).cachedIn(viewModelScope)

    /** The replies to a comment. */
    fun subComments(commentId: String): Flow<List<PostReply>> = flow {
        emit(repository.fetchPostReplies(PostReplyListRequestBody(20, commentId, 1, 1))().dataList.orEmpty())
    }

    fun sendComment(gameId: String, postUid: String?, moduleType: Int, postId: String, content: String, callback: (Boolean, String?) -> Unit) {
        viewModelScope.launch {
            val result = runCatching { repository.submitPostComment(PostCommentRequestBody(content, moduleType, postId))() }
            callback(result.isSuccess, result.exceptionOrNull()?.message)
        }
    }
}
