/*
 * Binds a vertical video-feed list of WrappedVideoFeedItem rows: cover, author, game, caption,
 * like, comment, share and follow widgets. A full convert loads images, wires click and touch
 * callbacks and then runs every set*Status method; the payload convert runs only the setters whose
 * flags the diff callback produced. Each row's widget binding lives in a view tag written by
 * createBinding and read by getBinding, so createBinding must run before any bind. Lottie
 * animations register listeners in another view tag, and onViewDetachedFromWindow cancels the ones
 * on the like animation. Host code receives events through the nullable callbacks set by the
 * public setters.
 */
package app.videofeed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.talrotix.gpark.data.model.videofeed.GameStatus
import com.talrotix.gpark.data.model.videofeed.VideoPlayStatus
import com.talrotix.gpark.data.model.videofeed.WrappedVideoFeedItem
import com.talrotix.gpark.databinding.AdapterVideoFeedBinding
import com.talrotix.gpark.databinding.IncludeVideoFeedWidgetsBinding
import com.talrotix.gpark.function.pandora.PandoraToggle
import com.talrotix.gpark.ui.view.ExpandableTextView
import app.lifecycle2.DimenUtils
import app.lifecycle2.fadeIn
import app.lifecycle2.hide
import app.lifecycle2.setMargins
import app.lifecycle2.setOnAntiViolenceClickListener as setThrottledClick
import app.lifecycle2.invisible
import app.lifecycle2.setVisible
import app.logging.Logger2
import app.paging2.BaseQuickBindingAdapter
import app.paging2.BindingHolder
import app.resources.AvatarOptions
import app.resources.ColorRes
import app.resources.ExtraResourceIds
import app.resources.ResourceIds
import com.talrotix.gpark.R
import app.util2.DoubleTapDetector
import app.util2.NumberFormatter

/**
 * requestManager loads every image in a row; layoutMode only picks the info row's bottom margin in
 * the full convert.
 */
class VideoFeedAdapter(
    private val requestManager: RequestManager,
    private val layoutMode: Int,
) : BaseQuickBindingAdapter<WrappedVideoFeedItem, AdapterVideoFeedBinding>() {

    /**
     * Installing the callback here makes list updates go through DIFF_CALLBACK, whose payload
     * lists drive the three-argument convert.
     */
    init {
        setDiffCallback(DIFF_CALLBACK)
    }

    /**
     * Base type for listeners kept in the animator-listener tag; playAnimation overrides cancel so
     * the detach path can end an animation and still run its end action.
     */
    open class AnimationListener : AnimatorListenerAdapter() {
        // Finishes the animation early, e.g. when the holder is detached.
        open fun cancel() = Unit
    }

    companion object {

        // Payload flags used for partial rebinds.
        private const val CHANGE_COVER_VISIBLE = 1
        private const val CHANGE_EXPAND_STATUS = 2
        private const val CHANGE_LIKE_STATUS = 3
        private const val CHANGE_DOWNLOAD_BUTTON_STATUS = 4
        private const val CHANGE_VIDEO_PLAY_STATUS = 6
        private const val CHANGE_LIKE_COUNT_STATUS = 7
        private const val CHANGE_COMMENT_COUNT_STATUS = 8
        private const val CHANGE_DECORATIONS_STATUS = 9
        private const val CHANGE_FOLLOW_STATUS = 10
        private const val CHANGE_SHARE_COUNT_STATUS = 11

        /**
         * Rows match by videoId; contents use equals on the whole wrapper; the payload names which
         * displayed parts differ.
         */
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<WrappedVideoFeedItem>() {
                override fun areItemsTheSame(
                    oldItem: WrappedVideoFeedItem,
                    newItem: WrappedVideoFeedItem
                ): Boolean {
                    return oldItem.videoFeedItem.videoId == newItem.videoFeedItem.videoId
                }

                override fun areContentsTheSame(
                    oldItem: WrappedVideoFeedItem,
                    newItem: WrappedVideoFeedItem
                ): Boolean {
                    // Any field difference counts as changed, including fields with no flag below;
                    // then getChangePayload can return null.
                    return oldItem == newItem
                }

                override fun getChangePayload(
                    oldItem: WrappedVideoFeedItem,
                    newItem: WrappedVideoFeedItem
                ): Any? {
                    // Collects one flag per changed aspect, checked in a fixed order. Example: if
                    // only isLike and videoLikeCount differ, the result is [CHANGE_LIKE_STATUS,
                    // CHANGE_LIKE_COUNT_STATUS], i.e. [3, 7].
                    val result = mutableListOf<Any>()

                    // Both first-frame and data-ready changes map to the cover flag, because
                    // setCoverStatus reads coverVisible rather than these two fields.
                    if (oldItem.isFirstFrameRendered != newItem.isFirstFrameRendered ||
                        oldItem.isDataReady != newItem.isDataReady
                    ) {
                        result += CHANGE_COVER_VISIBLE
                    }
                    if (oldItem.isExpanded != newItem.isExpanded) {
                        result += CHANGE_EXPAND_STATUS
                    }
                    if (oldItem.videoFeedItem.isLike != newItem.videoFeedItem.isLike) {
                        result += CHANGE_LIKE_STATUS
                    }
                    if (oldItem.gameStatus != newItem.gameStatus) {
                        result += CHANGE_DOWNLOAD_BUTTON_STATUS
                    }
                    if (oldItem.videoPlayStatus != newItem.videoPlayStatus) {
                        result += CHANGE_VIDEO_PLAY_STATUS
                    }
                    if (oldItem.videoFeedItem.videoLikeCount != newItem.videoFeedItem.videoLikeCount) {
                        result += CHANGE_LIKE_COUNT_STATUS
                    }
                    if (oldItem.videoFeedItem.videoCommentCount != newItem.videoFeedItem.videoCommentCount) {
                        result += CHANGE_COMMENT_COUNT_STATUS
                    }
                    if (oldItem.decorationsVisible != newItem.decorationsVisible) {
                        result += CHANGE_DECORATIONS_STATUS
                    }
                    if (oldItem.videoFeedItem.author.isFollow != newItem.videoFeedItem.author.isFollow) {
                        result += CHANGE_FOLLOW_STATUS
                    }
                    if (oldItem.videoFeedItem.shareCount != newItem.videoFeedItem.shareCount) {
                        result += CHANGE_SHARE_COUNT_STATUS
                    }
                    // An empty list becomes null, so a change in an untracked field is reported
                    // with no payload at all.
                    return result.takeIf { it.isNotEmpty() }
                }
            }

        /**
         * These companion helpers take the adapter as a parameter to reach its private callbacks
         * and tag bookkeeping from the lambdas built in convert.
         */
        private fun detachAnimationListener(
            adapter: VideoFeedAdapter,
            view: View,
            listener: AnimationListener,
        ) {
            adapter.unregisterAnimationListener(view, listener)
        }

        private fun forwardTouchEvent(
            doubleTapDetector: DoubleTapDetector,
            view: View,
            event: MotionEvent,
        ): Boolean {
            return doubleTapDetector.onTouchEvent(event)
        }

        private fun getExpandListener(adapter: VideoFeedAdapter): ((position: Int, isExpand: Boolean) -> Unit)? {
            return adapter.expandListener
        }

        private fun getTouchListener(adapter: VideoFeedAdapter): OnPageTouchListener? {
            return adapter.touchListener
        }

        private fun handleAvatarClick(
            adapter: VideoFeedAdapter,
            holder: BindingHolder<AdapterVideoFeedBinding>,
            clickedView: View,
        ) {
            // Click helpers read bindingAdapterPosition when the click happens, not at bind time,
            // so the position follows later moves of the row.
            adapter.onAvatarClick?.invoke(holder.bindingAdapterPosition)
        }

        private fun handleCommentClick(
            adapter: VideoFeedAdapter,
            holder: BindingHolder<AdapterVideoFeedBinding>,
            clickedView: View,
        ) {
            adapter.onCommentClick?.invoke(holder.bindingAdapterPosition)
        }

        private fun handleFollowClick(
            holder: BindingHolder<AdapterVideoFeedBinding>,
            adapter: VideoFeedAdapter,
            clickedView: View,
        ) {
            Logger2.logger.log("Follow clicked pos:${holder.bindingAdapterPosition}")
            adapter.onFollowClick?.invoke(holder.bindingAdapterPosition)
        }

        private fun handleShareClick(
            adapter: VideoFeedAdapter,
            holder: BindingHolder<AdapterVideoFeedBinding>,
            clickedView: View,
        ) {
            adapter.onShareClick?.invoke(holder.bindingAdapterPosition)
        }

        private fun onLikeAnimationEnd(
            adapter: VideoFeedAdapter,
            holder: BindingHolder<AdapterVideoFeedBinding>,
        ) {
            adapter.actionListener?.onDragStateChanged(holder.bindingAdapterPosition, false)
        }

        /**
         * Handles a tap on the like area: it reports the toggle at once, plays the matching Lottie
         * clip, and reports again when the clip ends or is cancelled.
         */
        private fun onLikeClicked(
            adapter: VideoFeedAdapter,
            holder: BindingHolder<AdapterVideoFeedBinding>,
            binding: IncludeVideoFeedWidgetsBinding,
            view: View,
        ) {
            // A holder with no valid position yields no item, so the tap is ignored.
            val item = adapter.getItemOrNull(holder.bindingAdapterPosition) ?: return
            Logger2.logger.log("Like clicked pos:${holder.bindingAdapterPosition} likeStatus:${item.videoFeedItem.isLike}")

            // Taps while a like clip is still running are dropped, so a second tap cannot start an
            // overlapping clip or send a second report.
            if (binding.animationTwo.isAnimating) {
                return
            }

            // The Boolean sent to the listener is the opposite of the current isLike. Example:
            // isLike false sends onDragEnded(pos, true), plays unlikeAnimation, and
            // onUnlikeAnimationEnd later sends onDragStateChanged(pos, true).
            if (item.videoFeedItem.isLike) {
                adapter.actionListener?.onDragEnded(holder.bindingAdapterPosition, false)
                binding.animationTwo.setVisible(true)
                binding.animationTwo.setAnimation(ExtraResourceIds.likeAnimation)
                binding.animationTwo.progress = 0F
                adapter.playAnimation(binding.animationTwo) {
                    onLikeAnimationEnd(adapter, holder)
                }
            } else {
                adapter.actionListener?.onDragEnded(holder.bindingAdapterPosition, true)
                // The static like icon is hidden in this branch only; setLikeStatus shows it again
                // on the next like rebind.
                binding.imageThree.setVisible(false)
                binding.animationTwo.setVisible(true)
                binding.animationTwo.setAnimation(ExtraResourceIds.unlikeAnimation)
                binding.animationTwo.progress = 0F
                adapter.playAnimation(binding.animationTwo) {
                    onUnlikeAnimationEnd(adapter, holder)
                }
            }
        }

        private fun onUnlikeAnimationEnd(
            adapter: VideoFeedAdapter,
            holder: BindingHolder<AdapterVideoFeedBinding>,
        ) {
            adapter.actionListener?.onDragStateChanged(holder.bindingAdapterPosition, true)
        }

        /**
         * Runs after the follow clip ends: the Runnable is stored in animationOne's tag so
         * setFollowStatus can remove it if the row is rebound first.
         */
        private fun scheduleFollowAnimation(binding: IncludeVideoFeedWidgetsBinding) {
            val pin = Runnable { setFollowProgressFull(binding) }
            binding.animationOne.tag = pin
            // After 700 ms the follow view is forced to its final frame.
            binding.animationOne.postDelayed(pin, 700)
        }

        /**
         * Shows the follow animation at its last frame, the still state used for a followed
         * author.
         */
        private fun setFollowProgressFull(binding: IncludeVideoFeedWidgetsBinding) {
            binding.animationOne.fadeIn(true)
            binding.animationOne.progress = 1F
        }
    }

    /**
     * All host callbacks start null and stay null until their setters run; every call site uses
     * safe calls, so unset callbacks are skipped.
     */
    private var actionListener: OnPageDragListener? = null
    private var expandListener: ((position: Int, isExpand: Boolean) -> Unit)? = null
    private var onAttached: ((Int) -> Unit)? = null
    private var onAvatarClick: ((Int) -> Unit)? = null
    private var onCommentClick: ((Int) -> Unit)? = null
    private var onFollowClick: ((position: Int) -> Unit)? = null
    private var onShareClick: ((Int) -> Unit)? = null
    private var touchListener: OnPageTouchListener? = null

    /**
     * Full bind. Images and texts are set here only, the listeners are replaced with ones
     * capturing this holder, and then every status setter runs so no state is left over from the
     * row's previous item.
     */
    override fun convert(
        holder: BindingHolder<AdapterVideoFeedBinding>,
        item: WrappedVideoFeedItem,
    ) {
        Logger2.logger.log("CoverDbg Convert fully pos:${holder.bindingAdapterPosition} vid:${item.videoFeedItem.videoId} coverVisible:${item.coverVisible}")

        // The cover goes into holder.binding.image, while the remaining widgets are reached
        // through the tagged widget binding.
        requestManager.load(item.videoFeedItem.videoCover)
            .into(holder.binding.image)

        val binding = getBinding(holder)

        // layoutMode 1 gives the info row a 54 dp bottom margin; any other value gives 20 dp.
        when (layoutMode) {
            1 -> {
                binding.infoRow.setMargins(
                    bottom = DimenUtils.dp(54),
                )
            }

            else -> {
                binding.infoRow.setMargins(
                    bottom = DimenUtils.dp(20),
                )
            }
        }

        requestManager.load(item.videoFeedItem.author.avatar)
            .placeholder(AvatarOptions.avatarOptions)
            .error(AvatarOptions.avatarPlaceholder)
            .into(binding.shapeImage)
        // The game badge is shown only when the item has a game; its text and icon are set only in
        // that case, so a row without a game keeps hidden leftover values.
        binding.imageOne.setVisible(item.videoFeedItem.game != null)
        item.videoFeedItem.game?.let {
            binding.textCompat.text = it.displayName
            requestManager.load(it.iconUrl)
                .placeholder(AvatarOptions.avatarOptions)
                .into(binding.avatarImage)
        }
        binding.expandableText.text = item.videoFeedItem.videoContent
        binding.textOne.text = "@${item.videoFeedItem.author.name}"
        binding.imageTwo.setVisible(item.videoFeedItem.author.isOfficial)

        // Expand and shrink events go to expandListener with the holder's current position, true
        // for expand and false for shrink.
        binding.expandableText.setExpandListener(
            object : ExpandableTextView.ExpandListener {
                override fun onExpand(view: ExpandableTextView) {
                    Logger2.logger.log("ExpandableTextView onExpand")
                    getExpandListener(this@VideoFeedAdapter)?.invoke(holder.bindingAdapterPosition, true)
                }

                override fun onShrink(view: ExpandableTextView) {
                    Logger2.logger.log("ExpandableTextView onShrink")
                    getExpandListener(this@VideoFeedAdapter)?.invoke(holder.bindingAdapterPosition, false)
                }
            }
        )

        // Follow and share use the throttled click helper; like, comment and avatar use plain
        // click listeners.
        binding.linearTwo.setOnClickListener { onLikeClicked(this, holder, binding, it) }
        binding.linearOne.setOnClickListener { handleCommentClick(this, holder, it) }
        binding.shapeImage.setOnClickListener { handleAvatarClick(this, holder, it) }
        binding.animationOne.setThrottledClick { handleFollowClick(holder, this, it) }
        binding.linearThree.setThrottledClick { handleShareClick(this, holder, it) }

        // Follow is bound without animation here, so a recycled row shows its state at once; only
        // a follow payload animates.
        bindTouchGesture(item, holder)
        setExpandStatus(item, holder)
        setLikeStatus(item, holder)
        setLikeCountStatus(item, holder)
        setDownloadButtonStatus(item, holder)
        setVideoPlayStatus(item, holder)
        setCoverStatus(item, holder)
        setCommentCountStatus(item, holder)
        setDecorationsStatus(item, holder)
        setFollowStatus(item, holder, false)
        setShareCountStatus(item, holder)
    }

    /**
     * Partial bind. It runs only the setters named by the flag lists that DIFF_CALLBACK produced;
     * images, texts and listeners are left as they are.
     */
    override fun convert(
        holder: BindingHolder<AdapterVideoFeedBinding>,
        item: WrappedVideoFeedItem,
        payloads: List<Any>,
    ) {
        Logger2.logger.log("CoverDbg Convert partial pos:${holder.bindingAdapterPosition} vid:${item.videoFeedItem.videoId} coverVisible:${item.coverVisible} payloads:$payloads")
        Logger2.logger.log("RefreshDebug convert payloads:$payloads")
        // Several pending updates can arrive as several lists, so they are flattened; payload
        // objects that are not lists are dropped, unknown flags are ignored, and a flag present in
        // more than one list runs its setter once per occurrence.
        payloads.filterIsInstance<List<*>>().flatten().forEach { flag ->
            when (flag) {
                CHANGE_COVER_VISIBLE -> setCoverStatus(item, holder)
                CHANGE_EXPAND_STATUS -> setExpandStatus(item, holder)
                CHANGE_LIKE_STATUS -> setLikeStatus(item, holder)
                CHANGE_LIKE_COUNT_STATUS -> setLikeCountStatus(item, holder)
                CHANGE_DOWNLOAD_BUTTON_STATUS -> setDownloadButtonStatus(item, holder)
                CHANGE_VIDEO_PLAY_STATUS -> setVideoPlayStatus(item, holder)
                CHANGE_COMMENT_COUNT_STATUS -> setCommentCountStatus(item, holder)
                CHANGE_DECORATIONS_STATUS -> setDecorationsStatus(item, holder)
                CHANGE_FOLLOW_STATUS -> setFollowStatus(item, holder, true)
                CHANGE_SHARE_COUNT_STATUS -> setShareCountStatus(item, holder)
            }
        }
    }

    /**
     * Returns the listener list stored by registerAnimationListener, or null if the view never
     * played an animation.
     */
    private fun getAnimatorListeners(view: View): List<AnimationListener>? {
        return view.getTag(R.id.animatorListenersTag) as? List<AnimationListener>
    }

    /**
     * Casts without a check: the tag is written in createBinding, and a holder made some other way
     * would fail here.
     */
    private fun getBinding(holder: RecyclerView.ViewHolder): IncludeVideoFeedWidgetsBinding {
        return holder.itemView.getTag(R.id.bindingTag) as IncludeVideoFeedWidgetsBinding
    }

    /**
     * Reports the attached row's position to onAttached, if set.
     */
    override fun onViewAttachedToWindow(holder: BindingHolder<AdapterVideoFeedBinding>) {
        super.onViewAttachedToWindow(holder)
        onAttached?.invoke(holder.bindingAdapterPosition)
    }

    /**
     * Cancels only the listeners registered on the like animation; follow clips on animationOne
     * are not cancelled here.
     */
    override fun onViewDetachedFromWindow(holder: BindingHolder<AdapterVideoFeedBinding>) {
        super.onViewDetachedFromWindow(holder)
        val binding = getBinding(holder)
        Logger2.logger.log("onViewDetachedFromWindow pos:${holder.bindingAdapterPosition} ${binding.animationTwo.isAnimating}")
        val listeners = getAnimatorListeners(binding.animationTwo)
        // Iterate over a copy, since cancelling removes the listener from the tag list.
        val copy = listeners?.toList()
        // Each cancel stops the clip and runs that listener's end action, so the like reports
        // still reach actionListener when a row scrolls away mid-clip.
        copy?.forEach { it.cancel() }
    }

    /**
     * Plays a Lottie clip from frame 0 and guarantees onEnd runs once, whether the clip finishes,
     * is cancelled by Lottie, or is cancelled through the detach path.
     */
    private fun playAnimation(view: LottieAnimationView, onEnd: (() -> Unit)?) {
        view.progress = 0F
        val listener = object : AnimationListener() {
            // The listener is removed from the view before cancelAnimation, so Lottie's cancel
            // callback does not reach it and onEnd runs only once here.
            override fun cancel() {
                Logger2.logger.log("playAnimation fake cancel")
                view.removeAnimatorListener(this)
                detachAnimationListener(this@VideoFeedAdapter, view, this)
                view.cancelAnimation()
                onEnd?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                Logger2.logger.log("playAnimation end")
                view.removeAnimatorListener(this)
                detachAnimationListener(this@VideoFeedAdapter, view, this)
                onEnd?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {
                Logger2.logger.log("playAnimation cancel")
                view.removeAnimatorListener(this)
                detachAnimationListener(this@VideoFeedAdapter, view, this)
                onEnd?.invoke()
            }
        }
        // The listener goes both on the view, to get callbacks, and in the tag list, so
        // onViewDetachedFromWindow can find it.
        view.addAnimatorListener(listener)
        registerAnimationListener(view, listener)
        view.playAnimation()
    }

    // Running listeners are kept in a view tag so they can be cancelled on detach.
    private fun registerAnimationListener(view: View, listener: AnimationListener) {
        // Creates the list lazily on first use and stores it in the tag; later calls append to the
        // same list.
        val tag = view.getTag(R.id.animatorListenersTag)
        val listeners = if (tag is MutableList<*>) {
            tag as MutableList<AnimationListener>
        } else {
            val list = mutableListOf<AnimationListener>()
            view.setTag(R.id.animatorListenersTag, list)
            list
        }
        listeners.add(listener)
    }

    /**
     * No-op when the view has no list; removes only the given listener instance.
     */
    private fun unregisterAnimationListener(view: View, listener: AnimationListener) {
        val listeners =
            view.getTag(R.id.animatorListenersTag) as? MutableList<AnimationListener>
        listeners?.remove(listener)
    }

    private fun setCommentCountStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        val commentCount = item.videoFeedItem.videoCommentCount
        Logger2.logger.log("setCommentCntStatus pos:${holder.bindingAdapterPosition} commentCnt:$commentCount")
        val binding = getBinding(holder)
        // A count of exactly zero shows the zero-comments string resource; any other value goes
        // through NumberFormatter without decimals.
        if (commentCount == 0L) {
            binding.textFour.setText(
                ResourceIds.zeroComments
            )
        } else {
            binding.textFour.text = NumberFormatter.formatNoDecimal(commentCount)
        }
    }

    private fun setCoverStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        Logger2.logger.log("setCoverStatus pos:${holder.bindingAdapterPosition} ${item.coverVisible}")
        // Passes the negated coverVisible, so the cover image is made invisible exactly when the
        // item says the cover is not visible.
        holder.binding.image.invisible(!item.coverVisible)
    }

    private fun setDecorationsStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        // Toggles only the info row, through holder.binding.widgets.
        holder.binding.widgets.infoRow.setVisible(item.decorationsVisible)
    }

    private fun setDownloadButtonStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        Logger2.logger.log("setDownloadButtonStatus bindingAdapterPosition:${holder.bindingAdapterPosition} videoId:${item.videoFeedItem.videoId}")
        val binding = getBinding(holder)
        with(binding.textTwo) {
            // Launching uses the launching colour and text; every other game status falls back to
            // the default colour and the download text.
            if (item.gameStatus is GameStatus.Launching) {
                setTextColor(
                    binding.root.context.getColor(ColorRes.launchingColor)
                )
                setText(ResourceIds.launchingText)
            } else {
                setTextColor(
                    binding.root.context.getColor(ColorRes.defaultColor)
                )
                setText(ResourceIds.downloadText)
            }
        }
    }

    private fun setExpandStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        Logger2.logger.log("setExpandStatus ${item.videoFeedItem.videoId}:${item.isExpanded}")
        // The expandable text gets state 1 when the item is expanded and 0 otherwise.
        getBinding(holder).expandableText.setCurrState(
            if (item.isExpanded) 1 else 0
        )
    }

    /**
     * Before anything else, removes any pending delayed follow Runnable stored in the tag, so a
     * callback from an earlier bind cannot overwrite the new state.
     */
    private fun setFollowStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
        withAnimation: Boolean,
    ) {
        Logger2.logger.log("setFollowStatus pos:${holder.bindingAdapterPosition} ${item.videoPlayStatus}")
        val binding = getBinding(holder)
        (binding.animationOne.tag as? Runnable)?.let { binding.animationOne.removeCallbacks(it) }

        // Followed: without animation it jumps to the final frame; with animation it plays the
        // clip and then schedules the final frame 700 ms later.
        if (item.videoFeedItem.author.isFollow) {
            when (withAnimation) {
                false -> setFollowProgressFull(binding)
                true -> playAnimation(binding.animationOne) {
                    scheduleFollowAnimation(binding)
                }
            }
        } else {
            // Not followed: shown at frame 0.
            binding.animationOne.setVisible(true)
            binding.animationOne.progress = 0F
        }
    }

    /**
     * The public setters below only store the callbacks; listeners built in convert read them when
     * an event fires, so a change takes effect on the next event.
     */
    fun setOnAttachedListener(listener: ((Int) -> Unit)?) {
        onAttached = listener
    }

    fun setOnAvatarClickListener(listener: ((Int) -> Unit)?) {
        onAvatarClick = listener
    }

    fun setTouchListener(listener: OnPageTouchListener?) {
        touchListener = listener
    }

    fun setOnCommentClickListener(listener: ((Int) -> Unit)?) {
        onCommentClick = listener
    }

    fun setExpandListener(listener: ((position: Int, isExpand: Boolean) -> Unit)?) {
        expandListener = listener
    }

    fun setOnFollowClickListener(listener: ((Int) -> Unit)?) {
        onFollowClick = listener
    }

    fun setActionListener(listener: OnPageDragListener?) {
        actionListener = listener
    }

    fun setOnShareClickListener(listener: ((Int) -> Unit)?) {
        onShareClick = listener
    }

    private fun setLikeCountStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        val binding = getBinding(holder)
        val videoLikeCount = item.videoFeedItem.videoLikeCount
        Logger2.logger.log("setLikeCntStatus pos:${holder.bindingAdapterPosition} videoLikeCount:$videoLikeCount")
        // Same rule as comments: zero shows the zero-likes string, anything else is formatted
        // without decimals.
        if (videoLikeCount == 0L) {
            binding.textThree.setText(ResourceIds.zeroLikes)
        } else {
            binding.textThree.text = NumberFormatter.formatNoDecimal(videoLikeCount)
        }
    }

    private fun setLikeStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        val binding = getBinding(holder)
        Logger2.logger.log("setLikeStatus pos:${holder.bindingAdapterPosition} likeStatus:${item.videoFeedItem.isLike}")

        // Shows both the like animation view and the static icon, then picks the liked or unliked
        // icon from isLike.
        binding.animationTwo.fadeIn(true)
        binding.imageThree.setVisible(true)
        when (item.videoFeedItem.isLike) {
            true -> {
                binding.imageThree.setImageResource(AvatarOptions.likedIcon)
                Logger2.logger.log("LavLikeAnim status pos:${holder.bindingAdapterPosition} isAnimating:${binding.animationTwo.isAnimating} composition:${binding.animationTwo.composition}")
            }

            false -> {
                binding.imageThree.setImageResource(AvatarOptions.unlikedIcon)
            }
        }
    }

    /**
     * Builds a new double-tap detector for the row on each full bind and makes it the root's touch
     * handler.
     */
    private fun bindTouchGesture(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        val binding = getBinding(holder)
        val doubleTapDetector = DoubleTapDetector(
            holder.itemView.context,
            object : DoubleTapDetector.TapListener {
                // A single tap is forwarded as onTouchDown and a double tap as onTouchUp, both
                // with the current position and the triggering event.
                override fun onSingleTapConfirmed(event: MotionEvent) {
                    getTouchListener(this@VideoFeedAdapter)?.onTouchDown(
                        holder.bindingAdapterPosition,
                        event
                    )
                }

                override fun onDoubleTapConfirmed(event: MotionEvent) {
                    getTouchListener(this@VideoFeedAdapter)?.onTouchUp(
                        holder.bindingAdapterPosition,
                        event
                    )
                }
            }
        )
        // The touch listener returns the detector's result, so whether the root consumes the event
        // depends on DoubleTapDetector.
        binding.root.setOnTouchListener { view, event -> forwardTouchEvent(doubleTapDetector, view, event) }
    }

    private fun setShareCountStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        val binding = getBinding(holder)
        // When PandoraToggle.enableShareVideoFeed is off, the whole share area is hidden and the
        // count is not read; when on, a count of zero shows the zero-shares string.
        if (PandoraToggle.enableShareVideoFeed) {
            binding.linearThree.setVisible()
            val shareCount = item.videoFeedItem.shareCount
            Logger2.logger.log("setShareCntStatus pos:${holder.bindingAdapterPosition} shareCount:$shareCount")
            if (shareCount == 0L) {
                binding.textCompatTwo.setText(ResourceIds.zeroShares)
            } else {
                binding.textCompatTwo.text = NumberFormatter.formatNoDecimal(shareCount)
            }
        } else {
            binding.linearThree.hide()
        }
    }

    private fun setVideoPlayStatus(
        item: WrappedVideoFeedItem,
        holder: BindingHolder<AdapterVideoFeedBinding>,
    ) {
        Logger2.logger.log("setVideoPlayStatus pos:${holder.bindingAdapterPosition} ${item.videoPlayStatus}")
        val binding = getBinding(holder)
        // The pause indicator is visible only when the play status is Paused; any other status
        // hides it.
        binding.imageFour.setVisible(
            item.videoPlayStatus == VideoPlayStatus.Paused
        )
    }

    override fun createBinding(
        parent: ViewGroup,
        viewType: Int,
    ): AdapterVideoFeedBinding {
        // attachToParent is false because RecyclerView adds the item view itself.
        val binding = AdapterVideoFeedBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The widget binding is created once per view and kept in the tag, so later binds reuse it
        // without binding the view again.
        binding.root.setTag(
            R.id.bindingTag,
            IncludeVideoFeedWidgetsBinding.bind(binding.root)
        )

        return binding
    }
}
