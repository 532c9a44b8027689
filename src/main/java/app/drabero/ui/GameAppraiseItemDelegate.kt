/*
 * Binds each game review in a paged list into a card that shows the review body, its like state
 * and a nested ReplyAdapter list of replies. A full bind runs convert with a position: it applies
 * dark or light styling and decides whether the card is shown, hidden or marked as the viewer's
 * own. It then binds the main content, builds a fresh reply adapter seeded with author replies,
 * and wires the expand and collapse reply controls. Partial binds match payload strings to update
 * only the like view, hide the card, append replies or refresh the nested list. Flags such as
 * isShow, isSendEvent, moreReplyClicked and position are written onto GameAppraiseData itself, so
 * this state stays with the item across rebinds and recycled holders. User actions go to
 * DrabeRoActionListener.
 */
package app.drabero.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import app.analytics3.AnalyticsEvents
import app.analytics3.EventTracker
import app.cache.local.ReviewReportCache
import app.lifecycle2.dp
import androidx.core.content.ContextCompat.getColor
import app.lifecycle2.onClick
import app.lifecycle2.setGone as resetVisibility
import app.lifecycle2.setBackgroundColorRes
import app.lifecycle2.setGone
import app.lifecycle2.setTextColorRes
import app.lifecycle2.setTextWithArgs as setTextRes
import app.lifecycle2.setVisible
import app.logging.Logger2
import app.paging2.BasePagingBindingAdapter
import app.paging2.BindingViewHolder
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.util2.DateUtils
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.drabero.AppraiseReply
import com.talrotix.gpark.data.model.drabero.GameAppraiseData
import com.talrotix.gpark.databinding.ItemDrabeRoAllBinding

class GameAppraiseItemDelegate(
    private val requestManager: RequestManager,
    private val currentUserId: String,
    private val shieldScope: String,
    private val shieldManager: ReviewReportCache,
    private val authorId: String,
    private var listener: DrabeRoActionListener?,
    private var isDarkMode: Boolean? = false,
) :
    BasePagingBindingAdapter<GameAppraiseData, ItemDrabeRoAllBinding>(diffCallback) {

    /**
     * Caps how many author replies the first preview shows, and how many preview reply ids are
     * checked when page replies are merged in on the first expand.
     */
    private val previewReplyCount = 3

    /** The items held now (null where not loaded). */
    val dataList: List<GameAppraiseData?> get() = snapshot()

    /**
     * Submits an empty PagingData against the process lifecycle, so the clear is not tied to any
     * one screen's lifecycle.
     */
    fun clearAll() = submitData(ProcessLifecycleOwner.get().lifecycle, PagingData.empty())

    /**
     * The click lambdas read this field when they fire, so a new listener also applies to rows
     * that are already bound, and null turns every action into a no-op.
     */
    fun setListener(listener: DrabeRoActionListener?) {
        this.listener = listener
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<GameAppraiseData>() {
            override fun areItemsTheSame(
                oldItem: GameAppraiseData,
                newItem: GameAppraiseData
            ) = oldItem == newItem

            override fun areContentsTheSame(
                oldItem: GameAppraiseData,
                newItem: GameAppraiseData
            ): Boolean {
                return oldItem == newItem
            }

            // Returns the names of the changed fields, or null when none of the four differ. For
            // example, if likeCount goes from 5 to 6 and nothing else changes, the result is
            // ["payload_comment_like"].
            override fun getChangePayload(
                oldItem: GameAppraiseData,
                newItem: GameAppraiseData
            ): Any? {
                val reason = mutableListOf<String>()
                if (oldItem.opinion != newItem.opinion)
                    reason += "payload_comment_opinion"
                if (oldItem.likeCount != newItem.likeCount)
                    reason += "payload_comment_like"
                if (oldItem.content != newItem.content)
                    reason += "payload_comment_content"
                if (oldItem.isShow != newItem.isShow)
                    reason += "payload_comment_is_show"
                return reason.ifEmpty { null }
            }
        }
    }

    /**
     * Full bind. The report check runs after the visibility reset so that a reported comment stays
     * hidden. The exposure event fires last so that it sees the final isShow value.
     */
    override fun convert(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        data: GameAppraiseData,
        position: Int
    ) {
        // isDarkMode is nullable, and only true selects the dark style, so null is styled as
        // light.
        if (isDarkMode == true) {
            requestManager.load(AvatarOptions.icMoreDark).into(holder.binding.reviewBinding.imageThree)
            holder.binding.contentLayout.background = null
            holder.binding.divider.setBackgroundColor(Color.parseColor("#0DFFFFFF"))
        } else {
            holder.binding.contentLayout.setBackgroundColorRes(ColorRes.reviewBackground)
            requestManager.load(AvatarOptions.icMoreLight).into(holder.binding.reviewBinding.imageThree)
        }
        // Writes the bind position onto the item so that code holding only the data can find its
        // row.
        data.position = position
        Logger2.log("item.position ${data.position} uid ${data.uid}")
        // A recycled holder may come from a row that hideItem collapsed to zero size, so the card
        // is restored whenever the item or the root view is not visible.
        if (!data.isShow || holder.binding.root.visibility != View.VISIBLE) {
            data.isShow = true
            showItem(holder, data)
        }
        // Only ever sets isMyReview to true. It is never cleared here, and bindMainContent sets
        // textFour's visibility again from the same uid check.
        if (data.uid == currentUserId) {
            data.isMyReview = true
            Logger2.log("shieldingItem-self review uuid $currentUserId ")
            holder.binding.reviewBinding.textFour.visibility = View.VISIBLE
        }
        // If the report cache lists this comment for shieldScope, the card is collapsed and isShow
        // becomes false, which also blocks the exposure event below.
        if (shieldManager.isReported(shieldScope, data.commentId)) {
            Logger2.log("shieldingItem-Shield or Report commentId${data.commentId}")
            hideItem(holder, data)
        }
        // Hides the divider only on the last row. For example, with itemCount 10, position 9 hides
        // it and positions 0 to 8 show it.
        if (position == itemCount - 1) {
            holder.binding.divider.setVisible(false)
        } else {
            holder.binding.divider.setVisible(true)
        }
        updateOpinionView(holder, data)
        bindMainContent(holder, data)
        bindPreviewReplies(holder, data)
        bindReplies(holder, data)

        // isSendEvent makes exposure fire at most once per item, and never for an item that is
        // hidden at bind time.
        if (!data.isSendEvent && data.isShow) {
            data.isSendEvent = true
            listener?.onCommentExposed(data.commentId)
        }
    }

    override fun convert(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        data: GameAppraiseData,
        position: Int,
        payloads: List<Any>
    ) {
        // An empty payload list does nothing in this override.
        if (payloads.isEmpty()) return

        // Payloads are handled in order, and any string not matched below is ignored. The strings
        // from the second one onward are not among those that diffCallback produces.
        payloads.forEach { payload ->
            when (payload) {
                "payload_comment_opinion" -> updateOpinionView(holder, data)
                "shield_or_report_opinion" -> hideItem(
                    holder,
                    data
                )

                "add_more_reply" -> addMoreReplies(
                    holder,
                    data
                )

                "add_self_reply" -> {
                    // Appends the pending self replies, then binds the click listeners again on
                    // the nested adapter already attached to the holder.
                    showSelfReplies(holder, data, position)
                    bindReplyListeners(
                        holder.binding.recyclerView.adapter as ReplyAdapter,
                        data
                    )
                }

                "payload_reply_opinion" -> refreshOpinionView(
                    holder,
                    data
                )

                "shield_or_report_reply_opinion" -> notifyRepliesChanged(
                    holder,
                    data
                )

                "delete_reply" -> showMoreReplyView(
                    holder,
                    data
                )
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemDrabeRoAllBinding? {
        // Inflates through LayoutInflater.from(context) rather than the inflater passed in, and
        // does not attach to the parent.
        return ItemDrabeRoAllBinding.inflate(LayoutInflater.from(context), parent, false)
    }

    /**
     * Updates only the like count text and the like icon and colour, leaving the rest of the card
     * as it is.
     */
    private fun updateOpinionView(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        item: GameAppraiseData
    ) {
        Logger2.log("updateMyOpinionView  ${item.likeCount}  ${item.isLike}")
        holder.binding.reviewBinding.textThree.text = item.likeCount.toString()
        updateLikeView(holder, item.isLike)
    }

    /**
     * The text colour depends on both theme and state. Liked uses textColorDark in dark mode and
     * likedColor in light mode, and unliked uses textColorGray in both.
     */
    private fun updateLikeView(holder: BindingViewHolder<ItemDrabeRoAllBinding>, isLike: Boolean) {
        val reviewBinding = holder.binding.reviewBinding
        if (isDarkMode == true) {
            if (isLike) {
                reviewBinding.imageOne.setImageResource(AvatarOptions.icLiked)
                reviewBinding.textThree.setTextColorRes(ColorRes.textColorDark)
            } else {
                reviewBinding.imageOne.setImageResource(AvatarOptions.icUnliked)
                reviewBinding.textThree.setTextColorRes(ColorRes.textColorGray)
            }
        } else {
            if (isLike) {
                reviewBinding.imageOne.setImageResource(AvatarOptions.icLiked)
                reviewBinding.textThree.setTextColorRes(ColorRes.likedColor)
            } else {
                reviewBinding.imageOne.setImageResource(AvatarOptions.icUnliked)
                reviewBinding.textThree.setTextColorRes(ColorRes.textColorGray)
            }
        }
    }

    /**
     * Setting width and height to zero as well as GONE makes the row take no space in the list.
     * Clearing isShow makes the next full bind run showItem again.
     */
    private fun hideItem(holder: BindingViewHolder<ItemDrabeRoAllBinding>, item: GameAppraiseData) {
        val binding = holder.binding
        binding.root.visibility = View.GONE
        item.isShow = false
        binding.root.layoutParams.height = 0
        binding.root.layoutParams.width = 0
    }

    /**
     * Redraws every reply row of the nested adapter. The item argument is not read.
     */
    private fun notifyRepliesChanged(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        item: GameAppraiseData
    ) {
        (holder.binding.recyclerView.adapter as ReplyAdapter).notifyDataSetChanged()
    }

    /**
     * Reverses hideItem: the item is marked shown, and the root goes back to full width and
     * wrapped height.
     */
    private fun showItem(holder: BindingViewHolder<ItemDrabeRoAllBinding>, item: GameAppraiseData) {
        Logger2.log("showItem")
        item.isShow = true
        val binding = holder.binding
        binding.root.visibility = View.VISIBLE
        binding.root.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Replaces the nested list with the whole loaded reply page. The list is hidden when that page
     * is null or empty.
     */
    private fun addMoreReplies(holder: BindingViewHolder<ItemDrabeRoAllBinding>, item: GameAppraiseData) {
        (holder.binding.recyclerView.adapter as ReplyAdapter).let { replyAdapter ->
            val showReply = replyAdapter.data
            Logger2.log("showMoreReplyView showReply " + showReply.size)
            replyAdapter.setList(item.replyCommonPage?.dataList)
            holder.binding.recyclerView.setVisible(!item.replyCommonPage?.dataList.isNullOrEmpty())
            val size = item.replyCommonPage?.dataList?.size ?: 0
            // The load-more control is hidden once the page reports its end or once the loaded
            // count equals replyCount. For example, 12 loaded of 12 hides it, while 10 of 12
            // leaves it as it was.
            if (item.replyCommonPage?.end == true) {
                holder.binding.textTwo.visibility = View.GONE
            } else if (size.toLong() == item.replyCount) {
                holder.binding.textTwo.visibility = View.GONE
            }
            updateReplyCountText(holder, item)
        }
    }

    /**
     * Moves pending replies from temporaryDataList into the shown list. The pending list is
     * cleared so that a repeated "add_self_reply" cannot add the same replies twice.
     */
    private fun showSelfReplies(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        item: GameAppraiseData,
        position: Int
    ) {
        (holder.binding.recyclerView.adapter as ReplyAdapter).let { replyAdapter ->
            val showReply = replyAdapter.data
            Logger2.log("showSelfReplyView showReply " + showReply.size)
            showReply.addAll(item.temporaryDataList)
            item.temporaryDataList.clear()
            Logger2.log("temporaryDataList size " + replyAdapter.data.size)
            replyAdapter.setList(showReply)
            if (replyAdapter.data.isNotEmpty()) {
                holder.binding.recyclerView.setVisible(true)
                // The count falls back to 1 when there is no reply page.
                holder.binding.textTwo.setTextRes(
                    ResourceIds.replyCountFormat,
                    item.replyCommonPage?.total ?: 1L
                )
            }
        }
    }


    /**
     * Runs on "delete_reply". It resets the nested list to the loaded page, and it rewrites the
     * count text unless the control currently shows the expand-more label.
     */
    private fun showMoreReplyView(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        item: GameAppraiseData
    ) {
        val replyAdapter = (holder.binding.recyclerView.adapter as ReplyAdapter)
        val showReply = replyAdapter.data
        Logger2.log("showMoreReplyView showReply " + showReply.size)
        replyAdapter.setList(item.replyCommonPage?.dataList)
        if (holder.binding.textTwo.text.toString() != context.getString(ResourceIds.expandMoreReplies)) {
            holder.binding.textTwo.setTextRes(
                ResourceIds.replyCountFormat,
                item.replyCommonPage?.total ?: 1L
            )
        }
        updateReplyCountText(holder, item)
        // When no page replies are left, both the collapse and the load-more controls are hidden.
        if (item.replyCommonPage?.dataList.isNullOrEmpty()) {
            holder.binding.textTwo.setGone()
            holder.binding.textOne.setGone()
        }
        // The divider's top margin is dp(45) while either control is visible and dp(17) otherwise,
        // the same rule that bindReplies applies.
        if (holder.binding.textOne.isVisible || holder.binding.textTwo.isVisible) {
            val layoutParams =
                (holder.binding.divider.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = dp(45)
            holder.binding.divider.layoutParams = layoutParams
        } else {
            val layoutParams =
                (holder.binding.divider.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = dp(17)
            holder.binding.divider.layoutParams = layoutParams
        }
        replyAdapter.notifyDataSetChanged()
    }

    /**
     * Dark mode sets explicit text colours and shows ratingBarTwo. Light mode shows ratingBarOne.
     * Both bars receive the score, so switching theme needs only a visibility change.
     */
    private fun bindMainContent(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        data: GameAppraiseData
    ) {
        val reviewBinding = holder.binding.reviewBinding
        if (isDarkMode == true) {
            reviewBinding.textTwo.setTextColor(getColor(context, ColorRes.nicknameColorDark))
            reviewBinding.expandableText.setTextColor(getColor(context, ColorRes.textColorDark))
            reviewBinding.textFive.setTextColor(getColor(context, ColorRes.textColorGray))
            reviewBinding.textThree.setTextColor(getColor(context, ColorRes.textColorDark))
            // resetVisibility is an import alias of setGone, so ratingBarOne is hidden here.
            reviewBinding.ratingBarOne.resetVisibility()
            reviewBinding.ratingBarTwo.setVisible()
            reviewBinding.root.background = null
        } else {
            reviewBinding.ratingBarOne.setVisible()
            reviewBinding.ratingBarTwo.setGone()
            reviewBinding.root.setBackgroundColorRes(ColorRes.reviewBackground)
        }
        requestManager.load(data.avatar).placeholder(AvatarOptions.icAvatarDefault)
            .into(reviewBinding.avatarImage)
        reviewBinding.textTwo.text = data.nickname
        reviewBinding.textThree.text = data.likeCount.toString()
        updateLikeView(holder, data.isLike)
        reviewBinding.expandableText.text = data.content
        reviewBinding.textFive.text = DateUtils.formatTime(data.commentTime)
        reviewBinding.imageThree.visibility = View.VISIBLE
        reviewBinding.ratingBarOne.rating = data.score.toFloat()
        reviewBinding.ratingBarTwo.rating = data.score.toFloat()
        reviewBinding.textSix.setVisible(data.top)
        reviewBinding.textOne.visibility = if (data.uid == authorId) {
            View.VISIBLE
        } else {
            View.GONE
        }
        reviewBinding.textFour.visibility = if (data.uid == currentUserId) {
            View.VISIBLE
        } else {
            View.GONE
        }
        reviewBinding.imageThree.onClick {
            // A top-level review passes a null reply id and type 3, whereas reply rows pass their
            // reply id and type 4.
            listener?.onMoreMenuClicked(reviewBinding.imageThree, data.commentId, null, 3, data.isMyReview)
        }
        reviewBinding.avatarImage.onClick {
            listener?.onAvatarTapped(data.uid)
        }
        reviewBinding.imageOne.onClick {
            // The listener gets 1 when the review is not yet liked and 0 when it is. Only the icon
            // and colour flip here, and data.isLike and likeCount are left unchanged.
            listener?.onLikeToggled(data, if (!data.isLike) 1 else 0)
            updateLikeView(holder, !data.isLike)
        }
        reviewBinding.expandableText.setOnClickListener {
            // Replying to the review passes position 0 and an empty reply id, while a reply row
            // passes its index plus one and its own reply id.
            listener?.onReplyTo(data, 0, data.commentId, "", data.uid, data.nickname ?: "")
        }
        reviewBinding.officialTag.visibility = if (data.isOfficial) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Wires the nested rows. A tap on a whole row reports whether that reply belongs to the
     * current user. Taps on the avatar, more and reply buttons are told apart by view id.
     */
    private fun bindReplyListeners(adapter: ReplyAdapter, data: GameAppraiseData) {
        adapter.setOnItemClickListener { _, _, i ->
            Logger2.log("OnItemClickListener")
            val item = adapter.getItem(i)
            listener?.onReplyItemAction(item.uid == currentUserId, data, item, i)
        }
        adapter.addChildClickViewIds(
            R.id.replyMore,
            R.id.replyButton,
            R.id.replyAvatar
        )
        adapter.setOnItemChildClickListener { _, view, i ->
            val item = adapter.getItem(i)
            Logger2.log("click position $i")
            when (view.id) {
                R.id.replyAvatar -> {
                        listener?.onAvatarTapped(item.uid)
                }
                R.id.replyMore -> {
                    listener?.onMoreMenuClicked(view, data.commentId, item.replyId, 4, item.uid == currentUserId)
                }
                R.id.replyButton -> {
                    Logger2.log("reply ${item.uid} ${item.nickname}")
                    EventTracker.dispatch(AnalyticsEvents.C_GAME_REVIEW_REPLIES_CLICK)
                    listener?.onReplyTo(data, i + 1, data.commentId, item.replyId, item.uid, item.nickname ?: "")
                }
            }
        }
    }

    /**
     * Runs right after bindPreviewReplies, so the adapter here is the fresh one holding at most
     * previewReplyCount author replies. The load-more control is shown only while fewer replies
     * are shown than replyCount. For example, with replyCount 5 and 2 author replies, it is
     * visible.
     */
    private fun bindReplies(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        data: GameAppraiseData
    ) {
        val allReplysTotal = data.replyCount
        val allReplysEnd = !data.authorReply.isNullOrEmpty()
        val authorReplyTotal = data.authorReply?.size ?: 0
        val adapter = holder.binding.recyclerView.adapter as ReplyAdapter
        val showReplyList = adapter.data
        holder.binding.textTwo.setTextRes(ResourceIds.replyCountFormat, allReplysTotal)
        if (allReplysEnd) {
            Logger2.log("have authorReply")
            holder.binding.textOne.isVisible = false
            holder.binding.textTwo.visibility =
                if (showReplyList.size >= data.replyCount) View.GONE else View.VISIBLE
        } else if (allReplysTotal > 0) {
            Logger2.log("have reply not visible externally")
            holder.binding.textOne.isVisible = false
            holder.binding.textTwo.visibility =
                if (showReplyList.size >= data.replyCount) View.GONE else View.VISIBLE
        } else {
            // With no replies at all, neither the collapse nor the load-more control is shown.
            holder.binding.textOne.isVisible = false
            holder.binding.textTwo.visibility = View.GONE
        }
        Logger2.log("all reply total $allReplysTotal")
        // On the first tap, page replies are merged into the shown list without repeating preview
        // ids. For example, with preview ids [a,b], page [b,c,d] and replyCount 6, the list
        // becomes [a,b,c,d], and since 4 is less than 6 the expand-more label is shown. Later taps
        // either hide the control or ask the listener for more.
        holder.binding.textTwo.onClick {
            val showList = adapter.data
            Logger2.log("getReplyCount authorReplyTotal $authorReplyTotal showList ${showList.size}")
            val showNum = showList.size
            val semiReplyNum = data.authorReply?.size
            val onebyoneReplyNum = data.replyCommonPage?.dataList?.size
            Logger2.log("show size $showNum ,author reply size $semiReplyNum ,first request reply size $onebyoneReplyNum")
            Logger2.log("moreReplyClicked ${data.moreReplyClicked}")
            if (!data.moreReplyClicked) {
                data.moreReplyClicked = true
                // Uses the same take(previewReplyCount) as the preview, so that the ids checked
                // match the author replies actually shown.
                val authorReplayList = data.authorReply?.take(previewReplyCount)?.map { it.replyId }
                // Marks the user's own replies and adds only page replies whose ids are not
                // already in the shown authorReply preview; map is used only for these side effects.
                data.replyCommonPage?.dataList?.map {
                    if (it.uid == currentUserId) {
                        it.isSelfReply = true
                    }
                    if (authorReplayList?.contains(it.replyId) != true) {
                        showList.add(it)
                    }
                }
                Logger2.log("all reply size ${showList.size} ${data.replyCount}")
                EventTracker.dispatch(AnalyticsEvents.C_FRIENDS_AVATAR_INVITE_TYPE)
                // If nothing can be shown, more replies are requested only when replyCount is
                // above zero. The early return skips the visibility updates at the end of the
                // handler.
                if (showList.isEmpty()) {
                    holder.binding.textTwo.visibility = View.GONE
                    if (allReplysTotal > 0) {
                        listener?.onLoadMoreReplies(it, data)
                    }
                    // Nothing to show yet: leave the list untouched until replies are loaded
                    return@onClick
                } else if (showList.size < data.replyCount) {
                    Logger2.log("expand more")
                    holder.binding.textTwo.text = context.getString(ResourceIds.expandMoreReplies)
                    holder.binding.textTwo.visibility = View.VISIBLE
                } else {
                    holder.binding.textTwo.visibility = View.GONE
                }
                adapter.setList(showList)
            } else if (data.replyCommonPage?.end == true || showList.size.toLong() == data.replyCount) {
                holder.binding.textTwo.visibility = View.GONE
            } else {
                holder.binding.textTwo.text = context.getString(ResourceIds.expandMoreReplies)
                EventTracker.dispatch(AnalyticsEvents.C_FRIENDS_AVATAR_TOAST_SHOW)
                listener?.onLoadMoreReplies(it, data)
            }
            holder.binding.textOne.visibility =
                if (showList.size == 0) View.GONE else View.VISIBLE
            holder.binding.recyclerView.visibility = View.VISIBLE
        }
        // Collapsing hides the list and brings back the count label, using the page total or else
        // replyCount. moreReplyClicked stays true, so the next tap takes the later-tap path.
        holder.binding.textOne.onClick {
            holder.binding.recyclerView.visibility = View.GONE
            holder.binding.textTwo.visibility = View.VISIBLE
            holder.binding.textOne.visibility = View.GONE
            holder.binding.textTwo.setTextRes(
                ResourceIds.replyCountFormat,
                data.replyCommonPage?.total ?: data.replyCount
            )
        }
        // The margin is decided once, at bind time, from the control visibility set above.
        if (holder.binding.textOne.isVisible || holder.binding.textTwo.isVisible) {
            val layoutParams =
                (holder.binding.divider.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = dp(45)
            holder.binding.divider.layoutParams = layoutParams
        } else {
            val layoutParams =
                (holder.binding.divider.layoutParams as ViewGroup.MarginLayoutParams)
            layoutParams.topMargin = dp(17)
            holder.binding.divider.layoutParams = layoutParams
        }
    }

    /**
     * Creates a new ReplyAdapter on every full bind, so any replies appended earlier to this
     * holder's nested list are dropped. runCatching turns a failure into null, which is shown as
     * an empty list.
     */
    private fun bindPreviewReplies(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        data: GameAppraiseData
    ) {
        val showReply = runCatching {
            data.replyCommonPage?.dataList?.take(previewReplyCount)?.toMutableList()
        }.getOrNull()
        val authorReply = runCatching {
            data.authorReply.orEmpty().take(previewReplyCount).toMutableList()
        }.getOrNull()
        // The list is shown only when gameAuthorReply has entries.
        holder.binding.recyclerView.visibility = if (!authorReply.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Reply-input events are forwarded to the outer listener as it stands when they fire, so
        // setListener also covers the nested list.
        val replyAdapter = ReplyAdapter(
            requestManager,
            shieldScope,
            shieldManager,
            currentUserId,
            authorId,
            isDarkMode ?: false,
            object :ReplyAdapter.ReplyInputListener{
                override fun onReplyInput(replyTo: String, showInputView: Boolean) {
                    listener?.onReplyInput(replyTo, showInputView)
                }
            }
        )
        // Listeners and the preview data are set on the adapter before it is attached to the
        // RecyclerView.
        bindReplyListeners(replyAdapter,data)
        replyAdapter.setList(authorReply)
        holder.binding.recyclerView.adapter = replyAdapter

    }


    /**
     * Handles "payload_reply_opinion" by rewriting the review's like count and like view from the
     * item.
     */
    private fun refreshOpinionView(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        item: GameAppraiseData
    ) {
        Logger2.log("updateMyOpinionView  ${item.likeCount}  ${item.isLike}")
        holder.binding.reviewBinding.textThree.text = item.likeCount.toString()
        updateLikeView(holder, item.isLike)
    }

    /**
     * Writes the count only while the load-more control is hidden, so a visible label such as
     * expand-more is not overwritten. The total defaults to 1 when there is no page.
     */
    private fun updateReplyCountText(
        holder: BindingViewHolder<ItemDrabeRoAllBinding>,
        item: GameAppraiseData
    ) {
        if (holder.binding.textTwo.visibility != View.VISIBLE) {
            holder.binding.textTwo.setTextRes(
                ResourceIds.replyCountFormat,
                item.replyCommonPage?.total ?: 1L
            )
        }
    }

    /**
     * Every call in this adapter goes through a nullable listener, so with no listener set each
     * action is silently dropped.
     */
    interface DrabeRoActionListener {
        /**
         * Receives the tapped load-more view together with the review whose replies should be
         * loaded.
         */
        fun onLoadMoreReplies(view: View, data: GameAppraiseData)

        fun onReplyItemAction(
            isSelfReply: Boolean,
            data: GameAppraiseData,
            reply: AppraiseReply,
            replyIndex: Int
        )

        fun onCommentExposed(commentId: String)

        /**
         * isLike is 1 to like and 0 to remove the like.
         */
        fun onLikeToggled(data: GameAppraiseData, isLike: Int)

        fun onReplyTo(
            data: GameAppraiseData,
            position: Int,
            commentId: String,
            replyId: String,
            uId: String,
            nickName: String
        )

        fun onReplyInput(replyTo: String, showInputView: Boolean)

        fun onAvatarTapped(uid: String)

        /**
         * selfReview is isMyReview for a review and a uid match for a reply, and commentType is 3
         * for a review and 4 for a reply.
         */
        fun onMoreMenuClicked(view: View, commentId: String, replyId: String?, commentType: Int,selfReview:Boolean)
    }
}
