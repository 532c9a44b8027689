/*
 * Turns a menu action string chosen on a comment into its effect. Reply records an analytics event
 * and hands the comment to the fragment. Report records an event, files a report through the
 * interaction repository and shows a toast. Copy puts the comment text on the clipboard and shows
 * a toast.
 */
package com.talrotix.gpark.ui.post.detail

import analytics.TrackEventIds
import analytics.Tracker
import clipboard.ClipboardUtil
import com.talrotix.gpark.data.model.post.PostCommentBean
import app.lifecycle2.showToast
import menu.PostActions
import res.R

internal class CommentActionHandler(
    private val comment: PostCommentBean,
    private val fragment: PostDetailFragment
) : (String) -> Unit {

    /**
     * Any action string that matches none of the three branches is ignored.
     */
    override fun invoke(action: String) {
        when (action) {
            PostActions.getReply() -> {
                Tracker.track(TrackEventIds.COMMENT_REPLY_CLICK, FillGameIdParams(fragment)::fillGameIdParams)
                fragment.forwardLoadSubComments(comment)
            }
            PostActions.getReport() -> {
                Tracker.track(TrackEventIds.REPORT_CLICK, FillGameTrackParams(fragment)::fillGameTrackParams)
                fragment.interactionRepository.report(comment.commentId, 2)
                fragment.showToast(R.string.report_success)
            }
            PostActions.getCopy() -> {
                ClipboardUtil.copy(comment.content, fragment.requireContext())
                fragment.showToast(R.string.copy_success)
            }
        }
    }
}
