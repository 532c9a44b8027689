/*
 * Shows a game's details in a bottom sheet dialog that rises to a peek height and can be dragged
 * open or down to dismiss. As the sheet slides, the header icons and status bar fade in, and the
 * bottom bar is pushed down when the sheet is dragged below peek. Game info, social counts, like
 * state, follow state and review-list visibility arrive through observers on three view models.
 * bindGameInfo builds a stack of cover views that can be animated open and closed. A TSLauncher
 * drives the download button and the launching dialog through its progress and launch callbacks,
 * and review lists are hosted as child fragments.
 */
package app.gamedetail

import analytics.Analytics
import analytics.EventConstants
import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.clearFragmentResultListener
import androidx.navigation.fragment.navArgs
import app.R
import app.fragment.BaseBottomSheetDialogFragment
import app.storage3.viewBinding
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talrotix.gpark.data.model.GameDetailInfo
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.SnsInfo
import com.talrotix.gpark.data.model.gamecover.IGameCover
import com.talrotix.gpark.data.model.gamecover.ImageGameCover
import com.talrotix.gpark.data.model.gamecover.VideoGameCover
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.databinding.AdapterGameDetailCoverV2Binding
import com.talrotix.gpark.databinding.FragmentGameDetailHalfBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.feedback.FeedbackTypeWrapper
import com.talrotix.gpark.ui.drabero.GameDetailReviewListFragment
import com.talrotix.gpark.ui.drabero.ReviewListFragment
import com.talrotix.gpark.ui.view.DownloadProgressButton
import com.talrotix.gpark.ui.view.FolderTextView
import app.dialogmanager.SimpleListDialog
import event.EventHelper
import extension.addLifecycleCallback
import app.lifecycle2.clearClickListener
import extension.clearCompoundDrawables
import extension.clearTouchListener
import extension.colorWithAlpha
import extension.doOnLayoutSized
import app.lifecycle2.dp
import extension.dpFromFloat
import app.lifecycle2.dpOf
import extension.getDrawableCompat
import app.lifecycle2.gone
import app.lifecycle2.goneIf
import extension.observeLayout
import app.lifecycle2.screenWidth
import extension.setDrawableStart
import extension.setLayoutHeight
import app.lifecycle2.setOnDebouncedClickListener
import extension.setResultListener
import app.lifecycle2.setTextColorRes
import extension.setTint
import app.lifecycle2.setViewsVisible
import app.lifecycle2.toast
import app.lifecycle2.toastRes
import app.lifecycle2.visible
import interactor.AppStateInteractor
import interactor.GameLaunchRecorder
import kotlin.math.abs
import launch.LaunchingDialogHelper
import launcherror.LaunchErrorHandler
import launchparams.TSLaunchParams
import app.logging.Logger2 as Logger
import monitor.reportPageLoadFailed
import monitor.reportPageLoadStart
import monitor.reportPageLoadSuccess
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resid.ResIdUtils
import app.data.base.succeeded
import result.successData
import review.GameReviewViewModel
import review.IReviewResultCallback
import router.FeedbackRouter
import router.ProfileRouter
import share.GlobalShareDialog
import share.IGlobalShareCallback
import sns.GameSnsViewModel
import span.CenterImageSpan
import storage.AppStorage
import transform.CircleTransform
import tslaunch.TSLauncher
import update.UpdateDialog
import util.DateUtil
import util.ErrorUtil
import util.NetworkUtil
import app.util2.NumberFormatter as NumberFormatUtil
import util.ProgressUtil
import util.VibrationUtil
import video.VideoPlayerController

/**
 * Bottom sheet fragment that also receives review results and global share results, which it
 * forwards to the review view model or uses to refresh the share count.
 */
class GameDetailHalfFragment : BaseBottomSheetDialogFragment(), IReviewResultCallback, IGlobalShareCallback {
    // region constants
    private val hiddenOffset = dp(48) // 标题栏标题收起时的偏移
    /**
     * Space left above the detail area: the detail layout's minimum height is the outer view's
     * height minus this value.
     */
    private val topInset = dp(80)
    /**
     * Peek height of the sheet. applyExpandOffset also uses it to scale how far the bottom bar and
     * like animation drop while the slide offset is negative.
     */
    private val peekHeight = dp(460)
    /**
     * Height iconView reaches when the covers are fully expanded. applyExpandFraction scales it by
     * the fraction, so at fraction 0 the view has zero height.
     */
    private val titleTopMargin = dp(27)

    private val dialogHelper by lazy { LaunchingDialogHelper(this) }


    val argsHolder by navArgs<GameDetailHalfFragmentArgs>()
    val gameDetailViewModel: GameDetailViewModel by viewModel()
    val reviewViewModel: GameReviewViewModel by viewModel()
    val snsViewModel: GameSnsViewModel by viewModel()
    private val trackHelper by lazy { GameDetailTracker() }
    private val appDataStore: AppStorage by inject()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One launcher per fragment. It receives game info after each successful load and reports
     * download progress and launch events back through observeLaunch.
     */
    private val tsLauncher: TSLauncher by lazy {
        TSLauncher()
    }


    override val isTrackingEnabled: Boolean
        get() = true
    override val isBackgroundDimDisabled: Boolean
        get() = true
    override val themeRes: Int
        get() = R.style.BottomSheetDialogThemeGameDetail
    override val height2: Int
        get() = -1
    /**
     * Outside touches and cancel do not close the sheet. Closing happens through navigateUp, the
     * sheet reaching STATE_HIDDEN, or the back handler.
     */
    override val isCanceledOnTouchOutside: Boolean
        get() = false
    override val isCancelable2: Boolean
        get() = false
    override val isStatusBarLightMode: Boolean
        get() = true

    // endregion

    // region variables
    private val behavior
        get() = BottomSheetBehavior.from(binding.nestedScrollView)

    /**
     * Whether the cover stack is open. Click handlers set it before calling animateExpand, which
     * reads it to choose the animation direction. It is a fragment field, so its value carries
     * over when bindGameInfo runs again.
     */
    private var isExpanded = false // 是否展开的标志位
    val downloadButton: DownloadProgressButton
        get() = binding.dpbStart

    /**
     * Blocks cover clicks while an expand or collapse animation runs. The click handlers set it,
     * and only onAnimationEnd clears it.
     */
    private var isAnimating = false
    /**
     * True when the first cover reports isHor(). It selects the cover height, decides whether the
     * first cover gets a centering offset, and is passed into the share data.
     */
    private var isHorCover = false
    /**
     * Height of each cover view: coverSize for horizontal covers, otherwise a taller height
     * computed from the screen width.
     */
    private var coverHeight = 0
    /**
     * Extra container height added at fraction 1, so the stack height runs from coverSize (folded)
     * to coverSize + expandHeight (open).
     */
    private var expandHeight = 0
    /**
     * coverBindings, coverOffsets and covers are indexed by cover position. coverOffsets is filled
     * only when there are two or more covers.
     */
    private val coverBindings = arrayListOf<AdapterGameDetailCoverV2Binding>()
    private val coverOffsets = arrayListOf<Pair<Int, Int>>()
    private val covers = arrayListOf<IGameCover>()


    /**
     * Folded cover height, derived from screen width minus 32dp times a fixed factor. For example,
     * a width of 1032px gives (1032 - dp(32)) scaled down; if screenWidth minus dp(32) is 1000px,
     * the result is 568px.
     */
    val coverSize get() = ((screenWidth(this) - dp(32)) * 0.5685131f).toInt()
    /**
     * Last slide offset reported by the sheet, in the range -1 to 1. applyExpandOffset falls back
     * to it when called without an argument.
     */
    private var sheetOffset: Float = 0f
    /**
     * Cached minimum height for layoutDetail. It outlives the view, so a recreated view can get
     * the value before its own layout pass.
     */
    private var minHeight = 0
    /**
     * Height of tvGameName. The scroll listener slides the toolbar title in once scrollY reaches
     * this value; 0 means the name has not been laid out yet.
     */
    private var anchorHeight = 0


    /**
     * Only the fragment built by createReviewListFragment is tracked here, and hideFullReviewList
     * removes only that one.
     */
    private var reviewListFragment: ReviewListFragment? = null

    val binding by viewBinding(FragmentGameDetailHalfBinding::inflate)
    override fun createBinding() = binding

    /**
     * Initialises the tracker with the navigation arguments before any view exists. It also tells
     * the video controller which game is current; onDestroyView clears that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackHelper.init(
            gameId = argsHolder.gameId,
            gameName = argsHolder.gameName,
            gameStatus = gameDetailViewModel.getGameStatus(argsHolder.gameId),
            gameSource = argsHolder.source,
            gameVersionCode = argsHolder.resIdBean
        )
        VideoPlayerController.setCurrentGameId(argsHolder.gameId)
    }

    /**
     * Tear-down runs before super.onDestroyView(). isDestroyed stops autoExpandSheet from running
     * if setupListeners runs again later.
     */
    override fun onDestroyView() {
        isDestroyed = true
        // Drops the pending runnable posted by scrollToReviewsDelayed so it cannot scroll a view
        // that no longer exists.
        mainHandler.removeCallbacksAndMessages(null)
        binding.divider6.clearTouchListener()
        binding.divider6.clearClickListener()
        binding.iconView.clearClickListener()
        // Empties the cover lists and removes the cover views, so a later bindGameInfo starts from
        // an empty stack.
        clearCovers()
        VideoPlayerController.setCurrentGameId(null)
        this@GameDetailHalfFragment.clearFragmentResultListener("request_delete_my_review")
        this@GameDetailHalfFragment.clearFragmentResultListener("request_success_update_my_review")
        this@GameDetailHalfFragment.clearFragmentResultListener("volume_request_key")
        super.onDestroyView()
    }

    override fun onStop() {
        super.onStop()
        // 已是缩放动画时不再重复设置
        val win = dialog?.window
        if (win?.attributes?.windowAnimations == R.style.BottomSheetDialogAnimation_Zoom) return
        dialog?.window?.setWindowAnimations(R.style.BottomSheetDialogAnimation_Zoom)
    }

    //region logic
    private var isHeaderShown: Boolean = false
    private var isInfoLoaded: Boolean = false
    private var isDestroyed: Boolean = false
    //endregion

    //region override
    override fun onBackPressedHandled(): Boolean {
        // Always consumes back. If the full review list is visible it is hidden through the view
        // model, whose observer removes the child fragment; otherwise the dialog is dismissed.
        val res = reviewViewModel.reviewListVisibleLiveData.value
        Logger.d("handleOnBackPressed 11 $res")
        if (res == true) {
            reviewViewModel.setReviewListVisible(false)
        } else {
            navigateUp()
        }
        return true
    }

    override fun initView() {
        setupListeners()
        observeViewModels()
        observeLaunch()
    }

    override fun initData() {
        updateSheetState()
        reportPageLoadStart(this)
        gameDetailViewModel.loadGameDetail(argsHolder.gameId)
        snsViewModel.loadSnsInfo(argsHolder.gameId)
        snsViewModel.loadLikeState(argsHolder.gameId)
    }

    //endregion


    fun navigateUp() {
        Logger.d("navigateUp")
        dismissAllowingStateLoss()
    }

    /**
     * Reuses a child fragment already tagged "review_list" if one exists. Otherwise it builds a
     * new one into R.id.container, which also records it in reviewListFragment.
     */
    fun showFullReviewList() {
        val transaction = childFragmentManager.beginTransaction()
        val fragment = childFragmentManager.findFragmentByTag("review_list")
        if (fragment == null || transaction.show(fragment) == null) {
            transaction.replace(R.id.container, createReviewListFragment(), "review_list")
        }
        transaction.commit()
    }

    /**
     * Removes only the tracked fragment and then forgets it. If nothing is tracked, no transaction
     * is committed.
     */
    fun hideFullReviewList() {
        reviewListFragment?.let {
            childFragmentManager
                .beginTransaction()
                .remove(it)
                .commit()
        }
        reviewListFragment = null
    }

    fun createReviewListFragment(): ReviewListFragment {
        // Before game info has loaded, the author id is passed as an empty string and the icon as
        // empty text.
        val authorId = gameDetailViewModel.gameInfo?.author?.id ?: ""
        return ReviewListFragment.newInstance(argsHolder.gameName, argsHolder.gameId, authorId, gameIcon = gameDetailViewModel.gameInfo?.icon.orEmpty()).also {
            reviewListFragment = it
        }
    }

    /**
     * Called from initView. It prepares the button, the folded cover height, the sheet behaviour
     * and its callbacks, the click targets, the loading view and the header-title scroll logic.
     */
    private fun setupListeners() {
        downloadButton.setState(0)
        downloadButton.setDownloadingText(getString(R.string.start))
        setupViews()
        binding.flCovers.setLayoutHeight(coverSize)
        // With sheetOffset still 0, this starts the header icons and close/more buttons fully
        // transparent and the drag handle fully opaque.
        applyExpandOffset()
        val sheetBehavior = behavior
        sheetBehavior.setPeekHeight(peekHeight)
        sheetBehavior.setHideable(true)
        // The callback is tied to the view lifecycle, so slide events stop once the view is
        // destroyed.
        sheetBehavior.addLifecycleCallback(
            viewLifecycleOwner,
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        // Forces fraction 1 on reaching STATE_EXPANDED, so the header ends fully
                        // visible even if the last onSlide value fell short of 1.
                        BottomSheetBehavior.STATE_EXPANDED -> setOffsetFraction(1f)
                        BottomSheetBehavior.STATE_HIDDEN -> dismissAllowingStateLoss()
                        else -> {}
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    setOffsetFraction(slideOffset)
                }
            }
        )

        // 详情区域的最小高度为外层高度减去顶部留白
        binding.vOutside.doOnLayoutSized { view ->
            val height = view.height - topInset
            // Writes only when the computed height changes, which avoids repeated layout requests
            // on every size callback.
            if (binding.layoutDetail.minimumHeight != height) {
                minHeight = height
                binding.layoutDetail.minimumHeight = height
            }
        }
        // Applies a minimum height cached from an earlier view right away, before doOnLayoutSized
        // fires for the new view.
        if (minHeight != 0) {
            binding.layoutDetail.minimumHeight = minHeight
        }

        binding.iconContainer.setOnClickListener {
            onTitleClick()
        }
        binding.ivClose.setOnClickListener {
            navigateUp()
        }
        binding.ivMore.setOnDebouncedClickListener {
            // The header buttons fade with the sheet offset. A tap on ivMore while it is fully
            // transparent (offset 0 or below) closes the dialog instead of opening the menu.
            if (binding.ivMore.alpha == 0f) {
                navigateUp()
            } else {
                showShareDialog(argsHolder.gameId)
            }
        }
        binding.vOutside.setOnClickListener {
            navigateUp()
        }
        binding.vTopSpace.setOnClickListener {
            navigateUp()
        }
        binding.layoutContent.isClickable = true

        binding.loadingView.showLoading()
        // Retry repeats the whole load: sheet state, page-load report, game detail, sns info and
        // like state.
        binding.loadingView.setRetry {
            initData()
        }
        // The check on isDestroyed keeps a recreated view from forcing the sheet open again.
        if (argsHolder.autoExpand && !isDestroyed) {
            autoExpandSheet()
        }
        isHeaderShown = false
        // If the page is already scrolled past the game name when it is laid out, the toolbar
        // title is placed at 0 at once, without animating.
        binding.tvGameName.observeLayout(viewLifecycleOwner) { view ->
            anchorHeight = view.height
            if (!isHeaderShown && binding.nestedScrollView.scrollY >= anchorHeight) {
                isHeaderShown = true
                binding.tvToolbarTitle.translationY = 0f
            }
        }
        // isHeaderShown makes each direction animate only once per crossing. Cancelling first
        // keeps two translations from running at the same time.
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // 滚过游戏名后滑入标题栏标题，滚回时收起
            if (anchorHeight > 0) {
                if (scrollY >= anchorHeight) {
                    if (!isHeaderShown) {
                        isHeaderShown = true
                        binding.tvToolbarTitle.animate().cancel()
                        binding.tvToolbarTitle.animate().translationY(0f)
                    }
                } else if (isHeaderShown) {
                    isHeaderShown = false
                    binding.tvToolbarTitle.animate().cancel()
                    binding.tvToolbarTitle.animate().translationY(hiddenOffset.toFloat())
                }
            }
        })


        // Without the share toggle, the share icon and count are hidden and no click handler is
        // set.
        if (PandoraToggle.enableSharePgc) {
            setViewsVisible(arrayOf(binding.ivShare, binding.tvShareCount), true)
            binding.layoutShare.setOnDebouncedClickListener {
                val info = gameDetailViewModel.shareGameInfo
                // Taps do nothing until the view model has share info. Sns counts fall back to the
                // ones inside that info when the sns view model has none yet.
                if (info != null) {
                    GlobalShareDialog.show(
                        childFragmentManager,
                        ShareRawData.pgc(
                            info,
                            reviewViewModel.scoreLiveData.value,
                            snsViewModel.snsInfoLiveData.value ?: info.sns,
                            isHorCover,
                            argsHolder.resIdBean.getSource()
                        ),
                        gameDetailViewModel.shareExtra
                    )
                }
            }
        } else {
            setViewsVisible(arrayOf(binding.ivShare, binding.tvShareCount), false)
        }
    }

    //region ui logic
    fun updateSheetState() {
        // While a scroll target is set and info has not loaded, the sheet is locked open and
        // cannot be hidden, so the delayed scroll to reviews happens in an expanded sheet.
        // Otherwise the sheet can be hidden again.
        if (argsHolder.scrollTarget?.isNotEmpty() == true && isInfoLoaded.not()) {
            behavior.setHideable(false)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        } else {
            behavior.setHideable(true)
        }
    }

    /**
     * Called on every successful detail load. It reuses the fragment tagged
     * "review_list_in_game_detail" if present; otherwise it places a new one in R.id.containerFl,
     * passing along the scroll target.
     */
    fun showReviewList(gameName: String?, authorId: String) {
        val transaction = childFragmentManager.beginTransaction()
        val tag = "review_list_in_game_detail"
        val old = childFragmentManager.findFragmentByTag(tag)
        if (old == null || transaction.show(old) == null) {
            val fragment = GameDetailReviewListFragment.newInstance(
                argsHolder.gameName, argsHolder.gameId, authorId, argsHolder.scrollTarget
            )
            transaction.replace(
                R.id.containerFl, fragment, tag
            )
        }
        argsHolder.resIdBean
        transaction.commit()
    }

    /**
     * Keeps the first and last children of flCovers and removes everything between them. Covers
     * are always inserted at index 1, so they sit in that range. Any exception from the removal is
     * swallowed.
     */
    fun clearCovers() {
        coverBindings.clear()
        coverOffsets.clear()
        covers.clear()
        try {
            if (binding.flCovers.childCount > 2) {
                binding.flCovers.removeViews(1, binding.flCovers.childCount - 2)
            }
        } catch (_: Throwable) {

        }
    }

    /**
     * Shadows show only when the argument is false. Callers pass true for zero or one cover and
     * for fractions at or above 0.5.
     */
    fun setCoverVisibility(isFolded: Boolean) {
        setViewsVisible(arrayOf(binding.vCoverShadowStart, binding.vCoverShadowEnd), !isFolded)
    }

    /**
     * Shows a two-entry menu. The click callback acts only when the first entry is chosen, opening
     * the report feedback page for this game. Showing the menu sends a tracking event.
     */
    fun showShareDialog(gameId: String) {
        val firstItem = SimpleListData(getString(R.string.send_conversation), R.drawable.ic_send_conversation)
        val list = arrayListOf(
            firstItem,
            SimpleListData(getString(R.string.share_to_social_media)),
        )

        SimpleListDialog()
            .list(list)
            .clickCallback { item ->
                if (item == firstItem) {
                    FeedbackRouter.openFeedback(
                        this, gameId, "1", FeedbackTypeWrapper.report().id, false, false, null
                    )
                }
            }
            .showCallback {
                Analytics.track(EventConstants.EVENT_MORE_MENU_SHOW) {
                    put("gameid", gameId)
                    put("source", "1")
                }
            }.show(childFragmentManager, "half_game_detail_fragment")
    }

    fun startGame() {
        // State -1 is set by showNotFoundState, so a "coming soon" button does not react.
        if (downloadButton.state == -1) return
        val gameInfo = gameDetailViewModel.gameInfo
        if (gameInfo != null && gameInfo.isTSGame) {
            // The click time is stamped onto the resource bean, and that bean goes into both
            // tracking and the launch parameters.
            val resIdBean = argsHolder.resIdBean.setClickGameTime(System.currentTimeMillis())
            // A second tap while this game is still launching is only tracked and answered with a
            // toast; the launch is not restarted.
            if (tsLauncher.isLaunching(gameInfo.id)) {
                Analytics.track(EventConstants.EVENT_LAUNCHING_START_CLICK) {
                    putAll(ResIdUtils.getAnalyticsMap(resIdBean))
                    put("game_type", "ts")
                    put("gameid", gameInfo.id)
                    put("packagename", gameInfo.packageName)
                }
                toastRes(R.string.launching)
            } else {
                // Reports 1 only before any game has ever been launched according to
                // GameLaunchRecorder, otherwise 0.
                val firstLaunch = if (!GameLaunchRecorder.hasLaunched()) 1 else 0
                trackHelper.trackClickStart(gameInfo, firstLaunch, resIdBean)
                appDataStore.launchRecords().saveLaunchClickTime(gameInfo.packageName, System.currentTimeMillis())
                val ctsLauncherParams = TSLaunchParams(gameInfo, resIdBean)
                tsLauncher.launch(requireContext(), ctsLauncherParams)
            }
        } else {
            toastRes(R.string.not_support_game)
        }
    }

    /**
     * Uses the loaded game's id when there is one, otherwise the id from the navigation arguments.
     */
    fun getGameParamsMap(): Map<String, String> {
        val gameId = gameDetailViewModel.gameInfo?.id
        return mutableMapOf("gameid" to (gameId ?: argsHolder.gameId))
    }

    override fun getExtraTag(): String {
        return "game_detail"
    }
    //endregion

    //region action logic
    fun setDownloadingState() {
        // State 2 together with the "downloading" text. bindScoreResult restores state 2 through
        // this method.
        setDownloadState(2)
        downloadButton.setDownloadingText(getString(R.string.downloading))
    }

    fun setDownloadState(state: Int) {
        downloadButton.setState(state)
    }

    /**
     * Sets the expanded state and also applies fraction 1 directly, so the header is shown without
     * waiting for a slide callback.
     */
    fun autoExpandSheet() {
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        setOffsetFraction(1f)
    }

    fun showNotFoundState() {
        // Each show*State method pairs a numeric button state with its text: -1 "coming soon", 6
        // and 7 "load failed, retry", 0 "start", 0 after download "launching", and 1 with no text
        // change.
        setDownloadState(-1)
        downloadButton.setCurrentText(getString(R.string.coming_soon))
    }

    fun showNetworkError() {
        setDownloadState(6)
        downloadButton.setCurrentText(getString(R.string.load_failed_retry))
    }

    fun showEmptyState() {
        setDownloadState(7)
        downloadButton.setCurrentText(getString(R.string.load_failed_retry))
    }

    fun showStartState() {
        setDownloadState(0)
        downloadButton.setCurrentText(getString(R.string.start))
    }

    fun showDownloadingState() {
        setDownloadState(1)
    }

    fun showDownloadComplete() {
        setDownloadState(0)
        downloadButton.setCurrentText(getString(R.string.launching))
    }

    /**
     * progress is a percentage; observeLaunch multiplies the launcher's fraction by 100. Anything
     * above 99 counts as finished. For example, 0.995 becomes 99.5, which finishes the bar and
     * switches to the complete text; 0.42 becomes 42 and is passed through ProgressUtil.adjust.
     */
    fun updateDownloadProgress(progress: Float, gameId: String) {
        if (progress > 99f) {
            downloadButton.finishProgress(progress)
            showDownloadComplete()
        } else {
            setDownloadState(1)
            val adjusted = ProgressUtil.adjust(progress)
            downloadButton.setProgress(adjusted)
        }
    }

    // 按下载按钮当前状态刷新展示
    fun bindScoreResult(data: GameDetailInfo) {
        // Reads the current state, resets the button to 0, then calls the method that belongs to
        // the old state so the state and text are set again together. For example, state 6 becomes
        // 0 and then 6 again with the retry text. A state not listed stays at 0 with its text
        // unchanged.
        val button = downloadButton
        val state = downloadButton.state
        button.setState(0)
        when (state) {
            -1 -> showNotFoundState()
            0 -> showStartState()
            1 -> showDownloadingState()
            2 -> setDownloadingState()
            6 -> showNetworkError()
            7 -> showEmptyState()
        }
    }
    //endregion

    //region override logic
    override fun onGlobalShare(data: ShareRawData) {
        // PGC 详情分享后刷新分享数
        if (data.scene == "pgcDetail") {
            // Only a share from the PGC detail scene of this same game refreshes the count; shares
            // of other games are ignored.
            val pgcGame = data.pgcGame
            if (pgcGame?.id == argsHolder.gameId) {
                gameDetailViewModel.refreshShareCount()
            }
        }
    }

    override fun onReviewResult(result: Pair<Boolean, String>) {
        reviewViewModel.handleReviewResult(result)
    }

    /**
     * Records the offset so later calls without an argument reuse it, then reapplies the fades and
     * translations.
     */
    fun setOffsetFraction(offset: Float) {
        sheetOffset = offset
        // 滑动时实时更新淡入/淡出
        applyExpandOffset()
    }

    /**
     * Interpolates the cover stack between folded (0) and open (1). For example, with coverSize
     * 568, expandHeight 2400 and fraction 0.5, flCovers becomes 568 + 1200 = 1768px tall, and
     * iconView becomes half of titleTopMargin.
     */
    fun applyExpandFraction(fraction: Float) {
        if (!isBindingAvailable()) return
        val targetHeight = coverSize + (expandHeight * fraction).toInt()
        binding.flCovers.setLayoutHeight(targetHeight) // 调整封面父容器的高度
        binding.iconView.setLayoutHeight((titleTopMargin * fraction).toInt())
        // Each cover moves from its start offset by endOffset times the fraction. This indexes
        // coverOffsets, so it relies on one offset per binding, which holds only in the
        // multi-cover case.
        coverBindings.forEachIndexed { index, binding ->
            val (startOffset, endOffset) = coverOffsets[index]
            val targetOffset = startOffset + endOffset * fraction
            binding.root.translationY = targetOffset
        }
        // Shadows are visible only with two or more covers and a fraction below 0.5.
        setCoverVisibility(covers.size <= 1 || fraction >= 0.5f)
    }

    /**
     * Animates from the opposite end toward the end that matches isExpanded, so isExpanded must
     * already hold the target state. Without animation it jumps straight to the target and leaves
     * isAnimating untouched.
     */
    fun animateExpand(animated: Boolean = true, complete: (Animator) -> Unit = {}) {
        setCoverVisibility(covers.size <= 1 || isExpanded)
        val endFraction = if (isExpanded) 1f else 0f
        val startFraction = if (isExpanded) 0f else 1f
        if (animated) {
            val anim = ValueAnimator.ofFloat(startFraction, endFraction)
            anim.addUpdateListener { animator ->
                applyExpandFraction(animator.animatedValue as Float)
            }
            anim.addListener(
                object : Animator.AnimatorListener {
                    override fun onAnimationCancel(arg0: Animator) {
                    }

                    // Clears the animation guard even if the view is gone. The completion callback
                    // runs only while the binding is still available.
                    override fun onAnimationEnd(arg0: Animator) {
                        isAnimating = false
                        if (isBindingAvailable()) complete.invoke(arg0)
                    }

                    override fun onAnimationRepeat(arg0: Animator) {
                    }

                    override fun onAnimationStart(arg0: Animator) {
                    }
                },
            )
            anim.start()
        } else {
            applyExpandFraction(endFraction)
        }
    }

    /**
     * Negative offsets are clamped to 0 for alpha, so the header stays transparent at or below
     * peek. The same value tints the status bar white with matching alpha.
     */
    fun applyExpandOffset(offset: Float = sheetOffset) {
        if (!isBindingAvailable()) return
        val alpha = offset.coerceAtLeast(0f)
        dialog?.window?.statusBarColor = colorWithAlpha(alpha, 255, 255, 255)
        binding.iconContainer.alpha = alpha
        binding.ivClose.alpha = alpha
        binding.ivMore.alpha = alpha
        // The drag handle fades out exactly as the header icons fade in, so at alpha 0.3 the
        // handle is at 0.7.
        binding.vHandle.alpha = 1f - alpha
        // 下拉收起时底部区域随偏移整体下移
        val translation = if (offset < 0f) peekHeight * abs(offset) else 0f
        binding.lavLike.translationY = translation
        binding.layoutBottomBar.translationY = translation
    }

    /**
     * Each cover view fills the width and has coverHeight as its height. Glide shows a placeholder
     * when the image fails to load. coverHeight must be set before this is called.
     */
    fun createCoverBinding(index: Int): AdapterGameDetailCoverV2Binding {
        val binding = AdapterGameDetailCoverV2Binding.inflate(layoutInflater)
        binding.root.layoutParams =
            FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, coverHeight)
        val data = covers[index]
        Glide.with(this).load(data.getCover()).error(R.drawable.placeholder_cover).into(binding.coverImage)
        return binding
    }

    /**
     * Returns (start, distance to travel). Only a vertical first cover starts shifted up by half
     * the difference between coverHeight and coverSize, which centers it in the folded box. The
     * open position stacks covers with an 8dp step plus a 27dp top. For example, with coverHeight
     * 1443 and coverSize 568, index 0 gives start -437; index 1 ends at dp(43) + 1443.
     */
    fun computeCoverOffset(index: Int): Pair<Int, Int> {
        val startOffset = if (!isHorCover && index == 0) -((coverHeight - coverSize) / 2f).toInt() else 0
        val endPosition = dp((index + 1) * 8 + 27) + index * coverHeight
        return startOffset to (endPosition - startOffset)
    }
    //endregion

    fun onTitleClick() {
        Logger.d("binding.title click  click")
        // Tapping the title closes the full review list when it is open; otherwise the dialog
        // closes.
        if (reviewViewModel.reviewListVisibleLiveData.value == true) {
            hideFullReviewList()
            reviewViewModel.setReviewListVisible(false)
        } else {
            navigateUp()
        }
    }

    /**
     * Runs only while a scroll target is set and before the first successful load marks
     * isInfoLoaded. The 1 second delay lets the detail layout measure before its height is used;
     * onDestroyView cancels the runnable.
     */
    fun scrollToReviewsDelayed() {
        if (argsHolder.scrollTarget?.isNotEmpty() == true && !isInfoLoaded) {
            mainHandler.postDelayed({
                val scrollY = binding.layoutDetailTop.measuredHeight + dp(150)
                binding.nestedScrollView.smoothScrollTo(0, scrollY)
                applyExpandOffset()
                Logger.d("changeStatus 11 " + binding.layoutDetailTop.measuredHeight)
            }, 1000L)
        }
    }

    /**
     * Registers this fragment with EventHelper and connects every view model stream to the views.
     * The observers are bound to the view lifecycle, so they are attached again each time the view
     * is created.
     */
    private fun observeViewModels() {

        EventHelper.register(this)
        // A follow result from elsewhere updates the follow state only when its uuid matches this
        // game's author.
        setResultListener("RESULT_FOLLOW", viewLifecycleOwner) { _, bundle ->
            val uuid = bundle.getString("uuid")
            if (gameDetailViewModel.authorUuid == uuid) {
                gameDetailViewModel.setFollowing(bundle.getBoolean("isFollow"))
            }
        }

        // A page-load success or failure is reported on every emission, including a null one,
        // before the null check returns.
        gameDetailViewModel.gameDetailLiveData.observe(viewLifecycleOwner) { pair ->
            val result = pair?.second
            if (result != null && result.succeeded) {
                reportPageLoadSuccess(this)
            } else {
                reportPageLoadFailed(this)
            }
            if (result == null) return@observe
            Logger.d("game detail info %s", result.successData)
            val info = result.successData
            // Data is bound only when the network is up or info has loaded once before. A first
            // load while offline shows the error view even if data came back.
            if (info != null && (NetworkUtil.isNetworkAvailable() || isInfoLoaded)) {
                argsHolder.resIdBean.setGameVersionName(info.gameVersion())
                bindGameInfo(info)
                tsLauncher.setGameInfo(info)
                showReviewList(info.name, info.author?.id ?: "")
                scrollToReviewsDelayed()
                // Set last so that scrollToReviewsDelayed, just above, still sees the not-loaded
                // state on the first load.
                isInfoLoaded = true
            } else {
                showEmptyState()
                binding.loadingView.showError()
            }
        }

        snsViewModel.snsInfoLiveData.observe(viewLifecycleOwner) {
            bindSnsCounts(it)
        }

        // State 1 means liked. Any other value resets the animation to the unliked frame,
        // cancelling an animation that is running.
        snsViewModel.likeStateLiveData.observe(viewLifecycleOwner) {
            if (it != 1) {
                if (binding.lavLike.isAnimating()) {
                    binding.lavLike.cancelAnimation()
                }
                binding.lavLike.progress = 0f
                binding.tvLikeCount.isSelected = false
            } else {
                // Leaves a running like animation alone, so a tap-started animation finishes
                // instead of jumping to its last frame.
                if (!binding.lavLike.isAnimating()) {
                    binding.lavLike.progress = 1f
                }
                binding.tvLikeCount.isSelected = true
            }
        }

        // Showing the list forces offset 1 so the header icons are fully visible above it. Hiding
        // it restores the fades from the saved sheetOffset.
        reviewViewModel.reviewListVisibleLiveData.observe(viewLifecycleOwner) {
            Logger.d("appraiseFragmentLiveData $it")
            binding.layoutReviewList.visible(it)
            if (!it) {
                hideFullReviewList()
                applyExpandOffset()
            } else {
                showFullReviewList()
                applyExpandOffset(1f)
            }
        }
        reviewViewModel.scoreLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.tvScore.text = it.formatAvg
            }
        }

        snsViewModel.toastLiveData.observe(viewLifecycleOwner) {
            toast(it ?: getString(R.string.common_failed))
        }

        gameDetailViewModel.toastLiveData.observe(viewLifecycleOwner) {
            toast(it)
        }

        gameDetailViewModel.followLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.tvFollow.setBackgroundResource(R.drawable.bg_following)
                binding.tvFollow.clearCompoundDrawables(true)
                binding.tvFollow.setTextColorRes(R.color.text_secondary)
                binding.tvFollow.setText(R.string.following)
            } else {
                binding.tvFollow.setBackgroundResource(R.drawable.bg_follow)
                binding.tvFollow.setDrawableStart(R.drawable.ic_follow_add)
                binding.tvFollow.setTextColorRes(R.color.text_primary)
                binding.tvFollow.setText(R.string.follow)
            }
        }

        // A share count of 0 shows the "share" label instead of a number.
        gameDetailViewModel.shareCountLiveData.observe(viewLifecycleOwner) {
            if (it != 0L) {
                binding.tvShareCount.text = NumberFormatUtil.formatCount(it)
            } else {
                binding.tvShareCount.setText(R.string.share)
            }
        }

        gameDetailViewModel.shareHighlightLiveData.observe(viewLifecycleOwner) {
            if (it) {
                binding.ivShare.setTint(R.color.text_primary)
                binding.tvShareCount.setTextColorRes(R.color.text_primary)
            } else {
                binding.ivShare.setTint(R.color.text_disabled)
                binding.tvShareCount.setTextColorRes(R.color.text_disabled)
            }
        }
    }

    /**
     * Links launcher events to the button: prepared shows the launching text, start opens the
     * launching dialog, and downloading switches to the downloading state.
     */
    fun observeLaunch() {
        tsLauncher.observeDownloadProgress(viewLifecycleOwner) { info, progress ->
            updateDownloadProgress(progress * 100, info.id)
        }
        tsLauncher.observeLaunch(viewLifecycleOwner) { callback ->
            callback.onPrepared { showDownloadComplete() }
            callback.onStart { dialogHelper.show() }
            callback.onDownloading { setDownloadingState() }
            // The button always returns to start. The dialog is dismissed here only on error. The
            // error handler and the result tracking run in both cases, and the reason is recorded
            // only on failure.
            callback.onFinish { launchParams, e ->
                showStartState()
                if (e != null) {
                    dialogHelper.dismiss()
                }
                LaunchErrorHandler.handle(this, launchParams, e)
                Analytics.track(EventConstants.EVENT_TS_LAUNCH_RESULT) {
                    put("status", if (e == null) "success" else "failed")
                    if (e != null) {
                        put("reason", ErrorUtil.describe(e) ?: "")
                    }
                    put("game_version_name", launchParams.gameVersionName)
                }
            }
        }
        // Waits until the app-ready state's second value is true, stops watching it, and only then
        // begins watching for update info. Each successful update result then opens an update
        // dialog when the update toggle is on.
        AppStateInteractor.readyState().observe(viewLifecycleOwner, true) { pair ->
            if (!pair.second) return@observe
            AppStateInteractor.readyState().removeObserver(viewLifecycleOwner)
            gameDetailViewModel.updateInfoLiveData.observe(viewLifecycleOwner) { result ->
                if (result.succeeded && PandoraToggle.isUpdateOpen) {
                    val updateDialog = UpdateDialog()
                    updateDialog.setUpdateInfo(result.successData)
                    updateDialog.setCategoryId(argsHolder.resIdBean.getCategoryId())
                    updateDialog.setGameId(argsHolder.gameId)
                    updateDialog.show(childFragmentManager, "update")
                }
            }
        }
    }

    /**
     * Sets the download button's click handler, tracking when the description is unfolded, and the
     * like toggle.
     */
    private fun setupViews() {
        downloadButton.setOnDebouncedClickListener {
            startGame()
        }
        binding.ftvDescription.setOnFoldTextStateChangeListener(object : FolderTextView.OnFoldTextStateChangeListener {
            override fun onFoldTextStateChange(isFold: Boolean) {
                if (!isFold) {
                    Analytics.track(EventConstants.EVENT_DESCRIPTION_EXPAND) {
                        putAll(getGameParamsMap())
                    }
                }
            }
        })

        // Taps are ignored while the like animation runs. The UI changes at once, and
        // snsViewModel.like is sent the new state.
        binding.layoutLike.setOnDebouncedClickListener {
            if (binding.lavLike.isAnimating()) {
                return@setOnDebouncedClickListener
            }
            val progress = binding.lavLike.progress
            val likeState: Int
            // Progress below 0.5 counts as not liked, so the tap likes with a vibration and
            // animation. Above 0.5 it unlikes by snapping to frame 0. Exactly 0.5 returns without
            // a request.
            if (progress < 0.5f) {
                likeState = 1
                VibrationUtil.vibrate()
                binding.lavLike.playAnimation()
                binding.tvLikeCount.isSelected = true
            } else {
                if (!(progress > 0.5f)) {
                    return@setOnDebouncedClickListener
                }
                binding.lavLike.progress = 0f
                likeState = 0
                binding.tvLikeCount.isSelected = false
            }
            snsViewModel.like(argsHolder.gameId, likeState)
        }
    }

    /**
     * Binds one loaded GameDetailInfo to the views. It rebuilds the cover stack from scratch, then
     * sets up author and tip sections and the share button visibility.
     */
    fun bindGameInfo(data: GameDetailInfo) {
        // 确保详情视图保持可见以显示游戏信息
        binding.layoutContent.visible()
        binding.loadingView.hide()
        binding.tvGameName.text = data.name
        binding.tvToolbarTitle.text = data.name
        val updateDescription = data.updateDescription
        if (!updateDescription.isNullOrBlank()) {
            binding.etvUpdateDescription.visible()
            // Falls back to the plain description when the tag drawable cannot be loaded.
            var text: CharSequence = updateDescription
            val drawable = getDrawableCompat(requireContext(), R.drawable.ic_update_tag)
            if (drawable != null) {
                drawable.setBounds(0, 0, dpFromFloat(14f), dpFromFloat(16f))
                // 首字符替换为更新标记图标
                val stringBuilder: Spannable = SpannableString("-$updateDescription")
                val imageSpan = CenterImageSpan(drawable, marginEnd = dp(6))
                stringBuilder.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                text = stringBuilder
            }
            // The text is given the available width (screen width minus 64dp) so it can lay itself
            // out.
            binding.etvUpdateDescription.setContent(
                text,
                screenWidth(this) - binding.dpOf(64)
            )
        } else {
            binding.etvUpdateDescription.gone()
        }
        binding.ftvDescription.text = data.description
        val created = getString(R.string.game_created_at, DateUtil.formatDate(data.createTime))
        // 更新时间不早于创建时间
        val publish = getString(
            R.string.game_updated_at,
            DateUtil.formatDate(data.releaseTime.coerceAtLeast(data.createTime))
        )
        binding.tvTime.text = "$created\n$publish"
        // Reapplies the button's current state and text after a rebind.
        bindScoreResult(data)

        // Videos are added before images, and each video also triggers a preload. The first entry
        // therefore decides isHorCover.
        clearCovers()
        data.videos?.forEach {
            covers.add(VideoGameCover.obtain(it))
            VideoPlayerController.preload()
        }
        data.images?.forEach {
            covers.add(ImageGameCover.obtain(it))
        }
        val firstCover = covers.firstOrNull()
        isHorCover = firstCover != null && firstCover.isHor()
        // Horizontal covers use the folded size. Others get a taller height from the same
        // screen-width base with a larger factor.
        coverHeight = if (isHorCover) coverSize else ((screenWidth(this) - dp(32)) * 1.4431487f).toInt()
        val coverCount = covers.size
        when (coverCount) {
            0 -> {
                binding.flCovers.gone()
            }
            // A single cover has no expand controls and no shadows. A vertical one gets a
            // container as tall as the cover.
            1 -> {
                val coverBinding = createCoverBinding(0)
                binding.flCovers.visible()
                setCoverVisibility(true)
                binding.iconView.gone()
                binding.divider6.gone()
                binding.flCovers.addView(coverBinding.root, 1)
                coverBindings.add(coverBinding)
                if (!isHorCover) {
                    binding.flCovers.setLayoutHeight(coverHeight)
                }
            }
            else -> {
                binding.flCovers.visible()
                setCoverVisibility(false)
                binding.divider6.visible()
                // Container growth needed at fraction 1. For two covers it is dp(43) + 2 ×
                // coverHeight − coverSize, so the open height equals the last cover's end position
                // plus its own height.
                expandHeight = dp(coverCount * 8 + 27) + coverHeight * coverCount - coverSize
                for (i in 0 until coverCount) {
                    val coverBinding = createCoverBinding(i)
                    // Inserting every cover at index 1 pushes earlier covers to higher child
                    // indexes, so cover 0 is drawn on top of the ones added after it.
                    binding.flCovers.addView(coverBinding.root, 1)
                    coverBindings.add(coverBinding)
                    coverOffsets.add(computeCoverOffset(i))
                }

                // Touch state lives in the listener's closure and is reset on each ACTION_DOWN.
                var touchDownX = 0f
                var touchDownY = 0f
                var isTouchValid = true
                val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
                // 在封面上横向滑动超过阈值时视为点击，触发展开
                binding.divider6.setOnTouchListener { _, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            touchDownX = event.x
                            touchDownY = event.y
                            isTouchValid = true
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val dx = abs(event.x - touchDownX)
                            val dy = abs(event.y - touchDownY)
                            if (isTouchValid) {
                                val slop = touchSlop.toFloat()
                                if (dx > slop || dy > slop) {
                                    if (dx > dy) {
                                        binding.divider6.performClick()
                                    }
                                    isTouchValid = false
                                }
                            }
                        }
                    }
                    // Returning false lets the view go on handling the gesture, so a normal tap
                    // still reaches the click listener below.
                    false
                }
                // divider6 opens the stack and is hidden once the animation ends. iconView closes
                // it again and shows divider6 first. Both check isAnimating so a tap during an
                // animation is ignored.
                binding.divider6.setOnClickListener {
                    if (!isAnimating && !isExpanded) {
                        isAnimating = true
                        isExpanded = true
                        animateExpand(complete = {
                            binding.divider6.gone()
                        })
                        Analytics.trackEvent(EventConstants.EVENT_COVER_EXPAND_CLICK, "gameid" to data.id)
                    }
                }
                binding.iconView.setOnClickListener {
                    if (!isAnimating && isExpanded) {
                        binding.divider6.visible()
                        isAnimating = true
                        isExpanded = false
                        animateExpand()
                    }
                }
                // Applies the current isExpanded state without animation, so a rebind keeps the
                // stack open or closed as it was and hides divider6 when it is open.
                animateExpand(false)
                binding.divider6.goneIf(isExpanded)
            }
        }

        val author = data.author
        // The author section appears only with a non-empty id and name. The follow button is
        // hidden when the author is the current user.
        if (author != null && author.id.isNotEmpty() && !author.name.isNullOrEmpty()) {
            setViewsVisible(arrayOf(binding.tvAuthorLabel, binding.ivAuthorAvatar, binding.tvAuthorName, binding.vAuthorDivider), true)
            binding.includeOfficial.ivOfficial.visible(author.isOfficial)
            binding.tvFollow.goneIf(gameDetailViewModel.isMe(author.id))
            Glide.with(this)
                .load(author.avatar)
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .transform(CircleTransform())
                .into(binding.ivAuthorAvatar)
            binding.tvAuthorName.text = author.name
            binding.layoutAuthor.setOnDebouncedClickListener {
                ProfileRouter.openUserProfile(this, author.id, "8", true)
            }
            binding.tvFollow.setOnDebouncedClickListener {
                gameDetailViewModel.toggleFollow()
            }
        } else {
            setViewsVisible(
                arrayOf(
                    binding.tvAuthorLabel,
                    binding.ivAuthorAvatar,
                    binding.tvAuthorName,
                    binding.vAuthorDivider,
                    binding.includeOfficial.root,
                    binding.tvFollow
                ),
                false
            )
        }

        // The tip and its divider share one visibility flag. The 16dp margin indents only the
        // first line of the tip.
        val showMwTip = !data.mwTip.isNullOrEmpty()
        binding.tvMwTip.isVisible = showMwTip
        binding.vMwTipDivider.isVisible = showMwTip
        if (showMwTip) {
            val mwTipText = SpannableString(data.mwTip)
            mwTipText.setSpan(
                LeadingMarginSpan.Standard(dp(16), 0),
                0,
                mwTipText.length,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvMwTip.text = mwTipText
        }
        // 命中分享 pgc实验，默认展示分享按钮
        binding.layoutShare.visible(PandoraToggle.enableSharePgc)
    }

    //region sns logic
    fun bindSnsCounts(sns: SnsInfo?) {
        // Missing sns info shows a formatted 0. The same text goes to both the top and bottom like
        // counts.
        val text = NumberFormatUtil.formatCount(sns?.likeCount ?: 0L)
        binding.tvLikeCount.text = text
        binding.tvLikeCountBottom.text = text
    }
    //endregion
}
