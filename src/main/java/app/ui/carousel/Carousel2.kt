/*
 * Arranges a stack of CarouselLane rows that scroll renderers of timed segments, taking new items
 * from an ItemQueue and sending insert and remove events to the host. attach must run before any
 * other call, since it sets the lateinit layout, container, listener and scroller. setSize and
 * layout events rebuild lane geometry; tick installs the lane-placing filter, advances every lane
 * and sums their item counts, and lanes call back onRemoved when an item leaves. The lanes list is
 * the shared state that placement, drawing, touch lookup and item listing all walk in order.
 */
package app.ui.carousel

import android.graphics.Canvas
import android.view.MotionEvent
import app.items.ItemListener
import app.items.ItemQueue
import app.render.BaseRenderer
import app.sections.Section
import app.timeline.TimedSegment
import app.ui.base.CarouselHost
import app.ui.base.CarouselLayout
import app.ui.base.CarouselListener
import app.ui.base.EventFactory
import ui.touch.TouchHandler
import ui.touch.TouchTargetFinder
import java.util.LinkedList

class Carousel2 : Section, TouchTargetFinder, CarouselListener {
    private val lanes = LinkedList<CarouselLane>()
    private val cachedItems = LinkedList<BaseRenderer<TimedSegment>>()

    private var width = 0
    private var height = 0
    private var itemCount = 0

    private lateinit var layout: CarouselLayout
    private lateinit var container: CarouselHost
    private lateinit var listener: ItemListener
    private lateinit var scroller: ItemQueue

    /**
     * Grows or shrinks the lane list to the layout's lane count, adding or removing lanes on the
     * container, then recomputes the bounds of every lane.
     */
    private fun layoutLanes() {
        val laneCount = layout.metrics().laneCount()

        val width = layout.metrics().itemWidth()
        val spacing = layout.metrics().itemGap()
        val downMargin = layout.metrics().offset()

        if (laneCount > lanes.size) {
            (1..laneCount - lanes.size).forEach {
                val lane = CarouselLane(container, this)
                container.addLane(lane)

                lanes += lane
            }
        } else if (laneCount < lanes.size) {
            (1..lanes.size - laneCount).forEach {
                // Excess lanes are taken from the end, so earlier lanes keep their items.
                container.removeLane(lanes.removeAt(lanes.size - 1))
            }
        }

        // The fourth bound grows by item width plus gap per lane index: with width 40, gap 10 and
        // offset 5, lane 2 gets 2*50+5 = 105. The first argument is the section's width field, not
        // the local item width.
        lanes.forEachIndexed { i, lane ->
            lane.setBounds(
                    this.width.toFloat(),
                    width,
                    0.0f,
                    i * (width + spacing) + downMargin
            )
        }
    }

    /**
     * Tries lanes in list order and stops at the first that accepts, sending event code 1000 (the
     * value getInsertCode returns) for its segment; returns false when no lane has room.
     */
    private fun tryInsert(elapsed: Long, renderer: BaseRenderer<TimedSegment>): Boolean {
        lanes.forEach {
            if (it.tryPlace(elapsed, renderer)) {
                container.send(EventFactory.create<TimedSegment>(1000, renderer.segment))
                return true
            }
        }

        return false
    }

    override fun clear() {
        for (lane in lanes) {
            lane.removeAll()
        }

        scroller.clear()
    }

    /**
     * The first lane in list order whose bottom edge is at or below y decides: a y above its top
     * yields null, otherwise the lane is returned only if it consumes the event. Later lanes are
     * not checked.
     */
    override fun findTarget(event: MotionEvent): TouchHandler? {
        val y = event.y

        for (area in lanes) {
            if (y > area.getY() + area.getHeight()) {
                continue
            }

            return if (y < area.getY()) null else if (area.onTouchEvent(event)) area else null
        }
        return null
    }

    override fun getInsertCode(): Int {
        return 1000
    }

    override fun attach(container: CarouselHost, listener: ItemListener) {
        this.container = container
        this.listener = listener
        this.layout = container.layout

        scroller = ItemQueue(layout, listener, layout.metrics().width(), layout.metrics().height())

        layout.bind(this)
    }

    /**
     * Returns the same reused list on each call, so a result from an earlier call is cleared and
     * refilled by the next one.
     */
    override fun getItems(): List<BaseRenderer<TimedSegment>> {
        cachedItems.clear()

        lanes.forEach {
            cachedItems.addAll(it.getAreaList())
        }

        return cachedItems
    }

    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height

        layoutLanes()
    }

    /**
     * The filter captures this tick's time, so an item accepted through it gets that time as its
     * start. The return value is the total number of items held by all lanes after their own tick.
     */
    override fun tick(time: Long, advanced: Boolean, layoutNeeded: Boolean): Int {
        scroller.setFilter { tryInsert(time, it) }

        itemCount = 0

        lanes.forEach { itemCount += it.tick(time, advanced, layoutNeeded) }

        if (layoutNeeded) {
            scroller.refresh()
        }

        return itemCount
    }

    override fun draw(canvas: Canvas) {
        lanes.forEach { it.drawArea(canvas) }
    }

    override fun getRemoveCode(): Int {
        return 1001
    }

    /**
     * Codes 1401 to 1404 recompute lane layout; 1406 and 1407 resize the scroller from current
     * metrics; other codes are ignored.
     */
    override fun onEvent(code: Int) {
        when (code) {
            1401,
            1402,
            1403,
            1404 -> layoutLanes()

            1406,
            1407 -> scroller.setSize(layout.metrics().width(), layout.metrics().height())
        }
    }

    override fun setItems(time: Long, items: MutableList<out BaseRenderer<TimedSegment>>) {
        scroller.setItems(items)
        scroller.setTime(time)
    }

    /**
     * Called by a lane once an item has scrolled out; sends code 1001, which matches
     * getRemoveCode, before notifying the listener.
     */
    override fun onRemoved(renderer: BaseRenderer<TimedSegment>) {
        container.send(EventFactory.create<TimedSegment>(1001, renderer.segment))

        listener.onRemoved(renderer)
    }
}
