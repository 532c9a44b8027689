/*
 * Shows an AI bot's reviews as a paged list, with a rating summary header, a "more" popup for
 * reporting or deleting, and in-place updates for likes and replies. initView first wires the
 * adapter, popup and result listeners, then starts loading and finally binds the view-model
 * observers. The item delegate's callbacks forward user actions to the RelationRepository view
 * model. The results come back through LiveData and are patched into the peeked items with
 * notifyItemChanged payloads, so only part of a row is redrawn. The report and delete flows share
 * viewModel.currentReportData, which showMoreMenu sets and the popup and report-result handlers
 * read.
 */
package com.talrotix.gpark.ui.aibot.detail

import mgs.interactor.AccountStore
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.clearFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import app.fragment.BaseFragment
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.drabero.AppraiseReply
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.data.model.drabero.GameScoreResult
import com.talrotix.gpark.data.model.drabero.ReportData
import com.talrotix.gpark.data.model.drabero.RequestGameReviewsParam
import com.talrotix.gpark.data.model.reportBlock.ReportType
import com.talrotix.gpark.databinding.FragmentAiBotReviewBinding
import com.talrotix.gpark.databinding.ItemDrabeRoAllBinding
import com.talrotix.gpark.databinding.PopUpMoreMyReviewBinding
import com.talrotix.gpark.ui.dialog.ConfirmDialog
import com.talrotix.gpark.ui.reportBlock.ReportReasonDialog
import com.talrotix.gpark.ui.view.RatingView
import app.exposure.ListExposureTracker
import app.lifecycle2.DimenUtils
import app.lifecycle2.clickWithTrigger
import app.lifecycle2.hideView
import app.lifecycle2.showView
import app.drabero.ui.GameAppraiseItemDelegate
import app.drabero.ui.ReplyCommentDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import app.logging.Logger2
import app.navigation.ReportNavigator
import app.navigation.GameNavigator
import app.navigation.UserFansNavigator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext
import app.played.LoadMoreAdapter
import app.resources.ResourceIds
import review.IReviewResultCallback
import review.RelationRepository
import app.cache.local.AppDataStore as ServiceProvider
import app.util2.DensityUtil
import app.viewutil.ToastUtil
import app.storage3.viewBinding
import app.widget.DropDownPopupWindow

class AiBotDetailReviewListFragment : BaseFragment(), IReviewResultCallback {

    override val binding by viewBinding { FragmentAiBotReviewBinding.inflate(it) }

    /** 评论列表。 */
    val reviewAdapter by lazy { createAdapter() }
    /**
     * Kept so that onDestroyView can detach the exposure tracker made in
     * reviewAdapterLiveDataBinder.
     */
    private var listAdapter: ListExposureTracker<GameAppraiseData, ItemDrabeRoAllBinding>? = null
    val adapterCallbacks by lazy { createReplyCallback() }
    private val replyRepository by lazy { createReplyRepository() }
    private val viewModel by viewModel<RelationRepository>()
    /** 页面参数中的 authorId。 */
    val authorId by lazy { readAuthorId() }
    val currentUserUuid by lazy { getCurrentUserUuid() }
    /**
     * Inflation uses requireContext, so first access must happen while the fragment is attached;
     * setupPopupWindow is the first user.
     */
    val popupBinding by lazy { inflatePopupBinding() }
    private lateinit var popupWindow: DropDownPopupWindow
    private var concatAdapter: ConcatAdapter? = null
    /**
     * Only reset to false here, after a successful delete.
     */
    private var hasPendingUpdate = false
    /**
     * Held so that a repeated loadReviewData cancels the previous collector instead of running two
     * in parallel.
     */
    private var pagingJob: Job? = null
    val ratingListener by lazy { createRatingListener() }

    override fun getPageName(): String {
        return "fragment_ai_bot_review_list"
    }

    override fun shouldSkipMonitor(): Boolean = true

    /**
     * Order matters: setupViews attaches the adapter and the listeners, the data load then starts
     * collecting, and bindLiveData sets the layout manager and the remaining observers.
     */
    override fun initView() {
        setupViews()
        loadReviewData()
        bindLiveData()
    }

    override fun loadData() {
        viewModel.loadReviewList(
            authorId = authorId,
            sort = 3,
            scoreLevel = null,
            moduleType = RequestGameReviewsParam.MODULE_TYPE_AI_BOT
        )
        viewModel.loadCount()
    }

    /**
     * Called again after a successful delete or after an update result, so it must be safe to
     * repeat. The old paging job is cancelled first. collectLatest drops an unfinished submitData
     * when newer paging data arrives.
     */
    private fun loadReviewData() {
        Logger2.log("loadData")
        viewModel.loadGameScore("2", authorId)
        // Paging3 数据流
        pagingJob?.cancel()
        // Runs in the view lifecycle's scope, so collection stops when the view is destroyed.
        pagingJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.pagingFlow.collectLatest { pagingData ->
                reviewAdapter.submitData(pagingData)
            }
        }
        viewModel.loadReviews(
            authorId = authorId,
            moduleType = RequestGameReviewsParam.MODULE_TYPE_AI_BOT
        )
    }

    private fun setupViews() {
        setupAdapter()
        setupPopupWindow()
        observeViewModel()
    }

    private fun observeViewModel() {
        binding.ratingView.setOnRatingChangedListener(ratingListener)

        // A non-null value toggles the my-review block by isMyReview. Any non-null value also
        // clears the adapter, even when the review is not the user's.
        viewModel.myReviewLiveData.observe(viewLifecycleOwner) { data ->
            if (data != null && data.isMyReview) {
                binding.myReviewLayout.showView()
            } else {
                binding.myReviewLayout.hideView()
            }
            data?.let {
                reviewAdapter.clearAll()
            }
        }

        // Registered on the activity's fragment manager, which is where the report reason dialog's
        // result is delivered. It is scoped to the view lifecycle, so it is dropped with the view.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_report_reason_dialog",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "request_report_reason_dialog" -> {
                    ReportReasonDialog.showConfirmDialog(this)

                    val reportTargetId = result.getString("reportTargetId")
                    val data = viewModel.currentReportData
                    if (data != null) {
                        Logger2.log("operatingItemReqId $data")
                        // The result applies only when its reportTargetId matches the pending
                        // report's comment or reply id. The row is located by commentId in both
                        // cases, because replies are drawn inside their parent comment's row.
                        if (reportTargetId == data.commentId || reportTargetId == data.replyId) {
                            val position = reviewAdapter.dataList.indexOfFirst { it?.commentId == data.commentId }
                            // Type 3 marks the comment itself as reported in the authorId scope.
                            // Any other type marks the reply id, and a null reply id becomes an
                            // empty string.
                            if (data.type == 3) {
                                replyRepository.metaGameHelper.markReported(authorId, data.commentId)
                                notifyItemShielded(position)
                            } else {
                                replyRepository.metaGameHelper.markReported(authorId, data.replyId.orEmpty())
                                notifyReplyShielded(position)
                            }
                        }
                    }
                    // Cleared whether or not the result matched, so a stale target can't be reused
                    // by a later report.
                    viewModel.currentReportData = null
                }
            }
        }

        requireActivity().supportFragmentManager.setFragmentResultListener(
            "request_success_update_my_review",
            viewLifecycleOwner
        ) { requestKey, result ->
            when (requestKey) {
                "request_success_update_my_review" -> {
                    // Only a true update_review flag triggers a full reload; a missing key reads
                    // as false.
                    if (result.getBoolean("update_review")) {
                        loadReviewData()
                    }
                }
            }
        }
    }

    /**
     * A negative position, meaning the comment was not found, is ignored. The payload string tells
     * the delegate to redraw only the reply's shield state.
     */
    fun notifyReplyShielded(position: Int) {
        Logger2.log("shieldReplyItem position $position")
        if (position >= 0) {
            reviewAdapter.notifyItemChanged(position, "shield_or_report_reply_opinion")
        }
    }

    fun notifyItemShielded(position: Int) {
        Logger2.log("shieldItem position $position")
        if (position >= 0) {
            reviewAdapter.notifyItemChanged(position, "shield_or_report_opinion")
        }
    }

    /**
     * The popup fills the screen, and clipping is off so it can extend past the window. A tap on
     * its background dismisses it. Both menu items read the pending ReportData and dismiss the
     * popup after acting.
     */
    fun setupPopupWindow() {
        popupWindow = DropDownPopupWindow(
            popupBinding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            isTouchable = true
            isOutsideTouchable = true
            isFocusable = true
            isClippingEnabled = false
        }

        popupBinding.root.setOnClickListener {
            popupWindow.dismiss()
        }

        popupBinding.metaTextView2.clickWithTrigger {
            val data = viewModel.currentReportData
            if (data != null) {
                // Type 3 is reported as a PgcReview and every other type as a PgcReply, using the
                // same 3-versus-other split as the report result handler.
                val type = if (data.type == 3) ReportType.PgcReview else ReportType.PgcReply
                ReportNavigator.openReportReason(this, data.commentId, type)
            }
            popupWindow.dismiss()
        }

        popupBinding.metaTextView1.clickWithTrigger {
            val data = viewModel.currentReportData
            if (data != null) {
                showDeleteDialog(data)
            }
            popupWindow.dismiss()
        }
    }

    /**
     * Own content shows only the delete item (metaTextView1). Other users' content shows only the
     * report item (metaTextView2).
     */
    fun toggleMenuItems(isMine: Boolean) {
        popupBinding.metaTextView2.visibility = if (isMine) View.GONE else View.VISIBLE
        popupBinding.metaTextView1.visibility = if (isMine) View.VISIBLE else View.GONE
    }

    /**
     * Stores the target before showing the menu, so the popup actions and the later report result
     * can find it. The popup is shifted 120dp left and 20dp up from the anchor.
     */
    fun showMoreMenu(anchorView: View, impId: String, authorUuid: String?, type: Int, isMine: Boolean) {
        viewModel.currentReportData = ReportData(type, impId, authorUuid)
        toggleMenuItems(isMine)
        val xOffset = -DimenUtils.dp(120)
        val yOffset = -DimenUtils.dp(20)
        popupWindow.showAtAnchor(anchorView, xOffset, yOffset)
    }

    /**
     * INVISIBLE rather than GONE keeps the list's layout space when the count is zero or negative.
     */
    fun setListVisibility(count: Long) {
        if (count > 0) {
            binding.reviewList.visibility = View.VISIBLE
        } else {
            binding.reviewList.visibility = View.INVISIBLE
        }
    }

    /**
     * The property currentUserUuid already produces a JVM getter named getCurrentUserUuid, so this
     * private function needs a different JVM name. It returns an empty string when no user info is
     * loaded.
     */
    @JvmName("readCurrentUserUuid")
    private fun getCurrentUserUuid(): String {
        return GlobalContext.get().get<AccountStore>().userInfo.value?.uuid ?: ""
    }

    /**
     * The load-more footer follows the reviews in a ConcatAdapter, and its retry button calls the
     * paging adapter's retry.
     */
    fun setupAdapter() {
        reviewAdapter.setListener(adapterCallbacks)
        val loadMoreAdapter = LoadMoreAdapter { reviewAdapter.retry() }
        concatAdapter = ConcatAdapter(reviewAdapter, loadMoreAdapter)
        binding.reviewList.adapter = concatAdapter
    }

    fun showDeleteDialog(data: ReportData) {
        // Used only for logging; the delete calls below use the ids directly.
        val reportTargetId = data.replyId ?: data.commentId
        ConfirmDialog.Builder(this)
            .content(getString(ResourceIds.deleteConfirmTitle))
            .message(getString(ResourceIds.cancelText), isBold = false)
            .confirm(getString(ResourceIds.confirmText), isBold = true)
            .cancelable(true)
            .onCancel {
                Logger2.log("deleteMyReview cancel")
            }
            .onConfirm {
                Logger2.log("deleteMyReview $reportTargetId")
                // Type 3 deletes the whole comment under authorId, and type 4 deletes one reply
                // under its comment. For any other type, confirming does nothing.
                if (data.type == 3) {
                    viewModel.deleteComment(data.commentId, authorId)
                }
                if (data.type == 4) {
                    viewModel.deleteReply(data.replyId ?: "", data.commentId)
                }
            }
            .show(requireActivity(), "showDeleteEvaluationConfirmDialog")
    }

    private fun bindLiveData() {
        reviewAdapterLiveDataBinder()

        viewModel.attitudeLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            // For someone else's like result, the item is patched in place through peek and
            // redrawn with a payload. For the user's own result the review list is reloaded
            // instead. The failure toast below runs in both branches.
            if (!result.isMe) {
                // 使用 indexOfFirst 查找位置
                val position = reviewAdapter.dataList.indexOfFirst { it?.commentId == result.commentId }
                Logger2.log("attitudeDrabeRo position$position")
                if (position >= 0) {
                    val item = reviewAdapter.peek(position)
                    item?.opinion = result.nowAttitude
                    val item2 = reviewAdapter.peek(position)
                    item2?.likeCount = result.nowLikeCount
                    reviewAdapter.notifyItemChanged(position, "payload_comment_opinion")
                }
            } else {
                viewModel.loadReviews(
                    authorId = authorId,
                    moduleType = RequestGameReviewsParam.MODULE_TYPE_AI_BOT
                )
            }


            // 处理失败提示
            if (!result.isSuccess) {
                ToastUtil.show(
                    requireContext(),
                    result.message ?: getString(ResourceIds.unknownError)
                )
            }
        }

        // Success clears the list and reloads it from scratch; failure shows the message.
        // clearDeleteState resets the result so it isn't delivered again to a later observer,
        // since LiveData replays its last value.
        viewModel.deleteResultLiveData.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            val isSuccess = result.first
            val message = result.second
            Logger2.log("deleteReviewLiveData isSuccess$isSuccess")
            if (isSuccess) {
                reviewAdapter.clearAll()
                hasPendingUpdate = false
                loadReviewData()    // 刷新列表
            } else {
                ToastUtil.show(requireContext(), message)
            }
            viewModel.clearDeleteState()
        }

        // 追加更多回复
        viewModel.replyPageLiveData.observe(viewLifecycleOwner) { replyInfo ->
            val commentId = replyInfo.first
            val replyList = replyInfo.second
            // An empty or null page changes nothing. Otherwise the new replies are appended to the
            // comment's reply page, and its end flag is copied so the delegate knows whether to
            // offer more.
            val dataList = replyList?.dataList
            if (!dataList.isNullOrEmpty()) {
                val position = reviewAdapter.dataList.indexOfFirst { it?.commentId == commentId }

                Logger2.log("replyList position$position")
                if (position >= 0) {
                    reviewAdapter.peek(position)?.replyCommonPage?.dataList?.addAll(dataList)
                    reviewAdapter.peek(position)?.replyCommonPage?.end = replyList.end
                    reviewAdapter.notifyItemChanged(position, "add_more_reply")
                }
            }
        }

        // 新增自己的回复
        viewModel.replyAddedLiveData.observe(viewLifecycleOwner) { replyInfo ->
            val position = replyInfo.first
            val data = replyInfo.second
            if (data == null) return@observe

            // The new reply is placed both in temporaryDataList, as the only entry, and at the end
            // of the reply page, before the row is redrawn with the add_self_reply payload.
            val itemPosition = reviewAdapter.dataList.indexOfFirst { it?.commentId == data.commentId }
            Logger2.log("replyList position$itemPosition")
            if (itemPosition >= 0) {
                val item = reviewAdapter.peek(itemPosition)
                item?.temporaryDataList = arrayListOf<AppraiseReply>().apply {
                    add(data)
                }
                reviewAdapter.peek(itemPosition)?.replyCommonPage?.dataList?.add(data)
                reviewAdapter.notifyItemChanged(itemPosition, "add_self_reply")
            }
        }

        // 删除回复
        viewModel.replyRemovedLiveData.observe(viewLifecycleOwner) { info ->
            val commentId = info.first
            val replyId = info.second
            // A null reply id means there is nothing to remove. A reply not found in the page
            // gives -1, which removeReply ignores.
            if (replyId == null) return@observe
            // 使用 indexOfFirst 查找位置
            val itemPosition = reviewAdapter.dataList.indexOfFirst { it?.commentId == commentId }
            // 查找 dataList 中的位置
            if (itemPosition >= 0) {
                val dataList = reviewAdapter.peek(itemPosition)?.replyCommonPage?.dataList
                val removeIndex = dataList?.indexOfFirst { it.replyId == replyId } ?: -1
                removeReply(itemPosition, removeIndex)
            }
        }

        viewModel.gameScoreLiveData.observe(viewLifecycleOwner) { result ->
            Logger2.log("gameScoreResultLiveData ratingData " + result?.commentCount.toString())
            // Null score results are only logged and leave the header unchanged.
            if (result != null) updateRatingUi(result)
        }

        viewModel.countLiveData.observe(viewLifecycleOwner) { count ->
            setListVisibility(count)
        }
    }

    /**
     * Gives the list a linear layout manager and an exposure tracker that reports each exposed
     * item to logReviewAnalytics.
     */
    private fun reviewAdapterLiveDataBinder() {
        val adapter = reviewAdapter
        listAdapter = ListExposureTracker(
            exposureTop = 0,
            owner = viewLifecycleOwner,
            recyclerView = binding.reviewList.apply { layoutManager = DensityUtil.linearLayoutManager(requireContext()) },
            itemOffset = 0,
            visibleCount = 1,
            adapter = adapter,
            onExposed = {
                logReviewAnalytics(it)
            },
        )
    }

    /**
     * Only logs the exposed comment's id.
     */
    private fun logReviewAnalytics(data: GameAppraiseData?) {
        Logger2.log("DrabeRoAnalyticHelper ${data?.commentId}")
    }

    /**
     * The delegate receives authorId both as its author id and as the shield scope, together with
     * the shared helper that the report handler marks. Items reported there can therefore be drawn
     * as shielded.
     */
    private fun createAdapter(): GameAppraiseItemDelegate {
        return GameAppraiseItemDelegate(
            requestManager = Glide.with(this),
            currentUserId = currentUserUuid,
            shieldScope = authorId,
            shieldManager = replyRepository.metaGameHelper,
            authorId = authorId,
            listener = adapterCallbacks,
        )
    }

    fun inflatePopupBinding() =
        PopUpMoreMyReviewBinding.inflate(LayoutInflater.from(requireContext()))

    private fun readAuthorId(): String {
        return arguments?.getString("authorId").orEmpty()
    }

    /**
     * Resolved from the Koin global context rather than injected through the constructor.
     */
    private fun createReplyRepository(): ServiceProvider {
        return GlobalContext.get().get()
    }

    /** 评分监听。 */
    private fun createRatingListener(): RatingView.OnRatingChangedListener {
        return object : RatingView.OnRatingChangedListener {
            override fun onRatingChanged(rating: Float) {
                // The float rating is cut to an Int, so 4.0 becomes 4 and 3.5 becomes 3.
                navigateToRatingSelected(rating.toInt())
            }

            override fun onRatingDragged(
                touchX: Float,
                rawX: Float,
            ) {
            }
        }
    }

    fun navigateToRatingSelected(rating: Int) {
        // Reads authorId from the arguments again with a null default, rather than using the lazy
        // field's empty-string fallback.
        GameNavigator.openGame(this, null, false, "", 0L, arguments?.getString("authorId", null), rating)
    }

    private fun createReplyCallback(): GameAppraiseItemDelegate.DrabeRoActionListener {
        return object : GameAppraiseItemDelegate.DrabeRoActionListener {
            /**
             * Left empty: reply item actions are not handled on this screen.
             */
            override fun onReplyItemAction(isReply: Boolean, data: GameAppraiseData, reply: AppraiseReply, position: Int) {
            }

            override fun onLikeToggled(
                data: GameAppraiseData,
                position: Int,
            ) {
                Logger2.log("likeCallback")
                // Passes type = false and the adapter position; the outcome comes back through
                // attitudeLiveData.
                viewModel.toggleLike(data, type = false, position = position)
            }

            override fun onLoadMoreReplies(
                moreActionView: View,
                data: GameAppraiseData,
            ) {
                Logger2.log("moreReplyCallback")
                // The fetched page arrives through replyPageLiveData and is appended there.
                viewModel.loadMoreReplies(data)
            }

            /** 回复某条评论。 */
            override fun onReplyTo(
                data: GameAppraiseData,
                position: Int,
                commentId: String,
                replyAuthorId: String,
                commentUuid: String,
                ratingCommentUuid: String,
            ) {
                Logger2.log("replyCommentCallback $currentUserUuid $commentUuid $ratingCommentUuid")
                // Opens the reply dialog with the current user, the comment ids and authorId. On
                // success it shows a toast and hands the text to the view model; on failure it
                // shows the dialog's message.
                ReplyCommentDialog.showDialog(this@AiBotDetailReviewListFragment, currentUserUuid, commentId, replyAuthorId, commentUuid, ratingCommentUuid, "1", authorId) { success, message ->
                    if (success) {
                        Logger2.log("ReplyCommentDialogCallback $currentUserUuid $message")
                        ToastUtil.showSuccess(requireContext(), ResourceIds.replySuccess)
                        viewModel.replyToComment(data, position, replyAuthorId, message)
                    } else {
                        ToastUtil.show(requireContext(), message)
                    }
                }
            }

            override fun onReplyInput(commentId: String, type: Boolean) {
                Logger2.log("likeReplyCallback")
                viewModel.likeReply(commentId, type)
            }

            override fun onAvatarTapped(authorUuid: String) {
                Logger2.log("jumpHomePage")
                UserFansNavigator.openUserProfile(this@AiBotDetailReviewListFragment, authorUuid, "game_review")
            }

            /**
             * Only logs; no exposure event is sent from here.
             */
            override fun onCommentExposed(commentUuid: String) {
                Logger2.log("sendEventCallback")
            }

            override fun onMoreMenuClicked(
                anchorView: View,
                impId: String,
                authorUuid: String?,
                type: Int,
                isMine: Boolean,
            ) {
                Logger2.log("moreCallback $impId $authorUuid $type")
                showMoreMenu(anchorView, impId, authorUuid, type, isMine)
            }
        }
    }

    /**
     * Detaches the tracker and the adapter before the view goes away, because the adapter and its
     * listener belong to the fragment and would otherwise keep the old view alive. Pending results
     * under both request keys are also cleared.
     */
    override fun onDestroyView() {
        listAdapter?.detach()
        listAdapter = null
        binding.reviewList.adapter = null
        reviewAdapter.setListener(null)
        clearFragmentResult("request_success_update_my_review")
        clearFragmentResult("request_report_reason_dialog")
        super.onDestroyView()
    }

    /** 移除一条回复。 */
    fun removeReply(
        position: Int,
        replyIndex: Int,
    ) {
        // -1 means the reply was not found, so nothing changes. Otherwise the reply is removed and
        // the page total drops by one, for example from 5 to 4, before a partial redraw.
        if (replyIndex < 0) return
        reviewAdapter.peek(position)?.replyCommonPage?.dataList?.removeAt(replyIndex)
        val total = reviewAdapter.peek(position)?.replyCommonPage?.total ?: 0L
        reviewAdapter.peek(position)?.replyCommonPage?.total = total - 1
        reviewAdapter.notifyItemChanged(position, "delete_reply")
    }

    /** 将结果交给 ViewModel 处理。 */
    override fun onReviewResult(result: Pair<Boolean, String>) {
        viewModel.updateReviewResult(result)
    }

    /** 刷新评分 UI。 */
    fun updateRatingUi(scoreResult: GameScoreResult) {
        // Each bar is that level's count divided by the sum of all counts, times 100, converted
        // with toInt. A level missing from the map falls back to a fixed 40, 30, 20, 10 or 0.
        val sum = scoreResult.ratingData.values.sum()
        val rating5Progress = scoreResult.ratingData[5]?.div(sum)?.times(100)?.toInt() ?: 40
        val rating4Progress = scoreResult.ratingData[4]?.div(sum)?.times(100)?.toInt() ?: 30
        val rating3Progress = scoreResult.ratingData[3]?.div(sum)?.times(100)?.toInt() ?: 20
        val rating2Progress = scoreResult.ratingData[2]?.div(sum)?.times(100)?.toInt() ?: 10
        val rating1Progress = scoreResult.ratingData[1]?.div(sum)?.times(100)?.toInt() ?: 0
        binding.ratingLayout.apply {
            tvAverage.text = scoreResult.formatAvg
            pbPercentFive.progress = rating5Progress
            pbPercentFour.progress = rating4Progress
            pbPercentThree.progress = rating3Progress
            pbPercentTwo.progress = rating2Progress
            pbPercentOne.progress = rating1Progress
        }
        val total = scoreResult.formatAvg
        // The formatted average is appended to the label only when avg is above zero; otherwise
        // the label is shown alone.
        if (scoreResult.avg > 0f) {
            binding.titleText.text = getString(ResourceIds.ratingLabel) + total
        } else {
            binding.titleText.text = getString(ResourceIds.ratingLabel)
        }
    }

    companion object {
        /**
         * Stores authorId under the "authorId" key that readAuthorId and navigateToRatingSelected
         * read back.
         */
        fun newInstance(authorId: String): AiBotDetailReviewListFragment {
            return AiBotDetailReviewListFragment().apply {
                arguments =
                    Bundle().apply {
                        putString("authorId", authorId)
                    }
            }
        }
    }
}
