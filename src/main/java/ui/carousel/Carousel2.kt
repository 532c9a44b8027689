/*
 * Shows up to visibleCount stacked CarouselItems and feeds queued renderers into them. attach must
 * run first, because it sets the lateinit host, listener, config and ItemQueue. setSize and layout
 * events rebuild the item list and its bounds. submitTasks queues renderers and drains them into
 * the items. advance ticks every item and installs a matcher that hands each queued task to the
 * item whose head has the largest time. Finished renderers are reported through notifyTaskDone as
 * host event 1001 and to the listener.
 */
package ui.carousel

import android.graphics.Canvas
import android.view.MotionEvent
import app.sections.Section
import app.timeline.TimedSegment
import queue.ItemListener
import queue.ItemQueue
import stage.CarouselHost
import stage.CarouselLayout
import stage.CarouselListener
import stage.EventFactory
import ui.touch.TouchHandler
import ui.touch.TouchTargetFinder
import render.BaseRenderer
import java.util.LinkedList

class Carousel2 : Section, TouchTargetFinder, CarouselListener {
    private lateinit var host: CarouselHost
    private lateinit var listener: ItemListener
    private lateinit var scroller: ItemQueue
    internal lateinit var config: CarouselLayout
    /**
     * Total number of renderers still held by the items after the last advance.
     */
    var consumedCount = 0

    private var mWidth = 0
    private var mHeight = 0

    private val items = LinkedList<CarouselItem>()
    /**
     * Reused buffer; every read of tasks clears and refills it, so a list returned earlier changes
     * on the next read.
     */
    private val pendingTasks = LinkedList<BaseRenderer<TimedSegment>>()


    override fun clear() {
        items.forEach { it.removeAll() }
        scroller.clear()
    }

    /**
     * Items lying wholly above the touch are skipped. The first item that is not above it ends the
     * search, whether or not it handles the event, so at most one item ever gets onTouchEvent.
     */
    override fun findTarget(event: MotionEvent): TouchHandler? {
        for (renderer in items) {
            if (event.y > renderer.y + renderer.height) continue
            if (event.y >= renderer.y && renderer.onTouchEvent(event)) {
                return renderer
            }
            break
        }
        return null
    }

    override fun attach(host: CarouselHost, listener: ItemListener) {
        this.host = host
        this.listener = listener
        this.config = host.layout
        scroller = ItemQueue(config, listener, config.settings.width, config.settings.height)
        config.setListener(this)
    }

    override val tasks: List<BaseRenderer<TimedSegment>>
        get() {
            pendingTasks.clear()
            items.forEach { item ->
                pendingTasks.addAll(item.areaList)
            }
            return pendingTasks
        }

    override fun setSize(width: Int, height: Int) {
        mWidth = width
        mHeight = height
        layoutItems()
    }

    override val swipeThreshold: Int get()=1200



    override fun advance(time: Long, update: Boolean, removeDone: Boolean): Int {
        // The matcher closes over this call's time, so any task it assigns is offered with that
        // time.
        scroller.setMatcher { t ->
            assignToTopItem(time, t)
        }
        consumedCount = 0
        for (item in items) {
            consumedCount += item.advance(time, update, removeDone)
        }
        // The queue is relaid out only on passes that remove finished renderers.
        if (removeDone) {
            scroller.relayout()
        }
        return consumedCount
    }

    override fun draw(canvas: Canvas) {
        for (item in items) {
            item.drawArea(canvas)
        }
    }


    override val viewType: Int
        get() = 1003


    override fun handleEvent(type: Int) {
        // Codes 1602 to 1605 rebuild the item bounds; 1606 and 1607 only resize the queue to the
        // configured width and height.
        when(type) {
            1602,
            1603,
            1604,
            1605->
                layoutItems()
            1606,
            1607->
                scroller.resize(config.settings.width, config.settings.height)
        }
    }

    override fun submitTasks(time: Long, tasks: List<BaseRenderer<TimedSegment>>) {
        scroller.submit(tasks)
        scroller.drain(time)
    }


    override fun notifyTaskDone(item: BaseRenderer<TimedSegment>) {
        // The host gets event 1001 carrying the renderer's data before the listener hears that the
        // item is done.
        host.sendEvent(
            EventFactory.create(
                1001,
                item.data
            )
        )
        listener.onItemDone(item)
    }


    private fun layoutItems() {
        val visibleCount = config.settings.visibleCount
        val gap = config.settings.gap
        val itemLength = config.settings.itemLength
        val bottomMargin = config.settings.bottomMargin
        // New items are inserted at the front, and surplus items are removed from the front, so
        // items at the end of the list keep their places.
        if (visibleCount > items.size) {
            repeat(visibleCount - items.size) {
                val item = CarouselItem(host, this)
                host.addItem(item)
                items.add(0, item)
            }
        } else if (visibleCount < items.size) {
            repeat(items.size - visibleCount) {
                val item = items.removeAt(0)
                host.removeItem(item)
            }
        }
        // Each later item sits lower. For example, with mHeight 1000, bottomMargin 50, itemLength
        // 100, gap 10 and three items, the bottom edges are 720, 830 and 940.
        items.forEachIndexed { index, area ->
            val pxTop =
                mHeight - bottomMargin -
                        (items.size - index - 1) * (itemLength + gap) - gap
            area.setBounds(
                mWidth.toFloat(),
                gap.toFloat(),
                0f,
                pxTop
            )
        }

    }

    private fun assignToTopItem(time: Long, task: BaseRenderer<TimedSegment>): Boolean {
        // An empty item reports Long.MAX_VALUE, so it wins; otherwise the item whose head renderer
        // has the largest time wins.
        val item = items.maxByOrNull { it.getHeadTime() }
        if (item != null) {
            if (item.offer(time, task)) {
                // Event 1000 is sent only when the item accepts the task.
                host.sendEvent(EventFactory.create(1000, task.data))
                return true
            }
        }
        return false
    }

}
