/*
 * Shows a game's paged review list with a star-rating summary, a sort menu and a per-item "more"
 * menu for reporting or deleting reviews and replies. initView registers back handling, builds the
 * adapters and popups, then subscribes to the view model, and loadData asks for the first data.
 * Review pages arrive through viewModel.reviewFlow into ReviewPagingAdapter. LiveData results from
 * the view model change single items in place: the item's index is found in the adapter snapshot
 * by commentId, the peeked item is edited, and notifyItemChanged is called with a payload string.
 * The "more" popup stores its target as ReportData in the view model, and the report, delete and
 * report-reason handlers read it back from there.
 */
package com.talrotix.gpark.ui.drabero

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.clearFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.drabero.AppraiseReply
import com.talrotix.gpark.data.model.drabero.AppraiseReplyListResult
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.ReportData
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.data.model.drabero.ResultAttitudeChange
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.databinding.FragmentReviewListBinding
import com.talrotix.gpark.databinding.ItemDrabeRoAllBinding
import com.talrotix.gpark.databinding.PopUpMoreMyReviewBinding
import com.talrotix.gpark.databinding.PopUpMostFavorableReviewBinding
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import account.AccountInteractor
import analytics.Analytics
import analytics.EventConstants
import app.fragment.BaseFragment as ViewBindingFragment
import app.storage3.LifecycleViewBindingProperty as ViewBindingDelegate
import exposure.ReviewListAdapter
import app.lifecycle2.dp
import app.lifecycle2.gone
import app.lifecycle2.singleClick
import app.lifecycle2.toast
import app.lifecycle2.visible
import kotlinx.coroutines.flow.collectLatest
import loadstate.LoadStateFooterAdapter
import app.logging.Logger2 as Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import pagingext.withLoadingView
import popup.AnchorPopupWindow
import repository.ReviewRepository
import resource.R
import review.ReviewDeleteListener
import review.ReviewListViewModel
import reviewadapter.MyReviewAdapter
import reviewadapter.ReplyDialog
import reviewadapter.ReviewPagingAdapter
import router.HomePageRouter
import router.ReportAnalytics
import transform.RoundCornerTransform
import app.util2.NumberFormatter as NumberFormatUtil
import util.ScreenUtil
import app.viewutil.ToastUtil

/**
 * Needs both initView and loadData from the base class: initView builds views and observers, and
 * loadData starts the requests they react to.
 */
class ReviewListFragment : ViewBindingFragment() {
    override val binding: FragmentReviewListBinding by ViewBindingDelegate {
        FragmentReviewListBinding.inflate(bindingInflater())
    }

    /**
     * Resolved from the Koin global context on first use, not injected through the constructor.
     */
    private val repository by lazy {
        GlobalContext.get().get<ReviewRepository>()
    }

    /**
     * Read once from the account LiveData's current value. If no account is present at first
     * access, this stays an empty string for the life of the fragment.
     */
    private val uuid by lazy {
        GlobalContext.get().get<AccountInteractor>().accountLiveData.value?.uuid ?: ""
    }

    /**
     * Falls back to "0" only when there are no arguments at all.
     */
    private val gameId by lazy {
        arguments?.getString("gameId") ?: "0"
    }

    private val authorId by lazy {
        arguments?.getString("authorId") ?: ""
    }

    /**
     * getInt returns 0 for a missing key, so the game-only default applies only when arguments is
     * null. newInstance always puts this key.
     */
    val modeCode by lazy {
        arguments?.getInt("modeCode") ?: RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY
    }

    private val viewModel: ReviewListViewModel by viewModel()

    val myReviewAdapter by lazy {
        MyReviewAdapter(Glide.with(this))
    }

    /**
     * Inflated lazily with requireContext, so it must first be touched after attach.
     * setupMorePopup touches it from initViews.
     */
    private val moreBinding by lazy {
        PopUpMoreMyReviewBinding.inflate(LayoutInflater.from(requireContext()))
    }

    val sortBinding by lazy {
        PopUpMostFavorableReviewBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Both popups are assigned in initViews, and onDeleteView dismisses both. Any path that
     * reaches onDestroyView without initView having run would touch uninitialised properties.
     */
    private lateinit var morePopup: AnchorPopupWindow
    private lateinit var sortPopup: AnchorPopupWindow
    /**
     * Set only by newInstance. When it is null, a back press only clears the view model's back
     * state.
     */
    private var onBackPressedCallback: (() -> Unit)? = null

    private var reviewAdapter: ReviewPagingAdapter? = null
    /**
     * Lazy, so one callbacks object is shared by every ReviewPagingAdapter that setupRecyclerView
     * builds.
     */
    private val adapterCallbacks by lazy { createCallbacks() }
    private var listAdapter: ReviewListAdapter<GameAppraiseData, ItemDrabeRoAllBinding>? = null
    private lateinit var concatAdapter: ConcatAdapter
    /**
     * Starts as most-favorable to match the request in loadData. The sort handlers compare against
     * it to skip needless reloads.
     */
    private var queryType = RequestGameReviewsParam.QUERY_TYPE_MOST_FAVORABLE
    private val itemSpacing = 12.dp
    /**
     * Adds bottom spacing under every child of the RecyclerView, including the load-state footer
     * row that ConcatAdapter appends.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.bottom = itemSpacing
        }
    }

    /**
     * Turns adapter events into view model calls, analytics events, navigation and the reply
     * dialog.
     */
    private fun createCallbacks() = object : ReviewPagingAdapter.Callbacks {
        override fun onReplyInput(text: String?, isFromEditText: Boolean) {
            Logger.d("likeReplyCallback")
            viewModel.onReplyInput(text, isFromEditText)
        }

        override fun onLoadMoreReplies(view: View?, item: GameAppraiseData) {
            Logger.d("moreReplyCallback")
            viewModel.loadMoreReplies(item)
        }

        // Sends a reply-click analytics event keyed by the current gameId and the exposed comment
        // id.
        override fun onCommentExposed(commentId: String) {
            Logger.d("sendEventCallback")
            Analytics.track(EventConstants.EVENT_REVIEW_REPLY_CLICK) {
                it["gameid"] = gameId
                it["reviewid"] = commentId
                it["from"] = "2"
            }
        }

        // The second argument to like is always false from this path. The position is passed along
        // so the view model can report which row changed.
        override fun onLikeToggled(item: GameAppraiseData, position: Int) {
            Logger.d("likeCallback")
            viewModel.like(item, false, position)
        }

        override fun onReplyItemAction(
            isLike: Boolean,
            item: GameAppraiseData?,
            appraiseReply: AppraiseReply,
            position: Int
        ) {
        }

        // Captures the item and the position from the moment of the tap, so the dialog's result is
        // applied to that row even if the list changes meanwhile.
        override fun onReplyTo(
            item: GameAppraiseData,
            position: Int,
            replyId: String,
            commentId: String,
            replyUserName: String,
            replyContent: String
        ) {
            Logger.d("replyCommentCallback $uuid $replyUserName $replyContent")
            ReplyDialog.show(
                this@ReviewListFragment,
                uuid,
                replyId,
                commentId,
                replyUserName,
                replyContent,
                "1",
                gameId
            ) { isSuccess, message ->
                onReplyCommentResult(item, position, commentId, isSuccess, message)
            }
        }

        override fun onAvatarTapped(ugcId: String) {
            Logger.d("jumpHomePage")
            HomePageRouter.openHomePage(this@ReviewListFragment, ugcId, "game_review")
        }

        override fun onMoreMenuClicked(
            view: View,
            commentId: String,
            replyId: String,
            reviewCreatorId: Int,
            isMine: Boolean,
        ) {
            Logger.d("moreCallback")
            showMorePopup(view, commentId, replyId, reviewCreatorId, isMine)
        }
    }

    /**
     * On success, the dialog's message is passed to the view model together with the captured item
     * and position. On failure, the same message is shown as a toast.
     */
    private fun onReplyCommentResult(item: GameAppraiseData, position: Int, commentId: String, isSuccess: Boolean, message: String?) {
        if (isSuccess) {
            ToastUtil.showShort(requireContext(), R.string.reply_success)
            viewModel.addReplyResult(item, position, commentId, message)
        } else {
            ToastUtil.show(requireContext(), message)
        }
    }

    companion object {

        /**
         * Packs the values into arguments, with a null modeCode replaced by game-only. onBack is
         * set on the instance rather than in the bundle.
         */
        fun newInstance(
            gamePkg: String,
            gameId: String,
            authorId: String = "",
            modeCode: Int? = RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY,
            queryType: Int? = null,
            onBack: (() -> Unit)? = null,
            gameIcon: String = "",
        ): ReviewListFragment {
            return ReviewListFragment().apply {
                arguments = Bundle().apply {
                    putString("gamePkg", gamePkg)
                    putString("gameId", gameId)
                    putString("gameIcon", gameIcon)
                    putString("authorId", authorId)
                    putInt(
                        "modeCode",
                        modeCode ?: RequestGameReviewsParam.MODULE_TYPE_GAME_ONLY
                    )
                }
                onBackPressedCallback = onBack
            }
        }
    }

    override fun getPageName(): String =
         "review_list"

    override fun initView() {
        // The callback is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. While the view exists it consumes every back press, so the activity's default
        // back handling runs only if onBack performs it.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            Logger.d("handleOnBackPressed 22 ${viewModel.backState().value}")
            viewModel.clearBackState(false)
            onBackPressedCallback?.invoke()
        }
        // Must run before observeViewModel, because ReviewListAdapter there is handed
        // reviewAdapter, which setupRecyclerView creates. Reversing the order would pass null.
        initViews()
        observeViewModel()
    }

    /**
     * Always requests most-favorable order, whatever queryType currently holds.
     */
    override fun loadData() {
        Logger.d("loadFirstData gameId=$gameId")
        viewModel.loadFirst("1", gameId)
        viewModel.loadReviews(gameId, RequestGameReviewsParam.QUERY_TYPE_MOST_FAVORABLE, modeCode)
    }

    private fun showMorePopup(
        view: View,
        commentId: String,
        replyId: String,
        reviewCreatorId: Int,
        isMine: Boolean
    ) {
        // Stores the target in the view model, so the report and delete handlers can read it after
        // the user picks a menu entry.
        viewModel.reportData(ReportData(reviewCreatorId, commentId, replyId))
        updateEmptyViews(isMine)
        // Measuring with UNSPECIFIED gives the content's natural width before the popup is shown.
        moreBinding.llMoreContent.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // Example: content 160dp wide and anchor 24dp gives xOff = 160 − 22 − 24 = 114dp. The
        // popup then opens 114dp to the left of the anchor and 20dp above it.
        val xOff = moreBinding.llMoreContent.measuredWidth - 22.dp - view.measuredWidth
        morePopup.showAtAnchor(view, -xOff, -20.dp)
    }

    /**
     * Exactly one entry is visible: the report entry for other people's items and the delete entry
     * for the user's own.
     */
    private fun updateEmptyViews(isMine: Boolean) {
        moreBinding.metaTextView1.visibility = if (!isMine) View.VISIBLE else View.GONE
        moreBinding.metaTextView2.visibility = if (isMine) View.VISIBLE else View.GONE
    }

    /**
     * A position of −1 means the review was not found, and the row is then left untouched. The
     * payload lets the adapter rebind only the reply part.
     */
    private fun shieldReply(position: Int) {
        Logger.d("shieldReplyItem position $position")
        if (position >= 0) {
            reviewAdapter?.notifyItemChanged(position, "shield_or_report_reply_opinion")
        }
    }

    /**
     * The sort label is set from queryType before the popup exists. The popup is full screen, so a
     * tap on its backdrop root reaches showSortPopupDismiss.
     */
    fun setupSortPopup() {
        if (queryType == RequestGameReviewsParam.QUERY_TYPE_MOST_FAVORABLE) {
            binding.metaTextView1.text = requireContext().getString(R.string.sort_most_favorable)
        } else {
            binding.metaTextView1.text = requireContext().getString(R.string.sort_most_recent)
        }
        sortPopup = AnchorPopupWindow(sortBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
        }
        // The arrow turns back when the sort popup closes
        sortPopup.setOnDismissListener { binding.ivSortArrow.animate().rotation(0f) }
        sortBinding.root.setOnClickListener { showSortPopupDismiss() }
        sortBinding.tvFavorable.singleClick { onFavorableSortSelected(it) }
        sortBinding.tvRecent.singleClick { onRecentSortSelected(it) }
    }

    private fun showSortPopupDismiss() {
        sortPopup.dismiss()
    }

    /**
     * Same full-screen setup as the sort popup. A tap outside the content hits root and dismisses
     * it.
     */
    private fun setupMorePopup() {
        morePopup = AnchorPopupWindow(moreBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
        }
        moreBinding.root.setOnClickListener { morePopup.dismiss() }
        moreBinding.metaTextView1.singleClick {
            onReportClick(it)
        }
        moreBinding.metaTextView2.singleClick {
            onDeleteClick(it)
        }

    }

    /**
     * Type 3 is reported as a review and every other type as a reply. The id prefers replyId and
     * falls back to commentId. The popup closes even when no report data is stored.
     */
    private fun onReportClick(view: View) {
        val reportData = viewModel.reportDataValue()
        if (reportData != null) {
            val type = if (reportData.type == 3) {
                ReportType.PgcReview
            } else {
                ReportType.PgcReply
            }
            val id = reportData.replyId ?: reportData.commentId
            ReportAnalytics.openReportPage(this@ReviewListFragment, id, type, gameId)
            Analytics.track(EventConstants.EVENT_REVIEW_REPORT_CLICK) {
                putReportTypeParams(reportData, it)
            }
        }
        morePopup.dismiss()
    }

    /**
     * Deletion waits for the confirm dialog. The popup closes whether or not report data exists.
     */
    private fun onDeleteClick(view: View) {
        viewModel.reportDataValue()?.let {
            showDeleteConfirm(it)
        }
        morePopup.dismiss()
    }

    /**
     * The label is always rewritten. Reload and refresh happen only when the order actually
     * changes, but the analytics event is sent on every tap.
     */
    private fun onRecentSortSelected(it: View?) {
        Logger.d("tvRecent")
        binding.metaTextView1.text = requireContext().getString(R.string.sort_most_recent)
        if (queryType != RequestGameReviewsParam.QUERY_TYPE_MOST_RECENT) {
            queryType = RequestGameReviewsParam.QUERY_TYPE_MOST_RECENT
            viewModel.loadReviews(gameId, queryType, modeCode)
            reviewAdapter?.refresh()
        }
        sortPopup.dismiss()
        Analytics.track(EventConstants.EVENT_REVIEW_SORT_CLICK) {
            putRecentSortParams(it)
        }
    }

    /**
     * Mirror of onRecentSortSelected for most-favorable order.
     */
    private fun onFavorableSortSelected(it: View?) {
        Logger.d("tvFavorable")
        binding.metaTextView1.text = requireContext().getString(R.string.sort_most_favorable)
        if (queryType != RequestGameReviewsParam.QUERY_TYPE_MOST_FAVORABLE) {
            queryType = RequestGameReviewsParam.QUERY_TYPE_MOST_FAVORABLE
            viewModel.loadReviews(gameId, queryType, modeCode)
            reviewAdapter?.refresh()
        }
        sortPopup.dismiss()
        Analytics.track(EventConstants.EVENT_REVIEW_SORT_CLICK) {
            putFavorableSortParams(it)
        }
    }

    /**
     * Analytics type 1 marks recent order; putFavorableSortParams uses 0 for favorable.
     */
    private fun putRecentSortParams(it: MutableMap<String, Any>) {
        it.putAll(commonParams)
        it["type"] = 1
    }

    private fun putFavorableSortParams(it: MutableMap<String, Any>) {
        it.putAll(commonParams)
        it["type"] = 0
    }

    /**
     * Each put* helper starts from commonParams, so every event carries gameid.
     */
    private fun putReportTypeParams(
        reportData: ReportData,
        it: MutableMap<String, Any>
    ) {
        it.putAll(commonParams)
        it["type"] = reportData.type
    }

    private fun putReviewReportParams(
        reviewId: String,
        reportData: ReportData,
        it: MutableMap<String, Any>
    ) {
        it.putAll(commonParams)
        it["reviewid"] = reviewId
        it["type"] = reportData.type
    }

    private fun putReviewDeleteParams(
        reviewId: String,
        reportData: ReportData,
        it: MutableMap<String, Any>
    ) {
        it.putAll(commonParams)
        it["reviewid"] = reviewId
        it["type"] = reportData.type
    }

    /**
     * Only records the cancel event. Nothing is deleted.
     */
    private fun onDeleteCancel(commentId: String, reportData: ReportData) {
        Analytics.track(EventConstants.EVENT_REVIEW_DELETE_CANCEL) {
            putReviewReportParams(commentId, reportData, it)
        }
        Logger.d("deleteMyReview cancel")
    }

    /**
     * Type 3 deletes the whole review by commentId. Type 4 deletes a reply, passing an empty id if
     * replyId is null. Any other type makes no delete call, yet both analytics events are still
     * sent.
     */
    private fun onDeleteConfirmed(commentId: String, reportData: ReportData) {
        Logger.d("deleteMyReview $commentId")
        if (reportData.type == 3) {
            viewModel.deleteReview(reportData.commentId, gameId)
        }
        if (reportData.type == 4) {
            viewModel.deleteReply(reportData.replyId ?: "", reportData.commentId)
        }
        Analytics.track(EventConstants.EVENT_REVIEW_DELETE_CONFIRM) {
            putReviewDeleteParams(commentId, reportData, it)
        }
        Analytics.track(EventConstants.EVENT_REVIEW_DELETE) {
            putReviewReportParams(commentId, reportData, it)
        }
    }

    /**
     * The id used for analytics is the reply id when one exists, else the comment id. The cancel
     * button leads to onDeleteCancel and the confirm button to onDeleteConfirmed.
     */
    private fun showDeleteConfirm(reportData: ReportData) {
        val commentId = reportData.replyId ?: reportData.commentId
        ConfirmDialog.Builder(this)
            .initTopButton(getString(R.string.review_delete_tip))
            .initContentMessage(getString(R.string.review_delete_cancel), isBold = false)
            .initCancelButton(getString(R.string.review_delete_confirm), isBold = true)
            .setDimEnabled(true)
            .onCancelButtonClicked { onDeleteCancel(commentId, reportData) }
            .onConfirmButtonClicked { onDeleteConfirmed(commentId, reportData) }
            .show(
                requireActivity(),
                "showDeleteEvaluationConfirmDialog"
            )
    }

    private fun onSortTypeClick(it: View) {
        Logger.d("tvSortType click")
        showSortPopup(it)
    }

    /**
     * The arrow turns to 180° here, and the sort popup's dismiss listener turns it back. Example:
     * content 120dp and anchor 60dp gives xOff = 120 − 32 − 60 = 28dp, shown 28dp left and 10dp
     * above.
     */
    fun showSortPopup(view: View) {
        Logger.d("showMostPop")
        binding.ivSortArrow.animate().rotation(180f)
        sortBinding.llSortContent.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val xOff = sortBinding.llSortContent.measuredWidth - 32.dp - view.measuredWidth
        sortPopup.showAtAnchor(view, -xOff, -10.dp)
    }

    /**
     * Each scroll is forwarded to listAdapter. The result listener is registered on the activity's
     * fragment manager and is bound to the view lifecycle.
     */
    private fun setupListeners() {
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                listAdapter?.onScrolled()
            }
        })
        binding.metaTextView1.singleClick { onSortTypeClick(it) }
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_report_reason_dialog",
            viewLifecycleOwner
        ) { requestKey, bundle ->
            onReportReasonResult(requestKey, bundle)

        }
    }

    /**
     * On this key, ReportReasonDialog is shown first. Then, if reportTargetId matches the stored
     * comment or reply id, the review row is located by commentId in both cases, because a reply
     * is drawn inside its review. If the snapshot is null, nothing is shielded.
     */
    private fun onReportReasonResult(requestKey: String, bundle: Bundle) {
        Logger.d("setFragmentResultListener key $requestKey")
        if (requestKey == "request_report_reason_dialog") {
            ReportReasonDialog.show(this)
            val reportTargetId = bundle.getString("reportTargetId")
            val reportData = viewModel.reportDataValue()
            if (reportData != null) {
                Logger.d("operatingItemReqId $reportData")
                if (reportTargetId == reportData.commentId
                    || reportTargetId == reportData.replyId
                ) {
                    var position = -1
                    val items = reviewAdapter?.snapshot()
                    if (items != null) {
                        for ((index, item) in items.withIndex()) {
                            if (item?.commentId == reportData.commentId) {
                                position = index
                                break
                            }
                        }
                        // The shield call uses commentId for a review and replyId for a reply. It
                        // runs even when position stays −1, in which case only the row refresh is
                        // skipped.
                        if (reportData.type == 3) {
                            repository.drabeRoHelper()
                                .shield(gameId, reportData.commentId)
                            shieldItem(position)
                        } else {
                            repository.drabeRoHelper()
                                .shield(gameId, reportData.replyId ?: "")
                            shieldReply(position)
                        }
                    }
                }
            }
            // Cleared for every result with this key, matched or not, so a later menu action
            // cannot reuse a stale target.
            viewModel.reportData(null)
        }
    }

    private fun shieldItem(position: Int) {
        Logger.d("shieldItem position $position")
        if (position >= 0) {
            reviewAdapter?.notifyItemChanged(position, "shield_or_report_opinion")
        }
    }

    /**
     * Releases the exposure helper, detaches the adapter from the RecyclerView and closes both
     * popups before the base class tears down the view.
     */
    override fun onDestroyView() {
        listAdapter?.release()
        listAdapter = null
        clearFragmentResultListener("request_report_reason_dialog")
        binding.recyclerView.adapter = null
        reviewAdapter?.detach(null)
        sortPopup.dismiss()
        morePopup.dismiss()

        super.onDestroyView()
    }

    private fun initViews() {
        setupRecyclerView()
        setupMorePopup()
        setupSortPopup()
        // AI-bot mode hides the game header, icon and divider. Other modes load the icon from
        // arguments with 10dp rounded corners.
        if (modeCode == RequestGameReviewsParam.MODULE_TYPE_AI_BOT) {
            binding.layoutGameInfo.gone()
            binding.ivGameIcon.gone()
            binding.divider.gone()
        } else {
            // The context is needed to turn 10dp into pixels, so the icon load is skipped while
            // the fragment is detached.
            context?.let {
                Glide.with(this)
                    .load(arguments?.getString("gameIcon"))
                    .placeholder(R.drawable.placeholder_corner)
                    .transform(RoundCornerTransform(ScreenUtil.dp2px(it, 10f)))
                    .into(binding.ivGameIcon)
            }

            binding.divider.visible()
        }
        binding.metaTextView2.setCurrentText(getString(R.string.review_list_title))
        setupListeners()
        Analytics.track(EventConstants.EVENT_REVIEW_LIST_SHOW) {
            putCommonParams(it)
        }

    }

    private fun putCommonParams(it: MutableMap<String, Any>) {
        it.putAll(commonParams)

    }

    /**
     * The base map copied into every analytics event here. Lazy, so gameId is read from the
     * arguments on first use.
     */
    private val commonParams: HashMap<String, String> by lazy {
        hashMapOf("gameid" to gameId)
    }

    /**
     * Builds the paging adapter with the shared callbacks. A footer retry calls back into the
     * paging adapter.
     */
    private fun setupRecyclerView() {
        val adapter = ReviewPagingAdapter(
            Glide.with(this),
            uuid,
            gameId,
            repository.drabeRoHelper(),
            authorId,
            adapterCallbacks,
            false
        )
        reviewAdapter = adapter
        val footerAdapter = LoadStateFooterAdapter {
            reviewAdapter?.retry()
        }
        adapter.withLoadingView(
            viewLifecycleOwner,
            binding.loadingView,
            null,
            getString(R.string.review_list_empty)
        )
        // Only the append state goes to the footer, so it shows loading or error for later pages,
        // while loadingView covers the first page and the empty case.
        adapter.addLoadStateListener { state ->
            footerAdapter.loadState = state.append
        }
        // ConcatAdapter places the footer after all review rows.
        concatAdapter = ConcatAdapter(adapter, footerAdapter)

        binding.recyclerView.addItemDecoration(itemDecoration)
        binding.recyclerView.adapter = concatAdapter
        // The RecyclerView's height is fixed to the full screen height instead of the layout's
        // value.
        val layoutParams = binding.recyclerView.layoutParams
        layoutParams.height = ScreenUtil.getScreenHeight(requireContext())
        binding.recyclerView.layoutParams = layoutParams
    }

    private fun observeViewModel() {
        // Takes the screen height, the RecyclerView and the paging adapter. Items reported back
        // through the callback only go to logAppraiseAnalytics.
        listAdapter = ReviewListAdapter<GameAppraiseData, ItemDrabeRoAllBinding>(
            ScreenUtil.getScreenHeight(requireContext()),
            viewLifecycleOwner,
            binding.recyclerView,
            0,
            1,
            reviewAdapter,
            ::logAppraiseAnalytics
        )
        viewModel.attitudeChange().observe(viewLifecycleOwner) { result ->
            onAttitudeChanged(result)
        }
        viewModel.scoreResult().observe(viewLifecycleOwner) { result ->
            onScoreLoaded(result)
        }
        // Starts collecting review pages before the LiveData observers below are added.
        loadData4()
        viewModel.totalCount().observe(viewLifecycleOwner) { total ->
            onTotalCountChanged(total)
        }
        viewModel.replyCommonPage().observe(viewLifecycleOwner) { result ->
            onReplyListLoaded(result)
        }
        // The user's own review goes to myReviewAdapter. loadingView is hidden only when that
        // review is non-null.
        viewModel.appraiseList().observe(viewLifecycleOwner) { data ->
            setAppraiseList(data)
            if (data != null) {
                binding.loadingView.hide()
            }
        }
        viewModel.replyAdded().observe(viewLifecycleOwner) {
            onReplyAdded(it)
        }
        viewModel.deleteResult().observe(viewLifecycleOwner) {
            onDeleteResult(it)
        }
        viewModel.replyRemoved().observe(viewLifecycleOwner) {
            onReplyRemoved(it)
        }
    }

    private fun loadData4() {
        // launchWhenStarted pauses the collector whenever the view is below STARTED. collectLatest
        // drops a pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.reviewFlow().collectLatest {
                reviewAdapter?.submitData(it)
            }
        }
    }

    /**
     * For another user's review, the opinion and like count are patched in place. For the user's
     * own review, it is fetched again through refreshMine. A failure toast appears in either case,
     * with a generic text when there is no message.
     */
    private fun onAttitudeChanged(result: ResultAttitudeChange?) {
        Logger.d("attitudeLiveData result $result")
        result?.let {
            if (!it.isMe) {
                val items = reviewAdapter?.snapshot()
                var position = -1
                if (items != null) {
                    for ((index, item) in items.withIndex()) {
                        if (item?.commentId == it.commentId) {
                            position = index
                            break
                        }
                    }
                }
                if (position >= 0) {
                    reviewAdapter?.peek(position)?.opinion = it.nowAttitude
                    reviewAdapter?.peek(position)?.likeCount = it.nowLikeCount
                    reviewAdapter?.notifyItemChanged(
                        position,
                        "payload_comment_opinion"
                    )
                }
            } else {
                viewModel.refreshMine(gameId, modeCode)
            }
            if (!it.isSuccess) {
                ToastUtil.show(
                    requireContext(),
                    it.message ?: getString(R.string.common_failed)
                )
            }
        }
    }

    /**
     * Each bar is that star level's count divided by the summed counts, times 100. A missing level
     * uses the fixed fallback from the comment below, so with no rating data at all the bars read
     * 40, 30, 20, 10 and 0.
     */
    private fun onScoreLoaded(result: GameScoreResult?) {
        if (result == null) return
        val count = result.ratingData.values.sum()
        // Fallback percentages when a star level has no data
        val fiveStar: Number = result.ratingData[5]?.let { it / count * 100 } ?: 40
        val fourStar: Number = result.ratingData[4]?.let { it / count * 100 } ?: 30
        val threeStar: Number = result.ratingData[3]?.let { it / count * 100 } ?: 20
        val twoStar: Number = result.ratingData[2]?.let { it / count * 100 } ?: 10
        val oneStar: Number = result.ratingData[1]?.let { it / count * 100 } ?: 0
        binding.ratingBinding.apply {
            reviewCountText.text = result.formatAvg
            progressBar5.progress = fiveStar.toInt()
            progressBar4.progress = fourStar.toInt()
            progressBar3.progress = threeStar.toInt()
            progressBar2.progress = twoStar.toInt()
            progressBar1.progress = oneStar.toInt()
        }
    }

    /**
     * A zero or missing total hides the counter with INVISIBLE, which keeps its layout space, and
     * resets its text to "0".
     */
    private fun onTotalCountChanged(total: Long?) {
        if (total != null && total > 0) {
            binding.firstMetaText.visibility = View.VISIBLE
            binding.firstMetaText.text =
                NumberFormatUtil.formatCount(total)
        } else {
            binding.firstMetaText.visibility = View.INVISIBLE
            binding.firstMetaText.text = "0"
        }
    }

    /**
     * The pair is the comment id and one page of replies. A null page, a null list or an empty
     * list changes nothing. reviewAdapter!! relies on setupRecyclerView having run first.
     */
    private fun onReplyListLoaded(replyListResult: Pair<String, AppraiseReplyListResult?>) {
        val commentId = replyListResult.first
        val result = replyListResult.second ?: return
        val dataList = result.dataList ?: return
        if (dataList.isEmpty()) return
        var position = -1
        for ((index, item) in reviewAdapter!!.snapshot().withIndex()) {
            if (item?.commentId == commentId) {
                position = index
                break
            }
        }
        Logger.d("replyList position$position")
        if (position >= 0) {
            // New replies are appended to the row's existing list, and its end flag is taken from
            // this page.
            reviewAdapter?.peek(position)?.replyCommonPage?.dataList?.addAll(
                dataList
            )
            reviewAdapter?.peek(position)?.replyCommonPage?.end =
                result.end
            reviewAdapter?.notifyItemChanged(
                position,
                "add_more_reply"
            )
        }
    }

    /**
     * temporaryDataList is replaced by a fresh list holding only the new reply, while the same
     * reply is also appended to the row's full reply list.
     */
    private fun onReplyAdded(reply: Pair<Int, AppraiseReply?>) {
        val appraiseReply = reply.second ?: return
        var position = -1
        for ((index, item) in reviewAdapter!!.snapshot().withIndex()) {
            if (item?.commentId == appraiseReply.commentId) {
                position = index
                break
            }
        }
        Logger.d("replyList position$position")
        if (position >= 0) {
            reviewAdapter?.peek(position)?.temporaryDataList = ArrayList()
            reviewAdapter?.peek(position)?.temporaryDataList?.add(
                appraiseReply
            )
            reviewAdapter?.peek(position)?.replyCommonPage?.dataList?.add(
                appraiseReply
            )
            reviewAdapter?.notifyItemChanged(
                position,
                "add_self_reply"
            )
        }

    }

    /**
     * The review is found by commentId and the reply inside it by replyId. A missing review or
     * reply leaves the row untouched.
     */
    private fun onReplyRemoved(it: Pair<String?, String?>) {
        val commentId = it.first
        val replyId = it.second ?: return
        var position = -1
        for ((index, item) in reviewAdapter!!.snapshot().withIndex()) {
            if (item?.commentId == commentId) {
                position = index
                break
            }
        }
        if (position >= 0) {
            val replyPosition = reviewAdapter?.peek(position)?.replyCommonPage?.dataList
                ?.indexOfFirst { appraiseReply -> appraiseReply.replyId == replyId } ?: -1
            removeReply(position, replyPosition)
        }
    }

    /**
     * Removes the reply and lowers total by one, treating a null total as 0. Example: a total of 5
     * becomes 4, and a null total becomes −1.
     */
    private fun removeReply(
        position: Int,
        replyPosition: Int
    ) {
        if (replyPosition >= 0) {
            reviewAdapter?.peek(position)?.replyCommonPage?.dataList?.removeAt(
                replyPosition
            )
            reviewAdapter?.peek(position)?.replyCommonPage?.total =
                (reviewAdapter?.peek(position)?.replyCommonPage?.total ?: 0L) - 1L
            reviewAdapter?.notifyItemChanged(
                position,
                "delete_reply"
            )
        }
    }

    /**
     * On success, the paging list is refreshed and the parent is told, if it implements
     * ReviewDeleteListener. On failure, the message is toasted. The delete state is cleared after
     * each handled result.
     */
    private fun onDeleteResult(it: Pair<Boolean, String?>?) {
        if (it == null) return
        val isSuccess = it.first
        val message = it.second
        Logger.d("deleteReviewLiveData isSuccess$isSuccess")
        if (isSuccess) {
            reviewAdapter?.refresh()
            (parentFragment as? ReviewDeleteListener)?.onDeleteSuccess(it)
        } else {
            toast(message)
        }
        viewModel.clearDeleteState()
    }

    /**
     * A null review becomes an empty list, so listAdapter is told about either 0 or 1 item.
     */
    fun setAppraiseList(appraise: GameAppraiseData?) {
        val dataList = if (appraise == null) {
            emptyList()
        } else {
            listOf(appraise)
        }
        myReviewAdapter.setList(dataList)
        listAdapter?.update(dataList.size)
    }

    /**
     * Exposure callback from ReviewListAdapter. It only logs the comment id.
     */
    private fun logAppraiseAnalytics(item: GameAppraiseData?) {
        Logger.d("DrabeRoAnalyticHelper ${item?.commentId}")
    }
}
