package interaction

import androidx.lifecycle.ViewModel
import app.api.GparkApi
import app.data.base.Resource
import com.talrotix.gpark.data.model.post.PostList
import kotlinx.coroutines.flow.Flow

/** Likes and unlikes on a circle post or its comments, and the post read again after a change. */
class InteractionRepository(private val repository: GparkApi) : ViewModel() {

    /** The post as the server now has it. */
    fun postLikeFlow(postId: String): Flow<Resource<PostList>> = repository.fetchCirclePost(postId)

    /** Saves an opinion (1 like, 2 unlike) on a resource of resType (1 a post, 3 a comment). */
    fun reaction(resId: String, opinion: Int, resType: Int): Flow<Resource<Boolean>> =
        repository.setReadStatus(resId, opinion, resType)
}
