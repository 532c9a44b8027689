/*
 * Runs the detail page for one user-made game, identified by args.ugcId: it loads the detail
 * through UgcGameDetailViewModel, shows its info, like, follow and share counters, lists operation
 * entries and comments, and starts the game through TSLaunch. onViewCreated does three things in
 * order: setupViews wires clicks, initData subscribes each view to a slice of the Mavericks state,
 * and observeShareState creates the launch helper, whose start and end callbacks drive the loading
 * dialog and error toasts. Some state lives on the fragment and outlives the view. detailMinHeight
 * is saved on view teardown and reapplied on rebuild. expandState keeps the description's
 * expansion. likeToggled carries a like tap into the next likeStatus emission.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import analytics.Analytics
import analytics.EventConstants
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.game.OperationInfo
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.function.mw.launch.exception.TSEngineVersionNotMatchException
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import com.talrotix.gpark.ui.view.ExpandableTextView
import app.community.comment.ArticleCommentInputDialog as CommentInputDialog
import app.engine.EngineVersionDialog as TSEngineVersionDialog
import app.dialogmanager.LoadingDialog
import app.launch2.TSLaunch
import launch.LaunchParams
import app.model.text.simpleControllerWithProp
import app.model.text.simpleControllerWithTwoProps
import app.lifecycle2.dp
import app.lifecycle2.gone
import app.lifecycle2.invisible
import app.lifecycle2.screenWidth
import app.lifecycle2.setOnAntiViolenceClickListener
import app.lifecycle2.setTextWithArgs
import app.lifecycle2.toast
import app.lifecycle2.visible
import app.lifecycle2.visibleList
import app.gamedetail.GameDetailAnalytics
// joins when in the build: GameStartEvents (in no copy; see observeShareState)
// import gamestart.GameStartEvents
import share.GlobalShareDialog
import share.OnShareResultListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dialogmanager.SimpleListDialog
import app.util2.NumberFormatter as NumberFormatUtil
import operation.operationItem
import app.navigation.PostNavigator
import app.navigation.ReportNavigator
import app.navigation.UserFansNavigator
import app.navigation.WebViewNavActions
import timber.log.Timber

/**
 * Also receives the share sheet's result through OnShareResultListener, so a finished share of
 * this game can raise the share count shown here.
 */
class UgcGameDetailFragment : GameDetailCommonFragment(), OnShareResultListener {
    /**
     * Non-null only between observeShareState and onDestroyView; onStartClick goes through ?. so a
     * play tap with no helper starts nothing.
     */
    private var launchHelper: TSLaunch? = null
    /**
     * The content height captured in onDestroyView; 0 means no earlier view, so setupViews leaves
     * minHeight alone.
     */
    var detailMinHeight = 0
    /**
     * 1 when the description is expanded, 0 when collapsed; onDetailLoaded passes it to updateText
     * so a re-render keeps the user's choice.
     */
    var expandState = 0
    /**
     * Set by the like tap just before vm.toggleLike and read once by shouldAnimateLike, so a liked
     * state that arrives from loading shows the last animation frame instead of playing.
     */
    private var likeToggled = false
    /**
     * Sent as the "creatortype" analytics value through getCreatorType.
     */
    private val creatorType = 2
    val vm: UgcGameDetailViewModel by fragmentViewModel()
    val args: UgcGameDetailFragmentArgs by args()
    private val statisticsDelegate by lazy { GameDetailAnalytics() }
    /**
     * Sent as "pagetype" with every review analytics event on this page.
     */
    private val pageType = 1L
    /**
     * One instance is shared by the operation items and by getCommentCallback, so all comment and
     * operation callbacks land in the same inner class.
     */
    private val commentListener = CommentActionListener()
    /**
     * Lazy, but onCreate touches it through onRestoreInstanceState, so it is built there. It
     * renders operationList, and its state goes through the fragment's saved bundle.
     */
    private val epoxyControllerDelegate by lazy {
        buildCommentController()
    }
    /**
     * Created once and reused for every launch; showLaunchingDialog checks isAdded before showing
     * it again.
     */
    private val dialogHelperDelegate by lazy { LoadingDialog() }

    /**
     * Launch-start callback from the TSLaunch listener; isViewReady keeps it from touching views
     * after teardown.
     */
    private fun onLaunchingGame(gameInfo: GameDetailInfo, packageName: String, gameId: String, type: String) {
        Timber.d("checkcheck onLaunchingGame type:$type")
        // Template games show a loading dialog while launching
        if (isViewReady() && type == "type_template") {
            showLaunchingDialog()
        }
    }

    /**
     * A null throwable means success. For an engine-version mismatch the version dialog explains
     * the failure, and the empty message makes handleLaunchResult skip its toast. Any other
     * failure's message is toasted, and a failure with a null message shows nothing.
     */
    private fun onLaunchOver(params: LaunchParams, throwable: Throwable?) {
        val isSuccess = throwable == null
        val msg = throwable?.message
        Timber.d("checkcheck onLaunchOver, $isSuccess, ${if (!isSuccess) msg else null}")
        if (isViewReady()) {
            if (throwable is TSEngineVersionNotMatchException) {
                TSEngineVersionDialog.show(this@UgcGameDetailFragment, params.gameInfo.icon)
                handleLaunchResult(isSuccess, "", true)
            } else {
                handleLaunchResult(isSuccess, msg, true)
            }
        }
    }

    /**
     * Enter analytics fire once per fragment instance, not again when only the view is rebuilt.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        statisticsDelegate.trackGameEnter(args.ugcId, "", -1, "UGC", args.resIdBean, getCreatorType())
        // bundle is null on first creation; the controller then starts with no restored state.
        epoxyControllerDelegate.onRestoreInstanceState(bundle)
    }

    override fun onDestroyView() {
        // Captured so the rebuilt view starts at least this tall until onDetailLoaded's one-shot
        // layout listener clears minHeight.
        detailMinHeight = binding.constraintLayout.height
        // The helper is released and dropped with the view. observeShareState builds a new one for
        // each view, and every use goes through launchHelper?, so calls after release do nothing.
        // TSLaunch has nothing to release: its listener is bound to the view lifecycle.
        launchHelper = null
        super.onDestroyView()
    }

    /**
     * The epoxy controller's state is written into the same bundle that onCreate later hands back
     * to onRestoreInstanceState.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        epoxyControllerDelegate.onSaveInstanceState(bundle)
    }

    /**
     * setupViews must run before initData: it puts the loading view into its loading state and
     * attaches the controller, and the onAsync success path may hide that loading view. In the
     * reverse order a hide could be undone by showLoading.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setupViews()
        initData()
        observeShareState()
    }

    private fun setupViews() {
        // Keeps the page from shrinking while the detail reloads after a view rebuild.
        if (detailMinHeight != 0) binding.constraintLayout.minHeight = detailMinHeight

        binding.loadingView.showLoading()
        // Retry re-requests the detail; the onAsync subscription in initData then hides the
        // loading view or shows the error again.
        binding.loadingView.setRetryListener { vm.refresh() }

        binding.downloadButton.currentText = getString(R.string.ugc_download)
        binding.downloadButton.setOnAntiViolenceClickListener { onStartClick() }

        binding.firstImageView.setOnAntiViolenceClickListener { onAuthorClick() }
        // Hidden in onDetailLoaded when the game belongs to the current user.
        binding.secondImageView.setOnAntiViolenceClickListener { vm.toggleFollow() }
        // The like tap logs a cancel or a like event from the current state. In the click event,
        // type "1" is sent when the game was liked (a cancel) and "2" when it was not.
        binding.thirdImageView.setOnAntiViolenceClickListener {
            val type: String
            if (vm.isLiked()) {
                Analytics.track(
                    EventConstants.EVENT_UGC_DETAIL_LIKE_CANCEL,
                    "gameid" to getGameId(),
                    "creatortype" to getCreatorType()
                )
                type = "1"
            } else {
                Analytics.track(
                    EventConstants.EVENT_UGC_DETAIL_LIKE,
                    "gameid" to getGameId(),
                    "creatortype" to getCreatorType()
                )
                type = "2"
            }
            Analytics.track(
                EventConstants.EVENT_UGC_LIKE_CLICK,
                "ugcid" to args.ugcId,
                "parentid" to vm.parentId,
                "type" to type
            )
            // Must be set before toggleLike so the likeStatus observer sees it when the new state
            // arrives.
            likeToggled = true
            vm.toggleLike()
        }

        // The share button exists only behind the remote toggle; when the toggle is off, the
        // button stays hidden and has no listener.
        if (PandoraToggle.enableShareUgc) {
            binding.fifthImageView.visible()
            binding.fifthImageView.setOnAntiViolenceClickListener {
                val state = vm.snapshotState()
                // Taps before the detail loads do nothing. The copy replaces loveQuantity with the
                // live like count from likeStatus, so the shared card shows likes changed on this
                // page after loading.
                val info = state.detail() ?: return@setOnAntiViolenceClickListener
                // This version's ResIdBean carries no request id.
                GlobalShareDialog.show(
                    childFragmentManager,
                    ShareRawData.ugc(info.copy(loveQuantity = state.likeStatus.second), null),
                    vm.shareRequestKey
                )
            }
        } else {
            binding.fifthImageView.gone()
        }

        // Each of these entry points builds a target from the user name alone, which falls to the
        // top-level branch of showCommentInput with commentId = ugcId.
        binding.firstView.setOnAntiViolenceClickListener {
            showCommentInput(AddPostCommentReplyTarget(vm.getUserName()))
        }
        binding.secondView.setOnAntiViolenceClickListener {
            showCommentInput(AddPostCommentReplyTarget(vm.getUserName()))
        }
        // Same entry point as above, but the input opens with the emoji panel.
        binding.fifthView.setOnAntiViolenceClickListener {
            showCommentInput(AddPostCommentReplyTarget(vm.getUserName()), true)
        }

        // This recycler shows operation entries from operationList; comment models come from
        // getCommentController.
        binding.secondRecyclerView.setController(epoxyControllerDelegate)
        binding.expandableTextView.setExpandListener(object : ExpandableTextView.ExpandListener {
            override fun onExpand(view: ExpandableTextView?) {
                Analytics.track(
                    EventConstants.EVENT_UGC_DETAIL_DESC_EXPAND,
                    "gameid" to getGameId(),
                    "creatortype" to getCreatorType()
                )
                // Stored so a later onDetailLoaded renders the text expanded.
                expandState = 1
            }

            override fun onCollapse(view: ExpandableTextView?) {
                expandState = 0
            }
        })

        // This label also shows the comment total set by the commentList observer.
        binding.fourteenthMetaTextView.setOnAntiViolenceClickListener {
            showCommentInput(AddPostCommentReplyTarget(vm.getUserName()))
        }
    }

    private fun initData() {
        // Scoped to the view lifecycle, so results arriving after teardown are dropped. A follow
        // result applies only when its uuid equals the game author's; results for other users are
        // ignored.
        parentFragmentManager.setFragmentResultListener("RESULT_FOLLOW", viewLifecycleOwner) { _, bundle ->
            val uuid = bundle.getString("uuid")
            if (vm.authorUuid == uuid) {
                vm.setFollowStatus(bundle.getBoolean("isFollow"))
            }
        }
        // joins when in the build: updateUserAvatar (in no copy) and the comment bar's avatar view (FragmentGameDetailCommonBinding has none)
        // vm.accountInteractor.userInfoLiveData.observe(viewLifecycleOwner) {
            // updateUserAvatar(it?.portrait)
        // }
        // Comments start loading only after the detail succeeds. On failure the error view's retry
        // calls vm.refresh.
        vm.onAsync(UgcGameDetailState::detail, onFail = {
            binding.loadingView.showError()
        }, onSuccess = { info ->
            vm.loadMoreComments()
            binding.loadingView.hide()
            onDetailLoaded(info)
        })
        // likeStatus is (liked, count). A liked state swaps the static icon for the Lottie view;
        // invisible() keeps the icon's space so the layout does not shift.
        vm.onEach(UgcGameDetailState::likeStatus) { (isLike, likeCount) ->
            if (isLike) {
                binding.sixthImageView.invisible()
                binding.lottieAnimationView.visible()
                // Without a preceding tap the animation jumps to its end frame; after a tap it
                // replays from 0.
                if (!shouldAnimateLike()) {
                    binding.lottieAnimationView.progress = 1.0f
                } else {
                    binding.lottieAnimationView.progress = 0.0f
                    binding.lottieAnimationView.playAnimation()
                }
            } else {
                binding.sixthImageView.visible()
                binding.lottieAnimationView.cancelAnimation()
                binding.lottieAnimationView.gone()
            }
            binding.tenthMetaTextView.text = NumberFormatUtil.formatCount(likeCount)
            // The count view is shown only once a count above -1 arrives; this observer never
            // hides it again.
            if (likeCount > -1L) {
                showLikeCount(true)
            }
        }
        // Runs only when both the list and its load-more state are Success, and then on every such
        // emission. The review-show event, the three entry views and the total are updated
        // together.
        vm.onEach(UgcGameDetailState::commentList, UgcGameDetailState::commentListLoadMore) { comments, loadMore ->
            if (comments is Success && loadMore is Success) {
                Analytics.track(EventConstants.EVENT_GAME_REVIEW_SHOW, "gameid" to args.ugcId)
                visibleList(
                    binding.firstView, binding.secondView, binding.fifthView,
                    visible = true
                )
                binding.fourteenthMetaTextView.text = NumberFormatUtil.formatCount(comments().total.toLong())
            }
        }
        vm.onEach(UgcGameDetailState::follow) {
            updateFollowButton(it)
        }
        vm.onEach(UgcGameDetailState::shareCount) {
            binding.eleventhMetaTextView.text = NumberFormatUtil.formatCount(it)
        }
        // it() yields null while loading or failed, which hides the block just as an empty list
        // does.
        vm.onEach(UgcGameDetailState::operationList) {
            if (!it().isNullOrEmpty()) {
                binding.verticalCoordinatorLayout.visible()
            } else {
                binding.verticalCoordinatorLayout.gone()
            }
        }
        // The toast slice and the errors of adding a comment or reply are shown through the view
        // model's helpers, not through observers here.
        vm.registerToast(UgcGameDetailState::toast)
        vm.registerAsyncErrorToast(UgcGameDetailState::addCommentResult)
        vm.registerAsyncErrorToast(UgcGameDetailState::addReplyResult)
    }

    /**
     * A fresh TSLaunch is made for every view and its listener is bound to viewLifecycleOwner, so
     * callbacks stop with the view. UGC launches report "type_ugc" and others report an empty
     * type; onLaunchingGame shows its dialog only for "type_template".
     */
    fun observeShareState() {
        val helper = TSLaunch()
        launchHelper = helper
        helper.attachListener(viewLifecycleOwner) {
            onLaunchGame { onLaunchingGame(it.gameInfo, it.packageName, it.gameId, if (it.isUgc) "type_ugc" else "") }
            onLaunchGameEnd { params, e -> onLaunchOver(params, e) }
        }
        val onStartGame = { event: Pair<*, *> ->
            Timber.d("checkcheck onReceivedStartGame errorMsg:" + event.first)
            if (isViewReady()) {
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                    // joins when in the build: onReceivedStartGame (in no copy: neither TSLaunch nor EditorGameLaunchHelper has it)
                    // launchHelper?.onReceivedStartGame(event)
                }
            }
        }
        // joins when in the build: GameStartEvents (AuthInfoCache's stringPairState/secondStringPairState, as the editor
        // screens read them; nothing posts them, and TSLaunch has no onReceivedStartGame)
        // GameStartEvents.tsGameStartEvent.observe(viewLifecycleOwner, false, observer = Observer { onStartGame(it) })
        // GameStartEvents.mwGameStartEvent.observe(viewLifecycleOwner, false, observer = Observer { onStartGame(it) })
    }

    /**
     * The click is tracked even before the detail loads; the profile opens only once the author's
     * uuid is known, and it is opened from the parent fragment.
     */
    fun onAuthorClick() {
        Analytics.track(
            EventConstants.EVENT_UGC_DETAIL_AUTHOR_CLICK,
            "ugcid" to args.ugcId,
            "parentid" to vm.parentId
        )
        val authorUuid = vm.getUgcDetailInfo()?.userUuid ?: return
        UserFansNavigator.openUserProfile(requireParentFragment(), authorUuid, "9", true)
    }

    /**
     * Logs a review like. Callers pass 1L for a comment and 2L for a reply.
     */
    fun trackReviewReport(reviewId: String, reviewType: Long) {
        Analytics.track(
            EventConstants.EVENT_GAME_REVIEW_LIKE,
            "reviewid" to reviewId,
            "gameid" to args.ugcId,
            "reviewtype" to reviewType,
            "pagetype" to pageType
        )
    }

    /**
     * The play event is tracked first. Launching needs both a loaded detail and a live helper;
     * otherwise the tap ends after analytics.
     */
    private fun onStartClick() {
        Analytics.track(
            EventConstants.EVENT_UGC_DETAIL_PLAY_CLICK,
            "ugcid" to args.ugcId,
            "parentid" to vm.parentId
        )
        val info = vm.getUgcDetailInfo()
        // A missing package name or game name becomes "" so the launch info always gets non-null
        // strings.
        if (info != null) {
            launchHelper?.run {
                val gameInfo = buildGameDetailInfo(info.id, info.packageName.orEmpty(), info.ugcGameName.orEmpty(), info.banner)
                launchUgcGame(requireContext(), LaunchParams(gameInfo, args.resIdBean))
            }
        }
    }

    /** True once after the like button was pressed, so only a real toggle plays the animation. */
    private fun shouldAnimateLike(): Boolean = likeToggled.also { likeToggled = false }

    private fun showLikeCount(show: Boolean) = binding.tenthMetaTextView.visible(show)

    /**
     * A null or empty tip hides the text view instead of leaving an empty gap.
     */
    private fun updateMwTip(tip: String?) {
        binding.textView.text = tip
        binding.textView.visible(!tip.isNullOrEmpty())
    }

    /**
     * Guards against a second show of the same dialog instance when launch-start callbacks repeat.
     */
    private fun showLaunchingDialog() {
        if (!dialogHelperDelegate.isAdded) dialogHelperDelegate.show(childFragmentManager, "ugc_launching")
    }

    /**
     * Nothing is shown for success, for showTips false or for an empty or null message; callers
     * here always pass showTips true.
     */
    private fun handleLaunchResult(isSuccess: Boolean, errorMsg: String?, showTips: Boolean) {
        // Deferred until the page is resumed, so a result that comes while the page is paused is
        // toasted once the user is back.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            if (!isSuccess && showTips && !errorMsg.isNullOrEmpty()) {
                toast(errorMsg)
            }
        }
    }

    /**
     * Maps the target to a review id, an analytics reply type and an input mode. A comment gives
     * (commentId, 0, 2), a reply gives (replyId, 1, 3), and anything else gives (ugcId, -1, 1).
     * The reply-click event is sent only for the first two.
     */
    private fun showCommentInput(target: AddPostCommentReplyTarget, showEmoji: Boolean = false) {
        val commentId: String
        val replyType: Long
        val inputType: Int
        if (target.isTargetComment) {
            commentId = target.asComment.commentId
            replyType = 0L
            inputType = 2
        } else if (target.isTargetReply) {
            commentId = target.asReply.replyId
            replyType = 1L
            inputType = 3
        } else {
            commentId = args.ugcId
            inputType = 1
            replyType = -1L
        }
        if (replyType != -1L) {
            Analytics.track(
                EventConstants.EVENT_GAME_REVIEW_REPLY_CLICK,
                "reviewid" to commentId,
                "gameid" to args.ugcId,
                "replaytype" to replyType,
                "pagetype" to pageType
            )
        }
        // Stored before the dialog opens, so the target is already in place when the dialog's
        // callback calls vm.addReply.
        vm.setReplyTarget(target)
        CommentInputDialog.show(
            this, target.toNickname, null, null, inputType, 0.7f, showEmoji, getPageName(), 3, 1, false
        ) { content ->
            if (content != null && content.valid) {
                // Invalid or null content is dropped. A post target adds a top-level comment, and
                // any other target adds a reply.
                if (target.isTargetPost) {
                    vm.addComment(content)
                } else {
                    vm.addReply(content)
                }
            }
        }
    }

    /**
     * Fills the header from a freshly loaded detail; it runs on each successful detail emission,
     * including after a retry.
     */
    private fun onDetailLoaded(info: UgcDetailInfo) {
        binding.fifthMetaTextView.text = info.ugcGameName
        binding.twelfthMetaTextView.text = info.ugcGameName
        val desc = info.ugcGameDesc
        // The text is measured against the screen width minus 32dp, with expandState carried over.
        binding.expandableTextView.updateText(
            if (desc.isNullOrEmpty()) getString(R.string.no_description) else desc,
            screenWidth - dp(32),
            expandState
        )
        setPlayCount(info.pageView)
        // Shows the later of the two times; for example, updateTime 0 with createTime 500 displays
        // 500.
        setUpdateTime(info.updateTime.coerceAtLeast(info.createTime))
        binding.thirdView.gone()
        Glide.with(this)
            .load(info.banner)
            .placeholder(R.drawable.placeholder_banner)
            .centerCrop()
            .into(binding.fourthImageView)
        // The label row appears only when the detail carries labelInfo.
        binding.labelGroup.root.visible(info.labelInfo != null)
        // Hides the follow button when the author is the current user.
        binding.secondImageView.gone(vm.isCurrentUser(info.userUuid))
        Glide.with(this)
            .load(info.userIcon)
            .placeholder(R.drawable.icon_default_avatar)
            .error(R.drawable.icon_default_avatar)
            .circleCrop()
            .into(binding.firstImageView)
        binding.secondMetaTextView.text = info.userName
        binding.thirdMetaTextView.setTextWithArgs(R.string.release_count_format, info.userReleaseCount)
        updateMwTip(info.mwTip)
        // Drop the minimum height kept from the previous view once the new layout is done
        binding.constraintLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // One-shot: the listener removes itself on the first layout after loading, then clears
            // the saved minimum height so the page can shrink to fit.
            override fun onLayoutChange(
                view: View, left: Int, top: Int, right: Int, bottom: Int,
                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
            ) {
                view.removeOnLayoutChangeListener(this)
                binding.constraintLayout.minHeight = 0
            }
        })
    }

    /**
     * On a successful report a confirmation is shown and the event records reviewtype 1 for a
     * comment (UgcReview) and 2 for anything else.
     */
    private fun showReportDialog(reportId: String, type: ReportType) {
        ReportNavigator.openReportReason(this, reportId, type) { success ->
            if (success) {
                ReportReasonDialog.showConfirmDialog(this, true)
                Analytics.track(
                    EventConstants.EVENT_GAME_REVIEW_REPORT_SUCCESS,
                    "gameid" to args.ugcId,
                    "reviewid" to reportId,
                    "reviewtype" to if (type == ReportType.UgcReview) 1L else 2L
                )
            }
        }
    }

    private fun onCommentLongClick(comment: PostComment, commentPosition: Int) {
        showOperationDialog(comment = comment, commentPosition = commentPosition)
    }

    private fun onReplyLongClick(reply: PostReply, replyPosition: Int, commentPosition: Int, isLoad: Boolean) {
        showOperationDialog(
            reply = reply,
            commentPosition = commentPosition,
            replyPosition = replyPosition,
            isLoad = isLoad
        )
    }

    /**
     * Builds the long-press menu from who is pressing. Copy and cancel are always present. Pin or
     * unpin appears only for a comment and only for the game's author. Report appears only on
     * others' content, and delete appears for one's own content or for the author. For example,
     * the author pressing another user's unpinned comment gets copy, pin, report, delete and
     * cancel.
     */
    private fun showOperationDialog(
        comment: PostComment? = null,
        reply: PostReply? = null,
        commentPosition: Int = 0,
        replyPosition: Int = 0,
        isLoad: Boolean = false
    ) {
        Analytics.track(
            EventConstants.EVENT_GAME_REVIEW_LONG_CLICK,
            "gameid" to args.ugcId,
            "reviewid" to (comment?.commentId ?: reply?.replyId ?: ""),
            "reviewtype" to if (comment != null) 1L else 2L,
            "pagetype" to pageType
        )
        val copyItem = SimpleListData(getString(R.string.copy))
        val pinItem = SimpleListData(getString(R.string.pin_to_top))
        val unpinItem = SimpleListData(getString(R.string.unpin))
        val reportItem = SimpleListData(getString(R.string.report))
        val deleteItem = SimpleListData(getString(R.string.delete))
        val cancelItem = SimpleListData(getString(R.string.cancel))
        // Uses the comment's uid when given, else the reply's.
        val isMe = vm.isCurrentUser(comment?.uid ?: reply?.uid)
        // isAuthor means the current user owns this game, not the comment.
        val isAuthor = vm.isSelfUid(vm.authorUuid)
        val items = buildList {
            add(copyItem)
            if (comment != null && isAuthor) {
                if (comment.top == true) {
                    add(unpinItem)
                } else {
                    add(pinItem)
                }
            }
            if (!isMe) {
                add(reportItem)
            }
            if (isMe || isAuthor) {
                add(deleteItem)
            }
            add(cancelItem)
        }
        // A choice is matched with == against the item instances built above; cancel matches no
        // branch, so it triggers no action here.
        SimpleListDialog()
            .setItems(items)
            .setOnItemSelected { item ->
                when {
                    item == copyItem -> {
                        Analytics.track(
                            EventConstants.EVENT_GAME_REVIEW_COPY,
                            "gameid" to args.ugcId,
                            "reviewid" to (comment?.commentId ?: reply?.replyId ?: ""),
                            "reviewtype" to if (comment == null) 2L else 1L,
                            "pagetype" to pageType
                        )
                        // The copy falls back to "" when there is no content. The toast below does
                        // not wait for this coroutine.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val text = comment?.content ?: reply?.content ?: ""
                            requireContext().getSystemService(ClipboardManager::class.java)
                                ?.setPrimaryClip(ClipData.newPlainText(null, text))
                        }
                        toast(R.string.copied)
                    }

                    // Pin and unpin both call topComment; only the analytics toptype tells them
                    // apart, 0 for pin and 1 for unpin.
                    item == pinItem || item == unpinItem -> {
                        if (comment != null) {
                            Analytics.track(
                                EventConstants.EVENT_GAME_REVIEW_PIN,
                                "gameid" to args.ugcId,
                                "reviewid" to comment.commentId,
                                "toptype" to if (item == pinItem) 0L else 1L,
                                "pagetype" to pageType
                            )
                            // The comment position goes along with the comment to the view model.
                            vm.topComment(comment, commentPosition)
                        }
                    }

                    // Comments are reported as UgcReview and replies as NorvaTia;
                    // showReportDialog's reviewtype follows from that.
                    item == reportItem -> {
                        if (comment != null) {
                            showReportDialog(comment.commentId, ReportType.UgcReview)
                        } else if (reply != null) {
                            showReportDialog(reply.replyId, ReportType.NorvaTia)
                        }
                    }

                    item == deleteItem -> {
                        // Deletion waits for the confirm dialog; dismissing it leaves the item
                        // untouched.
                        ConfirmDialog.Builder(this)
                            .image(R.drawable.icon_dialog_delete)
                            .content(
                                getString(
                                    R.string.delete_confirm_format,
                                    if (comment != null) getString(R.string.comment) else getString(R.string.reply)
                                )
                            )
                            .cancelBtnTxt(getString(R.string.dialog_cancel))
                            .confirmBtnTxt(getString(R.string.delete))
                            .isRed(true)
                            .confirmCallback {
                                // A reply is deleted with its own position, its parent comment's
                                // position and its isLoad flag.
                                if (comment != null) {
                                    vm.deleteComment(comment, commentPosition)
                                } else if (reply != null) {
                                    vm.deleteReply(reply, replyPosition, commentPosition, isLoad)
                                }
                            }
                            .navigate()
                    }
                }
            }
            .show(childFragmentManager, "UgcCommentListOperationDialog")
    }

    /**
     * Emits one operationItem per entry, keyed by index and wired to the shared listener; a list
     * that is not loaded yet yields no models.
     */
    private fun buildCommentController(): MetaEpoxyController {
        return simpleControllerWithProp(vm, UgcGameDetailState::operationList) { operations ->
            operations()?.forEachIndexed { index, info ->
                operationItem(info, index, getCommentCallback())
            }
        }
    }

    /**
     * Builds the comment models from both async props through buildCommentModels.
     */
    override fun getCommentController(): MetaEpoxyController {
        return simpleControllerWithTwoProps(vm, UgcGameDetailState::commentList, UgcGameDetailState::commentListLoadMore) { comments, loadMore ->
            buildCommentModels(this, comments, loadMore)
        }
    }

    fun getCreatorType(): Int {
        return creatorType
    }

    override fun getPageName(): String {
        return "ugc_detail"
    }

    override fun getGameId(): String {
        return args.ugcId
    }

    override fun loadMore() {
        vm.loadMoreComments()
    }

    override fun setLoadingState(loading: Boolean) {
        vm.setLoading(loading)
    }

    /**
     * The same instance as commentListener, so the base class and the operation items share one
     * set of handlers.
     */
    override fun getCommentCallback(): CommentActionListener {
        return commentListener
    }

    /** The share sheet opened here tells this page what was shared. */
    override fun onShareDataReceived(data: ShareRawData) = onShareResult(data)

    override fun getShareSourceName() = getPageName()

    /**
     * Raises the share count only for a "ugcDetail" share of this same game. A null result,
     * another scene or another ugc id leaves the count unchanged.
     */
    fun onShareResult(shareRawData: ShareRawData?) {
        if (shareRawData?.scene == "ugcDetail" && shareRawData.ugcGame?.id == args.ugcId) {
            vm.incrementCount()
        }
    }

    /**
     * Turns comment, reply and operation callbacks into view-model calls, navigation and
     * analytics. The report callbacks open the same long-press menu as a long press.
     */
    inner class CommentActionListener : GameDetailCommonFragment.CommentCallback {
        override fun onCommentClick() {

        }

        /**
         * Null or blank codes are ignored instead of opening an empty profile.
         */
        override fun onUserClick(gpCode: String?) {
            if (gpCode != null && gpCode.isNotBlank()) {
                UserFansNavigator.openUserProfile(
                    this@UgcGameDetailFragment,
                    gpCode,
                    "ugc_detail"
                )
            }
        }

        /**
         * Non-image media are dropped; if no images remain, no preview opens.
         */
        override fun onImageClick(list: List<PostMedia>?, index: Int) {
            val mediaList = list?.filter { it.isImage }?.map { it.resourceValue }
            if (mediaList.isNullOrEmpty()) {
                return
            }
            ImgPreDialogFragment.show(requireActivity(), mediaList.toTypedArray(), "ugc_detail", index)
        }

        /**
         * Logs a replies-expand event and calls collapseComment with true for this comment.
         */
        override fun onCommentOperation(parent: PostComment, index: Int) {
            Analytics.track(
                EventConstants.EVENT_GAME_REVIEW_REPLIES_EXPAND,
                "pagetype" to pageType,
                "reviewid" to parent.commentId,
                "gameid" to args.ugcId
            )
            vm.collapseComment(parent, index, true)
        }

        override fun isReplyOwner(replyUuid: String): Boolean {
            return vm.isCurrentUser(replyUuid)
        }

        override fun onReplyLike(reply: PostReply, index: Int, isLike: Int, isLoad: Boolean) {
            trackReviewReport(reply.replyId, 2L)
            vm.toggleReplyLike(reply, index, isLike, isLoad)
        }

        override fun isCurrentUser(uid: String?): Boolean {
            return vm.isSelfUid(uid)
        }

        /**
         * Entries without content do nothing. Web entries open the content in a web page with the
         * entry title, and article entries open it as a post id. Any other type is ignored.
         */
        override fun onOperationClick(view: OperationInfo, pos: Int) {
            val content = view.content ?: return
            if (view.isWebType) {
                WebViewNavActions.openPage(this@UgcGameDetailFragment, view.title, content)
            } else if (view.isArticleType) {
                PostNavigator.openPostDetail(
                    this@UgcGameDetailFragment, content,
                    "ugc_detail_operation"
                )
            }
        }

        override fun onCommentReport(parent: PostComment, pos: Int) {
            onCommentLongClick(parent, pos)
        }

        /**
         * The reply target carries the reply, its parent comment id and the position, and the
         * input opens without the emoji panel.
         */
        override fun onReplyReply(replyView: PostReply, position: Int) {
            showCommentInput(
                AddPostCommentReplyTarget(
                    replyView, replyView.commentId,
                    position
                ), false
            )
        }

        override fun onCommentReply(comment: PostComment, index: Int) {
            showCommentInput(AddPostCommentReplyTarget(comment, index), false)
        }

        override fun onCommentLike(comment: PostComment, index: Int) {
            trackReviewReport(comment.commentId, 1L)
            vm.toggleCommentLike(comment, index)
        }

        /**
         * Logs a replies-collapse event and then asks the view model for more replies to this
         * comment.
         */
        override fun onCommentDelete(comment: PostComment, index: Int) {
            Analytics.track(
                EventConstants.EVENT_GAME_REVIEW_REPLIES_COLLAPSE,
                "pagetype" to pageType,
                "reviewid" to comment.commentId,
                "gameid" to args.ugcId
            )
            vm.loadMoreReplies(comment, index)
        }

        override fun onReplyReport(reply: PostReply, replyPosition: Int, commentPosition: Int, isLoad: Boolean) {
            onReplyLongClick(reply, replyPosition, commentPosition, isLoad)
        }
    }

    companion object
}
