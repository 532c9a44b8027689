/*
 * Implements TransformListener as a view-like object that keeps only a width and a height.
 * setSize(width, height) stores both, and the inherited one-argument setSize stores the size as
 * width with height 0. Every other instance property and method throws NullPointerException when
 * used, so callers may rely only on width, height and setSize. The inherited short setScale and
 * setAlpha overloads forward to throwing versions as well.
 */
package photo.view

import android.graphics.Matrix
import android.view.MotionEvent

open class ZoomableView : TransformListener {
    /**
     * TAG is the simple class name and also serves as the tag of the shared Logger2 created from
     * it.
     */
    companion object {
        val TAG: String = ZoomableView::class.java.simpleName
        val LOG = Logger2.create(TAG)
    }
    /**
     * Both start at 0 and change through setSize or direct assignment.
     */
    var width = 0
    var height = 0

    val left: Int get() = throw NullPointerException()
    val top: Int get() = throw NullPointerException()
    val right: Int get() = throw NullPointerException()
    val bottom: Int get() = throw NullPointerException()
    val minScale: Float get() =  throw NullPointerException()
    val maxScale: Float get() =  throw NullPointerException()
    val currentScale: Float get() =  throw NullPointerException()
    val rotation: Float get() =  throw NullPointerException()

    val matrix: Matrix get() =  throw NullPointerException()
    open val scaleFactor: Float get() =  throw NullPointerException()
    open val scrollX: Int get() = throw NullPointerException()
    open val translationX: Float get() = throw NullPointerException()
    open val scrollY: Int get() = throw NullPointerException()
    open val config: Stub get() = throw NullPointerException()
    open val translationY: Float get() = throw NullPointerException()
    open val pivotX: Float get() = throw NullPointerException()
    open val pivotY: Float get() = throw NullPointerException()
    open val bounds: Placeholder get() = throw NullPointerException()
    open val flingVelocity: Float get() = throw NullPointerException()
    open val dragThreshold: Float get() = throw NullPointerException()

    /**
     * Evaluating pivotY throws before the lambda body runs.
     */
    open val adjustedPivotY: Float get() = pivotY.let { pivot -> throw NullPointerException() }

    open fun setMode(mode: Int): Unit = throw NullPointerException()
    open fun setZoomEnabled(enabled: Boolean): Unit = throw NullPointerException()
    open fun setAnimationDuration(duration: Long): Unit = throw NullPointerException()
    fun panBy(x: Float, y: Float, animate: Boolean): Unit = throw NullPointerException()
    /**
     * animate defaults to false, so setContentSize(x, y) calls this with false.
     */
    open fun setContentSize(x: Float, y: Float, animate: Boolean = false): Unit = throw NullPointerException()
    open fun setFlingEnabled(enabled: Boolean): Unit = throw NullPointerException()
    open fun setDoubleTapEnabled(enabled: Boolean): Unit = throw NullPointerException()

    open fun setSmoothScroll(enabled: Boolean): Unit = throw NullPointerException()
    open fun setScaleListener(listener: ScaleListener): Unit = throw NullPointerException()
    open fun setHorizontalScrollEnabled(enabled: Boolean): Unit = throw NullPointerException()
    open fun setVerticalScrollEnabled(enabled: Boolean): Unit = throw NullPointerException()
    open fun setFitToScreen(enabled: Boolean): Unit = throw NullPointerException()
    open fun setTouchListener(listener: TouchListener): Unit = throw NullPointerException()
    fun handleTouchUp(event: MotionEvent):Boolean = throw NullPointerException()
    fun handleTouchDown(event:MotionEvent):Boolean = throw NullPointerException()
    open fun setClippingEnabled(enabled: Boolean): Unit = throw NullPointerException()
    open fun setSnapToEdge(enabled: Boolean): Unit = throw NullPointerException()
    open fun setInteractive(enabled: Boolean): Unit = throw NullPointerException()
    open fun setDebug(enabled: Boolean): Unit = throw NullPointerException()
    open fun setLooping(enabled: Boolean): Unit = throw NullPointerException()
    /**
     * Both this form and setScale(scale), which passes duration 0, end here.
     */
    override fun setScale(scale: Float, duration: Int) {
        throw NullPointerException()
    }

    /**
     * Plain assignment with no range check, so zero or negative sizes are stored as given.
     */
    override fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * setAlpha(alpha) also lands here with duration 0.
     */
    override fun setAlpha(alpha: Float, duration: Int) {
        throw NullPointerException()
    }
}
