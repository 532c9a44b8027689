/*
 * A touch area that holds at most one renderer, horizontally centred at the area's top. offer
 * swaps in a new renderer and reports the one it replaces. advance adds 16 to the renderer's time
 * on each update and reports the renderer to the owning section once its time reaches doneMs.
 */
package ui.carousel

import app.area.TouchArea
import app.sections.Section
import app.timeline.TimedSegment
import stage.CarouselHost
import render.BaseRenderer

class CarouselItem(host: CarouselHost, val ownerSection: Section) :
    TouchArea(host, ownerSection) {

    override fun setBounds(
        leftPercent: Float,
        topPercent: Float,
        rightPercent: Float,
        bottomPercent: Float
    ) {
        super.setBounds(leftPercent, topPercent, rightPercent, bottomPercent)
        // Held renderers are re-centred whenever the bounds change.
        relayoutTasks()
    }


    fun offer(time: Long, area: BaseRenderer<TimedSegment>): Boolean {
        val old = areas.getOrNull(0)
        if (old != null) {
            // Refuses a replacement while the current renderer is finished or still younger than
            // lagMs. For example, with lagMs 500, a time of 320 keeps the old renderer.
            if (old.isFinished() || old.time < owner.settings.lagMs) {
                return false
            }
            areas.clear()
            ownerSection.notifyTaskDone(old)
        }
        // Centres the renderer horizontally: an area width of 300 and a renderer width of 100 give
        // x = 100.
        area.x = (width - area.width) / 2
        area.y = y
        area.startTime = time
        areas.clear()
        areas.add(area)
        return true
    }

    fun getHeadTime(): Long {
        // Long.MAX_VALUE marks an empty item, so assignToTopItem prefers it.
        return areas.getOrNull(0)?.time ?: Long.MAX_VALUE
    }

    private fun relayoutTasks() {
        areas.forEach { task ->
            task.owner = owner
            task.y = y
            task.x = (width - task.width) / 2
        }
    }

    fun advance(time: Long, update: Boolean, removeDone: Boolean): Int {
        if (update) {
            val first = areas.getOrNull(0) ?: return 0
            // From time 0 with doneMs 3000, it takes 188 updates (188 × 16 = 3008) before the
            // renderer is reported and removed.
            if (!first.isFinished()) first.time += 16
            if (first.time >= owner.settings.doneMs) {
                ownerSection.notifyTaskDone(first)
                areas.clear()
            }
        }
        if (removeDone) {
            relayoutTasks()
        }
        // Returns how many renderers the item still holds; Carousel2 adds these up into
        // consumedCount.
        return areas.size
    }


}
