/*
 * Lays out friend avatars at fixed fractional positions over a container view, and shows a chat
 * bubble next to a selected avatar. Construction inflates the avatar container and a hidden chat
 * bubble, then builds empty center, first-ring and second-ring slots. Each measure pass derives
 * vertical offsets and a gap from the measured height, then measures every child of the container.
 * Each layout pass places those children from the fractional position and "me" marker stored in
 * their tags and, when an avatar is selected, positions the bubble around its point. Clicking the
 * bubble reports the selected user to the chat listener, and clicking the background hides the
 * bubble.
 */
package com.talrotix.gpark.ui.view.avatar

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.lifecycle2.dp
import app.logging.Logger2 as Logger
import com.talrotix.gpark.databinding.AvatarChatBinding
import com.talrotix.gpark.databinding.AvatarContainerBinding
import avatar.AvatarUser
import ui.view.tree.children

class AvatarFriendContainer constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {
    companion object {
        /**
         * Five (x, y) pairs, each a fraction of the container's width and height, from which the
         * first-ring slots are built.
         */
        private val firstRingPositions = hashSetOf(
            0.18f to 0.85f,
            0.30f to 0.66f,
            0.56f to 0.73f,
            0.82f to 0.54f,
            0.83f to 0.85f,
        ).toList()
        /**
         * Five more fractional positions, used for the second-ring slots.
         */
        private val secondRingPositions = hashSetOf(
            0.16f to 0.44f,
            0.21f to 0.22f,
            0.49f to 0.16f,
            0.67f to 0.33f,
            0.84f to 0.20f
        ).toList()
        /**
         * One position, 0.49 by 0.49 of the container size, for the single center slot.
         */
        private val centerPositions = hashSetOf(
            0.50f * 0.98f to 0.50f * 0.98f
        )

        /**
         * Width cap used when measuring each avatar; half of it is subtracted in layout so the
         * avatar's horizontal center sits on its x fraction.
         */
        private val avatarSize = 85.dp
    }

    /**
     * Pairs a fixed position with the avatar view occupying it, which is null while the slot is
     * empty.
     */
    inner class FriendSlot(val position: Pair<Float, Float>, private var view: AvatarFriendView?) {
        fun getView() = view
    }

    private lateinit var containerBinding: AvatarContainerBinding
    private lateinit var chatBinding: AvatarChatBinding
    /**
     * These four sizes are recomputed from the measured height on every measure pass; see
     * computeSizes.
     */
    private var horizontalGap = 0
    private var otherOffset = 0
    private var meOffset = 0
    private var meGap = 0
    private var chatClickListener: ((AvatarUser) -> Unit)? = null
    private var avatarClickListener: ((AvatarUser) -> Unit)? = null
    /**
     * User and tap point of the avatar whose chat bubble is shown; null means no bubble is laid
     * out.
     */
    private var selectedAvatar: Pair<AvatarUser, Point>? = null
    private val firstRingSlots = LinkedHashSet<FriendSlot>()
    private val secondRingSlots = LinkedHashSet<FriendSlot>()
    private val centerSlots = HashSet<FriendSlot>()

    init {
        initViews(context, attrs)
    }

    fun setOnAvatarClickListener(block: (AvatarUser) -> Unit) {
        avatarClickListener = block
    }

    fun setOnChatClickListener(block: (AvatarUser) -> Unit) {
        chatClickListener = block
    }

    /**
     * The container must be inflated first because both rebuild methods remove views from it; the
     * chat bubble is added afterwards, so it draws above the avatars.
     */
    private fun initViews(context: Context, attrs: AttributeSet?) {
        inflateContainer()
        inflateChatBubble()
        rebuildCenterSlots()
        rebuildRingSlots()
    }

    private fun inflateChatBubble() {
        chatBinding = AvatarChatBinding.inflate(LayoutInflater.from(context), this, true).apply {
            root.visibility = View.GONE
            // Forwards the selected user to the chat listener, and does nothing if no avatar is
            // selected or no listener is set.
            root.setOnClickListener {
                selectedAvatar?.first?.let { chatClickListener?.invoke(it) }
            }
        }
    }

    private fun inflateContainer() {
        containerBinding = AvatarContainerBinding.inflate(LayoutInflater.from(context), this, true).apply {
            root.setOnClickListener {
                hideChatBubble()
            }
        }
    }

    /**
     * FrameLayout places the children first, then the avatars and the bubble are moved to their
     * computed positions.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        Logger.log("checkcheck onLayout")
        layoutAvatars()
        layoutChatBubble()
    }

    private fun layoutAvatars() {
        // Every child of the inner container must carry a tag of type Pair(position, marker),
        // otherwise the cast fails; a marker of "me" selects the larger offset.
        containerBinding.container.children.forEach { view ->
            val pair = view.tag as Pair<Pair<Float, Float>, String>
            val position = pair.first
            val isMe = pair.second == "me"
            // Example: width 1000, height 2000, position (0.30, 0.66) and avatarSize 255 px give
            // left 300 - 127 = 173; with otherOffset 210, top is 1320 - 210 = 1110, so the anchor
            // point sits otherOffset below the view's top.
            val l = position.first * measuredWidth - avatarSize / 2
            val t =
                position.second * measuredHeight - if (isMe) meOffset else otherOffset
            view.layout(l.toInt(), t.toInt(), (l + view.measuredWidth).toInt(), (t + view.measuredHeight).toInt())
        }
    }

    private fun layoutChatBubble() {
        if (selectedAvatar != null) {
            val (user, origin) = selectedAvatar!!
            // Example with width 1000, horizontalGap 123 and a 300 by 150 bubble at origin (500,
            // 100): 100 - 150 is negative, and 500 + 123 + 300 = 923 fits, so the bubble goes
            // below-right at (623, 100, 923, 250). In the above case, the bubble keeps about its
            // width but is shifted right by half the gap.
            val chatRect = when {
                // enough room above the avatar
                (origin.y - chatBinding.root.measuredHeight >= 0) -> Rect(
                    origin.x - (chatBinding.root.measuredWidth - horizontalGap) / 2,
                    origin.y - chatBinding.root.measuredHeight,
                    origin.x + (chatBinding.root.measuredWidth + horizontalGap) / 2,
                    origin.y
                )
                // no room above and none on the right: place below-left
                (origin.x + horizontalGap + chatBinding.root.measuredWidth > measuredWidth) -> Rect(
                    origin.x - chatBinding.root.measuredWidth,
                    origin.y,
                    origin.x,
                    origin.y + chatBinding.root.measuredHeight
                )
                // no room above: place below-right
                else -> Rect(
                    origin.x + horizontalGap,
                    origin.y,
                    origin.x + horizontalGap + chatBinding.root.measuredWidth,
                    origin.y + chatBinding.root.measuredHeight
                )
            }
            chatBinding.root.layout(chatRect.left, chatRect.top, chatRect.right, chatRect.bottom)
        }
    }

    /**
     * computeSizes must run before measureAvatars, since the child height limits add these
     * offsets; it reads the height that super.onMeasure has just set.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        computeSizes()
        measureAvatars()
        // The container then reports exactly the sizes given by the parent's specs.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec))
    }

    private fun measureAvatars() {
        containerBinding.container.children.forEach { view ->
            val pair = view.tag as Pair<Pair<Float, Float>, String>
            val isMe = pair.second == "me"
            // Each avatar may be at most avatarSize wide and its offset plus AvatarFriendView's 20
            // dp tall, so it ends at most 20 dp below its anchor point.
            view.measure(
                MeasureSpec.makeMeasureSpec(avatarSize, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(
                    if (isMe) meOffset + AvatarFriendView.getAvatarSize() else otherOffset + AvatarFriendView.getAvatarSize(),
                    MeasureSpec.AT_MOST
                )
            )
        }
    }

    /**
     * Clearing selectedAvatar makes later layout passes skip the bubble.
     */
    private fun hideChatBubble() {
        selectedAvatar = null
        chatBinding.root.visibility = View.GONE
    }

    /**
     * Detaches and clears the view of every existing slot, then replaces them with one empty slot
     * per center position; on the first call there is nothing to detach.
     */
    private fun rebuildCenterSlots() {
        centerSlots.forEach {
            containerBinding.container.removeView(it.getView())
            it.getView()?.clear()
        }
        centerSlots.clear()
        centerSlots.addAll(centerPositions.map {
            FriendSlot(it, null)
        })
    }

    /**
     * Works the same as rebuildCenterSlots for both rings; the LinkedHashSets keep the slots in
     * the order of their position lists.
     */
    private fun rebuildRingSlots() {
        firstRingSlots.forEach {
            containerBinding.container.removeView(it.getView())
            it.getView()?.clear()
        }
        secondRingSlots.forEach {
            containerBinding.container.removeView(it.getView())
            it.getView()?.clear()
        }
        firstRingSlots.clear()
        secondRingSlots.clear()
        firstRingSlots.addAll(firstRingPositions.map {
            FriendSlot(it, null)
        })
        secondRingSlots.addAll(secondRingPositions.map {
            FriendSlot(it, null)
        })
    }

    /**
     * Example: a measured height of 2000 gives otherOffset 210, horizontalGap 123, meOffset 340
     * and meGap 200.
     */
    private fun computeSizes() {
        otherOffset = (measuredHeight * 0.105f).toInt()
        horizontalGap = (otherOffset * 0.59f).toInt()
        meOffset = (measuredHeight * 0.17f).toInt()
        meGap = (meOffset * 0.59f).toInt()
    }

}
