package com.talrotix.gpark.ui.videofeed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** The video feed's thin progress bar; dragging across it seeks, reported through [DragListener]. */
class FloatingProgressLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface DragListener {
        fun onDragStateChanged(position: Long, duration: Long)
        fun onDragEnded()
        fun onDragStarted()
    }

    var max = 0L
        set(value) { field = value.coerceAtLeast(0); invalidate() }
    var progress = 0L
        set(value) { field = value.coerceIn(0, max); invalidate() }
    private var dragging = false
    private var listener: DragListener? = null
    private val trackPaint = Paint().apply { color = 0x4DFFFFFF }
    private val progressPaint = Paint().apply { color = Color.WHITE }

    init {
        setWillNotDraw(false)
    }

    fun setDragListener(listener: DragListener?) {
        this.listener = listener
    }

    fun isDragging() = dragging

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
                listener?.onDragStarted()
            }
            MotionEvent.ACTION_MOVE -> if (dragging && width > 0) {
                progress = (max * (event.x / width).coerceIn(0f, 1f)).toLong()
                listener?.onDragStateChanged(progress, max)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                listener?.onDragEnded()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, width.toFloat(), h, trackPaint)
        if (max > 0) canvas.drawRect(0f, 0f, width * progress.toFloat() / max, h, progressPaint)
    }
}
