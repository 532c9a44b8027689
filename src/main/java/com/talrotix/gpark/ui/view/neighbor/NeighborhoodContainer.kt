package com.talrotix.gpark.ui.view.neighbor

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.talrotix.gpark.data.model.hut.HutShowInfo
import app.lifecycle2.dp
import app.lifecycle2.setOnClick
import app.logging.Logger2 as Logger
import com.talrotix.gpark.databinding.AddNeighborBinding
import com.talrotix.gpark.databinding.ChooseHomeBinding
import com.talrotix.gpark.databinding.NeighborPopupBinding
import com.talrotix.gpark.databinding.NeighborhoodBinding
import app.util2.DensityUtil as ScreenUtil

class NeighborhoodContainer : FrameLayout {

    private lateinit var binding: NeighborhoodBinding

    private lateinit var chooseHomeBinding: ChooseHomeBinding
    private lateinit var neighborPopupBinding: NeighborPopupBinding

    private lateinit var addNeighborBinding: AddNeighborBinding

    private var chooseHomeListener: ((hut: HutShowInfo) -> Unit)? = null

    private var addNeighborListener: ((hut: HutShowInfo, row: Int) -> Unit)? = null

    /**
     * X of the ACTION_DOWN that began the current gesture, reset to 0 on up or cancel. Moves
     * compare against it, so the drag direction is measured over the whole gesture, not since the
     * last event.
     */
    private var touchStartX = 0f
    constructor(context: Context, attr: AttributeSet?) : super(context, attr) {
        initViews(context, attr)
    }



    /**
     * One place a house can stand. position holds fractions of this container's width (first) and
     * height (second). row and span also pick the offsets in layoutAddNeighbor. The fields are
     * mutable and DEFAULT_SLOT and SLOTS are shared instances, so changing a slot changes it for
     * every item that holds it.
     */
    private class NeighborSlot(
        val position: Pair<Float, Float>,
        var column: Int,
        var row: Int,
        var anchored: Boolean = false,
        var span: Int
    )

    /**
     * Pairs a slot with the view shown in it; view is null while the slot is empty.
     */
    private class NeighborItem(
        var view: BaseNeighborView?,
        var slot: NeighborSlot
    ) {
        companion object
    }

    /**
     * Item kept apart from the neighbors list. It starts at DEFAULT_SLOT with no view, and
     * clearCurrentNeighbor returns it to that state.
     */
    private var currentNeighbor = NeighborItem(
        view = null,
        slot = DEFAULT_SLOT
    )

    /**
     * After resetNeighbors this holds one item per SLOTS entry, in the same order.
     */
    private val neighbors = ArrayList<NeighborItem>()

    /**
     * Open popup state. First picks the popup (true for the neighbor popup, false for
     * choose-home), second is the hut, third is the popup's top-left corner in this container.
     * Null means no popup: hidePopups sets it and layoutSelected checks it.
     */
    private var selectedInfo: Triple<Boolean, HutShowInfo, Point>? = null


    /**
     * The main layout is inflated first, so the popup and add-neighbor views, added later, sit
     * above it in this FrameLayout. hidePopups, clearCurrentNeighbor and resetNeighbors need the
     * lateinit bindings, so they come last.
     */
    private fun initViews(context: Context, attr: AttributeSet?) {
        binding = NeighborhoodBinding.inflate(LayoutInflater.from(context), this, true)
        Glide.with(this)
            .load("")
            .into(binding.backgroundImage)
        // A tap on the background closes any open popup.
        binding.root.setOnClickListener {
            hidePopups()
        }
        initPopups()
        initAddNeighbor()
        hidePopups()
        clearCurrentNeighbor()
        resetNeighbors()

    }
    private fun initAddNeighbor(){
        addNeighborBinding = AddNeighborBinding.inflate(LayoutInflater.from(context), this, true)
    }
    private fun initPopups() {
        chooseHomeBinding = ChooseHomeBinding.inflate(LayoutInflater.from(context), this, true)
        chooseHomeBinding.chooseButton.setOnClick {
            // A tap with no selected hut is ignored and the popup stays open.
            val info = selectedInfo?.second
            if (info == null) {
                return@setOnClick
            }

            hidePopups()
        }
        chooseHomeBinding.cancelButton.setOnClick {
            val info = selectedInfo?.second
            if (info == null) {
                return@setOnClick
            }

            hidePopups()
        }

        neighborPopupBinding = NeighborPopupBinding.inflate(LayoutInflater.from(context), this, true)
        neighborPopupBinding.mineButton.setOnClick {
            hidePopups()
        }
        neighborPopupBinding.neighborButton.setOnClick {
            val info = selectedInfo?.second
            if (info == null) {
                return@setOnClick
            }

            hidePopups()
        }
        neighborPopupBinding.closeButton.setOnClick {
            hidePopups()
        }
    }

    /**
     * True while the left edge marker starts left of the screen.
     */
    private fun isOffScreenLeft(): Boolean {
        val rect = Rect()
        binding.leftEdge.getGlobalVisibleRect(rect)
        return rect.left < 0
    }

    /**
     * True while the right edge marker ends past the screen width.
     */
    private fun isOffScreenRight(): Boolean {
        val rect = Rect()
        binding.rightEdge.getGlobalVisibleRect(rect)
        return rect.right > ScreenUtil.getScreenWidth(context)
    }

    /**
     * While the edge marker on the side being revealed is still off screen, the enclosing
     * ViewPager2's swiping is turned off. A leftward drag (x below the down position) checks the
     * right edge; anything else, including no change, checks the left edge. Example: down at 300,
     * move to 250, right edge still past the screen, so pager input is disabled. The event always
     * goes on to super, and unmasked multi-touch pointer actions match no branch.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.x - touchStartX < 0) {
                    val isOffScreenRight = isOffScreenRight()
                    Logger.d("checkcheck_hut to right, intercept$isOffScreenRight")
                    val viewPager = findViewPager(this@NeighborhoodContainer.parent)
                    viewPager?.isUserInputEnabled = !isOffScreenRight
                } else {
                    val isOffScreenLeft = isOffScreenLeft()
                    Logger.d("checkcheck_hut to left, intercept$isOffScreenLeft")
                    val viewPager = findViewPager(this@NeighborhoodContainer.parent)
                    viewPager?.isUserInputEnabled = !isOffScreenLeft
                }
            }

            MotionEvent.ACTION_UP -> {
                touchStartX = 0f
            }

            MotionEvent.ACTION_CANCEL -> {
                touchStartX = 0f
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Tests the given parent, then each ancestor in turn, and returns null once the chain runs
     * out.
     */
    private fun findViewPager(parent: ViewParent?): ViewPager2? {
        if (parent is ViewPager2) {
            return parent
        }
        return parent?.parent?.let { findViewPager(it) }
    }

    /**
     * super measures the direct children. Neighbor views are then re-measured with their own caps.
     * The container takes the size values of both specs, whatever their mode or the children's
     * sizes.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        measureNeighbors()

        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.getSize(heightMeasureSpec)
        )
    }

    /**
     * super.onLayout places every child first. The three passes after it then move the neighbor
     * views, the open popup and the add-neighbor view, overriding FrameLayout's placement.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        layoutNeighbors()
        layoutSelected()
        layoutAddNeighbor()
    }

    /**
     * Runs only when the add-neighbor view's tag is a NeighborSlot. Offsets are checked in order,
     * so row 0 wins over span 2. Example: in a 1000 px wide container, the slot at 0.640, row 1,
     * span 1 gives x = 640 px minus dp(143). width and height were just set by super.onLayout, so
     * the view is only moved, not resized.
     */
    private fun layoutAddNeighbor(){
        val info = addNeighborBinding.root.tag as? NeighborSlot ?: return
        val isFirstRow = info.row == 0
        val isHalfWidth = info.span == 2
        val x = (info.position.first * measuredWidth - when {
            isFirstRow -> dp(80)
            isHalfWidth -> dp(25)
            else -> dp(143)
        }).toInt()
        val y = (info.position.second * measuredHeight - when {
            isFirstRow -> dp(150)
            else -> dp(145)
        }).toInt()
        val position = Rect(
            x, y,
            x + addNeighborBinding.root.width, y + addNeighborBinding.root.height
        )
        addNeighborBinding.root.layout(position.left, position.top, position.right, position.bottom)

    }

    /**
     * Every child of neighborLayer must carry a Pair<Float, Float> tag, or the cast throws. The
     * pair marks the child's bottom centre. Example: in a 1000x2000 px container, anchor (0.5,
     * 0.5) and a 289x208 px child give left = 500 - 144.5 = 355.5, truncated to 355, and top =
     * 1000 - 208 = 792.
     */
    private fun layoutNeighbors() {
        binding.neighborLayer.children.forEach {
            Logger.d("checkcheck_hut, onlayout child")
            val anchor: Pair<Float, Float> = it.tag as Pair<Float, Float>
            val x = anchor.first * measuredWidth - it.measuredWidth / 2f
            val y = anchor.second * measuredHeight - it.measuredHeight
            it.layout(x.toInt(), y.toInt(), (x + it.measuredWidth).toInt(), (y + it.measuredHeight).toInt())
        }
    }

    /**
     * Does nothing when no popup is open. The Point becomes the popup's top-left corner and its
     * current size is kept.
     */
    private fun layoutSelected() {
        val (isSelectedMe, _, position) = selectedInfo ?: return

        val popup: View = if (isSelectedMe) {
            neighborPopupBinding.root
        } else {
            chooseHomeBinding.root
        }

        val rect = Rect(
            /* left = */ position.x,
            /* top = */ position.y,
            /* right = */ position.x + popup.width,
            /* bottom = */ position.y + popup.height
        )
        popup.layout(rect.left, rect.top, rect.right, rect.bottom)
    }

    /**
     * HouseMeView children get the larger cap and every other child the neighbor cap. AT_MOST lets
     * a child be smaller than its cap, never larger.
     */
    private fun measureNeighbors() {
        binding.neighborLayer.children.forEach {
            val isHouseMe = it is HouseMeView
            val widthSpec = MeasureSpec.makeMeasureSpec(
                if (isHouseMe) HOUSE_ME_WIDTH else NEIGHBOR_WIDTH,
                MeasureSpec.AT_MOST
            )
            val heightSpec = MeasureSpec.makeMeasureSpec(
                if (isHouseMe) HOUSE_ME_HEIGHT else NEIGHBOR_HEIGHT,
                MeasureSpec.AT_MOST
            )
            it.measure(widthSpec, heightSpec)
        }
    }

    fun setOnClickChooseHomeListener(callback: (hut: HutShowInfo) -> Unit) {
        this.chooseHomeListener = callback
    }

    fun setOnClickAddNeighborListener(callback: (hut: HutShowInfo, row: Int) -> Unit){
        this.addNeighborListener = callback
    }

    interface PopupNeighborListener

    interface PopupMineListener

    fun setOnClickPopupNeighborListener(listener: PopupNeighborListener) {

    }

    fun setOnClickPopupMineListener(listener: PopupMineListener) {

    }

    /**
     * Clearing selectedInfo also stops layoutSelected from placing a popup until a new selection
     * is set.
     */
    private fun hidePopups() {
        selectedInfo = null
        chooseHomeBinding.root.visibility = GONE
        neighborPopupBinding.root.visibility = GONE
    }



    /**
     * Detaches and recycles the view, then replaces the item instead of editing it, which leaves
     * the shared DEFAULT_SLOT untouched.
     */
    private fun clearCurrentNeighbor() {
        binding.neighborLayer.removeView(currentNeighbor.view)
        currentNeighbor.view?.recycle()
        currentNeighbor = NeighborItem(
            view = null,
            slot = DEFAULT_SLOT
        )
    }

    /**
     * Each old view is detached and recycled before the list is rebuilt with one empty item per
     * slot.
     */
    private fun resetNeighbors() {
        neighbors.forEach {
            binding.neighborLayer.removeView(it.view)
            it.view?.recycle()
        }

        neighbors.clear()
        neighbors.addAll(SLOTS.map {
            NeighborItem(
                view = null,
                slot = it
            )
        })
    }

    companion object {

        private val DEFAULT_SLOT = NeighborSlot(
            position = (0.525f to 0.671f),
            column = 0,
            row = 0,
            anchored = true,
            span = 0
        )

        /**
         * Four slots in rows 1 to 4. The two with span 2 take the smaller x offset in
         * layoutAddNeighbor.
         */
        private val SLOTS = listOf(
            NeighborSlot(position = (0.480f to 0.295f), row = 2, column = 2, span = 1),
            NeighborSlot(position = (0.640f to 0.500f), row = 1, column = 1, span = 1),
            NeighborSlot(position = (0.056f to 0.425f), row = 3, column = 2, span = 2),
            NeighborSlot(position = (0.065f to 0.798f), row = 4, column = 2, span = 2)
        )

        private val HOUSE_ME_HEIGHT = dp(230)
        private val HOUSE_ME_WIDTH = dp(350)

        private val NEIGHBOR_HEIGHT = dp(208)
        private val NEIGHBOR_WIDTH = dp(289)

        private val SPACING_SMALL = dp(8)
        private val SPACING_MEDIUM = dp(20)
        private val SPACING_LARGE = dp(10)
    }

    /**
     * Scans neighbors only, not currentNeighbor. Returns the row of the first item whose view is a
     * BaseHouseNeighborView reporting isChosen. Returns null when none does, including when every
     * view is null.
     */
    fun getFreePosition(): Int? {
        return neighbors.firstOrNull { (it.view as? BaseHouseNeighborView)?.isChosen() == true }?.slot?.row
    }
}
