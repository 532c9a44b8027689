/*
 * Shows one UGC item's comments in an Epoxy recycler view, driven by two MvRx view models.
 * UgcCommentListViewModel supplies comment pages, sort type, refresh and toast state, while
 * NorvaTiaViewModel holds the reply target. onViewCreated wires the clicks and state observers,
 * and createController rebuilds the rows whenever commentList or commentListLoadMore changes. The
 * fragment fills the IUgcCommentListMixin members with its view models, ids and recycler view. A
 * fragment result keyed "UgcCommentFragment" passes a comment back to become the reply target.
 */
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
import comments.createComment
import comments.createReply
import comments.createReplyButton
import comments.createReplyLoading
import app.lifecycle2.dp
import app.lifecycle2.dpOf
import app.lifecycle2.getColorCompat
import app.lifecycle2.navigateUp
import app.lifecycle2.screenWidth
import app.lifecycle2.setOnClick
import app.lifecycle2.visible
import app.lifecycle2.visibleList
import app.model.text.addEmpty
import app.model.text.loadMoreFooter
import app.model.text.addDivider
import app.model.text.simpleControllerWithTwoProps
import app.model.text.spacer
import app.util2.NumberFormatter
import mgs.interactor.AccountStore
import org.koin.android.ext.android.inject

class UgcCommentListFragment :
    BaseBindingFragment<FragmentUgcCommentListBinding>(R.layout.fragment_ugc_comment_list),
    IUgcCommentListMixin {

    val vm: UgcCommentListViewModel by fragmentViewModel()
    val vmReply: NorvaTiaViewModel by fragmentViewModel()
    override val replyViewModel: NorvaTiaViewModel get() = vmReply
    override val commentPresenter: BaseCommentListViewModel<*> get() = vm
    val args: UgcCommentListArgs by args()
    override val pageType = 2L
    override val gameName = "ugcCommentList"
    val analyticsPageName: String
        get() = "ugc_comment_list"

    override val fragment: Fragment = this

    private val accountStore: AccountStore by inject()

    /**
     * Holds 0 until onViewCreated reads white_a10, and every reply row gets this value as its
     * color.
     */
    private var dividerColor = 0

    private val dividerHeight: Int = dpOf(0.5f)
    private val topSpace = dp(10)
    private val itemSpace = dp(16)
    private val paddingSpace = dp(20)
    private val emptyTopMargin = dp(48)
    private val dividerMargin = dp(60)

    /**
     * One callback instance is shared by every comment, reply and reply-button row, so all row
     * clicks reach the same handler.
     */
    private val commentCallback = createCommentListCallback()

    /**
     * Recomputed on each read as screen width minus 84dp; a 360dp screen gives 276dp for comment
     * authors.
     */
    private val commentWidth
        get() = screenWidth(this) - dp(84)
    /**
     * Screen width minus 118dp, so the same 360dp screen gives replies 242dp, narrower than
     * comments.
     */
    private val replyWidth
        get() = screenWidth(this) - dp(118)

    override val gameId: String
        get() = args.ugcId

    override fun refreshList() {
        vm.initData()
    }

    override fun requireLogin(action: () -> Unit) {
        // A logged-in user runs the action at once; otherwise the action is handed to the login
        // dialog.
        if (accountStore.isLoggedIn()) action() else showLoginDialog(action)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeMentions()
    }

    override fun onDestroyView() {
        // Drops the reply target when the view goes, because the fragment-scoped reply view model
        // outlives the view.
        vmReply.clearReplyTarget(null)
        super.onDestroyView()
    }

    override val recyclerView: EpoxyRecyclerView get() {
        return binding.recyclerView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dividerColor = requireContext().getColorCompat(R.color.white_a10)

        // The loading view stays up until the first list and load-more states both succeed.
        binding.loadingView.setLoading()
        binding.loadingView.onRetry {
            vm.initData()
        }
        binding.titleBarLayout.setOnBackClickedListener {
            navigateUp()
        }
        binding.textView3.setOnClick {
            onWriteCommentClick()
        }
        // view2 opens the sort menu and view3 closes it; setOperationVisible toggles both sort
        // options, view4 and view3 together.
        binding.view2.setOnClickListener {
            setOperationVisible(true)
        }
        binding.view3.setOnClickListener {
            setOperationVisible(false)
        }
        // This option tracks 0 but sets sort type 3, which the sort label shows as hot; the next
        // option tracks 1 and sets type 1, shown as time.
        binding.textView5.setOnClickListener {
            trackSortEvent(0)
            vm.setSortType(3)
            setOperationVisible(false)
        }
        binding.textView6.setOnClickListener {
            trackSortEvent(1)
            vm.setSortType(1)
            setOperationVisible(false)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        // Bound to the view lifecycle. A bundle value that is not a PostComment casts to null, and
        // that null is still passed to applyReplyTarget.
        parentFragmentManager.setFragmentResultListener("UgcCommentFragment", viewLifecycleOwner) { _, bundle ->
            val comment = bundle.getParcelable<Parcelable>("UgcCommentFragment") as? PostComment
            vm.applyReplyTarget(comment)
        }

        vm.onEach(UgcCommentListState::commentList, UgcCommentListState::commentListLoadMore) { commentList, loadMore ->
            if (commentList is Success && loadMore is Success) {
                binding.loadingView.hide()
                binding.textView3.visible()
                binding.textView2.text = NumberFormatter.format(commentList().total)
            } else if (commentList !is Success && loadMore is Fail) {
                binding.loadingView.showError()
            }
        }

        vm.onEach(UgcCommentListState::sortType) { sort ->
            binding.textView4.setText(
                if (sort == 1) {
                    R.string.sort_time
                } else {
                    R.string.sort_hot
                }
            )
        }

        // uniqueOnly makes the list scroll to the top once per distinct successful refresh value,
        // not on every state emission.
        vm.onAsync(UgcCommentListState::isRefresh, uniqueOnly(), onSuccess = {
            binding.recyclerView.smoothScrollToPosition(0)
        })

        vm.registerToast(UgcCommentListState::toast)
        // Load-more failures surface only as toasts here, while the footer built in
        // createController offers the retry.
        vm.registerAsyncErrorToast(UgcCommentListState::commentListLoadMore)
        vmReply.registerAsyncErrorToast(NorvaTiaState::addReplyResult)
    }

    /**
     * Nothing is emitted while commentList is not Success, so the loading view covers that case.
     */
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
                    createComment(showGap = true, eventLocation = index, it = entity, authorMaxWidth = commentWidth, callback = commentCallback)
                    // An expanded comment lists author replies before common replies, and each
                    // list numbers its eventLocation from 0 on its own.
                    if (!entity.collapse) {
                        entity.authorReply?.forEachIndexed { replyIndex, reply ->
                            createReply(
                                it = reply,
                                parentIndex = index,
                                authorReply = true,
                                color = dividerColor,
                                replyMaxWidth = replyWidth,
                                callback = commentCallback,
                                showEnd = true,
                                eventLocation = replyIndex
                            )
                        }
                        entity.replyCommonPage?.dataList?.forEachIndexed { replyIndex, reply ->
                            createReply(
                                it = reply,
                                parentIndex = index,
                                authorReply = false,
                                color = dividerColor,
                                replyMaxWidth = replyWidth,
                                callback = commentCallback,
                                showEnd = true,
                                eventLocation = replyIndex
                            )
                        }
                    } else {
                        // Collapsed comments only show the replies that are forced visible
                        entity.replyCommonPage?.dataList?.forEachIndexed { replyIndex, reply ->
                            if (reply.forceShow) {
                                createReply(
                                    it = reply,
                                    parentIndex = index,
                                    authorReply = false,
                                    color = dividerColor,
                                    replyMaxWidth = replyWidth,
                                    callback = commentCallback,
                                    showEnd = true,
                                    eventLocation = replyIndex
                                )
                            }
                        }
                    }
                    val showButtons = entity.showReplyButtons
                    // A loading row replaces the reply buttons, so the two never show together for
                    // one comment.
                    if (entity.loading) {
                        createReplyLoading(entity)
                    } else if (showButtons) {
                        createReplyButton(entity, index, commentCallback)
                    }
                    // The divider's top spacing is 10dp under reply buttons and 16dp otherwise.
                    // Its text includes commentId, which keeps each comment's divider distinct.
                    addDivider(dividerHeight, R.color.divider_horizontal, dividerMargin, if (showButtons) topSpace else itemSpace, text = "UgcCommentDivider-${entity.commentId}")
                }
                // The footer follows only a non-empty list, and its retry asks the view model for
                // a page with false.
                loadMoreFooter(loadMore, idStr = "LoadMoreFooter", endText = "", onRetry = {
                    vm.setPage(false)
                })
            } else {
                // A successful but null or empty list shows the empty placeholder 48dp from the
                // top.
                addEmpty(R.mipmap.metaui_ic_default, R.string.empty, top = emptyTopMargin)
            }
        }
    }

    fun setOperationVisible(visible: Boolean) {
        visibleList(
            binding.textView5, binding.textView6, binding.view4, binding.view3,
            visible = visible
        )
    }

    /**
     * The sort argument records which option was tapped (0 or 1), not the sort type sent to the
     * view model.
     */
    fun trackSortEvent(sort: Long) {
        Analytics.track(EventConstants.UGC_COMMENT_SORT_CLICK, "gameid" to gameId, "type" to sort)
    }
}
