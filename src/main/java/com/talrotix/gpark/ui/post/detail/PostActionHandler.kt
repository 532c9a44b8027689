/*
 * Handles a menu action string chosen on a post. Reply tracks the click and hands the post to the
 * fragment. Report tracks the click, files a report with type code 3 and shows a toast. Copy puts
 * the post text on the clipboard and shows a toast.
 */
package com.talrotix.gpark.ui.post.detail

import analytics.TrackEventIds
import analytics.Tracker
import clipboard.ClipboardUtil
import com.talrotix.gpark.data.model.post.PostList
import app.lifecycle2.showToast
import menu.PostActions
import res.R

internal class PostActionHandler(
    private val list: PostList,
    private val fragment: PostDetailFragment
) : (String) -> Unit {

    /**
     * Actions other than reply, report and copy fall through without any effect.
     */
    override fun invoke(action: String) {
        when (action) {
            PostActions.getReply() -> {
                Tracker.track(TrackEventIds.POST_REPLY_CLICK, FillGameIdParamsAlt(fragment)::fillGameIdParams)
                fragment.forwardObservePostInteraction(list)
            }
            PostActions.getReport() -> {
                Tracker.track(TrackEventIds.REPORT_CLICK, FillReportTrackParams(fragment)::fillReportTrackParams)
                fragment.interactionRepository.report(list.postId, 3)
                fragment.showToast(R.string.report_success)
            }
            PostActions.getCopy() -> {
                ClipboardUtil.copy(list.content, fragment.requireContext())
                fragment.showToast(R.string.copy_success)
            }
        }
    }
}
