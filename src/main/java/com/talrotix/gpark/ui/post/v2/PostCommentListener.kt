/*
 * Defines the callbacks for taps, long presses and menu clicks on comments, replies, links and
 * users. It extends PublishPostListener, so implementers must also handle media clicks.
 */
package com.talrotix.gpark.ui.post.v2

import android.view.View
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply

interface PostCommentListener : PublishPostListener {

    fun onCommentClick(comment: PostComment, position: Int)
    fun onReplyClick(reply: PostReply, position: Int)
    fun onCommentLongClick(comment: PostComment, position: Int)
    fun onLinkClick(url: String)
    fun onUserClick(id: String, name: String, position: Int)
    /**
     * Unlike the other callbacks, this one receives the pressed view and the reply's own index
     * alongside position.
     */
    fun onReplyLongClick(view: View, reply: PostReply, replyPosition: Int, position: Int)
    fun onCommentMenuClick(view: View, comment: PostComment, position: Int)
}
