package interaction

import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.data.model.game.OperationInfo
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply

/** What the rows of a game's comment list (comments, replies, their buttons, operation cards) report. */
interface InteractionListener {
    fun onCommentClick()
    fun onUserClick(gpCode: String?)
    fun onImageClick(list: List<PostMedia>?, index: Int)
    fun onCommentLike(comment: PostComment, index: Int)
    fun onCommentReply(comment: PostComment, index: Int)
    fun onCommentReport(parent: PostComment, pos: Int)
    /** The collapse button under an open comment. */
    fun onCommentOperation(parent: PostComment, index: Int)
    /** The "more replies" button under a comment. */
    fun onCommentDelete(comment: PostComment, index: Int)
    fun isReplyOwner(replyUuid: String): Boolean
    fun isCurrentUser(uid: String?): Boolean
    /** [index] is the parent comment's place, [isLike] the reply's, [isLoad] whether it is an author reply. */
    fun onReplyLike(reply: PostReply, index: Int, isLike: Int, isLoad: Boolean)
    fun onReplyReply(replyView: PostReply, position: Int)
    fun onReplyReport(reply: PostReply, replyPosition: Int, commentPosition: Int, isLoad: Boolean)
    fun onOperationClick(view: OperationInfo, pos: Int)
}
