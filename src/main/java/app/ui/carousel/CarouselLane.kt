/*
 * Runs one horizontal lane of renderers that enter at the lane's right edge and move left at a
 * speed derived from their extent and the lane width. tryPlace admits an item only when canFollow
 * says it keeps at least the minimum gap behind the lane's rightmost item. tick moves items each
 * frame and drops those fully past x 0, notifying the owning section. layoutItems reapplies layout
 * after bounds or layout changes and pushes items right when the item before them grew.
 */
package app.ui.carousel

import app.area.TouchArea
import app.render.BaseRenderer
import app.sections.Section
import app.timeline.TimedSegment
import app.ui.base.CarouselHost

class CarouselLane(container: CarouselHost, private val carousel: Section): TouchArea(container, carousel) {
    /**
     * -1 marks that no frame has been timed yet; the first tick only records the clock and leaves
     * frameDelta at 16.
     */
    private var lastFrameTime: Long = -1
    private var frameDelta: Long = 16

    /**
     * Walks items in list order; delta is how much the previous item's extent grew when its layout
     * was reapplied. If it grew and the current item can no longer follow it, the current item
     * moves right by that amount: growth from 100 to 120 shifts the next item from x 300 to 320.
     */
    private fun layoutItems() {
        var delta = 0f
        var prev: BaseRenderer<TimedSegment>? = null

        for (next in getAreas()) {
            next.setBaseY(getY())

            val before = next.getExtent()
            next.setLayoutSource(getOwner())

            if (delta > 0 && prev != null && !canFollow(prev, next)) {
                next.setX(next.getX() + delta)
            }

            delta = next.getExtent() - before
            prev = next
        }
    }

    override fun setBounds(x: Float, y: Float, width: Float, height: Float) {
        super.setBounds(x, y, width, height)

        layoutItems()
    }

    fun tryPlace(elapsed: Long, renderer: BaseRenderer<TimedSegment>): Boolean {
        var item: BaseRenderer<TimedSegment>? = null
        var itemRight = 0f

        var next = renderer

        // Find the item whose right edge reaches furthest.
        for (candidate in getAreas()) {
            // On a tie in right edge the earlier item is kept; an empty lane leaves item null and
            // always accepts.
            if (item == null) {
                item = candidate
                itemRight = candidate.getX() + candidate.getExtent()
            } else {
                val right = candidate.getX() + candidate.getExtent()

                if (itemRight < right) {
                    item = candidate
                    itemRight = right
                }
            }
        }

        if (!(item == null || canFollow(item, next))) {
            return false
        }

        // New items start at x equal to the lane width and are appended, so list order is entry
        // order.
        next.setX(getWidth())
        next.setBaseY(getY())
        next.setStartTime(elapsed)
        getAreas().add(next)

        return true
    }

    /**
     * tick uses this as a speed in units per millisecond, so an item covers its own extent plus
     * the lane width. With extent 200, width 800 and scale 5000 it moves 0.2 per ms, or 3.2 per 16
     * ms frame.
     */
    fun normalizedPosition(item: BaseRenderer<TimedSegment>): Float {
        return (item.getExtent() + getWidth()) / getOwner().metrics().scale()
    }

    /**
     * Decides whether right may enter behind left without the gap between them falling below
     * minGap.
     */
    fun canFollow(left: BaseRenderer<TimedSegment>, right: BaseRenderer<TimedSegment>): Boolean {
        val rightSpace = getWidth() - left.getX() - left.getExtent()
        val minGap = this.getOwner().metrics().minGap()

        // Rejects when the space from left's right edge to the lane's right edge is already under
        // minGap.
        if (rightSpace < minGap) {
            return false
        }

        val leftFinal = normalizedPosition(left)
        val rightFinal = normalizedPosition(right)

        // A follower that is no faster can never close the gap.
        if (leftFinal >= rightFinal) {
            return true
        }

        // Multiplying by scale undoes the division in normalizedPosition, so this subtracts the
        // extent difference: width 800 with left at x 500 and extent 100 leaves 200, and a
        // follower 150 longer leaves 50, accepted when minGap is 40.
        if (rightSpace - (rightFinal - leftFinal) * getOwner().metrics().scale() >= getOwner().metrics().minGap()) {
            return true
        }

        return false
    }

    /**
     * Returns the number of items left in the lane after moving and pruning.
     */
    fun tick(elapsed: Long, advanced: Boolean, layoutNeeded: Boolean): Int {
        if (lastFrameTime < 0) {
            lastFrameTime = System.currentTimeMillis()
        } else {
            // A 10 ms gap between ticks gives frameDelta 10; a 33 ms gap gives 16.
            var currentTime = System.currentTimeMillis()

            // The measured frame time is used only below 14 ms; otherwise 16 ms is assumed.
            frameDelta = if(currentTime - lastFrameTime < 14)
                currentTime - lastFrameTime
            else
                16

            lastFrameTime = currentTime
        }

        if (advanced) {
            // Items that report done are neither moved nor aged.
            for (area in getAreas()) {
                if (!area.isDone()) {
                    area.setX(area.getX() - normalizedPosition(area) * frameDelta)
                    area.setElapsed(area.getElapsed() + frameDelta)
                }
            }

            // Removal goes through the iterator so items can be dropped while the list is walked;
            // the section is notified before each removal.
            val iter = getAreas().iterator()

            while (iter.hasNext()) {
                val area = iter.next()

                // An item is dropped only once its right edge reaches x 0.
                if (area.getX() + area.getExtent() <= 0) {
                    carousel.onRemoved(area)
                    iter.remove()
                }
            }
        }

        if (layoutNeeded) {
            layoutItems()
        }

        return getAreas().size
    }
}
