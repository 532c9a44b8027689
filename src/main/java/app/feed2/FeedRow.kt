/*
 * Models one feed row that holds at most one item in its inherited `areas`, centred horizontally
 * on the row. Each step advances the item's start time by 16 until it reaches the flush time; the
 * item is then reported to the section and removed. A new item can displace the current one only
 * if that item is not pinned and is already past the minimum start time.
 */
package app.feed2

import app.area.TouchArea
import app.sections.Section
import app.timeline.TimedSegment
import carousel.CarouselHost
import render.BaseRenderer

internal class FeedRow(host: CarouselHost, private val listener: Section) : TouchArea(host, listener) {
    /**
     * An empty row reports `Long.MAX_VALUE`, so `FeedView`'s max-by choice picks empty rows first.
     */
    fun getStartTime(): Long {
        return areas.firstOrNull()?.startTime ?: Long.MAX_VALUE
    }

    override fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        super.setBounds(left, top, right, bottom)
        layoutItems()
    }

    /**
     * Refuses when the current item is pinned or its start time is below `minStartTime`. Otherwise
     * the current item is reported through `onItemClicked` and replaced. Centring example: width
     * 400 and `itemWidth` 100 give x = 150.
     */
    fun tryPlace(time: Long, item: BaseRenderer<TimedSegment>): Boolean {
        val existing = this.areas.firstOrNull()
        if (existing != null) {
            if (existing.disableFlush) {
                return false
            }
            if (existing.startTime < owner.metrics().minStartTime()) {
                return false
            }
            this.areas.clear()
            listener.onItemClicked(existing)
        }
        item.x = (width - item.itemWidth) / 2
        item.y = y
        item.setPlacedTime(time)
        this.areas.clear()
        this.areas.add(item)
        return true
    }

    fun consume(time: Long, step: Boolean, layout: Boolean): Int{
        if (step) {
            val head = this.areas.firstOrNull() ?: return 0

            if (!head.disableFlush) {
                // A fixed 16 per step, independent of `time`. From 0 with a flush time of 160, the
                // item flushes on the tenth step. Pinned items never advance, but they are still
                // checked.
                head.startTime += 16
            }

            if (head.startTime >= owner.metrics().flushTime()) {
                listener.onItemClicked(head)
                this.areas.clear()
            }
        }
        if (layout) {
            layoutItems()
        }
        // Always 0 or 1, since a row holds at most one item.
        return this.areas.size
    }

    private fun layoutItems() {
        this.areas.forEach {
            it.layout = this.owner
            it.y = y
            it.x = (this.width - it.itemWidth) / 2
        }
    }
}
