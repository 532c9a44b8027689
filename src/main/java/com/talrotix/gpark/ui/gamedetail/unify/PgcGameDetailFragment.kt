/*
 * Shows the detail page for one game. It loads the game's details, author, description, banner
 * image, like and share counts and a play button that launches the game, and it lists comments,
 * replies and operation entries. onCreate records the page entry and marks the current game.
 * onViewCreated then runs initView, which sends the first requests and wires the clicks; initData,
 * which registers the observers; and observeDownloadState, which follows the launcher. A
 * successful detail load fills the header, gives the author id to vmV2 and refreshes it, and
 * vmV2's MvRx state then drives both list controllers. Every comment action goes from
 * PgcActionHandler into vmV2 or into a dialog, and isInfoLoaded, savedPanelHeight and
 * descriptionState carry over between views of the same fragment instance.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import analytics.Analytics
import analytics.EventConstants
import android.content.ClipData
import android.content.ClipboardManager
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.bumptech.glide.Glide
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.community.PostMedia
import com.talrotix.gpark.data.model.game.OperationInfo
import com.talrotix.gpark.data.model.post.AddPostCommentReplyTarget
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.post.PostReply
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import com.talrotix.gpark.ui.view.DownloadProgressButton
import com.talrotix.gpark.ui.view.ExpandableTextView
import app.community.comment.ArticleCommentInputDialog
import app.model.text.simpleControllerWithProp
import app.model.text.simpleControllerWithTwoProps
import app.lifecycle2.dp
import app.lifecycle2.screenWidth
import app.lifecycle2.gone
import app.lifecycle2.invisible
import app.lifecycle2.setTextWithArgs
import app.lifecycle2.throttleClick
import app.lifecycle2.toast
import app.lifecycle2.toastRes
import app.lifecycle2.visible
import app.lifecycle2.visibleList
import app.lifecycle2.isPortrait
import app.gamedetail.GameDetailAnalytics
import app.gamedetail.GameDetailViewModel
import briverix.FragmentMonitorHooks
import app.dialogmanager.LoadingDialog
import kotlinx.coroutines.launch
import launch.LaunchParams
import launcher.LaunchFailureHandler
import app.dialogmanager.SimpleListDialog
import operation.operationItem as pgcOperationItem
import postlist.GameOpinionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.get
import app.cache.local.AppDataStore
import analytics.resid.ResIdMapBuilder
import router.CommunityRouter
import app.navigation.PostNavigator
import app.navigation.ReportNavigator
import app.navigation.WebViewNavActions
// joins when in the build: GameScoreViewModel (in no copy)
// import score.GameScoreViewModel
import share.GlobalShareDialog as GameShareDialog
import share.OnShareResultListener
import state.CurrentPgcGame
import app.launch2.TSLaunch
import timber.log.Timber
import app.home.UpdateDialogFragment
// joins when in the build: BlurTransformation (its one use draws into a banner background view the first-commit binding lacks)
// import util.BlurTransformation
import util.NetworkUtil
import app.util2.NumberFormatter
import app.util2.ScaleCurve
import app.util2.getErrorMessage

/**
 * Implements OnShareResultListener so the share sheet opened from this page can report back
 * through onShareDataReceived.
 */
class PgcGameDetailFragment : GameDetailCommonFragment(), OnShareResultListener {

    companion object

    /**
     * Set true after the first detail is applied. It lets initView skip a new load when the view
     * is recreated, and it lets later emissions be applied even while the network is down.
     */
    private var isInfoLoaded = false
    /**
     * Height of the info panel captured in onDestroyView. The next view uses it as a minimum
     * height so the page does not collapse before its first layout.
     */
    private var savedPanelHeight = 0
    /**
     * 0 means the description is collapsed and 1 means it is expanded. It is passed to updateText
     * so that applying the details again keeps the reader's choice.
     */
    private var descriptionState = 0

    /**
     * Fixed value reported as "creatortype" in every analytics event sent through getCreatorType.
     */
    private val creatorType = 1
    /**
     * Koin view model that holds the game detail, the author, the follow state, the share count
     * and the toast events.
     */
    private val sharedViewModel: GameDetailViewModel by viewModel()
    // joins when in the build: GameScoreViewModel (in no copy; nothing on this page loads a score)
    // private val scoreViewModel: GameScoreViewModel by viewModel()
    private val snsViewModel: GameOpinionViewModel by viewModel()
    /**
     * MvRx view model whose PgcGameDetailState holds the comment lists, the operation list, the
     * toast and the results of adding comments and replies.
     */
    val vmV2: PgcGameDetailViewModel by fragmentViewModel()
    private val downloadHelper by lazy { GameDetailAnalytics() }
    val args: PgcGameDetailFragmentArgs by args()
    private val pageHelper by lazy { LoadingDialog() }
    private val downloadManager by lazy { TSLaunch() }
    /**
     * Created eagerly so the same instance is returned by getCommentCallback and handed to every
     * operation item.
     */
    private val actionHandler = PgcActionHandler()
    /**
     * Lazy, and first touched in onCreate to restore its state, so it exists before any view does;
     * it is bound to secondRecyclerView in initView.
     */
    val operationController by lazy { createCommentController() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment creation. The per-package enter counter is incremented inside
        // this call, so a view recreated from the back stack does not count as a new entry.
        downloadHelper.trackGameEnter(
            args.gId,
            args.packageName,
            get<AppDataStore>().drabeRoHelper.incrementGameDetailEnterTimes(args.packageName),
            args.type,
            args.resIdBean,
            getCreatorType()
        )
        // Cleared again in onDestroyView.
        CurrentPgcGame.setGameId(args.gId)
        // Pairs with onSaveInstanceState below so the operation list controller keeps its saved
        // state across recreation.
        operationController.onRestoreInstanceState(savedInstanceState)
    }

    override fun onDestroyView() {
        // Read before super.onDestroyView, while the binding still refers to the live layout.
        savedPanelHeight = binding.constraintLayout.height
        CurrentPgcGame.setGameId(null)
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        operationController.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView sends the first requests before initData registers observers; LiveData hands
        // the latest value to a new observer, so no result is missed.
        initView()
        initData()
        observeDownloadState()
    }

    private fun initView() {
        // Zero means there was no earlier view, so no minimum height is forced.
        if (savedPanelHeight != 0) {
            binding.constraintLayout.minHeight = savedPanelHeight
        }
        // Only the first view of this fragment triggers a load; a later view gets the last detail
        // again through gameDetailLive.
        if (!isInfoLoaded) {
            loadData()
        }
        // The button starts in state 0 with the play text until the detail observer decides its
        // state.
        getDownloadButton().state = 0
        getDownloadButton().setDownloadingText(getString(R.string.play))
        handleSetOnClickListener()
        // The loading view stays until applyGameDetailInfo hides it, and its retry runs the same
        // three requests as the first load.
        binding.loadingView.showLoading()
        binding.loadingView.setRetry { loadData() }
        // The share button appears only when the toggle is on; otherwise it is gone.
        if (PandoraToggle.enableSharePgc) {
            binding.fifthImageView.visible()
            binding.fifthImageView.throttleClick {
                val info = sharedViewModel.gameDetail
                // gameDetail is null until a load has succeeded, so a click before that does
                // nothing.
                if (info != null) {
                    // No score holder (GameScoreViewModel) and no request id on the ResIdBean in
                    // this version; the share's request key is the page's, as the UGC page's is.
                    GameShareDialog.show(
                        childFragmentManager,
                        ShareRawData.pgc(
                            info,
                            null,
                            snsViewModel.snsInfoLive.value ?: info.sns,
                            true,
                            null
                        ),
                        "pgc_detail_share_${args.gId}"
                    )
                }
            }
        } else {
            binding.fifthImageView.gone()
        }
        // firstView, secondView, fifthView and fourteenthMetaTextView all open the input aimed at
        // the game's author; only fifthView asks for the keyboard at once.
        binding.firstView.throttleClick {
            openCommentInput(AddPostCommentReplyTarget(sharedViewModel.getAuthorName()))
        }
        binding.secondView.throttleClick {
            openCommentInput(AddPostCommentReplyTarget(sharedViewModel.getAuthorName()))
        }
        binding.fifthView.throttleClick {
            openCommentInput(AddPostCommentReplyTarget(sharedViewModel.getAuthorName()), true)
        }
        binding.secondRecyclerView.setController(operationController)
        binding.fourteenthMetaTextView.throttleClick {
            openCommentInput(AddPostCommentReplyTarget(sharedViewModel.getAuthorName()))
        }
    }

    private fun loadData() {
        // Closed by briveRixSuccess or briveRixFail in the game detail observer.
        FragmentMonitorHooks.apiStart(this)
        // One detail request and two like requests; their results arrive through gameDetailLive,
        // snsInfoLive, likeStateLive and likeInfoResult.
        sharedViewModel.loadGameDetail(args.gId)
        snsViewModel.fetchLikeInfo(args.gId)
        snsViewModel.getLikeInfo(args.gId)
    }

    private fun handleSetOnClickListener() {
        getDownloadButton().throttleClick { onDownloadClick() }
        // The listener only tracks the expansion and keeps descriptionState in step with the view.
        binding.expandableTextView.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                Analytics.track(
                    EventConstants.EVENT_DESCRIPTION_EXPAND,
                    "gameid" to getGameId(),
                    "creatortype" to getCreatorType()
                )
                descriptionState = 1
            }

            override fun onShrink(view: ExpandableTextView) {
                descriptionState = 0
            }
        })
        binding.thirdImageView.throttleClick {
            // Toggles the like. A null state or any value other than 1 counts as not liked and
            // sends 1; a state of 1 sends 0. For example, null sends a like event and state 1.
            val likeState = snsViewModel.likeStateLive.value
            var state = 0
            if (likeState == null || likeState != 1) {
                Analytics.track(
                    EventConstants.EVENT_GAME_LIKE,
                    "gameid" to getGameId(),
                    "creatortype" to getCreatorType()
                )
                state = 1
            } else {
                Analytics.track(
                    EventConstants.EVENT_GAME_UNLIKE,
                    "gameid" to getGameId(),
                    "creatortype" to getCreatorType()
                )
            }
            // The icon is updated before the request is sent, so the page shows the new state at
            // once.
            updateLikeState(state)
            snsViewModel.onClickLike(args.gId, state)
        }
    }

    private fun initData() {
        // Bound to the view's lifecycle. A follow result applies only when its "uuid" matches this
        // page's author, so results about other users are ignored.
        parentFragmentManager.setFragmentResultListener("RESULT_FOLLOW", viewLifecycleOwner) { _, bundle ->
            val uuid = bundle.getString("uuid")
            if (sharedViewModel.authorId == uuid) {
                sharedViewModel.setFollowed(bundle.getBoolean("isFollow"))
            }
        }
        sharedViewModel.gameDetailLive.observe(viewLifecycleOwner) { pair ->
            val result = pair?.first
            // The monitor is closed on every emission: apiEnd only for a non-null successful
            // result, apiError for anything else, including a null pair.
            if (result != null && result.isSuccess()) {
                FragmentMonitorHooks.apiEnd(this)
            } else {
                FragmentMonitorHooks.apiError(this)
            }
            if (pair != null && result != null) {
                Timber.d("game detail info %s", result.data)
                val info = result.data
                // Data is applied if the network is up or an earlier load succeeded. For example,
                // a first load that returns data while offline shows the error view instead.
                if (info != null && (NetworkUtil.isNetworkAvailable() || isInfoLoaded)) {
                    // The version name is stored on resIdBean, which onDownloadClick later passes
                    // to the launch.
                    args.resIdBean.setGameVersionName(info.gameVersion())
                    applyGameDetailInfo(info)
                    downloadManager.setGameDetail(info)
                    isInfoLoaded = true
                    binding.loadingView.hide()
                    // The author id is set before refresh, so the comment and operation requests
                    // started by refresh see it.
                    vmV2.setAuthorId(info.author?.id)
                    vmV2.refresh()
                } else {
                    // On failure the button goes to state 7 and the loading view shows its error
                    // with retry.
                    showFailedState()
                    binding.loadingView.showError()
                }
            }
        }
        snsViewModel.snsInfoLive.observe(viewLifecycleOwner) { info ->
            showLikeCount(info)
        }
        snsViewModel.likeStateLive.observe(viewLifecycleOwner) { state ->
            updateLikeState(state)
        }
        // A null message falls back to the generic failure text.
        snsViewModel.likeInfoResult.observe(viewLifecycleOwner) { message ->
            toast(message ?: getString(R.string.common_failed))
        }
        sharedViewModel.toastEvents.observe(viewLifecycleOwner) { message ->
            toast(message)
        }
        sharedViewModel.followed.observe(viewLifecycleOwner) { isFollow ->
            updateFollowButton(isFollow)
        }
        sharedViewModel.shareCount.observe(viewLifecycleOwner) { count ->
            binding.eleventhMetaTextView.text = NumberFormatter.format(count)
        }
        // joins when in the build: updateMyAvatar (in no copy) and the comment bar's avatar view (FragmentGameDetailCommonBinding has none)
        // sharedViewModel.getAccountInteractor().getUserInfoLiveData().observe(viewLifecycleOwner) { info ->
            // updateMyAvatar(info?.portrait)
        // }
        vmV2.onEach(PgcGameDetailState::operationList) { operations ->
            val list = operations()
            // A null or empty operation list hides the whole coordinator layout.
            if (!list.isNullOrEmpty()) {
                binding.verticalCoordinatorLayout.visible()
            } else {
                binding.verticalCoordinatorLayout.gone()
            }
        }
        // The comment bar and its total appear only when both the list and the load-more are
        // Success.
        vmV2.onEach(PgcGameDetailState::commentList, PgcGameDetailState::commentListLoadMore) { comments, loadMore ->
            if (comments is Success && loadMore is Success) {
                visibleList(binding.firstView, binding.secondView, binding.fifthView, visible = true)
                binding.fourteenthMetaTextView.text = NumberFormatter.format(comments().total)
            }
        }
        // Fires every time commentList turns into Success, including after each refresh.
        vmV2.onAsync(PgcGameDetailState::commentList, onSuccess = {
            Analytics.track(EventConstants.EVENT_COMMENT_LIST_SHOW, "gameid" to getGameId())
        })
        vmV2.registerToast(PgcGameDetailState::toast)
        // Only failures of adding a comment or a reply raise a toast; their successes show nothing
        // here.
        vmV2.registerAsyncErrorToast(PgcGameDetailState::addCommentResult)
        vmV2.registerAsyncErrorToast(PgcGameDetailState::addReplyResult)
    }

    private fun observeDownloadState() {
        // Progress arrives as a fraction and is scaled to a percent; for example, 0.42 becomes 42.
        downloadManager.observeDownloadProgress(viewLifecycleOwner) { gameInfo: GameDetailInfo, progress: Float ->
            updateProgressState(progress * 100, gameInfo.id)
        }
        // The launch loading goes when the game's screen covers the page; a failed launch dismisses it at its end.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_STOP && pageHelper.isAdded) pageHelper.dismissAllowingStateLoss()
        })
        // Launcher events are tied to the view's lifecycle and move the button through its states.
        downloadManager.attachListener(viewLifecycleOwner) {
            // State 0 with the launching text while the game starts.
            onLaunchGame { showIdleState() }
            // Shown at once, so that the launch's end, however soon it comes, finds it to dismiss.
            onLaunchPrepareStart { if (!pageHelper.isAdded) pageHelper.showNow(childFragmentManager, "pgc_launching") }
            onStartDownload { showDownloadingState() }
            // The button always returns to play. The loading dialog is dismissed here only on
            // failure, and LaunchFailureHandler gets both outcomes.
            onLaunchGameEnd { params, e ->
                showPlayState()
                if (e != null) {
                    if (pageHelper.isAdded) pageHelper.dismissAllowingStateLoss()
                }
                LaunchFailureHandler.handle(this@PgcGameDetailFragment, params, e)
                Analytics.trackEvent(EventConstants.EVENT_LAUNCH_RESULT) { map ->
                    map.put("status", if (e == null) "success" else "failed")
                    if (e != null) {
                        // A failure without a message is reported with an empty reason.
                        map.put("reason", getErrorMessage(e) ?: "")
                    }
                    // params.gameVersion is recorded for both outcomes.
                    map.put("game_version_name", params.gameVersion)
                }
            }
        }
        // Waits for the startup flag's second value to be true, then removes this observer so the
        // update observer below is registered once.
        // joins when in the build: StartupFlows' startup flag (getBoolStringState; no holder has a Boolean second value: AuthInfoCache's are Pair<Boolean, String>, and nothing posts them)
        // StartupFlows.getBoolStringState().observe(viewLifecycleOwner, true) { pair ->
            // if (!pair.second) {
                // return@observe
            // }
            // StartupFlows.getBoolStringState().removeObservers(viewLifecycleOwner)
            // sharedViewModel.updateInfo.observe(viewLifecycleOwner) { result ->
                // if (result.isSuccess() && PandoraToggle.isUpdateOpen) {
                    // val dialog = UpdateDialogFragment()
                    // dialog.updateInfo = result.data
                    // dialog.categoryId = args.resIdBean.getSourceType()
                    // dialog.gameId = args.gId
                    // dialog.show(childFragmentManager, "update")
                // }
            // }
        // }
    }

    /**
     * Called on each applied emission, including the one delivered again to a recreated view, so
     * every setter here must be safe to repeat.
     */
    private fun applyGameDetailInfo(info: GameDetailInfo) {
        binding.loadingView.hide()
        binding.twelfthMetaTextView.text = info.name
        binding.fifthMetaTextView.text = info.name
        val description = info.description
        if (!description.isNullOrEmpty()) {
            visibleList(binding.expandableTextView, visible = true)
            // The text is measured against the screen width less 32dp, and descriptionState
            // restores the expanded or collapsed form.
            binding.expandableTextView.updateText(info.description, screenWidth - dp(32), descriptionState)
        } else {
            visibleList(binding.expandableTextView, visible = false)
        }
        // A missing extend or pv counts as 0 plays.
        setPlayCount(info.extend?.pv ?: 0L)
        // releaseTime wins when positive. For example, releaseTime 0 falls back to createTime.
        setUpdateTime(info.releaseTime.takeIf { it > 0 } ?: info.createTime)
        updateDownloadState(info)
        // The first image with a non-empty url is used; if there is none, the banner is hidden.
        val image = info.images?.firstOrNull { !it.url.isNullOrEmpty() }
        if (image == null) {
            binding.fourthImageView.gone()
        } else {
            binding.fourthImageView.visible()
            // Horizontal images are centered inside with a corner placeholder; others are fitted
            // to the center with no placeholder.
            if (image.isHor()) {
                Glide.with(this).load(image.url).placeholder(R.drawable.placeholder_corner).centerInside()
                    .into(binding.fourthImageView)
            } else {
                // Portrait images get a blurred copy behind them
                // joins when in the build: BlurTransformation and the banner's blurred background view (the common binding has none)
                // Glide.with(this).load(image.url).placeholder(R.drawable.placeholder_corner)
                    // .transform(BlurTransformation(25), CenterCrop())
                    // .into(binding.ivBannerBg)
                Glide.with(this).load(image.url).fitCenter().into(binding.fourthImageView)
            }
        }
        val author = info.author
        // The author block shows only when both the id and the name are non-empty; otherwise all
        // its views, the follow button included, are hidden.
        if (author != null && !author.id.isNullOrEmpty() && !author.name.isNullOrEmpty()) {
            visibleList(
                binding.firstImageView,
                binding.firstImageView,
                binding.secondMetaTextView,
                binding.thirdMetaTextView,
                binding.labelGroup.root,
                binding.thirdView,
                visible = true
            )
            // The label icon is shown only for official authors.
            binding.labelGroup.labelIcon.visible(author.isOfficial())
            // The follow button is hidden when the author is the signed-in user.
            binding.fourthMetaTextView.visible(!sharedViewModel.isCurrentUser(author.id))
            Glide.with(this).load(author.avatar).placeholder(R.drawable.icon_default_avatar)
                .error(R.drawable.icon_default_avatar).circleCrop()
                .into(binding.firstImageView)
            binding.secondMetaTextView.text = author.name
            // A missing online game count is shown as 1.
            binding.thirdMetaTextView.setTextWithArgs(
                R.string.online_game_count,
                info.extend?.onlineGameCount ?: 1L
            )
            binding.firstImageView.throttleClick {
                CommunityRouter.toProfile(this, author.id, "8", true)
            }
            binding.fourthMetaTextView.throttleClick {
                sharedViewModel.follow()
            }
        } else {
            visibleList(
                binding.firstImageView,
                binding.firstImageView,
                binding.secondMetaTextView,
                binding.thirdMetaTextView,
                binding.labelGroup.root,
                binding.thirdView,
                binding.fourthMetaTextView,
                visible = false
            )
        }
        // The tip text is set even when empty, but the view is shown only when it has text.
        binding.textView.text = info.mwTip
        binding.textView.visible(!info.mwTip.isNullOrEmpty())
        // A new listener is added on every apply. Each removes itself after its first callback and
        // clears the minimum height kept from the earlier view.
        binding.constraintLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
                // The height kept from the previous view is only needed until the first layout
                v.removeOnLayoutChangeListener(this)
                binding.constraintLayout.minHeight = 0
            }
        })
    }

    private fun updateDownloadState(info: GameDetailInfo) {
        // Because state is set to 0 just before the when, this call always ends in showPlayState.
        // The mapping is -1 disabled, 0 play, 1 progress, 2 downloading, 6 update and 7 failed.
        val button = getDownloadButton()
        getDownloadButton().state
        button.state = 0
        when (getDownloadButton().state) {
            -1 -> showDisabledState()
            0 -> showPlayState()
            1 -> showProgressState()
            2 -> showDownloadingState()
            6 -> showUpdateState()
            7 -> showFailedState()
        }
    }

    private fun onDownloadClick() {
        // A disabled button ignores clicks.
        if (getDownloadButton().state == -1) {
            return
        }
        val gameInfo = sharedViewModel.gameDetail
        // Only TS games launch; a null detail or another game type gives the not_ts_game toast.
        if (gameInfo != null && gameInfo.isTSGame()) {
            // resIdBean gets a fresh timestamp on each click before it is tracked or launched
            // with.
            val resIdBean = args.resIdBean.setTimestamp(System.currentTimeMillis())
            // While a launch for this game is running, a second click only tracks the launching
            // click and toasts; no second launch starts.
            if (downloadManager.isLaunchingFor(gameInfo.id)) {
                Analytics.trackEvent(EventConstants.EVENT_GAME_LAUNCHING_CLICK) { params ->
                    params.putAll(ResIdMapBuilder.buildParams(resIdBean))
                    params.put("game_type", "ts")
                    params.put("gameid", gameInfo.id)
                    params.put("packagename", gameInfo.getPackageName())
                }
                toastRes(R.string.launching)
            } else {
                // Reported as 1 in landscape and 0 in portrait.
                val isLandscape = if (!isPortrait) 1 else 0
                downloadHelper.trackGameDetailClick(gameInfo, isLandscape, resIdBean)
                // Records the launch time for the package before launching.
                // joins when in the build: GameScoreViewModel (in no copy; its storage chain getStorage().getCache().setGameTag is found nowhere)
                // scoreViewModel.getStorage().getCache().setGameTag(gameInfo.packageName, System.currentTimeMillis())
                downloadManager.launchDirect(requireContext(), LaunchParams(gameInfo, resIdBean))
            }
        } else {
            toastRes(R.string.not_ts_game)
        }
    }

    private fun showLikeCount(info: SnsInfo?) {
        // A null SnsInfo or like count shows as 0.
        val likeText = NumberFormatter.format(info?.likeCount ?: 0L)
        binding.tenthMetaTextView.text = likeText
    }

    private fun getDownloadButton(): DownloadProgressButton = binding.downloadButton

    /**
     * Button states: -1 disabled, 0 idle or play, 1 progress, 2 downloading, 6 update, 7 failed;
     * each show method pairs one state with its text.
     */
    private fun setButtonState(newState: Int) {
        getDownloadButton().state = newState
    }

    private fun showProgressState() {
        setButtonState(1)
    }

    private fun showDisabledState() {
        setButtonState(-1)
        getDownloadButton().setCurrentText(getString(R.string.download_btn_disabled))
    }

    private fun showFailedState() {
        setButtonState(7)
        getDownloadButton().setCurrentText(getString(R.string.update))
    }

    private fun showDownloadingState() {
        setButtonState(2)
        getDownloadButton().setDownloadingText(getString(R.string.downloading))
    }

    private fun showIdleState() {
        setButtonState(0)
        getDownloadButton().setCurrentText(getString(R.string.launching))
    }

    private fun showUpdateState() {
        setButtonState(6)
        getDownloadButton().setCurrentText(getString(R.string.update))
    }

    private fun showPlayState() {
        setButtonState(0)
        getDownloadButton().setCurrentText(getString(R.string.play))
    }

    private fun updateProgressState(percent: Float, progressText: String) {
        // Above 99 percent the bar is finished and the launching text shown. For example, 99.5
        // finishes, while 50 is passed through ScaleCurve.mapProgress and drawn as progress.
        if (percent > 99f) {
            getDownloadButton().finishProgress(percent)
            showIdleState()
        } else {
            setButtonState(1)
            val mappedProgress = ScaleCurve.mapProgress(percent)
            getDownloadButton().setProgress(mappedProgress)
        }
    }

    /**
     * State 1 shows the animated heart; any other value shows the plain icon and resets the
     * animation to its first frame. A state of -1 leaves the count's visibility as it was.
     */
    fun updateLikeState(state: Int) {
        if (state == 1) {
            binding.sixthImageView.invisible()
            binding.lottieAnimationView.visible()
            // With system animations off, the heart jumps to its last frame instead of playing.
            if (!ValueAnimator.areAnimatorsEnabled()) {
                binding.lottieAnimationView.progress = 1.0f
            } else if (!binding.lottieAnimationView.isAnimating() && binding.lottieAnimationView.progress == 0.0f) {
                binding.lottieAnimationView.playAnimation()
            }
        } else {
            binding.sixthImageView.visible()
            binding.lottieAnimationView.cancelAnimation()
            binding.lottieAnimationView.progress = 0.0f
            binding.lottieAnimationView.gone()
        }
        if (state != -1) {
            binding.tenthMetaTextView.visible()
        }
    }

    /**
     * Builds the long-press menu for a comment or a reply; exactly one of comment and reply is
     * expected to be non-null.
     */
    fun showCommentOperationDialog(
        comment: PostComment? = null,
        reply: PostReply? = null,
        position: Int = 0,
        replyPosition: Int = 0,
        isSubReply: Boolean = false
    ) {
        val copyData = SimpleListData(getString(R.string.copy))
        val selfReportData = SimpleListData(getString(R.string.pin))
        val topData = SimpleListData(getString(R.string.unpin))
        val reportData = SimpleListData(getString(R.string.report))
        val deleteData = SimpleListData(getString(R.string.delete))
        val blacklistData = SimpleListData(getString(R.string.cancel))

        // The owner of the target is the comment's uid, or the reply's when there is no comment.
        val targetUid = comment?.uid ?: reply?.uid
        val isSelf = vmV2.isSelfUid(targetUid)
        val isOwner = vmV2.isCurrentUser(vmV2.getCurrentUid())

        // Items are copy (always); pin or unpin (a comment, only when isOwner); report (when not
        // self); delete (when self or isOwner); and cancel (always). For example, a user's own
        // reply gives copy, delete and cancel.
        val items = buildList {
            add(copyData)
            if (comment != null && isOwner) {
                // A comment already on top offers unpin instead of pin.
                if (comment.top == true) {
                    add(topData)
                } else {
                    add(selfReportData)
                }
            }
            if (!isSelf) {
                add(reportData)
            }
            if (isSelf || isOwner) {
                add(deleteData)
            }
            add(blacklistData)
        }

        SimpleListDialog()
            .setItems(items)
            .setOnItemSelected { which ->
                when (which) {
                    copyData -> {
                        comment?.commentId ?: reply?.replyId
                        // The comment text, or else the reply text, is written to the clipboard in
                        // the view's scope, while the copied toast is shown at once.
                        viewLifecycleOwner.lifecycleScope.launch {
                            val text = comment?.content ?: reply?.content
                            val clipboard = requireContext().getSystemService(ClipboardManager::class.java)
                            clipboard?.setPrimaryClip(ClipData.newPlainText(null, text))
                        }
                        toastRes(R.string.copied)
                    }
                    // Both pin and unpin go to toggleTop, which flips the comment's top state.
                    selfReportData, topData -> {
                        if (comment != null) {
                            vmV2.toggleTop(comment, position)
                        }
                    }
                    reportData -> {
                        if (comment != null) {
                            // Comments are reported as PgcReview with their commentId, and replies
                            // as PgcReply with their replyId.
                            reportComment(comment.commentId, ReportType.PgcReview)
                        } else if (reply != null) {
                            reportComment(reply.replyId, ReportType.PgcReply)
                        }
                    }
                    deleteData -> {
                        // The confirmation text names a comment or a reply depending on which was
                        // passed.
                        ConfirmDialog.Builder(this)
                            .image(R.drawable.icon_delete)
                            .content(
                                getString(
                                    R.string.delete_confirm_format,
                                    getString(if (comment != null) R.string.comment else R.string.reply)
                                )
                            )
                            .cancelBtnTxt(getString(R.string.dialog_cancel))
                            .confirmBtnTxt(getString(R.string.delete))
                            .isRed(true)
                            .cancelCallback {
                                // Analytics type 3 marks a comment and 4 marks a reply, the same
                                // codes as below.
                                if (comment != null) {
                                    Analytics.trackEvent(EventConstants.EVENT_DELETE_CANCEL) { params ->
                                        params.put("gameid", getGameId())
                                        params.put("reviewid", comment.commentId)
                                        params.put("type", 3)
                                    }
                                } else if (reply != null) {
                                    Analytics.trackEvent(EventConstants.EVENT_DELETE_CANCEL) { params ->
                                        params.put("gameid", getGameId())
                                        params.put("reviewid", reply.replyId)
                                        params.put("type", 4)
                                    }
                                }
                            }
                            .confirmCallback {
                                if (comment != null) {
                                    // The delete request is sent and both the confirm and success
                                    // events are tracked at once, without waiting for its result.
                                    vmV2.deleteComment(comment, position)
                                    Analytics.trackEvent(EventConstants.EVENT_DELETE_CONFIRM) { params ->
                                        params.put("gameid", getGameId())
                                        params.put("reviewid", comment.commentId)
                                        params.put("type", 3)
                                    }
                                    Analytics.trackEvent(EventConstants.EVENT_DELETE_SUCCESS) { params ->
                                        params.put("gameid", getGameId())
                                        params.put("reviewid", comment.commentId)
                                        params.put("type", 3)
                                    }
                                } else if (reply != null) {
                                    vmV2.deleteReply(reply, replyPosition, position, isSubReply)
                                    Analytics.trackEvent(EventConstants.EVENT_DELETE_CONFIRM) { params ->
                                        params.put("gameid", getGameId())
                                        params.put("reviewid", reply.replyId)
                                        params.put("type", 4)
                                    }
                                    Analytics.trackEvent(EventConstants.EVENT_DELETE_SUCCESS) { params ->
                                        params.put("gameid", getGameId())
                                        params.put("reviewid", reply.replyId)
                                        params.put("type", 4)
                                    }
                                }
                            }
                            .show()
                    }
                }
            }
            .show(childFragmentManager, "PgcDetailCommentListOperationDialog")
    }

    fun showReplyOperationDialog(reply: PostReply, commentPosition: Int, replyPosition: Int, isSubReply: Boolean) {
        // replyPosition goes into the position slot and commentPosition into the replyPosition
        // slot, so deleteReply receives commentPosition then replyPosition.
        showCommentOperationDialog(null, reply, replyPosition, commentPosition, isSubReply)
    }

    fun showCommentOperation(comment: PostComment, position: Int) {
        showCommentOperationDialog(comment, position = position)
    }

    fun openCommentInput(target: AddPostCommentReplyTarget, isKeyboard: Boolean = false) {
        // The input type is 2 for a comment target, 3 for a reply target and 1 for the game
        // itself.
        val type = when {
            target.isTargetComment -> {
                val commentId = target.asComment.commentId
                2
            }
            target.isTargetReply -> {
                val replyId = target.asReply.replyId
                3
            }
            else -> {
                val gameId = args.gId
                1
            }
        }

        // The target is stored in vmV2 before the dialog opens, so addComment or addReply knows
        // what it answers.
        vmV2.setReplyTarget(target)
        ArticleCommentInputDialog.show(
            this,
            target.toNickname,
            null,
            null,
            type,
            0.7f,
            isKeyboard,
            getPageName(),
            2,
            1,
            false
        ) { content ->
            if (content != null && content.valid) {
                // Null or invalid content is dropped. A post target adds a comment; any other
                // target adds a reply.
                if (target.isTargetPost) {
                    vmV2.addComment(content)
                } else {
                    vmV2.addReply(content)
                }
            }
        }
    }

    fun reportComment(content: String?, type: ReportType) {
        // Tracked as type 3 for PgcReview and 4 for any other type.
        Analytics.track(
            EventConstants.EVENT_REPORT_CLICK,
            "gameid" to getGameId(),
            "type" to if (type == ReportType.PgcReview) 3 else 4
        )
        // A null id is sent as an empty string, and the confirmation dialog shows only when the
        // report succeeds.
        ReportNavigator.openReportReason(this, content.orEmpty(), type, getGameId()) { success ->
            if (success) {
                ReportReasonDialog.showConfirmDialog(this, true)
            }
        }
    }

    override fun getCommentController(): MetaEpoxyController {
        // Rebuilt whenever either commentList or commentListLoadMore changes.
        return simpleControllerWithTwoProps(
            vmV2,
            PgcGameDetailState::commentList,
            PgcGameDetailState::commentListLoadMore
        ) { comments, loadMore ->
            buildCommentModels(this, comments, loadMore)
        }
    }

    fun createCommentController(): MetaEpoxyController {
        // Builds one operation item per entry with its index and the shared handler; a null list
        // builds nothing.
        return simpleControllerWithProp(vmV2, PgcGameDetailState::operationList) { operations ->
            operations()?.forEachIndexed { index, operationInfo ->
                pgcOperationItem(operationInfo, index, getCommentCallback())
            }
        }
    }

    /** The share sheet opened here tells this page what was shared. */
    override fun onShareDataReceived(data: ShareRawData) = onShareResult(data)

    override fun getShareSourceName() = getPageName()

    fun onShareResult(shareRawData: ShareRawData) {
        // Only a share from this scene for this same game reloads the detail, which refreshes
        // counts such as shares.
        if (shareRawData.scene == "pgcDetail") {
            val pgcGame = shareRawData.pgcGame
            if (pgcGame?.id == args.gId) {
                sharedViewModel.loadGameDetail(args.gId)
            }
        }
    }

    override fun getPageName() = "game_detail"

    fun getCreatorType(): Int = creatorType

    override fun getCommentCallback(): PgcActionHandler = actionHandler

    override fun setLoadingState(loading: Boolean) {
        vmV2.setLoading(loading)
    }

    override fun getGameId(): String = args.gId

    override fun loadMore() {
        // Loading more comments reruns vmV2.refresh.
        vmV2.refresh()
    }

    /**
     * Routes the list's clicks into vmV2, the navigators and the dialogs of the enclosing
     * fragment.
     */
    inner class PgcActionHandler : GameDetailCommonFragment.CommentCallback {
        override fun onCommentLike(comment: PostComment, position: Int) {
            // The like event is tracked only when liking; the toggle runs either way.
            if (!comment.isLike) {
                Analytics.trackEvent(EventConstants.EVENT_COMMENT_LIKE) { params ->
                    params.put("gameid", args.gId)
                    params.put("reviewid", comment.commentId)
                    params.put("type", 0)
                }
            }
            vmV2.toggleCommentLike(comment, position)
        }

        override fun onReplyReply(reply: PostReply, position: Int) {
            Analytics.send(EventConstants.EVENT_REPLY_CLICK)
            // The reply target carries the reply, its commentId and its position.
            openCommentInput(AddPostCommentReplyTarget(reply, reply.commentId, position))
        }

        override fun onCommentReply(comment: PostComment, position: Int) {
            openCommentInput(AddPostCommentReplyTarget(comment, position))
        }

        override fun onUserClick(url: String?) {
            // Null or blank links are ignored.
            if (url != null && !url.isBlank()) {
                CommunityRouter.handleLink(this@PgcGameDetailFragment, url, "pgc_detail")
            }
        }

        override fun onImageClick(mediaList: List<PostMedia>?, position: Int) {
            val images = mediaList?.filter { it.isImage }?.map { it.resourceValue }
            // Only image media are previewed; if there are none, nothing opens.
            if (!images.isNullOrEmpty()) {
                ImgPreDialogFragment.show(
                    requireActivity(),
                    images.toTypedArray(),
                    "pgc_detail",
                    position
                )
            }
        }

        override fun onReplyReport(reply: PostReply, position: Int, replyPosition: Int, isSubReply: Boolean) {
            showReplyOperationDialog(reply, position, replyPosition, isSubReply)
        }

        fun onCommentLikeClick(comment: PostComment, position: Int) {
            vmV2.toggleCommentLike(comment, position)
        }

        override fun onOperationClick(operation: OperationInfo, position: Int) {
            // An operation without content is ignored. Web types open the page with their title,
            // article types open the post detail, and any other type does nothing.
            val data = operation.content ?: return
            if (operation.isWebType) {
                WebViewNavActions.openPage(this@PgcGameDetailFragment, operation.title, data)
            } else if (operation.isArticleType) {
                PostNavigator.openPostDetail(this@PgcGameDetailFragment, data, "pgc_detail_operation")
            }
        }

        override fun onCommentDelete(comment: PostComment, position: Int) {
            // Tracks expand when the comment is collapsed and collapse otherwise, then calls
            // loadMoreReplies for that comment.
            if (comment.isCollapse) {
                Analytics.send(EventConstants.EVENT_REPLY_EXPAND)
            } else {
                Analytics.send(EventConstants.EVENT_REPLY_COLLAPSE)
            }
            vmV2.loadMoreReplies(comment, position)
        }

        override fun isCurrentUser(uid: String?): Boolean {
            return vmV2.isSelfUid(uid)
        }

        override fun onReplyLike(reply: PostReply, position: Int, replyPosition: Int, isSubReply: Boolean) {
            vmV2.toggleReplyLike(reply, position, replyPosition, isSubReply)
        }

        override fun onCommentClick() {}

        override fun onCommentReport(comment: PostComment, position: Int) {
            showCommentOperation(comment, position)
        }

        override fun onCommentOperation(comment: PostComment, position: Int) {
            // Calls collapseComment with true for the given comment and position.
            vmV2.collapseComment(comment, position, true)
        }

        override fun isReplyOwner(uid: String): Boolean {
            return vmV2.isCurrentUser(uid)
        }

        fun onCommentReportClick(comment: PostComment, position: Int) {
            // Sends a comment exposure event with "from" fixed at "2".
            Analytics.trackEvent(EventConstants.EVENT_COMMENT_EXPOSURE) { params ->
                params.put("gameid", getGameId())
                params.put("reviewid", comment.commentId)
                params.put("from", "2")
            }
        }
    }
}
