/*
 * Renders a flat list of comment rows, reply rows and reply expand/collapse bars, and turns every
 * tap, long press and text expand or shrink into a call to one of the constructor's callbacks.
 * Listeners are attached once per holder in onItemViewHolderCreated and look up the row's current
 * item when they fire, while convert fills in the row's data on each bind. Updated lists are
 * diffed with DIFF_CALLBACK, whose change payloads are integer codes that the payload-aware
 * convert uses to redraw only likes or text state. View type numbers 1, 2 and 3 must agree across
 * getDefItemViewType, createBinding and onItemViewHolderCreated.
 */
package videofeed.comment

import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.RequestManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talrotix.gpark.data.model.videofeed.common.Comment
import com.talrotix.gpark.data.model.videofeed.common.CommentUIState
import com.talrotix.gpark.data.model.videofeed.common.Reply
import com.talrotix.gpark.data.model.videofeed.common.ReplyExpandCollapseBar
import com.talrotix.gpark.data.model.videofeed.common.ReplyExpandCollapseBarStatus
import com.talrotix.gpark.databinding.ItemVideoFeedCommentBinding
import com.talrotix.gpark.databinding.ItemVideoFeedCommentReplyExpandbarBinding
import com.talrotix.gpark.databinding.ItemVideofeedCommentReplyBinding
import com.talrotix.gpark.ui.view.ExpandableTextView
import com.chad.library.adapter.base.module.LoadMoreModule
import app.lifecycle2.ColorUtils
import app.lifecycle2.DimenUtils
import app.lifecycle2.setMargin
import app.lifecycle2.setVisible
import app.logging.Logger2
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.ResourceIds
import app.util2.DateUtils
import app.util2.SpannableHelper

/**
 * Each callback receives the adapter position and the model found there when the event fires; the
 * two long-click callbacks return whether the press is consumed.
 */
class CommentAdapter(
    private val requestManager: RequestManager,
    private val onReplyExpandClick: (Int, Comment) -> Unit,
    private val onReplyCollapseClick: (Int, Comment) -> Unit,
    private val onCommentLikeClick: (Int, Comment) -> Unit,
    private val onCommentReplyClick: (Int, Comment) -> Unit,
    private val onCommentMoreClick: (Int, Comment) -> Unit,
    private val onCommentExpand: (Int, Comment, Boolean) -> Unit,
    private val onCommentClick: (View, Int, Comment) -> Unit,
    private val onCommentLongClick: (Int, Comment) -> Boolean,
    private val onReplyLikeClick: (Int, Reply) -> Unit,
    private val onReplyUserClick: (Int, Reply) -> Unit,
    private val onReplyMoreClick: (Int, Reply) -> Unit,
    private val onReplyClick: (View, Int, Reply) -> Unit,
    private val onReplyExpand: (Int, Reply, Boolean) -> Unit,
    private val onReplyLongClick: (Int, Reply) -> Boolean,
) : BaseQuickBindingAdapter<CommentUIState, ViewBinding>(), LoadMoreModule {

    /**
     * Registering the callback here lets the base class diff new lists with DIFF_CALLBACK, so rows
     * keep their identity across updates and can receive partial payloads.
     */
    init {
        setDiffCallback(DIFF_CALLBACK)
    }

    /**
     * The when has no else branch, so it compiles only because Comment, Reply and
     * ReplyExpandCollapseBar cover every CommentUIState subtype; adding a subtype forces a new
     * view type here.
     */
    override fun getDefItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Comment -> 1
            is Reply -> 2
            is ReplyExpandCollapseBar -> 3
        }
    }

    /**
     * convert and onItemViewHolderCreated later cast holder.binding back to the class created here
     * for the same number, so a mismatch surfaces as a ClassCastException. Any other number
     * throws.
     */
    override fun createBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return when (viewType) {
            1 -> ItemVideoFeedCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            2 -> ItemVideofeedCommentReplyBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            3 -> ItemVideoFeedCommentReplyExpandbarBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            else -> throw IllegalArgumentException("viewType is not support")
        }
    }

    private fun bindCommentListeners(holder: BaseViewHolder, binding: ItemVideoFeedCommentBinding) {
        // Taps on the view that bindComment fills with the avatar are passed to
        // onCommentLikeClick.
        binding.shapeUserHeadIv.setClickListener(holder) { _, position, item: Comment ->
            onCommentLikeClick(position, item)
        }

        // tvZanNum shows the like count and userHeadIv the like icon (see bindCommentLikes); taps
        // on either go to onCommentReplyClick.
        binding.tvZanNum.setClickListener(holder) { _, position, item: Comment ->
            onCommentReplyClick(position, item)
        }

        binding.userHeadIv.setClickListener(holder) { _, position, item: Comment ->
            onCommentReplyClick(position, item)
        }

        // Taps on the content area and on the text itself both go to onCommentMoreClick.
        binding.clContent.setClickListener(holder) { _, position, item: Comment ->
            onCommentMoreClick(position, item)
        }

        binding.tvComment.setClickListener(holder) { _, position, item: Comment ->
            onCommentMoreClick(position, item)
        }

        // The row and the text view each take long presses and pass on the callback's result,
        // which decides whether the press is consumed.
        binding.root.setLongClickListener(holder) { position, item: Comment ->
            onCommentLongClick(position, item)
        }

        binding.tvComment.setLongClickListener(holder) { position, item: Comment ->
            onCommentLongClick(position, item)
        }

        // The praise animation view passes itself as the view argument of onCommentClick.
        binding.lottiePraise.setClickListener(holder) { view, position, item: Comment ->
            onCommentClick(view, position, item)
        }

        // Reports true on expand and false on shrink; what the row shows after a rebind comes from
        // the item's isTextExpanded flag, applied by updateCommentTextState.
        binding.tvComment.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                Logger2.d("ExpandableTextView onExpand")
                // A holder that is being removed or is not yet laid out reports NO_POSITION, and
                // getItem cannot look that up, so the event is dropped.
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                onCommentExpand(holder.bindingAdapterPosition, getItem(holder.bindingAdapterPosition) as Comment, true)
            }

            override fun onShrink(view: ExpandableTextView) {
                Logger2.d("ExpandableTextView onShrink")
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                onCommentExpand(
                    holder.bindingAdapterPosition,
                    getItem(holder.bindingAdapterPosition) as Comment,
                    false
                )
            }
        })
    }

    /**
     * 绑定评论回复体的事件
     */

    private fun bindReplyListeners(holder: BaseViewHolder, binding: ItemVideofeedCommentReplyBinding) {
        // Reply rows follow the same pattern: container and text taps go to onReplyMoreClick, the
        // avatar view to onReplyLikeClick, the like count and like icon to onReplyUserClick.
        binding.clContainer.setClickListener(holder) { _, position, item: Reply ->
            onReplyMoreClick(position, item)
        }

        binding.tvContent.setClickListener(holder) { _, position, item: Reply ->
            onReplyMoreClick(position, item)
        }

        binding.shapeUserHeadIv.setClickListener(holder) { _, position, item: Reply ->
            onReplyLikeClick(position, item)
        }

        binding.tvPraiseNum.setClickListener(holder) { _, position, item: Reply ->
            onReplyUserClick(position, item)
        }

        binding.userHeadIv.setClickListener(holder) { _, position, item: Reply ->
            onReplyUserClick(position, item)
        }

        // ivVerifyIcon passes itself as the view argument of onReplyClick.
        binding.ivVerifyIcon.setClickListener(holder) { view, position, item: Reply ->
            onReplyClick(view, position, item)
        }

        binding.root.setLongClickListener(holder) { position, item: Reply ->
            onReplyLongClick(position, item)
        }

        binding.tvContent.setLongClickListener(holder) { position, item: Reply ->
            onReplyLongClick(position, item)
        }

        // Same position guard as the comment listener; the cast to Reply holds because holders of
        // view type 2 are only created for Reply items.
        binding.tvContent.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                Logger2.d("ExpandableTextView onExpand")
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                onReplyExpand(holder.bindingAdapterPosition, getItem(holder.bindingAdapterPosition) as Reply, true)
            }

            override fun onShrink(view: ExpandableTextView) {
                Logger2.d("ExpandableTextView onShrink")
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                onReplyExpand(holder.bindingAdapterPosition, getItem(holder.bindingAdapterPosition) as Reply, false)
            }
        })
    }

    /**
     * The bar forwards its referencedComment rather than itself, so both callbacks receive the
     * parent Comment: tvExpand goes to onReplyExpandClick and tv to onReplyCollapseClick.
     */
    private fun bindReplyExpandBarListeners(
        holder: BindingHolder<ViewBinding>,
        binding: ItemVideoFeedCommentReplyExpandbarBinding
    ) {
        binding.tvExpand.setClickListener(holder) { _, position, item: ReplyExpandCollapseBar ->
            onReplyExpandClick(position, item.referencedComment)
        }

        binding.tv.setClickListener(holder) { _, position, item: ReplyExpandCollapseBar ->
            onReplyCollapseClick(position, item.referencedComment)
        }
    }

    /**
     * Full bind, used when no payload is supplied; each cast on holder.binding relies on the view
     * type getDefItemViewType chose for the same item.
     */
    override fun convert(holder: BindingHolder<ViewBinding>, item: CommentUIState) {
        when (item) {
            is Comment -> {
                bindComment(
                    holder = holder,
                    binding = holder.binding as ItemVideoFeedCommentBinding,
                    item = item,
                )
            }

            is Reply -> {
                bindReply(
                    holder,
                    holder.binding as ItemVideofeedCommentReplyBinding,
                    item
                )
            }

            is ReplyExpandCollapseBar -> {
                bindReplyExpandBar(
                    holder,
                    holder.binding as ItemVideoFeedCommentReplyExpandbarBinding,
                    item
                )
            }
        }
    }

    /**
     * Partial bind. RecyclerView can hold several payloads for one row before it binds, so all
     * code lists are flattened and each code redraws one part. Codes must match the item type,
     * e.g. code 1 only for a Comment, or the cast fails.
     */
    override fun convert(holder: BindingHolder<ViewBinding>, item: CommentUIState, payloads: List<Any>) {
        // Because of type erasure, filterIsInstance checks only for List at runtime, so an empty
        // list from getChangePayload passes and contributes no codes.
        payloads.filterIsInstance<List<Int>>().flatten().forEach { payload ->
            when (payload) {
                // Passes partialChanged = true to mark this as a payload update.
                1 -> bindCommentLikes(
                    holder,
                    holder.binding as ItemVideoFeedCommentBinding,
                    item as Comment,
                    true
                )

                2 -> updateCommentTextState(
                    holder,
                    holder.binding as ItemVideoFeedCommentBinding,
                    item as Comment
                )

                3 -> updateReplyTextState(
                    holder,
                    holder.binding as ItemVideofeedCommentReplyBinding,
                    item as Reply
                )

                4 -> bindReplyLikes(
                    holder,
                    holder.binding as ItemVideofeedCommentReplyBinding,
                    item as Reply
                )
            }
        }
    }

    /**
     * Runs once when a holder is created, so listeners are not re-added on every bind; they
     * resolve the item by position when they fire.
     */
    override fun onItemViewHolderCreated(holder: BindingHolder<ViewBinding>, viewType: Int) {
        when (viewType) {
            1 -> bindCommentListeners(holder, holder.binding as ItemVideoFeedCommentBinding)
            2 -> bindReplyListeners(holder, holder.binding as ItemVideofeedCommentReplyBinding)
            3 -> bindReplyExpandBarListeners(holder, holder.binding as ItemVideoFeedCommentReplyExpandbarBinding)
        }
    }

    /**
     * Loads the avatar through the shared RequestManager with a default image on error, then fills
     * name, honor label, likes, formatted time, text and badge; text state is applied after the
     * text is set.
     */
    private fun bindComment(
        holder: BaseViewHolder,
        binding: ItemVideoFeedCommentBinding,
        item: Comment
    ) {
        val comment = item.playerComment
        requestManager
            .load(comment.avatar)
            .error(AvatarOptions.DEFAULT)
            .into(binding.shapeUserHeadIv)
        binding.tvUserName.text = comment.nickname

        binding.ivVerifyIcon.setVisible(item.isShowHonorLabel)
        bindCommentLikes(holder, binding, item)
        binding.tvCommentTime.text = DateUtils.formatTime(comment.commentTime)
        Logger2.d("commentList  %s", comment.replyCount)
        // A null content shows as empty text.
        binding.tvComment.text = comment.content.orEmpty()
        bindCommentBadge(holder, binding, item)
        updateCommentTextState(holder, binding, item)
    }

    private fun updateCommentTextState(
        holder: BaseViewHolder,
        binding: ItemVideoFeedCommentBinding,
        item: Comment
    ) {
        // State 1 is used for expanded and 0 for collapsed, e.g. isTextExpanded = true gives
        // setCurrState(1).
        val state = if (item.isTextExpanded) 1 else 0
        binding.tvComment.setCurrState(state)
    }

    /**
     * isSelf takes precedence over isAuthor, so a comment that is both shows the self label. The
     * else branch hides the label, which matters because a recycled view may still show one from
     * an earlier item.
     */
    private fun bindCommentBadge(holder: BaseViewHolder, binding: ItemVideoFeedCommentBinding, item: Comment) {
        when {
            item.isSelf -> {
                binding.tvShareNum.setVisible(true)
                binding.tvShareNum.setBackgroundResource(AvatarOptions.SELF_BG)
                binding.tvShareNum.setTextColor(ColorUtils.getColor(context, ColorRes.SELF_TEXT))
                binding.tvShareNum.text = context.getString(ResourceIds.SELF_LABEL)
            }

            item.isAuthor -> {
                binding.tvShareNum.setVisible(true)
                binding.tvShareNum.setBackgroundResource(AvatarOptions.AUTHOR_BG)
                binding.tvShareNum.text = context.getString(ResourceIds.AUTHOR_LABEL)
                binding.tvShareNum.setTextColor(
                    ColorUtils.getColor(context, ColorRes.AUTHOR_TEXT)
                )
            }

            else -> binding.tvShareNum.setVisible(false)
        }
    }

    /**
     * Chooses between the count label and the collapse text and sets the line margin to match.
     */
    private fun bindReplyExpandBar(
        holder: BindingHolder<ViewBinding>,
        binding: ItemVideoFeedCommentReplyExpandbarBinding,
        item: ReplyExpandCollapseBar
    ) {
        // The two flags set visibility independently, so both buttons, one, or neither may show.
        binding.tvExpand.setVisible(item.expandable)
        binding.tv.setVisible(item.collapsable)
        var isShowExpandLabel = false
        if (item.expandable) {
            if (item.status == ReplyExpandCollapseBarStatus.Default ||
                item.status == ReplyExpandCollapseBarStatus.Collapsed
            ) {
                isShowExpandLabel = true
            }
        }
        // Example: expandable, status Collapsed and remainReplyCountToExpand = 5 give
        // EXPAND_COUNT_FORMAT filled with "5" and a 56dp margin. If expandable is false, tvExpand
        // gets the collapse text while hidden, and the margin is 98dp.
        if (isShowExpandLabel) {
            binding.tvExpand.text = context.getString(
                ResourceIds.EXPAND_COUNT_FORMAT,
                item.remainReplyCountToExpand.toString()
            )
            binding.viewLine.setMargin(DimenUtils.dp(56))
        } else {
            binding.viewLine.setMargin(DimenUtils.dp(98))
            binding.tvExpand.text = context.getString(ResourceIds.COLLAPSE_LABEL)
        }
    }

    /**
     * The item is read when the click happens, not at bind time, so the callback gets the current
     * model after list changes; the unchecked cast to T relies on the listener being set on a
     * holder of the matching view type.
     */
    private fun <T : CommentUIState> View.setClickListener(
        holder: BaseViewHolder,
        click: (view: View, position: Int, item: T) -> Unit
    ) {
        setOnClickListener {
            val position = holder.bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            click(it, position, getItem(position) as T)
        }
    }

    private fun <T : CommentUIState> View.setLongClickListener(
        holder: BaseViewHolder,
        longClick: (position: Int, item: T) -> Boolean
    ) {
        setOnLongClickListener {
            val position = holder.bindingAdapterPosition
            // Returns false when the holder has no position, leaving the press unconsumed;
            // otherwise returns what the callback returns.
            position != RecyclerView.NO_POSITION && longClick(position, getItem(position) as T)
        }
    }

    /**
     * Same flow as bindComment but for a reply: avatar, name, time, likes, content, text state,
     * then badge.
     */
    private fun bindReply(
        holder: BaseViewHolder,
        binding: ItemVideofeedCommentReplyBinding,
        item: Reply
    ) {
        val reply = item.playerReply
        requestManager
            .load(reply.avatar)
            .error(AvatarOptions.DEFAULT)
            .into(binding.shapeUserHeadIv)
        binding.tvUserName.text = reply.nickname
        binding.tvDate.text = DateUtils.formatTime(reply.replyTime)
        bindReplyLikes(holder, binding, item)
        // A reply aimed at another user gets an "@name: " prefix, e.g. replyName "user1" and
        // content "ok" give "@user1: ok", built with the prefix set in ACCENT and the content in
        // CONTENT. A null or empty replyUid shows the plain content.
        val content = if (reply.replyUid?.isNotEmpty() == true) {
            val replyPrefix = "@${reply.replyName}: "
            SpannableHelper.Builder()
                .text(replyPrefix)
                .setForegroundColor(ColorUtils.getColor(context, ColorRes.ACCENT))
                .text(reply.content)
                .setForegroundColor(ColorUtils.getColor(context, ColorRes.CONTENT))
                .build()
        } else {
            reply.content
        }
        binding.tvContent.text = content
        updateReplyTextState(holder, binding, item)
        bindReplyBadge(holder, binding, item)
    }

    private fun updateReplyTextState(
        holder: BaseViewHolder,
        binding: ItemVideofeedCommentReplyBinding,
        item: Reply
    ) {
        // Same mapping as for comments: 1 when expanded, 0 otherwise.
        val state = if (item.isTextExpanded) 1 else 0
        binding.tvContent.setCurrState(state)
    }

    /**
     * Same precedence and hiding rule as bindCommentBadge, applied to tvReplyNum.
     */
    private fun bindReplyBadge(
        holder: BaseViewHolder,
        binding: ItemVideofeedCommentReplyBinding,
        item: Reply
    ) {
        when {
            item.isSelf -> {
                binding.tvReplyNum.setVisible(true)
                binding.tvReplyNum.setBackgroundResource(AvatarOptions.SELF_BG)
                binding.tvReplyNum.setTextColor(ColorUtils.getColor(context, ColorRes.SELF_TEXT))
                binding.tvReplyNum.text = context.getString(ResourceIds.SELF_LABEL)
            }

            item.isAuthor -> {
                binding.tvReplyNum.setVisible(true)
                binding.tvReplyNum.setBackgroundResource(AvatarOptions.AUTHOR_BG)
                binding.tvReplyNum.text = context.getString(ResourceIds.AUTHOR_LABEL)
                binding.tvReplyNum.setTextColor(
                    ColorUtils.getColor(context, ColorRes.AUTHOR_TEXT)
                )
            }

            else -> binding.tvReplyNum.setVisible(false)
        }
    }

    /**
     * Touches only the count text and the icon, which lets payload code 1 update a row without
     * reloading the avatar or text.
     */
    private fun bindCommentLikes(
        holder: BaseViewHolder,
        binding: ItemVideoFeedCommentBinding,
        item: Comment,
        partialChanged: Boolean = false
    ) {
        // The count is read from playerComment.likeCount while the icon is read from isLiked on
        // the wrapper.
        binding.tvZanNum.text = item.playerComment.likeCount.toString()
        val icon = if (item.isLiked) AvatarOptions.LIKED_ICON else AvatarOptions.UNLIKED_ICON
        binding.userHeadIv.setImageResource(icon)
    }

    private fun bindReplyLikes(
        holder: BaseViewHolder,
        binding: ItemVideofeedCommentReplyBinding,
        item: Reply,
        partialChanged: Boolean = false
    ) {
        // Serves both the full bind and payload code 4; count and icon come from
        // playerReply.likeCount and isLiked.
        binding.tvPraiseNum.text = item.playerReply.likeCount.toString()
        val icon = if (item.isLiked) AvatarOptions.LIKED_ICON else AvatarOptions.UNLIKED_ICON
        binding.userHeadIv.setImageResource(icon)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<CommentUIState>() {
            // Rows match by commentId, by replyId, or for a bar by the id of the comment it
            // references. Items of different types fall to an identity check, which is false for
            // distinct objects, so a type change is treated as a removal plus an insertion.
            override fun areItemsTheSame(oldItem: CommentUIState, newItem: CommentUIState): Boolean {
                return if (oldItem is Comment && newItem is Comment) {
                    oldItem.playerComment.commentId == newItem.playerComment.commentId
                } else if (oldItem is Reply && newItem is Reply) {
                    oldItem.playerReply.replyId == newItem.playerReply.replyId
                } else if (oldItem is ReplyExpandCollapseBar && newItem is ReplyExpandCollapseBar) {
                    oldItem.referencedComment.playerComment.commentId == newItem.referencedComment.playerComment.commentId
                } else {
                    oldItem === newItem
                }
            }

            // Depends on the models' equals; any differing field makes DiffUtil ask
            // getChangePayload.
            override fun areContentsTheSame(oldItem: CommentUIState, newItem: CommentUIState): Boolean {
                return oldItem == newItem
            }

            // Payload codes: 1 comment like, 2 comment text state, 3 reply text state, 4 reply like
            override fun getChangePayload(oldItem: CommentUIState, newItem: CommentUIState): Any? {
                // Collects codes for what changed. Example: only isLiked flipped on a Comment
                // gives [1]; isLiked and isTextExpanded both flipped give [1, 2].
                val payload = ArrayList<Any>()
                if (oldItem is Comment && newItem is Comment) {
                    // Checked before the like and text comparisons, so a replyCommonPage change
                    // yields the empty list even if tracked fields changed too; the payload
                    // convert then finds no code to apply.
                    if (oldItem.playerComment.replyCommonPage != newItem.playerComment.replyCommonPage) {
                        return emptyList<Any>()
                    }

                    if (oldItem.isLiked != newItem.isLiked) {
                        payload.add(1)
                    }

                    if (oldItem.isTextExpanded != newItem.isTextExpanded) {
                        payload.add(2)
                    }
                } else if (oldItem is Reply && newItem is Reply) {
                    if (oldItem.isTextExpanded != newItem.isTextExpanded) {
                        payload.add(3)
                    }

                    if (oldItem.isLiked != newItem.isLiked) {
                        payload.add(4)
                    }
                }
                // A null payload leaves the change without one, so the full convert rebinds the
                // row. Expand bars never add codes, so any content change on a bar ends here.
                if (payload.isEmpty()) {
                    return null
                }
                return payload
            }
        }
    }
}
