/*
 * Owns an ordered list of Sections over a host. It turns timed segments into renderers from a
 * shared registry and drives the sections' advance, drawing and touch lookup. The init block adds
 * four built-in sections and three renderer factories; addSection attaches a newcomer and re-sorts
 * by type. dispatchItems routes each segment by its sectionType, and drawSections merges the
 * renderers of every section into one sorted paint order.
 */
package app.sections

import analytics.AnalyticsTracker
import android.graphics.Canvas
import android.view.MotionEvent
import app.eraser.EraserFactory
import app.timeline.TimedSegment
import carousel.Carousel2
import app.feed2.FeedView
import header.HeaderSection
import host.CarouselHost
import overlay.OverlaySection
import registry.RendererRegistry
import renderer.BaseRenderer
import renderer.RendererFactory
import ui.imagedrawable.ImageRendererFactory
import ui.touch.TouchHandler
import ui.touch.TouchTargetFinder
import java.util.concurrent.CopyOnWriteArrayList

class SectionManager(
    private val host: CarouselHost,
) : TouchTargetFinder {

    private var layerId: Int = 0
    private val registry: RendererRegistry = RendererRegistry()
    private var width: Int = 0
    private var height: Int = 0

    private var advanceCount: Int = 0
    /**
     * Iteration runs over a snapshot, so adding or clearing sections during draw or advance does
     * not throw ConcurrentModificationException.
     */
    private val sections = CopyOnWriteArrayList<Section>()

    override fun findTarget(event: MotionEvent): TouchHandler? {
        // Topmost sections get the event first
        sections.asReversed().forEach { section ->
            if (section is TouchTargetFinder) {
                // The first section, from the top, that returns a target wins. A null result moves
                // on to the next section.
                return section.findTarget(event) ?: return@forEach
            }
        }
        return null
    }

    fun dispatchItems(time: Long, items: List<TimedSegment>) {
        sections.forEach { section ->
            items.filter {
                // A segment goes to every section whose viewType matches it, and one with no match
                // is dropped. A section with no matches gets no submitItems call, so its existing
                // items stay.
                it.sectionType == section.viewType
            }.let { models ->
                if (models.isNotEmpty()) {
                    val renderers = models.map { model ->
                        createRenderer(section, model)
                    }
                    section.submitItems(time, renderers)
                }
            }
        }
    }

    fun addSection(section: Section) {
        if (sections.contains(section)) {
            return
        }
        section.attach(host, registry)
        sections.add(section)
        sortSections()
    }

    fun clearSections(type: Int) {
        // Type 1000 clears every section. Any other value clears only sections with that viewType.
        if (type == 1000) {
            sections.forEach {
                it.clear()
            }
        } else {
            sections.forEach { section ->
                if (section.viewType == type) {
                    section.clear()
                }
            }
        }
    }

    fun drawSections(canvas: Canvas) {
        // A section's own draw runs only in debug mode. Normal output comes solely from the merged
        // renderers below.
        if (host.getAppState().debug.enabled) {
            sections.forEach { it.draw(canvas) }
        }
        val renderers = mutableListOf<BaseRenderer<TimedSegment>>()
        renderers.clear()
        sections.forEach {
            renderers.addAll(it.items)
        }

        // Paint order is repeatCount, then zIndex, then priority, with later entries painted on
        // top. A null repeatCount sorts before any number.
        renderers.sortWith(
            compareBy<BaseRenderer<TimedSegment>> { it.data?.repeatCount }
                .thenBy { it.zIndex }.thenBy { it.priority }
        )

        // The offscreen layer is bounded by the size from the last setSize call, and it is
        // restored after all renderers draw.
        if (host.getAppState().clip.enabled) {
            layerId =
                canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        }
        for (i in renderers) {
            i.draw(canvas, host.getAppState())
            if (host.getAppState().debug.enabled) {
                i.drawDebug(canvas)
            }
        }
        if (host.getAppState().clip.enabled) {
            canvas.restoreToCount(layerId)
        }
        renderers.clear()
    }

    fun setSize(width: Int, height: Int) {
        sections.forEach { it.setSize(width, height) }
        this.width = width
        this.height = height
    }

    fun registerRenderer(factory: RendererFactory) {
        registry.register(factory)
    }

    fun advance(time: Long, forward: Boolean, lowSpec: Boolean = false): Int {
        // Reset on each call, so the result is this frame's sum over all sections.
        advanceCount = 0
        sections.forEach {
           advanceCount += it.advance(time, forward, lowSpec)
        }
        return advanceCount
    }

    /**
     * This block must stay below the sections and registry initializers, which run first in
     * declaration order. The built-in sections skip sortSections and keep insertion order until
     * addSection sorts them.
     */
    init {
        sections.add(Carousel2().also { it.attach(host, registry) })
        sections.add(OverlaySection().also { it.attach(host, registry) })
        sections.add(FeedView().also { it.attach(host, registry) })
        sections.add(HeaderSection().also { it.attach(host, registry) })

        registerRenderer(AnalyticsTracker())
        registerRenderer(ImageRendererFactory())
        registerRenderer(EraserFactory())
    }

    private fun createRenderer(
        section: Section,
        segment: TimedSegment,
    ): BaseRenderer<TimedSegment> {
        // The registry picks the renderer from the segment's default duration. viewType is then
        // set to the section's type, not its viewType.
        val item = registry.create(segment.getDefaultDurationMs())
        item.viewType = section.type
        item.setData(segment)
        item.state = host.getAppState()
        return item
    }


    /**
     * The sort is stable, so sections with equal type keep their insertion order.
     */
    private fun sortSections() {
        val sorted : MutableList<Section> = sections.toMutableList()
        if (sorted.size > 1) {
            sorted.sortWith(compareBy { it.type })
        }
        sections.clear()
        sections.addAll(sorted)
    }
}
