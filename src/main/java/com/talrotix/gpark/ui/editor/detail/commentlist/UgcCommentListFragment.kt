package com.talrotix.gpark.ui.editor.detail.commentlist

import analytics.Analytics
import analytics.EventConstants
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.BaseBindingFragment
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.args
import com.airbnb.mvrx.fragmentViewModel
import com.talrotix.gpark.R
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.databinding.FragmentUgcCommentListBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import com.talrotix.gpark.ui.editor.detail.reply.NorvaTiaState
import com.talrotix.gpark.ui.editor.detail.reply.NorvaTiaViewModel
import comment.buildComment
import comment.buildLoading
import comment.buildReply
import comment.buildReplyButtons
import app.lifecycle2.dp
import app.lifecycle2.dpOf
import extension.getColorByRes
import app.lifecycle2.navigateUp
import app.lifecycle2.screenWidth
import extension.setFragmentResultListenerWithOwner
import extension.setOnClickListenerCompat
import app.lifecycle2.visible
import app.lifecycle2.visibleList
import app.model.text.addEmpty
import models.addLoadMoreFooter
import models.createDivider
import app.model.text.simpleControllerWithTwoProps
import models.spacer
import app.util2.NumberFormatter

class UgcCommentListFragment :
    BaseBindingFragment<FragmentUgcCommentListBinding>(R.layout.fragment_ugc_comment_list),
    UgcCommentListMixin {

    override val vm: UgcCommentListViewModel by fragmentViewModel()
    override val vmReply: NorvaTiaViewModel by fragmentViewModel()
    val args: UgcCommentListArgs by args()
    override val pageType = 2L
    override val gameName = "ugcCommentList"
    override val analyticsPageName: String
        get() = "ugc_comment_list"

    override val fragment: Fragment = this

    private var dividerColor = 0

    private val dividerHeight: Int = dpOf(0.5f)
    private val topSpace = dp(10)
    private val itemSpace = dp(16)
    private val paddingSpace = dp(20)
    private val emptyTopMargin = dp(48)
    private val dividerMargin = dp(60)

    private val commentCallback = createCommentListCallback()

    private val commentWidth
        get() = screenWidth() - dp(84)
    private val replyWidth
        get() = screenWidth() - dp(118)

    override val gameId: String
        get() = args.gameId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, so it is set up once per fragment instance rather than on each
        // view recreation.
        observeMentions()
    }

    override fun onDestroyView() {
        // The reply view model is fragment-scoped and outlives the view, so the reply target is
        // cleared here; otherwise a recreated view would start with the previous target still set.
        vmReply.setReplyTarget(null)
        super.onDestroyView()
    }

    override val recyclerView: EpoxyRecyclerView get() {
        return binding.recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The color needs a context, so it is resolved here; models built before this point would
        // use 0.
        dividerColor = requireContext().getColorByRes(R.color.white_a10)

        binding.loadingView.setLoading()
        binding.loadingView.onRetry {
            vm.initData()
        }
        binding.titleBarLayout.setOnBackClickedListener {
            navigateUp()
        }
        binding.textView3.setOnClickListenerCompat {
            openCommentEditor()
        }
        binding.view2.setOnClickListener {
            setOperationVisible(true)
        }
        binding.filterView.setOnClickListener {
            setOperationVisible(false)
        }
        binding.textView5.setOnClickListener {
            trackSortEvent(0)
            // The tracked type (0) and the sort type sent to the view model (3) are separate
            // values; keep both pairs in step with the label mapping in the sortType observer.
            vm.setSortType(3)
            setOperationVisible(false)
        }
        binding.textView6.setOnClickListener {
            trackSortEvent(1)
            vm.setSortType(1)
            setOperationVisible(false)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // The listener key matches the bundle key. A missing or non-PostComment value becomes null
        // and is still passed on.
        setFragmentResultListenerWithOwner("UgcCommentFragment", viewLifecycleOwner) { _, bundle ->
            val comment = bundle.getParcelable<Parcelable>("UgcCommentFragment") as? PostComment
            vm.applyReplyTarget(comment)
        }

        // The loading view is hidden only once both the list and load-more states succeed. The
        // error page shows only when no list has loaded yet; a load-more failure after a
        // successful load is surfaced by observeAsyncError instead.
        vm.onEach(UgcCommentListState::commentList, UgcCommentListState::commentListLoadMore) { commentList, loadMore ->
            if (commentList is Success && loadMore is Success) {
                binding.loadingView.hide()
                binding.textView3.visible()
                binding.tvCommentCount.text = NumberFormatter.format(commentList().total)
            } else if (commentList !is Success && loadMore is Fail) {
                binding.loadingView.showError()
            }
        }

        // Only sort type 1 shows the time label; any other value, including 3, shows the hot
        // label.
        vm.onEach(UgcCommentListState::sortType) { sort ->
            binding.textView4.setText(
                if (sort == 1) {
                    R.string.sort_time
                } else {
                    R.string.sort_hot
                }
            )
        }

        // uniqueOnly() scrolls to the top once per distinct refresh result, so a recreated view
        // does not scroll again on the same value.
        vm.onAsyncResult(UgcCommentListState::isRefresh, uniqueOnly(), onSuccess = {
            binding.recyclerView.smoothScrollToPosition(0)
        })

        vm.observeToast(UgcCommentListState::toast)
        vm.observeAsyncError(UgcCommentListState::commentListLoadMore)
        vmReply.observeAsyncError(NorvaTiaState::addReplyResult)
    }

    override fun createController(): MetaEpoxyController = simpleControllerWithTwoProps(
        vm,
        UgcCommentListState::commentList,
        UgcCommentListState::commentListLoadMore
    ) { commentList, loadMore ->
        if (commentList is Success) {
            val dataList = commentList().dataList
            if (!dataList.isNullOrEmpty()) {
                dataList.forEachIndexed { index, entity ->
                    spacer(height = if (index == 0) topSpace else paddingSpace)
                    buildComment(entity, index, width = commentWidth, widthLandscape = false, callback = commentCallback)
                    if (!entity.collapse) {
                        // Author replies come before regular replies, and each list numbers its
                        // replies from 0.
                        entity.authorReply?.forEachIndexed { replyIndex, reply ->
                            buildReply(
                                reply,
                                replyIndex,
                                index,
                                isAuthor = true,
                                color = dividerColor,
                                width = replyWidth,
                                widthLandscape = false,
                                callback = commentCallback
                            )
                        }
                        entity.replyCommonPage?.dataList?.forEachIndexed { replyIndex, reply ->
                            buildReply(
                                reply,
                                replyIndex,
                                index,
                                isAuthor = false,
                                color = dividerColor,
                                width = replyWidth,
                                widthLandscape = false,
                                callback = commentCallback
                            )
                        }
                    } else {
                        // Collapsed comments only show the replies that are forced visible
                        entity.replyCommonPage?.dataList?.forEachIndexed { replyIndex, reply ->
                            if (reply.forceShow) {
                                buildReply(
                                    reply,
                                    replyIndex,
                                    index,
                                    isAuthor = false,
                                    color = dividerColor,
                                    width = replyWidth,
                                    widthLandscape = false,
                                    callback = commentCallback
                                )
                            }
                        }
                    }
                    val showButtons = entity.showReplyButtons
                    // A loading row takes precedence over the reply buttons, so the two are never
                    // shown together.
                    if (entity.loading) {
                        buildLoading(entity)
                    } else if (showButtons) {
                        buildReplyButtons(entity, index, commentCallback)
                    }
                    // The divider id uses commentId so Epoxy ids stay stable across rebuilds. The
                    // top margin is 10dp under buttons and 16dp otherwise.
                    createDivider(dividerHeight, R.color.divider_horizontal, dividerMargin, if (showButtons) topSpace else itemSpace, id = "UgcCommentDivider-${entity.commentId}")
                }
                // The footer is added only when the list is non-empty, and retrying calls
                // setPage(false).
                addLoadMoreFooter(loadMore, idStr = "LoadMoreFooter", endText = "", onRetry = {
                    vm.setPage(false)
                })
            } else {
                // A null or empty list shows the empty state. Nothing is built until the list
                // state is Success.
                addEmpty(R.mipmap.metaui_ic_default, R.string.empty, topMargin = emptyTopMargin)
            }
        }
    }

    fun setOperationVisible(visible: Boolean) {
        visibleList(
            arrayOf<View>(binding.textView5, binding.textView6, binding.view4, binding.filterView),
            visible
        )
    }

    fun trackSortEvent(sort: Long) {
        Analytics.track(EventConstants.UGC_COMMENT_SORT_CLICK, "gameid" to gameId, "type" to sort)
    }
}
