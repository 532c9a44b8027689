/*
 * Shows one UGC game's detail in a half-screen bottom-sheet dialog: author, banner, portraits,
 * description, like, follow and share counters, and a comment list with replies. initView first
 * sets up the sheet, app bar, layout listeners and click handlers in setupBottomSheet, then
 * subscribes to UgcDetailHalfState fields in bindData so that each state change repaints its
 * views. The comment rows are rebuilt by a controller from commentList and commentListLoadMore.
 * The slide offset, peek height and content height are fields shared by the sheet callback, the
 * layout listeners and updateSheetStyle, which turns them into status bar colour, alphas and
 * translations. Results from the comment and follow screens are passed back into vm.
 */
package app.ugc.detail

import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.gamedetail.GameDetailAnalytics
import editor2.BaseEditorDialogFragment
import app.storage3.viewBinding
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.editor.UgcDetailInfo
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.data.model.share.ShareRawData
import com.talrotix.gpark.databinding.FragmentUgcDetailHalfBinding
import com.talrotix.gpark.function.analytics.resid.ResIdBean
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.editor.detail.UgcDetailHalfArgs
import com.talrotix.gpark.ui.editor.detail.UgcDetailHalfState
import com.talrotix.gpark.ui.editor.detail.UgcDetailHalfViewModel
import com.talrotix.gpark.ui.editor.detail.commentlist.IUgcCommentListMixin
import com.talrotix.gpark.ui.editor.detail.reply.NorvaTiaState
import com.talrotix.gpark.ui.editor.detail.reply.NorvaTiaViewModel
import com.talrotix.gpark.ui.imgpre.ImgPreDialogFragment
import com.talrotix.gpark.ui.view.ExpandableTextView
import com.talrotix.gpark.ui.view.coordinatorlayout.BottomSheetCoordinatorBehavior
import comments.createComment
import comments.createReply
import comments.createReplyButton
import comments.createReplyLoading
import app.model.text.addLoadRetry
import app.model.text.loadMoreFooter
import app.model.text.addDivider
import app.model.text.addEmpty
import app.model.text.simpleControllerWithTwoProps
import app.model.text.spacer
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import app.lifecycle2.bindingDp
import app.lifecycle2.clickWithTrack
import app.lifecycle2.dp
import app.lifecycle2.getColorCompat
import app.lifecycle2.gone
import app.lifecycle2.setOnLayoutChangeListener
import app.lifecycle2.screenWidth
import app.lifecycle2.setDrawables
import app.lifecycle2.setFragmentResultListener
import app.lifecycle2.applyTopPadding
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setTextWithArgs
import app.lifecycle2.setImageTint
import app.lifecycle2.setVisible
import app.lifecycle2.sp
import app.lifecycle2.visible
import router.ProfileRouter
import app.navigation.UgcRouter
import share.GlobalShareDialog
import share.OnShareResultListener
import span.PaddingImageSpan
import analytics.Analytics
import analytics.EventConstants
import app.util2.DateUtils
import app.util2.NumberFormatter
import kotlin.math.abs
import mgs.interactor.AccountStore
import org.koin.android.ext.android.inject

class UgcDetailHalfFragment :
    BaseEditorDialogFragment(),
    IUgcCommentListMixin,
    OnShareResultListener {
    val binding: FragmentUgcDetailHalfBinding by viewBinding(FragmentUgcDetailHalfBinding::inflate)
    override fun createBinding() = binding

    /**
     * Last offset reported by the sheet: negative between hidden and peek, 0 at peek and 1 when
     * fully expanded. updateSheetStyle reads it.
     */
    private var sheetSlideOffset = 0f
    /**
     * Height of contentLayout in pixels. It is read once after the first non-empty layout and used
     * for the shadow translation above the peek.
     */
    private var contentHeight = 0
    /**
     * Set to true only while the sheet is in STATE_DRAGGING. Every other state and onDestroyView
     * reset it to false.
     */
    private var sheetExpanded = false

    private val dividerSize = dp(0.5f)
    private val iconSpacing = 6.dp

    private val headerOffset = 8.dp

    private val smallGap = 10.dp
    private val iconSize = 14.dp

    private val mediumGap = 16.dp
    private val largeGap = 20.dp
    private val titleShiftDistance = 40.dp

    private val collapseDistance = 48.dp
    private val dividerMargin = 60.dp
    private val spacerHeight = 120.dp

    val vm: UgcDetailHalfViewModel by fragmentViewModel()
    override val commentPresenter get() = vm

    override val fragment: Fragment = this

    override val pageType = 1L

    override val gameName = "9"
    override val gameId: String
        get() = args.ugcId

    private val accountStore: AccountStore by inject()

    /**
     * Kept on the fragment instance, so it survives onDestroyView. setupBottomSheet applies it as
     * the header's minimum height when the view is recreated.
     */
    private var savedHeaderHeight = 0

    /**
     * Starts at 520dp. The description's layout listener replaces it with a value derived from the
     * description's top, and the new value is pushed to the sheet and the guideline.
     */
    private var sheetPeekHeight = 520.dp
    private val analytics by lazy { GameDetailAnalytics() }

    /**
     * Lazy, but first built in onCreate through onRestoreInstanceState, so it exists before any
     * view. setupBottomSheet attaches it to the recycler.
     */
    private val commentController by lazy { controller() }

    /**
     * Created once with the fragment and shared by every comment, reply and reply-button row that
     * the controller emits.
     */
    private val itemListener = createCommentListCallback()

    // Comment item width
    private val commentWidth: Int
        get() = screenWidth - 84.dp

    // Reply item width
    private val replyWidth: Int
        get() = screenWidth - 118.dp

    override val replyViewModel: NorvaTiaViewModel by fragmentViewModel()

    /**
     * Absolute app bar offset in pixels. The game-name layout listener also reads it to pin the
     * collapsed title without waiting for a scroll event.
     */
    private var scrollOffset = 0
    /**
     * Stays 0 until gameNameView is laid out. While it is 0, the offset listener skips the pin and
     * unpin logic.
     */
    private var collapseThreshold = 0
    private var headerPinned = false

    /**
     * Holds a colour int resolved from color_453008 in setupBottomSheet, not a state flag. Every
     * reply row receives it.
     */
    private var descState: Int = 0
    /**
     * 1 after the description expands, 0 after it shrinks. updateDetailView passes it back so a
     * rebind keeps the user's choice.
     */
    private var descExpandState = 0
    /**
     * Last seen top of descriptionView. The peek height is only recomputed when this changes.
     */
    private var lastHeaderTop = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.trackGameEnter(args.ugcId, "", -1L, "UGC", args.resIdBean)
        // Restored here and saved in onSaveInstanceState with the same bundle, so the controller's
        // state follows the fragment across recreation.
        commentController.onRestoreInstanceState(savedInstanceState)
        observeMentions()
    }

    override fun onDestroyView() {
        // Clears the reply target and records the header height before super tears the view down,
        // while binding is still reachable.
        replyViewModel.clearReplyTarget(null)
        savedHeaderHeight = binding.headerLayout.height
        sheetExpanded = false
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        commentController.onSaveInstanceState(outState)
    }

    override fun onStop() {
        super.onStop()
        // Sets the DialogAnimationGameDetail2 window animation only when a different one is set.
        // Later show and hide transitions then use it.
        if (dialog?.window?.attributes?.windowAnimations != R.style.DialogAnimationGameDetail2) {
            dialog?.window?.setWindowAnimations(R.style.DialogAnimationGameDetail2)
        }
    }

    override fun requireLogin(action: () -> Unit) {
        // Runs the action at once for a logged-in account. Otherwise the same lambda is handed to
        // showLoginDialog.
        if (accountStore.isLoggedIn()) action() else showLoginDialog(action)
    }

    override fun refreshList() {
        vm.detailInfo ?: return
        // Opens only once the detail is in; this build's router takes the game id alone.
        UgcRouter.openCommentWithCallback(this, gameId)
    }

    override fun getExtraTag(): String = "ugc_detail"
    override fun getThemeRes(): Int = R.style.Theme_HalfScreenDialog3

    override fun initView() {
        super.initView()
        // Runs before bindData, so showLoading and the recycler's controller are in place before
        // any subscription can hide the loading view or deliver rows.
        setupBottomSheet()
        bindData()
    }

    override fun isBackgroundDimDisabled(): Boolean = true

    override fun getHeight2(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    private fun bindData() {
        setFragmentResultListener(
            "UgcCommentFragment",
            viewLifecycleOwner
        ) { _, bundle ->
            val addComment = bundle.getParcelable<Parcelable>("UgcCommentFragment") as? PostComment
            vm.addComment(addComment)
        }
        setFragmentResultListener(
            "RESULT_FOLLOW",
            viewLifecycleOwner
        ) { _, bundle ->
            val uuid = bundle.getString("uuid")
            val detailInfo = vm.latestDetailInfo
            val userId = detailInfo?.userUuid
            // Applies the follow result only for this UGC's author. If both the result's uuid and
            // the loaded userUuid are null, they also compare equal.
            if (userId == uuid) {
                vm.setFollowStatus(bundle.getBoolean("isFollow"))
            }
        }

        vm.onAsync(
            UgcDetailHalfState::detail,
            onFail = {
                binding.loadingView.showError()
            }
        ) { info ->
            vm.refresh()
            binding.loadingView.hide()
            updateDetailView(info)
        }

        // uniqueOnly delivers each distinct template value once, so a redelivered state does not
        // start the same template game again.
        vm.onAsync(UgcDetailHalfState::template, deliveryMode = uniqueOnly()) { template ->
            loadingHelper?.startTemplateGame(this, template, ResIdBean.create().setSourceType(7902))
        }

        vm.onEach(UgcDetailHalfState::likeStatus) { (liked, likeCount) ->
            binding.likeCountView.isSelected = liked
            binding.likeImage.isSelected = liked
            binding.likeCountView.text = NumberFormatter.format(likeCount)
        }

        vm.onEach(UgcDetailHalfState::commentList, UgcDetailHalfState::commentListLoadMore) { comments, loadMore ->
            if (comments is Success && loadMore is Success) {
                Analytics.send(EventConstants.ugcCommentShow, "gameid" to gameId)
                binding.metaTextView1.visible()
                binding.metaTextView8.text = NumberFormatter.format(comments().total)
            }
        }

        vm.onEach(UgcDetailHalfState::follow) { follow ->
            if (follow) {
                binding.shapeableImageView2.setBackgroundResource(R.drawable.bg_followed)
                binding.shapeableImageView2.setDrawables()
                binding.shapeableImageView2.setTextColorRes(R.color.text_followed)
                binding.shapeableImageView2.setText(R.string.followed)
            } else {
                binding.shapeableImageView2.setBackgroundResource(R.drawable.bg_follow)
                binding.shapeableImageView2.setDrawables(left = R.drawable.ic_follow_add)
                binding.shapeableImageView2.setTextColorRes(R.color.highlight)
                binding.shapeableImageView2.setText(R.string.follow)
            }
        }

        vm.onEach(UgcDetailHalfState::shareCount) { shareCount ->
            if (shareCount == 0L) {
                binding.imageView2.setText(R.string.share)
            } else {
                binding.imageView2.text = NumberFormatter.format(shareCount)
            }
        }

        vm.onEach(UgcDetailHalfState::shared) { shared ->
            if (shared) {
                binding.separatorView1.setImageTint(R.color.highlight)
                binding.imageView2.setTextColorRes(R.color.highlight)
            } else {
                binding.separatorView1.setImageTint(R.color.icon_default)
                binding.imageView2.setTextColorRes(R.color.icon_default)
            }
        }

        // Error toasts are registered for the detail, template and load-more requests, and for the
        // reply view model's add-reply result.
        vm.registerToast(UgcDetailHalfState::toast)
        vm.registerAsyncErrorToast(UgcDetailHalfState::detail)
        vm.registerAsyncErrorToast(UgcDetailHalfState::template)
        vm.registerAsyncErrorToast(UgcDetailHalfState::commentListLoadMore)
        replyViewModel.registerAsyncErrorToast(NorvaTiaState::addReplyResult)
    }

    fun controller(): MetaEpoxyController = simpleControllerWithTwoProps(
        vm,
        UgcDetailHalfState::commentList,
        UgcDetailHalfState::commentListLoadMore
    ) { commentList, loadMore ->
        if (commentList is Success) {
            val comments = commentList().dataList
            if (!comments.isNullOrEmpty()) {
                // For each comment, the order is: a spacer, then the comment, then its replies
                // unless it is collapsed, then a loading row or a reply-button row, then a
                // divider. Ids built from commentId keep the rows distinct.
                comments.forEachIndexed { commentIndex, comment ->
                    spacer(
                        height = if (commentIndex == 0) {
                            // The first comment gets the smaller top gap (10dp). Every later
                            // comment is separated by 20dp.
                            smallGap
                        } else {
                            largeGap
                        }
                    )
                    createComment(false, commentIndex, comment, commentWidth, itemListener)
                    if (!comment.collapse) {
                        // Author replies are emitted before the regular reply page, and they pass
                        // true as the third argument where regular replies pass false.
                        comment.authorReply?.forEachIndexed { authorReplyIndex, authorReply ->
                            createReply(authorReply, commentIndex, true, descState, replyWidth, itemListener, false, authorReplyIndex)
                        }
                        comment.replyCommonPage?.dataList?.forEachIndexed { replyIndex, reply ->
                            createReply(reply, commentIndex, false, descState, replyWidth, itemListener, false, replyIndex)
                        }
                    }
                    val needFooter = comment.showReplyButtons
                    // A loading comment shows only the loading row, even when it would also show
                    // reply buttons.
                    if (comment.loading) {
                        createReplyLoading(comment)
                    } else if (needFooter) {
                        createReplyButton(comment, commentIndex, itemListener)
                    }
                    addDivider(
                        dividerSize,
                        R.color.color_FFF8EB,
                        dividerMargin,
                        if (needFooter) smallGap else mediumGap,
                        text = "UgcCommentDivider-${comment.commentId}"
                    )
                }
                // For example, with total 25 and 20 loaded, the load-more footer is shown. With 20
                // of 20 loaded, a 120dp spacer ends the list instead.
                if (commentList().total > comments.size) {
                    // No end text here: more comments stand on the server than the sheet loaded.
                    loadMoreFooter(loadMore, idStr = "UgcCommentLoadMore", showEnd = false) { vm.refresh() }
                } else {
                    spacer(height = spacerHeight, idStr = "UgcCommentSpacer")
                }
            } else {
                // Shown for a successful result with a null or empty list. It is offset from the
                // top by the 48dp collapse distance.
                addEmpty(R.drawable.ic_empty_comment, R.string.no_comments, top = collapseDistance)
            }
        } else {
            // Any non-Success first page shows a load/retry row driven by the load-more async, and
            // a retry calls vm.refresh.
            addLoadRetry(loadMore) { vm.refresh() }
        }
    }

    private fun setupBottomSheet() {
        if (savedHeaderHeight != 0) {
            binding.headerLayout.setMinHeight(savedHeaderHeight)
        }
        // Resolved before any comment row is built from it, because the rows are emitted only
        // after bindData subscribes.
        descState = requireContext().getColorCompat(R.color.color_453008)
        updateSheetStyle()
        getSheetBehavior().apply {
            setPeekHeight(sheetPeekHeight)
            setHideable(true)
            // onSlide stores the offset and restyles at once, so the status bar and headers track
            // the finger continuously.
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    sheetSlideOffset = slideOffset
                    updateSheetStyle()
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {
                        BottomSheetBehavior.STATE_DRAGGING -> {
                            sheetExpanded = true
                        }
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            sheetExpanded = false
                            // If the last reported slide stayed below 0.9 when the sheet settled
                            // expanded, the offset is forced to 1. The fully expanded style is
                            // then applied anyway.
                            if (sheetSlideOffset < 0.9f) {
                                sheetSlideOffset = 1f
                                updateSheetStyle()
                            }
                        }
                        BottomSheetBehavior.STATE_HIDDEN -> {
                            sheetExpanded = false
                            // Hiding the sheet by dragging it down closes the whole dialog.
                            dismissAllowingStateLoss()
                        }
                        else -> {
                            sheetExpanded = false
                        }
                    }
                }
            })
        }
        val parentHost = binding.contentLayout
        // If contentLayout already has a finished, non-empty layout, its height is read directly.
        // Otherwise a listener waits for the first non-empty layout and then removes itself, so
        // the height is read only once.
        if (androidx.core.view.ViewCompat.isLaidOut(parentHost) && !parentHost.isLayoutRequested && parentHost.width > 0 && parentHost.height > 0) {
            contentHeight = binding.contentLayout.height
        } else {
            parentHost.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    if (bottom - top > 0 && right - left > 0) {
                        view.removeOnLayoutChangeListener(this)
                        contentHeight = binding.contentLayout.height
                    }
                }
            })
        }
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val totalScrollRange = binding.appBarLayout.totalScrollRange

            scrollOffset = abs(verticalOffset)
            binding.dragBar.translationY = scrollOffset.toFloat()

            val title8ScrollRange = collapseDistance

            // While scrollOffset is below totalScrollRange minus 48dp, the titles stay in place
            // and the collapsed title is fully opaque. Only the last 48dp of scrolling drives the
            // transition.
            if (scrollOffset >= 0 && scrollOffset < (totalScrollRange - title8ScrollRange)) {

                binding.metaTextView9.translationX = 0f
                binding.metaTextView8.translationX = 0f
                binding.collapsedTitle.alpha = 1f
            } else {
                // For example, with totalScrollRange 200px, 48px of range and scrollOffset 176:
                // openFraction is 24/48 = 0.5, the titles shift by 0.5 × 40dp and the collapsed
                // title alpha is 0.5. At 200 the fraction reaches 0.
                val openFraction = (totalScrollRange - scrollOffset).toFloat() / title8ScrollRange

                val t8TranslationX = (1 - openFraction) * titleShiftDistance
                binding.metaTextView9.translationX = t8TranslationX
                binding.metaTextView8.translationX = t8TranslationX
                binding.collapsedTitle.alpha = openFraction
            }

            // When the app bar is fully collapsed, interceptParentView gets true for
            // disallow-intercept and the sheet behavior gets false for intercept. Below the
            // maximum, both flags are reversed.
            val reachedStrictMax = scrollOffset >= totalScrollRange
            binding.interceptParentView.setDisallowIntercept(reachedStrictMax)
            getSheetBehavior().setIntercept(!reachedStrictMax)

            // Slide the collapsed title in once the game name has scrolled out of view
            if (collapseThreshold > 0) {
                // Animates only on a change of headerPinned, cancelling any running animation
                // first. Pinned slides the title to 0, unpinned moves it back down by 48dp.
                if (scrollOffset >= collapseThreshold) {
                    if (!headerPinned) {
                        headerPinned = true
                        binding.collapsedTitle.animate().cancel()
                        binding.collapsedTitle.animate().translationY(0f)
                    }
                } else {
                    if (headerPinned) {
                        headerPinned = false
                        binding.collapsedTitle.animate().cancel()
                        binding.collapsedTitle.animate().translationY(collapseDistance.toFloat())
                    }
                }
            }
        })

        binding.bottomSheetCoordinatorLayout.setLifecycleOwner(viewLifecycleOwner)
        // Keeps the guideline 48dp above the peek line. The description listener repeats this
        // whenever the peek height changes.
        binding.secondGuideline.applyTopPadding(sheetPeekHeight - binding.bindingDp(48))

        binding.imageButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.shapeableImageView1.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // The root, the close button and shapeableImageView1 all dismiss with state loss allowed.
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Shown here and hidden only by a successful detail delivery. A failed delivery switches
        // it to its error view, whose retry calls vm.refresh.
        binding.loadingView.showLoading()

        binding.loadingView.setRetryListener {
            vm.refresh()
        }

        binding.imageView1.clickWithTrack {
            onCommentAction()
        }

        binding.metaTextView1.clickWithTrack {
            onWriteCommentClick()
        }

        Analytics.send(
            EventConstants.ugcDetailHalfShow,
            "ugcid" to gameId,
            "parentid" to vm.parentId,
            // This build's ResIdBean carries the category as its source type and no param1/param2.
            "show_categoryid" to args.resIdBean.getSourceType(),
            "show_source" to args.resIdBean.sourceName,
            "show_paramextra" to (args.resIdBean.getExtraInfo().orEmpty()),
            "source" to args.source,
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.setController(commentController)

        binding.shapeableImageView2.clickWithTrack {
            vm.onFollowClicked()
        }

        headerPinned = false
        binding.gameNameView.setOnLayoutChangeListener(viewLifecycleOwner) { view, _, _, _, _, _, _, _, _ ->
            collapseThreshold = view.height + headerOffset
            if (!headerPinned && scrollOffset >= collapseThreshold) {
                headerPinned = true
                binding.collapsedTitle.translationY = 0f
            }
        }

        // Peek height follows the position of the description
        binding.descriptionView.setOnLayoutChangeListener(viewLifecycleOwner) { view, _, _, _, _, _, _, _, _ ->
            if (lastHeaderTop != view.top) {
                lastHeaderTop = view.top
                // For example, with a top of 300px at density 2 and font scale 1: 300 + 160 + 80 =
                // 540px. The sheet's peek changes only if this differs from the current value, and
                // the change is animated.
                val peekHeight = view.top + view.dp(80) + view.sp(40)
                if (sheetPeekHeight != peekHeight) {
                    sheetPeekHeight = peekHeight
                    getSheetBehavior().setPeekHeight(sheetPeekHeight, true)
                    binding.secondGuideline.applyTopPadding(sheetPeekHeight - view.dp(48))
                }
            }
        }
        // The share icon, its count and labelGroup are shown only when enableShareUgc is on.
        // initClickListeners uses the same flag for labelGroup's click.
        setVisible(
            binding.separatorView1, binding.imageView2, binding.labelGroup.root,
            visible = PandoraToggle.enableShareUgc
        )
    }

    private fun updateDetailView(info: UgcDetailInfo) {
        val glide = Glide.with(this)
        glide.load(info.userIcon).circleCrop().into(binding.avatarView)
        binding.userNameView.text = info.userName
        binding.officialInclude.officialIcon.visible(info.isOfficial())
        binding.releaseCountView.setTextWithArgs(R.string.release_count, info.userReleaseCount)
        glide.load(info.banner)
            .placeholder(R.drawable.placeholder_banner)
            .error(R.drawable.placeholder_banner)
            .into(binding.bannerView)
        val portraits = info.portraits ?: emptyList()
        // All three portrait views are always bound. An index past the end of the list loads an
        // empty string with the same placeholder and error drawables, so no earlier image is left
        // behind.
        arrayOf(binding.portrait1, binding.portrait2, binding.portrait3).forEachIndexed { index, view ->
            glide.load(if (index < portraits.size) portraits[index] else "")
                .placeholder(R.drawable.placeholder_avatar)
                .error(R.drawable.placeholder_avatar)
                .into(view)
        }
        binding.viewCountView.text = NumberFormatter.formatPageView(info.pageView)
        binding.gameNameView.text = info.ugcGameName
        binding.collapsedTitle.text = info.ugcGameName
        binding.descriptionView.setShrinkEnabled(false)
        binding.descriptionView.updateText(
            if (!info.ugcGameDesc.isNullOrBlank()) info.ugcGameDesc else getString(R.string.no_description),
            screenWidth - titleShiftDistance,
            descExpandState
        )
        val createdText = getString(R.string.created_at, DateUtils.formatDate(info.createTime))
        val updatedText = getString(
            R.string.updated_at,
            DateUtils.formatDate(info.updateTime.coerceAtLeast(info.createTime))
        )
        binding.timeView.text = "$createdText\n$updatedText"
        // Runs on every detail delivery, so each listener is set again on the same views.
        initClickListeners()
        val hasTip = !info.mwTip.isNullOrEmpty()
        binding.mwTipView.visible(hasTip)
        if (hasTip) {
            val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mw_tip)
            binding.mwTipView.text = if (drawable != null) {
                // The icon is 14dp square with 6dp padding to its right. If the drawable cannot be
                // loaded, the plain tip text is shown.
                drawable.setBounds(0, 0, iconSize, iconSize)
                // The leading "-" is replaced by the icon
                SpannableString("-" + info.mwTip).apply {
                    setSpan(PaddingImageSpan(drawable, rightPadding = iconSpacing), 0, 1, 17)
                }
            } else {
                info.mwTip
            }
        }
        // The follow button is hidden when the author is the current account.
        binding.shapeableImageView2.gone(vm.isMe(info.userUuid))
    }

    private fun initClickListeners() {
        binding.userLayout.clickWithTrack(::handleUserClick)
        binding.likeIcon.clickWithTrack {
            onLikeAction()
        }
        binding.bannerView.clickWithTrack {
            previewBanner()
        }
        // UgcRouter has no openMore in this build, and no caller or page says what it opens.
        // binding.moreButton.clickWithTrack {
            // UgcRouter.openMore(this)
        // }
        binding.descriptionView.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                descExpandState = 1
            }

            override fun onShrink(view: ExpandableTextView) {
                descExpandState = 0
            }
        })
        if (PandoraToggle.enableShareUgc) {
            binding.labelGroup.root.clickWithTrack {
                openPost()
            }
        }
    }

    private fun onLikeAction() {
        // The type is read before toggleLikeAction: "1" when already liked and "2" when not liked.
        // The haptic tick fires only for the not-liked case.
        val type = if (vm.isLiked()) {
            "1"
        } else {
            binding.likeIcon.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            "2"
        }
        Analytics.send(
            EventConstants.ugcDetailLikeClick,
            "ugcid" to gameId,
            "parentid" to vm.parentId,
            "type" to type
        )
        vm.toggleLikeAction()
    }

    override fun getShareSourceName() = getExtraTag()

    override fun onShareDataReceived(data: ShareRawData) {
        // Only share results from the "ugcDetail" scene for this same ugcId increase the share
        // count.
        if (data.scene != "ugcDetail") return
        if (data.ugcGame?.id != args.ugcId) return
        vm.incrementCount()
    }

    private fun openPost() {
        withState(vm) { state ->
            val detail = state.detail() ?: return@withState
            GlobalShareDialog.show(
                childFragmentManager,
                ShareRawData.ugc(detail.copy(loveQuantity = state.likeStatus.second), null),
                vm.shareTag()
            )
        }
    }

    private fun previewBanner() {
        val banner = vm.detailInfo?.banner ?: return
        // A null or blank banner opens no preview.
        if (banner.isBlank()) return
        ImgPreDialogFragment.show(requireActivity(), arrayOf(banner), "ugc_detail_half", 0)
    }

    private fun handleUserClick(view: View) {
        // The click event is sent even when no detail is loaded yet. After the event, the method
        // returns without navigating.
        Analytics.send(
            EventConstants.ugcDetailAuthorClick,
            "ugcid" to gameId,
            "parentid" to vm.parentId
        )
        val userUuid = vm.detailInfo?.userUuid ?: return
        // requireParentFragment throws IllegalStateException when this fragment has no parent
        // fragment.
        ProfileRouter.openProfile(requireParentFragment(), userUuid, "9", true)
    }

    private fun onCommentAction() {
        Analytics.send(
            EventConstants.ugcDetailActionClick,
            "ugcid" to gameId,
            "parentid" to vm.parentId
        )
        // The action event is always sent. The game starts only if the detail is loaded and
        // loadingHelper is non-null.
        val info = vm.detailInfo ?: return
        loadingHelper?.startUgcGame(this, info.id, info.packageName, info.ugcGameName.orEmpty(), info.availableGameCode, args.resIdBean)
    }

    private fun updateSheetStyle() {
        // Returns early when the binding is not ready, because the sheet callback and
        // setupBottomSheet can call this at any time.
        if (!isBindingInitialized()) return
        val offset = sheetSlideOffset.coerceAtLeast(0f)
        val window = dialog?.window
        // The slide offset is clamped to at least 0. For example, an offset of 0.5 gives a white
        // status bar at alpha 127, and any negative offset makes it fully transparent.
        window?.setStatusBarColor(Color.argb((offset * 0xff).toInt(), 0xff, 0xff, 0xff))

        binding.shapeableImageView1.setAlpha(offset)
        binding.metaTextView3.alpha = offset
        binding.metaTextView4.alpha = 1 - offset
        // The drag bar is hidden only at an offset of exactly 1, when the sheet is fully expanded.
        binding.dragBar.setVisible(offset != 1f)

        val constraintY = if (sheetSlideOffset < 0) {
            // Below the peek, the content moves down in proportion. For example, an offset of
            // -0.25 with a 520px peek gives 130px.
            sheetPeekHeight * abs(sheetSlideOffset)
        } else {
            0f
        }

        binding.constraintLayout.translationY = constraintY

        val bgAlpha = sheetSlideOffset * -1f
        // For example, an offset of -0.25 with a 520px peek moves the shadow down 130px. An offset
        // of 0.5 with 1500px content moves it up 0.5 × 980 = 490px.
        binding.shadowLayout.translationY = bgAlpha * if (sheetSlideOffset < 0) {
            sheetPeekHeight
        } else {
            contentHeight - sheetPeekHeight
        }
    }

    private fun getSheetBehavior() =
        BottomSheetCoordinatorBehavior.from(binding.bottomSheetCoordinatorLayout)

    /**
     * Read lazily on first access. onCreate already uses it through ugcId, resIdBean and gameId.
     */
    private val args: UgcDetailHalfArgs by args()

}
