/*
 * Contract for a drawable layer of timed renderers. A section is attached to a host, sized,
 * advanced over time, fed renderers, cleared, drawn, and told of clicks on its items.
 */
package app.sections

import android.graphics.Canvas
import app.timeline.TimedSegment
import host.CarouselHost
import registry.ItemListener
import renderer.BaseRenderer

interface Section {
    val type: Int
    val viewType: Int

    fun attach(host: CarouselHost, listener: ItemListener)
    fun setSize(width: Int, height: Int)

    /**
     * SectionManager.advance sums the returned count across all sections.
     */
    fun advance(time: Long, isForwarding: Boolean, immediate: Boolean): Int

    val items: List<BaseRenderer<TimedSegment>>

    fun submitItems(time: Long, items: List<BaseRenderer<TimedSegment>>)

    fun clear()
    fun draw(canvas: Canvas)

    fun onItemClicked(item: BaseRenderer<TimedSegment>)
}
