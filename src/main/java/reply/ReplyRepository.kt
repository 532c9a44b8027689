package reply

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.GparkApi
import com.talrotix.gpark.data.model.post.PostReplyRequestBody
import kotlinx.coroutines.launch
import mgs.interactor.AccountStore

/** Sends a reply to a comment of a circle post; the callback gets whether it was kept and the error's message. */
class ReplyRepository(private val repository: GparkApi, private val account: AccountStore) : ViewModel() {

    fun reply(
        content: String,
        commentId: String?,
        gameId: String,
        replyUid: String?,
        replyNickname: String?,
        replyContentId: String?,
        callback: (Boolean, String?) -> Unit
    ) {
        viewModelScope.launch {
            val result = runCatching {
                repository.replyToPost(
                    PostReplyRequestBody(content, account.uuid, commentId.orEmpty(), replyUid, replyNickname, replyContentId)
                )()
            }
            callback(result.isSuccess, result.exceptionOrNull()?.message)
        }
    }
}
