/*
 * Drives a feed section inside a carousel. `attach` must run first: it stores the host, builds an
 * `ItemQueue` sized to the metrics' maximum image size, and registers for event codes. `setSize`
 * and the metric-change codes resize `rows` to the metrics' row count. `submitItems` hands items
 * to the queue. `advance` installs a placer that puts items into the row with the greatest start
 * time, steps every row, and flushes the queue on layout frames. Placement posts code 1000, and
 * items reported by rows post code 1001 and are forwarded to the listener.
 */
package app.feed2

import android.graphics.Canvas
import android.view.MotionEvent
import app.sections.Section
import app.timeline.TimedSegment
import java.util.LinkedList
import items.ItemListener
import items.ItemQueue
import carousel.CarouselHost
import carousel.CarouselLayout
import carousel.CarouselListener
import carousel.EventFactory
import ui.touch.TouchHandler
import ui.touch.TouchTargetFinder
import render.BaseRenderer

/**
 * Coordinator for a feed section. Manages a dynamic set of [FeedRow]s,
 * created/removed based on the carousel's metrics.
 */
internal class FeedView : Section, TouchTargetFinder, CarouselListener {
    /**
     * Kept in top-to-bottom order; `findTarget` stops scanning based on that order.
     */
    private val rows = LinkedList<FeedRow>()
    private lateinit var lineController: CarouselHost
    private lateinit var rowListener: ItemListener
    private lateinit var store: ItemQueue
    private lateinit var host: CarouselLayout
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0
    /**
     * Despite the name, this is the sum of item counts over all rows from the last `advance`.
     */
    var firstRowCount = 0

    /**
     * Rows are added or removed at the end until the count matches the metrics. Row i then gets
     * offset `startY + i * (rh + pad)`; for example, `startY` 10, `rh` 40 and `pad` 5 give 10, 55
     * and 100.
     */
    private fun updateRows() {
        val rc = host.metrics().rowCount()
        val pad = host.metrics().pad()
        val rh = host.metrics().rowHeight()
        val startY = host.metrics().startY()
        if (rc > this.rows.size) {
            repeat(rc - this.rows.size) {
                val lr = FeedRow(this.lineController, this)
                this.lineController.addRow(lr)
                this.rows.add(lr)
            }
        } else if (rc < this.rows.size) {
            repeat(this.rows.size - rc) {
                val lr = this.rows.removeAt(this.rows.size - 1)
                this.lineController.removeRow(lr)
            }
        }
        this.rows.withIndex().forEach { (i, row) ->
            row.setBounds(viewWidth.toFloat(), pad, 0f, startY + i * (rh + pad))
        }
    }

    /**
     * Only one row is tried. If the row with the greatest start time refuses, the item is not
     * placed and no event is posted.
     */
    private fun placeItem(time: Long, item: BaseRenderer<TimedSegment>): Boolean {
        val target = this.rows.maxByOrNull { it.getStartTime() }
        if (target?.tryPlace(time, item) != true) {
            return false
        }
        this.lineController.post(EventFactory.build(1000, item.key))
        return true
    }

    override fun clear() {
        rows.forEach { it.clear() }
        store.clear()
    }

    override fun findTarget(event: MotionEvent): TouchHandler? {
        for (row in rows) {
            // Rows are stacked top-down: skip rows that end above the touch point
            if (event.y > row.y + row.height) {
                continue
            }
            // The first row whose span contains the touch gets it. If that row does not consume
            // the touch, or the touch lies above it, the search stops without trying lower rows.
            if (event.y >= row.y && row.onTouchEvent(event)) {
                return row
            }
            break
        }
        return null
    }

    override fun type(): Int {
        return 1100
    }

    override fun attach(carousel: CarouselHost, listener: ItemListener) {
        this.lineController = carousel
        this.rowListener = listener

        this.host = carousel.layout()
        this.store = ItemQueue(
            layout = this.host,
            listener = this.rowListener,
            imageWidth = this.host.metrics().maxWidth(),
            imageHeight = this.host.metrics().maxHeight(),
        )

        this.host.register(this)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getItems(): List<BaseRenderer<TimedSegment>> {
        // The same list is cleared and refilled on every call, so a previously returned list
        // changes on the next call.
        transTemp.clear()
        rows.forEach { it.areaList.forEach { item -> transTemp.add(item) } }
        return transTemp
    }
    private val transTemp = mutableListOf<BaseRenderer<TimedSegment>>()
    override fun setSize(w: Int, h: Int) {
        this.viewWidth = w
        this.viewHeight = h
        updateRows()
    }

    override fun advance(currentTime: Long, advanceItems: Boolean, layout: Boolean): Int {
        // The placer is replaced every frame so placed items are stamped with this frame's time.
        this.store.setPlacer { placeItem(currentTime, it) }

        this.firstRowCount = 0
        // Every row is consumed even when `advanceItems` is false, so the count and layout stay
        // current.
        rows.forEach {
            this.firstRowCount += it.consume(currentTime, advanceItems, layout)
        }

        if (layout) {
            // Queued items are only handed to `placeItem` on layout frames.
            store.flush()
        }
        return firstRowCount
    }

    override fun drawRows(canvas: Canvas) {
        this.rows.forEach { it.drawArea(canvas) }
    }

    override fun zOrder(): Int {
        return 1002
    }

    override fun onEventCode(eventType: Int) {
        when (eventType) {
            // Row layout metrics changed
            1502, 1503, 1504, 1505 -> updateRows()
            // Image size changed
            1506, 1507 ->
                store.resize(host.metrics().maxWidth(), host.metrics().maxHeight())
        }
    }

    /**
     * The queue gets the new items before being updated to `time`.
     */
    override fun submitItems(time: Long, items: List<BaseRenderer<TimedSegment>>) {
        store.setItems(items)
        store.update(time)
    }

    /**
     * `FeedRow` also calls this when an item expires or is displaced, so those cases post 1001 and
     * reach `onSelect` too.
     */
    override fun onItemClicked(item: BaseRenderer<TimedSegment>) {
        lineController.post(EventFactory.build(1001, item.key))
        rowListener.onSelect(item)
    }
}
