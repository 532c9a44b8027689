/*
 * Shows one user-made outfit design: a collapsing header with author, cover, counts and follow,
 * like, acquire, try-on and edit actions, above a paged comment list built with Epoxy. All data
 * comes from UgcDesignDetailViewModel; onViewCreated subscribes to its state and pushes each slice
 * into a bind or set method, while clicks and comment row events call back into the view model.
 * The comment controller is created in onCreate to restore its saved state and is kept across view
 * recreation. Model building marks located or newly added comments in shared fields, and a build
 * listener reads and clears them to scroll the list afterwards.
 */
package com.talrotix.gpark.ui.outfit

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import analytics.Analytics
import analytics.EventConstants
import app.core.BaseBindingFragment
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.data.model.outfit.UgcDesignDetail
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.databinding.FragmentUgcDesignDetailBinding
import com.talrotix.gpark.function.editor.RoleGameTryOn
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import com.talrotix.gpark.ui.view.ExpandableTextView
import comments.createComment
import comments.createReply
import comments.createReplyButton
import comments.createReplyLoading
import interaction.InteractionListener
import com.talrotix.gpark.data.model.game.OperationInfo
import app.dialogmanager.SimpleListDialog
import editor.args.FullScreenEditorActivityArgs
import app.model.text.addEmpty
import app.model.text.addDivider
import app.model.text.loadMoreFooter
import app.model.text.simpleControllerWithTwoProps
import app.model.text.spacer
import ext.addModelBuildListener
import app.lifecycle2.getColorCompat
import app.lifecycle2.dp
import app.lifecycle2.enableWithAlpha
import app.lifecycle2.gone
import app.lifecycle2.invisible
import app.lifecycle2.navigateUp
import ext.observeOffsetChanged
import app.lifecycle2.screenWidth
import app.lifecycle2.setDrawables
import app.lifecycle2.setFragmentResult
import app.lifecycle2.setActivityResultListener
import app.lifecycle2.setFragmentResultListener
import app.lifecycle2.setMargin
import app.lifecycle2.setOnAntiViolenceClickListener
import app.lifecycle2.setTextColorByRes
import ext.setTextIfChanged
import app.lifecycle2.setTextWithArgs
import app.lifecycle2.toast
import app.lifecycle2.toastLong
import app.lifecycle2.visible
import kotlinx.coroutines.launch
import kotlin.math.abs
import app.community.comment.ArticleCommentInputDialog as PostReplyDialog
import router.ProfileNavigator
import app.navigation.ReportNavigator
import app.navigation.UgcDesignNavActions
import app.navigation.UgcRouter
import share.GlobalShareDialog
import app.util2.DateUtils as DateUtil
import app.util2.NumberFormatter as NumberFormatUtil
import app.util2.StatusBarUtils as StatusBarUtil

/**
 * Every view update starts from a view model state subscription or a click; invalidate is left
 * empty because of that.
 */
class UgcDesignDetailFragment : BaseBindingFragment<FragmentUgcDesignDetailBinding>(R.layout.fragment_ugc_design_detail) {

    private val vm: UgcDesignDetailViewModel by fragmentViewModel()
    private val args: UgcDesignDetailArgs by args()

    /**
     * False until the first like state after a view is created, so that first state jumps the
     * praise animation to its end; later changes play it. onViewCreated resets it to false.
     */
    private var likeCountShown = false
    /**
     * Height of contentLayout taken in onDestroyView and reapplied as a minimum height in the next
     * onViewCreated, so the header keeps its size while data is rebound; 0 means nothing was
     * saved.
     */
    private var contentHeight = 0
    /**
     * Set by the expand listener to 1 after a collapse and 0 after an expand, and passed as is to
     * the next setText in bindDescription, so a rebound description keeps the last state.
     */
    private var maxLines = 0
    /**
     * Set while comment models are built when a newly added comment appears; the model build
     * listener scrolls to the top and clears it.
     */
    private var scrollToTop = false
    /**
     * Set while models are built when a comment or reply asks to be located; it outranks
     * scrollToTop in the build listener.
     */
    private var needLocateComment = false
    /**
     * Adapter position recorded with needLocateComment; if more than one item asks to be located
     * in one build, the last one wins.
     */
    private var locateIndex = 0

    fun setTitle(title: String?) {
        binding.textViewTitle.setTextIfChanged(title)
    }

    /**
     * Runs only from the detail onSuccess callback, and only for a published design. The author's
     * own design gets edit and favorites views and no follow, like or acquire views; anyone else
     * gets the reverse and may see the try-on guide.
     */
    fun bindDetail(detail: UgcDesignDetail) {
        binding.textView.visible()
        Glide.with(this).load(detail.userIcon).placeholder(R.drawable.icon_default_avatar).circleCrop()
            .into(binding.imageViewAvatar)
        binding.textViewName.text = detail.userName
        binding.layoutUser.visible()
        binding.imageViewShare.visible()
        Glide.with(this).load(detail.cover).fitCenter().into(binding.imageViewCover)
        binding.textViewViews.text = NumberFormatUtil.formatCount(detail.views)
        binding.textViewLikes.text = NumberFormatUtil.formatCount(detail.popularity)
        binding.textViewPostTime.text = DateUtil.formatDate(detail.createTime)
        if (vm.isSelf(detail.uuid)) {
            binding.textViewFollow.gone()
            binding.layoutEdit.visible()
            binding.textViewTryOn.setText(R.string.try_on_mine)
            binding.textViewTryOn.setDrawables(left = R.drawable.ic_try_on_mine)
            binding.layoutFavorites.visible()
            binding.textViewFavorites.text = NumberFormatUtil.formatCount(detail.favorites)
            binding.layoutLike.gone()
            binding.imageViewStar.gone()
            binding.imageViewPraise.gone()
            binding.textViewLikes1.gone()
            binding.textViewAcquire.gone()
        } else {
            binding.textViewFollow.visible()
            binding.layoutEdit.gone()
            binding.textViewTryOn.setText(R.string.try_on)
            binding.textViewTryOn.setDrawables(left = R.drawable.ic_try_on)
            binding.layoutFavorites.gone()
            binding.layoutLike.visible()
            binding.imageViewStar.visible()
            binding.imageViewPraise.visible()
            binding.textViewLikes1.visible()
            binding.textViewAcquire.visible()
            // The guide is only offered to viewers who do not own the design yet; showTryOnGuide
            // also keeps it to once per view model.
            if (!detail.isOwned) {
                showTryOnGuide()
            }
        }
        // The restored header height only holds until the first layout with real content
        binding.contentLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                v: View,
                left: Int,
                top: Int,
                right: Int,
                bottom: Int,
                oldLeft: Int,
                oldTop: Int,
                oldRight: Int,
                oldBottom: Int
            ) {
                // Removed on the first call so it fires once; resetting the minimum to 0 lets the
                // header shrink again after the saved height has done its job.
                v.removeOnLayoutChangeListener(this)
                binding.contentLayout.minHeight = 0
            }
        })
    }

    /**
     * Text width is the screen width less 32dp; on a 1080px screen at 3x density that is 1080 - 96
     * = 984px. Null or empty text hides the view.
     */
    fun bindDescription(desc: String?) {
        if (!desc.isNullOrEmpty()) {
            binding.expandableText.visible()
            binding.expandableText.setText(desc, screenWidth - dp(32), maxLines)
        } else {
            binding.expandableText.gone()
        }
    }

    fun setFollowButton(follow: Boolean) {
        if (follow) {
            binding.textViewFollow.setBackgroundResource(R.drawable.bg_followed)
            binding.textViewFollow.setText(R.string.followed)
        } else {
            binding.textViewFollow.setBackgroundResource(R.drawable.bg_follow)
            binding.textViewFollow.setText(R.string.follow)
        }
    }

    /**
     * An acquired design shows the acquired label and the button is disabled with reduced alpha,
     * so it can't be tapped again.
     */
    fun setAcquireButton(acquired: Boolean) {
        binding.textViewAcquire.setText(if (acquired) R.string.acquired else R.string.acquire)
        binding.textViewAcquire.enableWithAlpha(!acquired)
    }

    /**
     * Called only for designs by someone else; the author's count goes to textViewFavorites. A
     * liked state hides the star and shows the praise animation; an unliked one stops and hides
     * it.
     */
    fun setLikeCount(count: Long, like: Boolean) {
        binding.textViewLikes1.text = NumberFormatUtil.formatCount(count)
        if (like) {
            binding.textViewLikes1.setTextColorByRes(R.color.like_selected)
            binding.imageViewStar.invisible()
            binding.imageViewPraise.visible()
            // First call after view creation: show the finished frame without playing, so
            // restoring a liked state doesn't animate.
            if (!likeCountShown) {
                binding.imageViewPraise.progress = 1.0f
            } else {
                // Later calls come from a user toggle, so the animation restarts from 0.
                binding.imageViewPraise.progress = 0.0f
                binding.imageViewPraise.playAnimation()
            }
        } else {
            binding.textViewLikes1.setTextColorByRes(R.color.like_normal)
            binding.imageViewStar.visible()
            binding.imageViewPraise.cancelAnimation()
            binding.imageViewPraise.gone()
        }
        likeCountShown = true
    }

    /**
     * A null count is passed as an empty string to the format.
     */
    fun setCommentCount(count: Long?) {
        binding.textViewComments.setTextWithArgs(R.string.comment_count_format, count?.toString().orEmpty())
    }

    /**
     * The shown flag is kept in the view model, so the guide appears at most once per view model
     * even when the view is recreated.
     */
    fun showTryOnGuide() {
        if (vm.tryOnGuideShown) {
            return
        }
        Analytics.send(EventConstants.UGC_DESIGN_TRY_ON_GUIDE_SHOW)
        vm.tryOnGuideShown = true
        val rootRect = Rect()
        val anchorRect = Rect()
        binding.maskingLayout.visible()
        binding.imageViewGuideArrow.visible()
        binding.textViewGuide.visible()
        val anchor: View = binding.textViewTryOn
        // The guide is placed around the try-on button, so it needs the button's measured bounds
        if (anchor.isLaidOut && !anchor.isLayoutRequested && anchor.width > 0 && anchor.height > 0) {
            // Both rectangles are in window coordinates; the mask cuts out the button's own rect
            // with 14dp corner radii.
            binding.root.getGlobalVisibleRect(rootRect)
            anchor.getGlobalVisibleRect(anchorRect)
            binding.maskingLayout.setMaskRect(
                anchorRect.left,
                anchorRect.top,
                anchorRect.right,
                anchorRect.bottom,
                dp(14).toFloat(),
                dp(14).toFloat()
            )
            binding.imageViewGuideArrow.translationY = (anchorRect.bottom + dp(8)).toFloat()
            // Horizontal offsets are measured from the root's right edge. With root right 1080,
            // button right 1000 and dp(20) = 60, the arrow gets translationX 1000 - 1080 - 60 =
            // -140 and the text -80.
            binding.imageViewGuideArrow.translationX = (anchorRect.right - rootRect.right - dp(20)).toFloat()
            binding.textViewGuide.translationY = (anchorRect.bottom + dp(20)).toFloat()
            binding.textViewGuide.translationX = (anchorRect.right - rootRect.right).toFloat()
            // Tapping anywhere on the mask hides the mask, arrow and text together.
            binding.maskingLayout.setOnClickListener {
                binding.maskingLayout.gone()
                binding.imageViewGuideArrow.gone()
                binding.textViewGuide.gone()
            }
        } else {
            // The button has no usable size yet, so the same placement waits for a layout pass.
            anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Zero-size passes are ignored and the listener stays; it removes itself only
                    // on the first pass with real size, so placement runs once.
                    if (bottom - top > 0 && right - left > 0) {
                        v.removeOnLayoutChangeListener(this)
                        binding.root.getGlobalVisibleRect(rootRect)
                        v.getGlobalVisibleRect(anchorRect)
                        binding.maskingLayout.setMaskRect(
                            anchorRect.left,
                            anchorRect.top,
                            anchorRect.right,
                            anchorRect.bottom,
                            dp(14).toFloat(),
                            dp(14).toFloat()
                        )
                        binding.imageViewGuideArrow.translationY = (anchorRect.bottom + dp(8)).toFloat()
                        binding.imageViewGuideArrow.translationX =
                            (anchorRect.right - rootRect.right - dp(20)).toFloat()
                        binding.textViewGuide.translationY = (anchorRect.bottom + dp(20)).toFloat()
                        binding.textViewGuide.translationX = (anchorRect.right - rootRect.right).toFloat()
                        binding.maskingLayout.setOnClickListener {
                            binding.maskingLayout.gone()
                            binding.imageViewGuideArrow.gone()
                            binding.textViewGuide.gone()
                        }
                    }
                }
            })
        }
    }

    /**
     * Does nothing until the detail has loaded.
     */
    fun onShareClick(view: View) {
        val detail = vm.getDesignDetail() ?: return
        GlobalShareDialog.show(childFragmentManager, ShareRawData.ugcDesignDetail(detail))
    }

    /**
     * Null or empty author id opens nothing.
     */
    fun onAuthorClick(view: View) {
        val uuid = vm.getAuthorUuid()
        if (!uuid.isNullOrEmpty()) {
            ProfileNavigator.openUserProfile(this, uuid, "ugc_design_detail", true)
        }
    }

    fun onAcquireClick(view: View) {
        vm.acquireDesign()
    }

    fun onEditClick(view: View) {
        // withState reads the current state at once; if the detail is not loaded the edit screen
        // gets a null cover but still gets the item id, title and description.
        withState(vm) { state ->
            Analytics.send(EventConstants.UGC_DESIGN_EDIT_CLICK)
            val detail = state.detail()
            UgcDesignNavActions.toDesignEdit(
                this,
                state.itemId,
                detail?.cover,
                state.title,
                state.desc
            )
        }
    }

    /**
     * Does nothing until the detail has loaded; the try-on payload carries the author uuid and
     * item id, with empty strings for null values.
     */
    fun onTryOnClick(view: View) {
        val detail = vm.getDesignDetail() ?: return
        Analytics.track(
            EventConstants.UGC_DESIGN_TRY_ON_CLICK,
            "metrialidid" to detail.itemId.orEmpty(),
            "authorid" to detail.uuid.orEmpty()
        )
        UgcRouter.openFullScreenEditor(
            requireContext(),
            FullScreenEditorActivityArgs(
                10001,
                tryOn = RoleGameTryOn.create(
                    detail.uuid.orEmpty(),
                    "home_page_clothes",
                    clothesItemId = detail.itemId.orEmpty()
                )
            )
        )
    }

    fun onBackClick(view: View) {
        navigateUp()
    }

    fun onRetry() {
        vm.initDesignDetail()
    }

    /**
     * Cover alpha grows with the collapse distance. With ratio 300px, an offset of -150 gives 0.5;
     * offsets past the ratio give values above 1.
     */
    fun onAppBarOffsetChanged(ratio: Float, layout: AppBarLayout, offset: Int) {
        binding.viewCover.alpha = abs(offset) / ratio
    }

    /**
     * Receives the result sent under the "UgcDesignEditFragment" key; a missing key gives null for
     * that field.
     */
    fun onDesignEdited(key: String, bundle: Bundle) {
        val title = bundle.getString("title")
        val desc = bundle.getString("desc")
        vm.setSourceInfo(title, desc)
    }

    /**
     * Follow results from other screens are applied only when their uuid matches this design's
     * author; a missing "isFollow" reads as false.
     */
    fun onFollowResult(key: String, bundle: Bundle) {
        val uuid = bundle.getString("uuid")
        val detail = vm.getDesignDetail()
        if (detail?.uuid == uuid) {
            vm.setFollow(bundle.getBoolean("isFollow"))
        }
    }

    /**
     * Created on first use, which is the restore call in onCreate, and kept for the fragment's
     * whole life, so it is reused by every new view.
     */
    private val commentController by lazy {
        createController()
    }

    /**
     * One instance is shared by all comment and reply rows.
     */
    private val commentListener = CommentActionListener()

    /**
     * Same as the input bar but asks the dialog to scroll to the bottom.
     */
    fun onPostCommentClick(view: View) {
        val detail = vm.getDesignDetail()
        val target = AddPostCommentReplyTarget(detail?.userName)
        startReply(target, true)
    }

    fun onLikeClick(view: View) {
        vm.toggleLike()
    }

    fun onReplyPostClick(view: View) {
        val detail = vm.getDesignDetail()
        startReply(AddPostCommentReplyTarget(detail?.userName))
    }

    fun onFollowClick(view: View) {
        vm.toggleFollow()
    }

    /**
     * Maps the target to a dialog type: 2 for a comment, 3 for a reply, 1 for the design itself,
     * which is the only case that sends the input-click event. The target is stored in the view
     * model before the dialog opens, since addComment and addReply work from it when text arrives.
     */
    private fun startReply(replyTarget: AddPostCommentReplyTarget, scrollToBottom: Boolean = false) {
        val targetType: Int
        when {
            replyTarget.isTargetComment -> {
                val commentId = replyTarget.asComment.commentId
                targetType = 2
            }
            replyTarget.isTargetReply -> {
                val replyId = replyTarget.asReply.replyId
                targetType = 3
            }
            else -> {
                Analytics.track(
                    EventConstants.UGC_DESIGN_COMMENT_INPUT_CLICK,
                    "metrialidid" to args.itemId
                )
                withState(vm) { it.itemId }
                targetType = 1
            }
        }
        vm.setReplyTarget(replyTarget)
        PostReplyDialog.show(
            this,
            replyTarget.toNickname,
            null,
            null,
            targetType,
            0.7f,
            scrollToBottom,
            getLayoutName(),
            4,
            1,
            true
        ) { content ->
            if (content != null && content.valid) {
                if (replyTarget.isTargetPost) {
                    vm.addComment(content)
                } else {
                    vm.addReply(content)
                }
            }
        }
    }

    private fun showReplyMenu(reply: PostReply, allPage: Int, page: Int, forceShow: Boolean) {
        showCommentMenu(reply = reply, allPage = page, page = allPage, forceShow = forceShow)
    }

    /**
     * Builds the row menu for either a comment or a reply. Copy and cancel are always listed,
     * report only for content by someone else, delete for one's own content or when isCurrentUser
     * holds for the current uid.
     */
    private fun showCommentMenu(
        comment: PostComment? = null,
        reply: PostReply? = null,
        allPage: Int = 0,
        page: Int = 0,
        forceShow: Boolean = false
    ) {
        val copy = SimpleListData(getString(R.string.copy))
        val pin = SimpleListData(getString(R.string.pin))
        val unpin = SimpleListData(getString(R.string.unpin))
        val report = SimpleListData(getString(R.string.report))
        val delete = SimpleListData(getString(R.string.delete))
        val cancel = SimpleListData(getString(R.string.cancel))
        // The author check reads the comment's uid first and falls back to the reply's.
        val isSelfAuthor = vm.isSelf(comment?.uid ?: reply?.uid)
        val isCurrentUser = vm.isCurrentUser(vm.getCurrentUid())
        val data = buildList {
            add(copy)
            if (!isSelfAuthor) {
                add(report)
            }
            if (isSelfAuthor || isCurrentUser) {
                add(delete)
            }
            add(cancel)
        }
        SimpleListDialog()
            .setItems(data)
            .setOnItemSelected { data1 ->
                when (data1) {
                    copy -> {
                        // Id and type are only for the event: review type 1 is a comment, 2 a
                        // reply.
                        val commentId = comment?.commentId ?: reply?.replyId ?: ""
                        val replyType = if (comment != null) 1L else 2L
                        // Copying runs in the view lifecycle scope, so it won't run once the view
                        // is gone.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                            clipboard?.setPrimaryClip(ClipData.newPlainText(null, comment?.content ?: reply?.content))
                        }
                        Analytics.track(
                            EventConstants.UGC_DESIGN_COMMENT_COPY,
                            "metrialidid" to args.itemId,
                            "reviewid" to commentId,
                            "reviewtype" to replyType
                        )
                        toast(R.string.copied)
                    }
                    pin, unpin -> {
                        comment?.let { item ->
                            vm.pinComment(item, allPage)
                        }
                    }
                    // The report type follows whichever item was given, comment first.
                    report -> {
                        if (comment != null) {
                            reportComment(comment.commentId, ReportType.UgcClothingComment)
                        } else if (reply != null) {
                            reportComment(reply.replyId, ReportType.UgcClothingReply)
                        }
                    }
                    // Deletion needs a confirmation; the prompt names a comment or a reply by
                    // which argument is set.
                    delete -> {
                        ConfirmDialog.Builder(this)
                            .image(R.drawable.icon_dialog_delete)
                            .content(
                                getString(
                                    R.string.delete_confirm_tip,
                                    getString(if (comment != null) R.string.comment else R.string.reply)
                                )
                            )
                            .cancelBtnTxt(getString(R.string.dialog_cancel))
                            .confirmBtnTxt(getString(R.string.delete))
                            .isRed(true)
                            .confirmCallback {
                                deleteCommentOrReply(comment, allPage, reply, page, forceShow)
                            }
                            .show()
                    }
                }
            }
            .show(childFragmentManager, "UgcDesignCommentListOperationDialog")
    }

    /**
     * If both arguments are set, only the comment is deleted; a reply delete also passes the
     * parent position and the forceShow flag.
     */
    private fun deleteCommentOrReply(
        comment: PostComment?,
        commentPosition: Int,
        reply: PostReply?,
        replyPosition: Int,
        forceShow: Boolean
    ) {
        if (comment != null) {
            vm.deleteComment(comment, commentPosition)
        } else if (reply != null) {
            vm.deleteReply(reply, replyPosition, commentPosition, forceShow)
        }
    }

    private fun openCommentMenu(comment: PostComment, allPage: Int) {
        showCommentMenu(comment, allPage = allPage)
    }

    /**
     * The event is sent only when the report went through; the navigator gets an empty string for
     * a null id while the event keeps the raw id.
     */
    private fun reportComment(id: String?, type: ReportType) {
        ReportNavigator.openReportReason(this, id.orEmpty(), type) { isReport ->
            if (isReport) {
                Analytics.track(
                    EventConstants.UGC_DESIGN_COMMENT_REPORT,
                    "metrialidid" to args.itemId,
                    "reviewid" to id,
                    "reviewtype" to if (type == ReportType.UgcClothingComment) 1L else 2L
                )
                ReportReasonDialog.showConfirmDialog(this)
            }
        }
    }

    /**
     * Rebuilds whenever commentList or commentListLoadMore changes. Per comment it emits, in
     * order: a spacer (10dp before the first, 20dp before the rest), the comment, its replies, a
     * loading row or reply buttons, then a divider. An empty page shows an empty state, Loading
     * only a footer, Fail a retry state.
     */
    override fun createController(): MetaEpoxyController {
        return simpleControllerWithTwoProps(
            vm,
            UgcDesignDetailState::commentList,
            UgcDesignDetailState::commentListLoadMore
        ) { commentsState, footerState ->
            val model = this
            if (commentsState is Success) {
                val list = commentsState().dataList
                if (!list.isNullOrEmpty()) {
                    val divider = dp(0.5f)
                    val spacing = dp(10)
                    val paddingStart = dp(16)
                    val paddingEnd = dp(20)
                    val bottomSpace = dp(60)
                    // On a 1080px screen at 3x density comments get 1080 - 252 = 828px and replies
                    // 1080 - 354 = 726px.
                    val commentContentWidth = screenWidth - 84.dp
                    val replyContentWidth = screenWidth - 118.dp
                    val replyBackgroundColor = requireContext().getColorCompat(R.color.ugc_post_comment_bg_color)
                    list.forEachIndexed { index, comment ->
                        if (comment.isNewAdd) {
                            comment.isNewAdd = false
                            scrollToTop = true
                        }
                        model.spacer(height = if (index == 0) spacing else paddingEnd)
                        model.createComment(
                            true,
                            index,
                            comment,
                            commentContentWidth,
                            commentListener
                        )
                        // Read right after the comment is added, so the recorded index is the
                        // builder's position at that point; the flag is cleared so the jump
                        // happens once.
                        if (comment.needLocate) {
                            comment.needLocate = false
                            needLocateComment = true
                            locateIndex = model.buildItemIndex
                        }
                        // An expanded comment shows author replies first, then the loaded common
                        // page.
                        if (!comment.collapse) {
                            comment.authorReply?.forEachIndexed { replyIndex, reply ->
                                model.createReply(
                                    reply,
                                    index,
                                    true,
                                    replyBackgroundColor,
                                    replyContentWidth,
                                    commentListener,
                                    true,
                                    replyIndex
                                )
                                if (reply.needLocate) {
                                    reply.needLocate = false
                                    needLocateComment = true
                                    locateIndex = model.buildItemIndex
                                }
                            }
                            comment.replyCommonPage?.dataList?.forEachIndexed { replyIndex, reply ->
                                model.createReply(
                                    reply,
                                    index,
                                    false,
                                    replyBackgroundColor,
                                    replyContentWidth,
                                    commentListener,
                                    true,
                                    replyIndex
                                )
                                if (reply.needLocate) {
                                    reply.needLocate = false
                                    needLocateComment = true
                                    locateIndex = model.buildItemIndex
                                }
                            }
                        } else {
                            // A collapsed comment still shows common-page replies flagged
                            // forceShow.
                            comment.replyCommonPage?.dataList?.forEachIndexed { replyIndex, reply ->
                                if (reply.forceShow) {
                                    model.createReply(
                                        reply,
                                        index,
                                        false,
                                        replyBackgroundColor,
                                        replyContentWidth,
                                        commentListener,
                                        true,
                                        replyIndex
                                    )
                                    if (reply.needLocate) {
                                        reply.needLocate = false
                                        needLocateComment = true
                                        locateIndex = model.buildItemIndex
                                    }
                                }
                            }
                        }
                        // A loading row and the reply buttons never appear together; loading wins.
                        val showReplyButtons = comment.showReplyButtons
                        if (comment.loading) {
                            model.createReplyLoading(comment)
                        } else if (showReplyButtons) {
                            model.createReplyButton(comment, index, commentListener)
                        }
                        // The id string includes the comment id so each divider keeps its own
                        // model id; the fourth argument is 10dp under reply buttons and 16dp
                        // otherwise.
                        model.addDivider(
                            divider,
                            R.color.divider,
                            bottomSpace,
                            if (showReplyButtons) spacing else paddingStart,
                            text = "UgcDesignCommentDivider-${comment.commentId}"
                        )
                    }
                    // The footer asks for the next page with false; the empty state below reloads
                    // from the start with true.
                    model.loadMoreFooter(
                        footerState,
                        idStr = "UgcDesignCommentFooter",
                        endText = getString(R.string.no_more)
                    ) { vm.loadComments(false) }
                } else {
                    model.addEmpty(
                        iconRes = R.drawable.icon_empty,
                        descRes = R.string.no_comment,
                        top = dp(48),
                        onClick = { vm.loadComments(true) }
                    )
                }
            } else if (commentsState is Loading) {
                model.loadMoreFooter(idStr = "UgcDesignCommentFooterLoading") {}
            } else if (commentsState is Fail) {
                model.addEmpty(
                    iconRes = R.drawable.icon_empty,
                    descRes = R.string.load_failed,
                    top = dp(48),
                    onClick = { vm.retryComments() }
                )
            }
        }
    }

    /**
     * Inner so it can reach vm and args. Comment events send review type "1" and reply events "2",
     * and reply clicks send reply type "0" for a comment and "1" for a reply.
     */
    inner class CommentActionListener : InteractionListener {
        override fun onCommentLike(comment: PostComment, position: Int) {
            Analytics.track(
                EventConstants.UGC_DESIGN_COMMENT_LIKE,
                "metrialidid" to args.itemId,
                "reviewtype" to "1"
            )
            vm.toggleCommentLike(comment, position)
        }

        override fun onReplyReply(reply: PostReply, position: Int) {
            Analytics.track(
                EventConstants.UGC_DESIGN_COMMENT_REPLY_CLICK,
                "metrialidid" to args.itemId,
                "replaytype" to "1"
            )
            // The target carries the reply, its parent comment id and the row position, so
            // startReply treats it as a reply target.
            startReply(AddPostCommentReplyTarget(reply, reply.commentId, position))
        }

        override fun onCommentReply(comment: PostComment, position: Int) {
            Analytics.track(
                EventConstants.UGC_DESIGN_COMMENT_REPLY_CLICK,
                "metrialidid" to args.itemId,
                "replaytype" to "0"
            )
            startReply(AddPostCommentReplyTarget(comment, position))
        }

        override fun onUserClick(uid: String?) {
            if (!uid.isNullOrBlank()) {
                ProfileNavigator.openUserProfile(
                    this@UgcDesignDetailFragment,
                    uid,
                    "ugc_design_detail"
                )
            }
        }

        /**
         * Non-image media are left out; if no images remain, nothing opens.
         */
        override fun onImageClick(medias: List<PostMedia>?, index: Int) {
            val imageUrls = medias?.filter { it.isImage }?.map { it.resourceValue }
            if (!imageUrls.isNullOrEmpty()) {
                ImgPreDialogFragment.show(
                    requireActivity(),
                    imageUrls.toTypedArray(),
                    "ugc_design_detail",
                    index
                )
            }
        }

        override fun onReplyReport(reply: PostReply, count: Int, index: Int, pinned: Boolean) {
            showReplyMenu(reply, count, index, pinned)
        }

        /**
         * Sends the expand event and asks the view model for more replies of this comment, passing
         * true.
         */
        override fun onCommentDelete(comment: PostComment, position: Int) {
            Analytics.track(
                EventConstants.UGC_DESIGN_COMMENT_EXPAND,
                "metrialidid" to args.itemId
            )
            vm.loadMoreReplies(comment, position, true)
        }

        override fun onCommentOperation(comment: PostComment, position: Int) {
            // The collapse event is sent only when the comment is not collapsed yet; the toggle
            // itself always runs.
            if (!comment.isCollapse) {
                Analytics.track(
                    EventConstants.UGC_DESIGN_COMMENT_COLLAPSE,
                    "metrialidid" to args.itemId
                )
            }
            vm.toggleCommentCollapse(comment, position)
        }

        override fun isReplyOwner(uid: String): Boolean {
            return vm.isSelf(uid)
        }

        override fun onReplyLike(reply: PostReply, count: Int, index: Int, pinned: Boolean) {
            Analytics.track(
                EventConstants.UGC_DESIGN_COMMENT_LIKE,
                "metrialidid" to args.itemId,
                "reviewtype" to "2"
            )
            vm.toggleReplyLike(reply, count, index, pinned)
        }

        override fun onCommentClick() {}

        override fun onOperationClick(view: OperationInfo, pos: Int) {}

        override fun onCommentReport(comment: PostComment, position: Int) {
            openCommentMenu(comment, position)
        }

        override fun isCurrentUser(uid: String?): Boolean {
            return vm.isCurrentUser(uid)
        }
    }

    /**
     * Left empty because every view update comes from the onEach and onAsync subscriptions in
     * onViewCreated.
     */
    override fun invalidate() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the controller's saved state is in place before the list
        // is attached to it.
        commentController.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroy() {
        // Only when args.from equals 9008 does this publish the item id and final like count under
        // the "UgcDesignDetailFragment" key; nothing is sent while the count is null.
        if (args.from == 9008) {
            withState(vm) { state ->
                val likeCount = state.likeCount
                if (likeCount != null) {
                    setFragmentResult(
                        "UgcDesignDetailFragment",
                        bundleOf(
                            "itemId" to state.itemId,
                            "likeCount" to likeCount.toLong()
                        )
                    )
                }
            }
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView so the next view can start at this height.
        contentHeight = binding.contentLayout.height
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves controller state next to the fragment's own state for the restore in onCreate.
        commentController.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Subscriptions and listeners here are tied to viewLifecycleOwner, so each new view
        // registers them again and they stop with the view.
        super.onViewCreated(view, savedInstanceState)
        // A height saved from the previous view becomes the minimum until bindDetail's layout
        // listener clears it.
        if (contentHeight != 0) {
            binding.contentLayout.minHeight = contentHeight
        }
        // Reset so the first like state bound to this new view does not animate.
        likeCountShown = false
        binding.imageViewPraise.setMinAndMaxProgress(0.0f, 1.0f)
        setActivityResultListener("RESULT_FOLLOW", viewLifecycleOwner, ::onFollowResult)
        setFragmentResultListener("UgcDesignEditFragment", viewLifecycleOwner, ::onDesignEdited)
        binding.loadingView.show()
        binding.loadingView.setOnRetryListener { onRetry() }
        binding.titleBarLayout.setOnBackAntiViolenceClickedListener { onBackClick(it) }
        binding.layoutUser.setOnAntiViolenceClickListener { onAuthorClick(it) }
        binding.textViewFollow.setOnAntiViolenceClickListener { onFollowClick(it) }
        binding.layoutEdit.setOnAntiViolenceClickListener { onEditClick(it) }
        binding.imageViewShare.setOnAntiViolenceClickListener { onShareClick(it) }
        binding.layoutTryOn.setOnAntiViolenceClickListener { onTryOnClick(it) }
        binding.layoutLike.setOnAntiViolenceClickListener { onLikeClick(it) }
        binding.textViewAcquire.setOnAntiViolenceClickListener { onAcquireClick(it) }
        binding.textViewCommentInput.setOnAntiViolenceClickListener { onReplyPostClick(it) }
        binding.layoutComment.setOnAntiViolenceClickListener { onPostCommentClick(it) }
        // Remembers the description's expanded state in maxLines for later rebinds.
        binding.expandableText.setExpandListener(object : ExpandableTextView.ExpandListener {
            override fun onCollapse(view: ExpandableTextView) {
                maxLines = 1
            }

            override fun onExpand(view: ExpandableTextView) {
                maxLines = 0
            }
        })
        // After a rebuild, jump to a located comment or back to the top for a newly added one
        commentController.addModelBuildListener(viewLifecycleOwner) {
            // Locating wins and also drops any pending scroll to the top; the app bar collapses to
            // give the list room, and the index is clamped to the adapter, so index 40 with 25
            // items scrolls to 24.
            if (needLocateComment) {
                needLocateComment = false
                scrollToTop = false
                binding.appBarLayout.setExpanded(false, true)
                binding.epoxyList.smoothScrollToPosition(
                    locateIndex.coerceIn(0, commentController.adapter.itemCount - 1)
                )
            } else if (scrollToTop) {
                scrollToTop = false
                binding.epoxyList.scrollToPosition(0)
            }
        }
        // Fade distance is 80dp plus the status bar; with an 80px status bar at 3x density that is
        // 240 + 80 = 320px.
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext())
        val maxAlphaOffset = dp(80) + statusBarHeight
        val layoutHeight = statusBarHeight + resources.getDimensionPixelSize(R.dimen.toolbar_height)
        binding.appBarLayout.observeOffsetChanged(viewLifecycleOwner) { layout, offset ->
            onAppBarOffsetChanged(maxAlphaOffset.toFloat(), layout, offset)
        }
        binding.contentLayout.minimumHeight = layoutHeight
        // Leaves room for the status bar and toolbar so the loading view starts below them.
        binding.loadingView.setMargin(top = layoutHeight)
        binding.epoxyList.setController(commentController)
        // Loading and failure drive the loading view; an unpublished design shows an empty message
        // and its detail is never bound.
        vm.onAsync(
            UgcDesignDetailState::detail,
            onFailure = { _, _ ->
                binding.loadingView.showError()
            },
            onLoading = {
                binding.loadingView.show()
            },
            onSuccess = { detail ->
                if (detail.published) {
                    binding.loadingView.hide()
                    bindDetail(detail)
                } else {
                    binding.loadingView.showEmpty(
                        getString(R.string.ugc_design_unpublished),
                        R.drawable.icon_empty
                    )
                }
            }
        )
        vm.onEach(UgcDesignDetailState::isFollow) { isFollow ->
            if (isFollow != null) {
                setFollowButton(isFollow)
            }
        }
        // Title and description are watched apart from the detail so edits via setSourceInfo show
        // at once.
        vm.onEach(UgcDesignDetailState::title, UgcDesignDetailState::desc) { title, desc ->
            setTitle(title)
            bindDescription(desc)
        }
        // Waits until like state, count and ownership are all known; the author sees the count in
        // the favorites text, others in the like area.
        vm.onEach(
            UgcDesignDetailState::isLike,
            UgcDesignDetailState::likeCount,
            UgcDesignDetailState::isMe
        ) { isLike, likeCount, isMine ->
            if (isLike != null && likeCount != null && isMine != null) {
                if (isMine) {
                    binding.textViewFavorites.text = NumberFormatUtil.formatCount(likeCount)
                } else {
                    setLikeCount(likeCount, isLike)
                }
            }
        }
        // Only designs by someone else show the acquire button.
        vm.onEach(UgcDesignDetailState::got, UgcDesignDetailState::isMe) { isAcquired, isMine ->
            if (isAcquired != null && isMine != null && !isMine) {
                setAcquireButton(isAcquired)
            }
        }
        // A comment list not loaded yet gives a null total and an empty count argument.
        vm.onEach(UgcDesignDetailState::commentList) { commentList ->
            setCommentCount(commentList()?.total?.toLong())
        }
        // uniqueOnly makes each acquire result handled once, not again when the view is recreated.
        // The event reports result "0" on success and "1" on failure, and only once the detail is
        // loaded.
        vm.onAsync(
            UgcDesignDetailState::getResult,
            uniqueOnly(),
            onFailure = { _, _ ->
                val detail = vm.getDesignDetail()
                if (detail != null) {
                    Analytics.track(
                        EventConstants.UGC_DESIGN_ACQUIRE_RESULT,
                        "metrialidid" to detail.itemId.orEmpty(),
                        "authorid" to detail.uuid.orEmpty(),
                        "result" to "1"
                    )
                }
            },
            onSuccess = {
                toastLong(R.string.acquire_success)
                val detail = vm.getDesignDetail()
                if (detail != null) {
                    Analytics.track(
                        EventConstants.UGC_DESIGN_ACQUIRE_RESULT,
                        "metrialidid" to detail.itemId.orEmpty(),
                        "authorid" to detail.uuid.orEmpty(),
                        "result" to "0"
                    )
                }
            }
        )
        // Success increases the send counter before tracking; failure tracks the current counter,
        // only when a comment value is present. Review type 1 marks a comment.
        vm.onAsync(
            UgcDesignDetailState::addCommentResult,
            uniqueOnly(),
            onFailure = { _, comment ->
                if (comment != null) {
                    Analytics.track(
                        EventConstants.UGC_DESIGN_COMMENT_SEND,
                        "metrialidid" to args.itemId,
                        "count" to vm.commentSendCount,
                        "result" to "1",
                        "reviewtype" to 1,
                        "image_num" to comment.imageCount
                    )
                }
            },
            onSuccess = { comment ->
                vm.commentSendCount++
                Analytics.track(
                    EventConstants.UGC_DESIGN_COMMENT_SEND,
                    "metrialidid" to args.itemId,
                    "count" to vm.commentSendCount,
                    "result" to "0",
                    "reviewtype" to 1,
                    "image_num" to comment.imageCount
                )
            }
        )
        // Same send tracking as for comments, with review type 2 for a reply.
        vm.onAsync(
            UgcDesignDetailState::addReplyResult,
            uniqueOnly(),
            onFailure = { _, reply ->
                if (reply != null) {
                    Analytics.track(
                        EventConstants.UGC_DESIGN_COMMENT_SEND,
                        "metrialidid" to args.itemId,
                        "count" to vm.commentSendCount,
                        "result" to "1",
                        "reviewtype" to 2,
                        "image_num" to reply.imageCount
                    )
                }
            },
            onSuccess = { reply ->
                vm.commentSendCount++
                Analytics.track(
                    EventConstants.UGC_DESIGN_COMMENT_SEND,
                    "metrialidid" to args.itemId,
                    "count" to vm.commentSendCount,
                    "result" to "0",
                    "reviewtype" to 2,
                    "image_num" to reply.imageCount
                )
            }
        )
        vm.onEach(UgcDesignDetailState::commentCount) { count ->
            if (count != null) {
                binding.textViewCount.text = NumberFormatUtil.formatCount(count)
            }
        }
        // Toast text from state and error toasts for failed follow and like requests are shown
        // through the view model.
        vm.registerToast(UgcDesignDetailState::toast)
        vm.registerAsyncErrorToast(UgcDesignDetailState::followResult)
        vm.registerAsyncErrorToast(UgcDesignDetailState::likeResult)
    }

    /**
     * Passed to the reply input dialog by startReply.
     */
    fun getLayoutName(): String {
        return "fragment_ugc_design_detail"
    }

    companion object {
        /**
         * Gives outside code direct access to the fragment's binding, so it is only usable while a
         * view exists.
         */
        fun requireBinding(fragment: UgcDesignDetailFragment): FragmentUgcDesignDetailBinding = fragment.binding
    }
}
