/*
 * Hit-tests touches against a list of renderers by horizontal position only, and draws a
 * translucent box over its own bounds. A down event remembers the first renderer whose horizontal
 * span holds the touch. The matching up event tests the same span again and, on a hit, calls
 * onAreaClicked, which by default asks the host to refresh. Subclasses fill areas and call
 * setBounds before drawArea, and removeAll detaches each renderer from the section before the list
 * is emptied.
 */
package app.area

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent
import app.carousel.ApiResult2
import app.carousel.CarouselHost
import app.carousel.CarouselLayout
import util.CollectionUtils
import app.render.BaseRenderer
import app.sections.Section
import app.timeline.TimedSegment
import java.util.LinkedList
import ui.touch.TouchHandler

abstract class TouchArea(
    private val host: CarouselHost,
    private val section: Section,
) : TouchHandler, ApiResult2 {

    val owner: CarouselLayout = host.layout

    /**
     * Written on ACTION_DOWN and read on ACTION_UP; only the x coordinate decides which renderer
     * it holds.
     */
    private var pressedArea: BaseRenderer<TimedSegment>? = null

    var width = 0f
        private set
    var height = 0f
        private set
    private var x = 0f
    var y = 0f
        private set

    val areas = LinkedList<BaseRenderer<TimedSegment>>()

    val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG or Paint.DITHER_FLAG)
    }

    private var rect = RectF()
    private var point = PointF()

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                // 遍历区域
                CollectionUtils.snapshot(areas).forEach {
                    // Only x is tested, with inclusive ends: a renderer with left 10 and width 20
                    // accepts x from 10 to 30 whatever y is, and the first match in list order
                    // wins.
                    if (event.x >= it.left && event.x <= (it.left + it.width)) {
                        pressedArea = it
                        return true
                    }
                }
                return false
            }

            MotionEvent.ACTION_UP -> {
                // 处理点击
                pressedArea?.let {
                    // With a pressed renderer the up event returns true even when it lands
                    // outside, but only a release inside the same span triggers onAreaClicked;
                    // with nothing pressed it returns false.
                    if (isInside(event, it)) {
                        onAreaClicked(it, event.x, event.y)
                    }
                } ?: run {
                    pressedArea = null
                    return false
                }
            }

            else -> return false
        }

        return true
    }

    open fun getAreaList(): List<BaseRenderer<TimedSegment>> {
        return areas
    }

    open fun removeAll() {
        areas.forEach {
            section.remove(it)
        }
        areas.clear()
    }

    /**
     * Same inclusive x-only test as ACTION_DOWN; y is ignored.
     */
    fun isInside(event: MotionEvent, area: BaseRenderer<TimedSegment>): Boolean {
        val left = area.left
        val right = area.left + area.width

        return event.x >= left && event.x <= right
    }

    open fun drawArea(canvas: Canvas) {
        // Alpha 50 out of 255 gives a faint green fill over the rectangle from (x, y) to (x +
        // width, y + height).
        paint.color = Color.argb(50, 0, 255, 0)
        paint.style = Paint.Style.FILL
        canvas.drawRect(x, y, x + width, y + height, paint)
    }

    open fun onAreaClicked(area: BaseRenderer<TimedSegment>, x: Float, y: Float) {
        host.refresh()
    }

    /**
     * Parameter order is width, height, then x, y.
     */
    open fun setBounds(width: Float, height: Float, x: Float, y: Float) {
        this.width = width
        this.height = height
        this.x = x
        this.y = y
    }
}
