/*
 * Connects a comment list's user actions to analytics, navigation and a BaseCommentListViewModel,
 * for fragments that implement this mixin. Implementers supply the view models, the host fragment,
 * game identifiers, pageType, refreshList and requireLogin. createCommentListCallback returns a
 * CommentCallback whose handlers log an event and then pass the work to the presenter or to the
 * private reply and menu helpers. Reports and long presses go through handleOperationHelper, which
 * builds a copy, pin, report or delete menu from whether the viewer wrote the item or is the list
 * author. New replies are added to the list only after observeMentions has registered its observer
 * on replyViewModel.
 */
package com.talrotix.gpark.ui.editor.detail.commentlist

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.dialogmanager.SimpleListDialog
import app.lifecycle2.showToastResId
import app.navigation.ReportNavigator
import app.navigation.UgcRouter
import app.navigation.UserFansNavigator
import app.resources.R
import app.util2.ClipBoardUtil
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import analytics.EventConstants
import com.talrotix.gpark.data.model.LoginPageSource
import com.talrotix.gpark.data.model.game.OperationInfo
import router.LoginRouter
import com.talrotix.gpark.ui.editor.detail.reply.NorvaTiaViewModel
import app.norvatia.NorvaTiaDialog.Companion.showNorvaTia
import kotlinx.coroutines.launch
import com.talrotix.gpark.ui.gamedetail.unify.GameDetailCommonFragment.CommentCallback

interface IUgcCommentListMixin {
    val replyViewModel: NorvaTiaViewModel
    val commentPresenter: BaseCommentListViewModel<*>
    val fragment: Fragment
    val gameId: String
    val gameName: String
    /**
     * Sent as the "pagetype" field on most of the events tracked below.
     */
    val pageType: Long
    fun refreshList()

    /**
     * Each call builds a new anonymous callback that reads the mixin's properties, such as gameId
     * and pageType, when a handler runs rather than when the callback is created.
     */
    fun createCommentListCallback(): CommentCallback {
        return object : CommentCallback {
            override fun onCommentClick() {
            }

            override fun onOperationClick(view: OperationInfo, pos: Int) {
            }

            override fun onCommentOperation(comment: PostComment, position: Int) {
                EventTracker.track(
                    EventConstants.EVENT_GAME_REVIEW_REPLIES_EXPAND,
                    "pagetype" to pageType,
                    "reviewid" to comment.commentId,
                    "gameid" to gameId
                )
                // The expand event is logged before the presenter gets the comment and its list
                // position.
                commentPresenter.collapseComment(comment, position, true)
            }

            /**
             * Replying to a comment goes through replyToTarget, which tracks the click and then
             * waits on requireLogin.
             */
            override fun onCommentReply(comment: PostComment, position: Int) {
                replyToTarget(AddPostCommentReplyTarget(comment, position))
            }

            override fun onCommentReport(comment: PostComment, position: Int) {
                handleCommentOperation(comment, position)
            }

            override fun onCommentLike(comment: PostComment, position: Int) {
                // Type 1 marks a comment like, and onReplyLike passes 2 for a reply like.
                trackReviewEvent(comment.commentId, 1)
                commentPresenter.toggleCommentLike(comment, position)
            }

            // Reply Item Listener
            override fun onReplyReply(reply: PostReply, commentPosition: Int) {
                // The target for a reply carries the parent comment id and the comment's position,
                // so the new reply can be matched to its comment.
                replyToTarget(AddPostCommentReplyTarget(reply, reply.commentId, commentPosition))
            }

            override fun onReplyReport(
                reply: PostReply, replyPosition: Int, commentPosition: Int, isCommentAuthor: Boolean
            ) {
                handleReplyOperation(reply, commentPosition, replyPosition, isCommentAuthor)
            }

            override fun onReplyLike(
                reply: PostReply, commentPosition: Int, replyPosition: Int, isCommentAuthor: Boolean
            ) {
                trackReviewEvent(reply.replyId, 2)
                commentPresenter.toggleReplyLike(reply, commentPosition, replyPosition, isCommentAuthor)
            }

            override fun onCommentDelete(comment: PostComment, position: Int) {
                EventTracker.track(
                    AnalyticsEvents.HALFSCREEN_MOMENTS_CLICK,
                    "pagetype" to pageType,
                    "reviewid" to comment.commentId,
                    "gameid" to gameId
                )
                // This handler only loads further replies for the comment at position; removing a
                // comment is done from the operation menu's confirm dialog.
                commentPresenter.loadMoreReplies(comment, position)
            }

            // Shared Listener
            override fun onUserClick(uid: String?) {
                // Null or blank user ids open nothing.
                if (!uid.isNullOrBlank())
                    UserFansNavigator.openUserProfile(fragment, uid, gameName)
            }

            override fun onImageClick(media: List<PostMedia>?, position: Int) {
            }

            fun onRetryClick() {
                EventTracker.track(AnalyticsEvents.EVENT_GPARK_PERSONAL_SUB_SHOW, "gameid" to gameId)
                refreshList()
            }

            override fun isReplyOwner(uid: String): Boolean {
                // Both ownership checks defer to the presenter, so the callback holds no user
                // state of its own.
                return commentPresenter.isSelfUid(uid)
            }

            override fun isCurrentUser(uid: String?): Boolean {
                return commentPresenter.isCurrentUser(uid)
            }
        }
    }

    fun requireLogin(action: () -> Unit)

    fun showLoginDialog(onLogin: () -> Unit) {
        LoginRouter.routerToLogin(fragment, LoginPageSource.Unknown, gameId)
    }

    fun showReportDialog(id: String, type: ReportType) {
        // The report event is tracked only when the report flow reports success. Its reviewtype is
        // 1 for a UgcReview and 2 for any other type.
        ReportNavigator.openReportReason(fragment, id, type) { success ->
            if (success) {
                EventTracker.track(
                    AnalyticsEvents.TAG_PAGE_FOLLOW,
                    "gameid" to gameId,
                    "reviewid" to id,
                    "reviewtype" to if (type == ReportType.UgcReview) 1L else 2L
                )
            }
        }
    }

    fun onWriteCommentClick() {
        EventTracker.track(
            AnalyticsEvents.C_WRITE_REVIEW_CLICK,
            "gameid" to gameId,
            "pagetype" to pageType
        )
        // The comment editor opens only if requireLogin runs this block, and implementers decide
        // when it does.
        requireLogin {
            UgcRouter.openCommentWithCallback(fragment, gameId)
        }
    }

    fun onCommentListEmpty() {
    }

    private fun handleCommentOperation(comment: PostComment, position: Int) {
        handleOperationHelper(comment = comment, position = position)
    }

    private fun handleReplyOperation(reply: PostReply, commentPosition: Int, replyPosition: Int, isCommentAuthor: Boolean) {
        handleOperationHelper(reply = reply, position = replyPosition, commentPosition = commentPosition, isCommentAuthor = isCommentAuthor)
    }

    /**
     * Shows the operation menu for a comment or a reply.
     * [position] is the comment position for a comment and the reply position for a reply.
     */
    fun handleOperationHelper(
        comment: PostComment? = null,
        reply: PostReply? = null,
        position: Int = 0,
        commentPosition: Int = 0,
        isCommentAuthor: Boolean = false
    ) {
        // The reviewid field falls back from the comment id to the reply id and then to an empty
        // string. The reviewtype field is 1 when a comment is passed and 2 otherwise.
        EventTracker.track(
            EventConstants.EVENT_GAME_REVIEW_LONG_CLICK,
            "gameid" to gameId,
            "reviewid" to (comment?.commentId ?: reply?.replyId ?: ""),
            "reviewtype" to if (comment != null) 1L else 2L,
            "pagetype" to pageType
        )
        // The selection handler below compares the chosen entry against these values to decide
        // which action to run.
        val copyData = SimpleListData(fragment.getString(R.string.comment_copy))
        val topData = SimpleListData(fragment.getString(R.string.comment_pin))
        val untopData = SimpleListData(fragment.getString(R.string.comment_unpin))
        val reportData = SimpleListData(fragment.getString(R.string.comment_report))
        val deleteData = SimpleListData(fragment.getString(R.string.comment_delete))
        val cancelData = SimpleListData(fragment.getString(R.string.comment_cancel))
        // isSelf means the current user wrote this comment or reply. isOwner means the current
        // user is the presenter's authorUid.
        val isSelf = commentPresenter.isSelfUid(comment?.uid ?: reply?.uid)
        val isOwner = commentPresenter.isCurrentUser(commentPresenter.authorUid)
        // For example, when the list author opens an unpinned comment written by someone else, the
        // menu is Copy, Pin, Report, Delete, Cancel. When a user who is not the author opens their
        // own reply, it is Copy, Delete, Cancel.
        val items = buildList {
            add(copyData)
            if (comment != null && isOwner) {
                // A null top counts as not pinned, so the Pin entry is shown.
                if (comment.top == true) {
                    add(untopData)
                } else {
                    add(topData)
                }
            }
            if (!isSelf) {
                add(reportData)
            }
            if (isSelf || isOwner) {
                add(deleteData)
            }
            add(cancelData)
        }
        SimpleListDialog()
            .setItems(items)
            .setOnItemSelected { selected ->
                if (selected == copyData) {
                    EventTracker.track(
                        EventConstants.EVENT_GAME_REVIEW_COPY,
                        "gameid" to gameId,
                        "reviewid" to (comment?.commentId ?: reply?.replyId ?: ""),
                        "reviewtype" to if (comment == null) 2L else 1L,
                        "pagetype" to pageType
                    )
                    // The copy runs in the fragment's view lifecycle scope. The toast is shown
                    // right after the launch and does not wait for the copy to finish.
                    fragment.viewLifecycleOwner.lifecycleScope.launch {
                        ClipBoardUtil.setClipBoardContent(
                            comment?.content ?: reply?.content,
                            fragment.requireContext(),
                            if (comment != null) "Comment" else "Reply"
                        )
                    }
                    fragment.showToastResId(R.string.copy_success)
                } else if (selected != topData && selected != untopData) {
                    if (selected == reportData) {
                        if (comment != null) {
                            // Comments are reported as UgcReview and replies as NorvaTia. This
                            // choice also sets the reviewtype in showReportDialog.
                            showReportDialog(comment.commentId, ReportType.UgcReview)
                        } else if (reply != null) {
                            showReportDialog(reply.replyId, ReportType.NorvaTia)
                        }
                    } else if (selected == deleteData) {
                        ConfirmDialog.Builder(fragment)
                            .image(R.drawable.icon_delete)
                            .content(
                                fragment.getString(
                                    R.string.delete_confirm_format,
                                    fragment.getString(if (comment != null) R.string.comment_type_comment else R.string.comment_type_reply)
                                )
                            )
                            .cancelBtnTxt(fragment.getString(R.string.dialog_cancel))
                            .confirmBtnTxt(fragment.getString(R.string.comment_delete))
                            .isRed(true)
                            .confirmCallback {
                                // A comment is deleted by its own position. A reply needs both the
                                // comment position and its reply position, which
                                // handleReplyOperation passed in as position.
                                if (comment != null) {
                                    commentPresenter.deleteComment(comment, position)
                                } else if (reply != null) {
                                    commentPresenter.deleteReply(reply, commentPosition, position, isCommentAuthor)
                                }
                            }
                            .show()
                    }
                } else if (comment != null) {
                    // Pin and unpin both call topComment. Only the toptype field differs: 0 when
                    // pinning and 1 when unpinning.
                    EventTracker.track(
                        EventConstants.EVENT_GAME_REVIEW_PIN,
                        "gameid" to gameId,
                        "reviewid" to comment.commentId,
                        "toptype" to if (selected == topData) 0L else 1L,
                        "pagetype" to pageType
                    )
                    commentPresenter.topComment(comment, position)
                }
            }
            .show(fragment.childFragmentManager, "UgcCommentListOperationDialog")
    }

    fun observeMentions() {
        // Each reply result reported by replyViewModel is handed to the presenter to insert into
        // the list.
        replyViewModel.observeNewReply { result ->
            commentPresenter.addReplyToList(result)
        }
    }

    private fun replyToTarget(target: AddPostCommentReplyTarget) {
        val targetId: String
        val type: Long

        // The type is 0 for a comment target and 1 for a reply target, and it is sent in the
        // "replaytype" field.
        if (target.isTargetComment) {
            targetId = target.asComment.commentId
            type = 0L
        } else {
            targetId = target.asReply.replyId
            type = 1L
        }

        EventTracker.track(
            AnalyticsEvents.C_ITEM_CLICK,
            "reviewid" to targetId,
            "gameid" to gameId,
            "replaytype" to type,
            "pagetype" to pageType
        )
        requireLogin {
            // The target is stored on replyViewModel before the reply dialog is shown. Both steps
            // run only when requireLogin runs this block.
            replyViewModel.setReplyTarget(target)
            fragment.showNorvaTia()
        }
    }

    /**
     * Shared by the comment and reply like handlers, which pass type 1 and 2.
     */
    private fun trackReviewEvent(targetId: String, type: Long) {
        EventTracker.track(
            AnalyticsEvents.MODE_SELECT_CLICK,
            "reviewid" to targetId,
            "gameid" to gameId,
            "reviewtype" to type,
            "pagetype" to pageType
        )
    }
}
