/*
 * Builds the shared parts of a game detail screen: header views, a title view that fades in as the
 * app bar collapses, a half-detail dialog, and the Epoxy comment list. onViewCreated wires the
 * click handlers and the app bar offset listener, and registers a model-build listener on the
 * Epoxy controller. buildCommentModels runs inside the controller's model build and sets the
 * needLocate, locateIndex and needScrollToTop flags. That listener reads and clears the flags once
 * models are built, so a scroll asked for during a build happens only after the adapter holds the
 * new items. Subclasses supply the game id, the loading and paging actions, the comment callback
 * and the controller.
 */
package com.talrotix.gpark.ui.gamedetail.unify

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.model.text.LoadEnd
import builder.divider
import builder.empty
import builder.loadEnd
import builder.spaceH
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.SimpleListData
import com.talrotix.gpark.data.model.post.PostComment
import com.talrotix.gpark.databinding.FragmentGameDetailCommonBinding
import com.talrotix.gpark.ui.core.views.MetaEpoxyController
import comments.createComment
import comments.createReply
import comments.createReplyButton
import comments.createReplyLoading
import app.core.BaseBindingFragment
import app.dialogmanager.SimpleListDialog
import epoxy.EpoxyHost
import ext.addModelBuildListener
import app.lifecycle2.click
import app.lifecycle2.dip
import ext.disableDrag
import ext.doOnLayout
import app.lifecycle2.dp
import app.lifecycle2.getColorCompat
import ext.getDrawable
import app.lifecycle2.navigateUp
import ext.observeOffsetChanged
import app.lifecycle2.screenWidth
import app.lifecycle2.setTextWithArgs
import ext.textColorId
import interaction.InteractionListener
import kotlin.math.abs
import app.data.base.PagingApiResult as ApiResultSuccess
import resources.R
import router.GameRouter
import app.navigation.UgcRouter
import span.PaddingImageSpan
import app.viewmodel2.ApiResultError
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import app.util2.DateUtils
import app.util2.NumberFormatter
import app.viewmodel2.value

/**
 * Shared base for game detail screens: header views, app bar behaviour and the comment list.
 */
abstract class GameDetailCommonFragment : BaseBindingFragment<FragmentGameDetailCommonBinding>(R.layout.fragment_game_detail_common),
    EpoxyHost {

    /**
     * Absolute app bar collapse distance in pixels, written by the offset listener and also read
     * by the layout callback of fifthMetaTextView.
     */
    private var appBarOffset = 0

    /**
     * Whether twelfthMetaTextView is currently shown; the show and hide branches test it so an
     * animation starts only when the state actually flips, not on every offset event.
     */
    private var bottomBarVisible = false

    /**
     * Bottom edge of fifthMetaTextView in pixels; it stays 0 until that view is laid out, and
     * while it is 0 the offset listener does nothing.
     */
    private var triggerOffset = 0

    /**
     * Set during a model build when a newly added comment appears; the build listener consumes it
     * with an instant jump to position 0.
     */
    private var needScrollToTop = false

    /**
     * Set during a build when a comment or reply is flagged needLocate; it takes priority over
     * needScrollToTop in the build listener.
     */
    private var needLocate = false

    /**
     * Adapter position recorded for the located item; when several items are flagged in one build,
     * the last one flagged wins.
     */
    private var locateIndex = 0

    /**
     * Reset to false at every view creation; this class does nothing else with it.
     */
    var pendingLoad = false

    /**
     * Hands the first list to EpoxyHost, which pairs it with the controller from createController.
     */
    override val recyclerView: EpoxyRecyclerView
        get() = binding.firstRecyclerView

    /**
     * Both visibility flags are reset here because fields outlive the view, and a recreated view
     * starts with the title hidden.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pendingLoad = false
        // Sets the Lottie animation to play its whole timeline, from 0 to 1.
        binding.lottieAnimationView.setMinAndMaxProgress(0f, 1f)
        binding.titleBarLayout.setOnBackAntiViolenceClickedListener {
            navigateUp()
        }
        binding.firstMetaTextView.click {
            UgcRouter.openUgcBuild(
                this, from = "build"
            )
        }
        binding.fifthImageView.click {
            showHalfDetailDialog(getGameId())
        }
        bottomBarVisible = false
        // Covers the case where the app bar is already collapsed before the trigger view is
        // measured: the title shows at once, with no animation. For example, bottom 300 and
        // appBarOffset 320 shows it immediately.
        binding.fifthMetaTextView.doOnLayout(viewLifecycleOwner) {
            triggerOffset = it.bottom
            if (!bottomBarVisible && appBarOffset >= triggerOffset) {
                bottomBarVisible = true
                binding.twelfthMetaTextView.alpha = 1f
                binding.twelfthMetaTextView.translationY = 0f
            }
        }
        // Show the toolbar title once the header has scrolled past the trigger view
        binding.appBarLayout.observeOffsetChanged(viewLifecycleOwner) { _, verticalOffset ->
            appBarOffset = abs(verticalOffset)
            // Until layout supplies triggerOffset, any offset would wrongly count as past the
            // trigger, so events before then are ignored.
            if (triggerOffset > 0) {
                // Example: a verticalOffset of -320 gives appBarOffset 320; with triggerOffset 300
                // the title fades in and slides from dip(12) down to 0 over 200 ms.
                if (appBarOffset >= triggerOffset) {
                    if (!bottomBarVisible) {
                        bottomBarVisible = true
                        // Cancelling first lets a reversal part-way through start from the view's
                        // current alpha and translation instead of racing the earlier animation.
                        binding.twelfthMetaTextView.animate().cancel()
                        binding.twelfthMetaTextView.animate().alpha(1f).translationY(0f).setDuration(200)
                    }
                } else {
                    if (bottomBarVisible) {
                        bottomBarVisible = false
                        binding.twelfthMetaTextView.animate().cancel()
                        binding.twelfthMetaTextView.animate().alpha(0f).translationY(dip(12).toFloat()).setDuration(200)
                    }
                }
            }
        }
        // Stops the user from dragging the app bar directly, so it collapses only through list
        // scrolling or the setExpanded call below.
        binding.appBarLayout.disableDrag()
        epoxyController?.addModelBuildListener(viewLifecycleOwner) {
            // Both flags are cleared together, so locating wins and the build does not also jump
            // to the top.
            if (needLocate) {
                needLocate = false
                needScrollToTop = false
                // Collapsing the app bar first gives the located item the full list height when
                // the smooth scroll reaches it.
                binding.appBarLayout.setExpanded(false, true)
                // The index is clamped to the last adapter position in case the list shrank after
                // locateIndex was recorded.
                binding.firstRecyclerView.smoothScrollToPosition(locateIndex.coerceIn(0, epoxyController!!.adapter.itemCount - 1))
            } else if (needScrollToTop) {
                needScrollToTop = false
                binding.firstRecyclerView.scrollToPosition(0)
            }
        }
        // secondRecyclerView gets a plain vertical layout manager here; nothing else in this class
        // fills it.
        binding.secondRecyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
    }

    /**
     * Must be called from the controller's model build. Success with items adds comments, replies,
     * dividers and a footer. Success with no items adds an empty state. Loading adds a loading
     * footer, and an error adds a retry state. Any other Async state adds nothing.
     */
    fun buildCommentModels(
        controller: MetaEpoxyController,
        prePageList: Async<ApiResultSuccess<PostComment>>,
        loadEnd: Async<LoadEnd>,
    ) {
        when {
            prePageList is Success -> {
                val dataList = prePageList().dataList
                if (!dataList.isNullOrEmpty()) {
                    val divider = dip(0.5)
                    val paddingBottom = dip(10)
                    val paddingNormal = dip(16)
                    val paddingTop = dip(20)
                    val spaceSize = dip(60)
                    // Example: with a 1080 px screen at density 3, authors get 1080 − 252 = 828 px
                    // and replies get 1080 − 354 = 726 px.
                    val authorMaxWidth = screenWidth - 84.dp
                    val replyMaxWidth = screenWidth - 118.dp
                    val foregroundColor = requireContext().getColorCompat(R.color.gray_a3a3a3)
                    dataList.forEachIndexed { index, comment ->
                        if (comment.isNewAdd) {
                            // The flag is cleared on the model so that later rebuilds of the same
                            // data do not jump to the top again.
                            comment.isNewAdd = false
                            needScrollToTop = true
                        }
                        // Every comment except the first is preceded by dip(20) of space, so the
                        // list starts flush.
                        controller.spaceH(spaceH = if (index == 0) 0 else paddingTop)
                        controller.createComment(
                            showGap = true,
                            eventLocation = index,
                            it = comment,
                            authorMaxWidth = authorMaxWidth,
                            callback = getCommentCallback(),
                        )
                        if (comment.needLocate) {
                            comment.needLocate = false
                            needLocate = true
                            // Read right after the comment's model is added, so it reflects that
                            // model's position in the build.
                            locateIndex = controller.buildItemIndex
                        }
                        // A collapsed comment hides all author replies and shows only common
                        // replies marked forceShow. subIndex still counts the hidden replies, so
                        // eventLocation keeps the reply's place in the full page.
                        if (!comment.collapse) {
                            comment.authorReply?.forEachIndexed { subIndex, reply ->
                                controller.createReply(
                                    it = reply,
                                    parentIndex = index,
                                    authorReply = true,
                                    color = foregroundColor,
                                    replyMaxWidth = replyMaxWidth,
                                    callback = getCommentCallback(),
                                    showEnd = true,
                                    eventLocation = subIndex,
                                )
                                if (reply.needLocate) {
                                    reply.needLocate = false
                                    needLocate = true
                                    locateIndex = controller.buildItemIndex
                                }
                            }
                            comment.replyCommonPage?.dataList?.forEachIndexed { subIndex, reply ->
                                controller.createReply(
                                    it = reply,
                                    parentIndex = index,
                                    authorReply = false,
                                    color = foregroundColor,
                                    replyMaxWidth = replyMaxWidth,
                                    callback = getCommentCallback(),
                                    showEnd = true,
                                    eventLocation = subIndex,
                                )
                                if (reply.needLocate) {
                                    reply.needLocate = false
                                    needLocate = true
                                    locateIndex = controller.buildItemIndex
                                }
                            }
                        } else {
                            comment.replyCommonPage?.dataList?.forEachIndexed { subIndex, reply ->
                                if (reply.forceShow) {
                                    controller.createReply(
                                        it = reply,
                                        parentIndex = index,
                                        authorReply = false,
                                        color = foregroundColor,
                                        replyMaxWidth = replyMaxWidth,
                                        callback = getCommentCallback(),
                                        showEnd = true,
                                        eventLocation = subIndex,
                                    )
                                    if (reply.needLocate) {
                                        reply.needLocate = false
                                        needLocate = true
                                        locateIndex = controller.buildItemIndex
                                    }
                                }
                            }
                        }
                        // A comment that is loading replies shows the loading row in place of the
                        // reply buttons, even when showReplyButtons is true.
                        val showGap = comment.showReplyButtons
                        if (comment.loading) {
                            controller.createReplyLoading(it = comment)
                        } else if (showGap) {
                            controller.createReplyButton(
                                it = comment,
                                eventLocation = index,
                                callback = getCommentCallback(),
                            )
                        }
                        // The divider is indented dip(60) at the start. Its end padding is dip(10)
                        // when reply buttons are enabled and dip(16) otherwise. The commentId in
                        // the key gives each divider a distinct Epoxy id.
                        controller.divider(
                            divider = divider,
                            paddingStart = spaceSize,
                            paddingEnd = if (showGap) paddingBottom else paddingNormal,
                            dividerColor = R.color.gray_f3f3f3,
                            dividerKey = "PgcGameCommentDivider-${comment.commentId}"
                        )
                    }
                    // The footer follows the last comment. Its loading block asks the subclass for
                    // the non-refresh loading state.
                    controller.loadEnd(
                        loadEnd = loadEnd,
                        loadKey = "PgcGameCommentFooter",
                        loadText = getString(R.string.game_load_more),
                        loadEndColor = R.color.white_ffffff_a80,
                        spaceLoadingBlock = { setLoadingState(false) },
                    )
                } else {
                    // A successful but empty page shows the empty state, and retry asks for the
                    // refresh loading state with true.
                    controller.empty(
                        R.drawable.icon_empty,
                        dividerHeight = dip(48),
                        onRetryClickBlock = { setLoadingState(true) },
                    )
                }
            }

            // The footer key differs from the success footer's, so Epoxy treats the two as
            // separate models.
            prePageList is Loading -> {
                controller.loadEnd(
                    loadKey = "PgcGameCommentFooterLoading",
                    spaceLoadingBlock = {},
                )
            }

            // On failure retry calls loadMore rather than setLoadingState.
            prePageList is ApiResultError -> {
                controller.empty(
                    R.drawable.icon_empty,
                    R.string.load_failed,
                    dividerHeight = dip(48),
                    onRetryClickBlock = { loadMore() },
                )
            }
        }
    }

    /**
     * Restyles fourthMetaTextView in place. The followed state gets a blue background, white text
     * and game_follow; the other state gets a light background, blue text and game_unfollowed.
     */
    fun updateFollowButton(followed: Boolean) {
        if (followed) {
            binding.fourthMetaTextView.setBackgroundResource(R.drawable.blue_368eff)
            binding.fourthMetaTextView.textColorId(R.color.white_ffffff)
            binding.fourthMetaTextView.setText(R.string.game_follow)
        } else {
            binding.fourthMetaTextView.setBackgroundResource(R.drawable.white_f5f6f7)
            binding.fourthMetaTextView.textColorId(R.color.blue_368eff)
            binding.fourthMetaTextView.setText(R.string.game_unfollowed)
        }
    }

    fun setGameTag(tag: String?) {
        // A null or empty tag hides the view and leaves its old text unchanged.
        binding.seventhMetaTextView.isVisible = !tag.isNullOrEmpty()
        if (!tag.isNullOrEmpty()) {
            val tagView = binding.seventhMetaTextView
            // The leading underscore is a placeholder character; the span over index 0 to 1 draws
            // a 14 dip icon with 5 dip left padding in its place.
            val tagTag = "_$tag"
            // If the drawable can't be resolved, the plain tag text is shown without the
            // placeholder.
            tagView.text = binding.getDrawable(R.drawable.blue_77b1ff)?.let { drawable ->
                drawable.setBounds(0, 0, dip(14), dip(14))
                SpannableString(tagTag).apply {
                    setSpan(
                        PaddingImageSpan(drawable, leftPadding = dip(5)),
                        0,
                        1,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            } ?: tag
        }
    }

    fun loadCover(cover: String) {
        // Tied to this fragment's lifecycle; the cover is cropped to a circle, with a placeholder
        // shown until it loads.
        Glide.with(this)
            .load(cover)
            .placeholder(R.drawable.color_default_image_bkg)
            .circleCrop()
            .into(binding.fourthImageView)
    }

    fun setPlayCount(playCount: Long) {
        // The count goes through NumberFormatter before it is placed into the play count string.
        binding.ninthMetaTextView.setTextWithArgs(
            R.string.game_list_item_play_num,
            NumberFormatter.format(playCount)
        )
    }

    fun setUpdateTime(updateTime: Long) {
        // updateTime goes through DateUtils.formatDate and is inserted into the game_update_time
        // string.
        binding.thirteenthMetaTextView.text = getString(R.string.game_update_time, DateUtils.formatDate(updateTime))
    }

    abstract fun getGameId(): String

    /**
     * true is passed for a retry from the empty state, and false when the success footer asks for
     * loading.
     */
    abstract fun setLoadingState(loading: Boolean)

    /**
     * Called by the retry action of the error state.
     */
    abstract fun loadMore()

    /**
     * Fetched again for every comment, reply and button model built.
     */
    abstract fun getCommentCallback(): CommentCallback

    /** The comment list's controller, set on the list with each new view. */
    abstract fun getCommentController(): MetaEpoxyController

    /**
     * Delegates to the subclass, so the host's controller is the one that buildCommentModels fills
     * and the build listener observes.
     */
    override fun createController(): EpoxyController = getCommentController()

    interface CommentCallback : InteractionListener

    /**
     * Shows a two-item list dialog, full detail and cancel, and sends an analytics event when its
     * binding is created.
     */
    private fun showHalfDetailDialog(gameId: String) {
        val fullDetail = SimpleListData(
            getString(R.string.full_detail),
            R.drawable.gray_666666,
        )
        val afterComment = SimpleListData(
            getString(R.string.cancel),
        )
        SimpleListDialog()
            .setItems(listOf(fullDetail, afterComment))
            .setOnItemSelected {
                // Only the full detail item navigates, opening the full game detail page with
                // source "1"; choosing cancel runs no code here.
                if (it == fullDetail) {
                    GameRouter.openGameDetail(this, gameId, "1", null, false, false, null)
                }
            }
            .setOnBindingCreated {
                // The event carries the game id and the same source value "1" used by the
                // navigation.
                EventTracker.dispatch(AnalyticsEvents.halfDetailDialogShow) {
                    put("gameid", gameId)
                    put("source", "1")
                }
            }
            .show(childFragmentManager, "half_game_detail_fragment")
    }

    companion object
}
