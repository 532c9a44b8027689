package com.talrotix.gpark.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Five stars the user taps or drags across to pick a whole-star rating from 1 to 5.
 */
class RatingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnRatingChangeListener {
        fun onRatingStart(rating: Float)
        fun onRatingChanged(startRating: Float, endRating: Float)
    }

    interface OnRatingChangedListener {
        fun onRatingChanged(rating: Float)
        fun onRatingDragged(touchX: Float, rawX: Float)
    }

    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, STARS.toFloat())
            invalidate()
        }

    var starColor: Int = Color.parseColor("#FFC300")
    var emptyColor: Int = Color.parseColor("#E5E5E5")

    private var changeListener: OnRatingChangeListener? = null
    private var changedListener: OnRatingChangedListener? = null
    private var startRating = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val star = Path()

    fun setOnRatingChangedListener(listener: OnRatingChangeListener?) {
        changeListener = listener
    }

    fun setOnRatingChangedListener(listener: OnRatingChangedListener?) {
        changedListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        val r = ratingAt(event.x)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startRating = rating
                rating = r
                changeListener?.onRatingStart(r)
            }
            MotionEvent.ACTION_MOVE -> {
                rating = r
                changedListener?.onRatingDragged(event.x, event.rawX)
            }
            MotionEvent.ACTION_UP -> {
                rating = r
                changeListener?.onRatingChanged(startRating, r)
                changedListener?.onRatingChanged(r)
            }
            MotionEvent.ACTION_CANCEL -> rating = startRating
        }
        return true
    }

    private fun ratingAt(x: Float): Float {
        val cell = width / STARS.toFloat()
        return ceil((x / cell).coerceIn(0.01f, STARS.toFloat())).coerceAtLeast(1f)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = width / STARS.toFloat()
        val radius = min(cell, height.toFloat()) * 0.45f
        for (i in 0 until STARS) {
            paint.color = if (i < rating) starColor else emptyColor
            buildStar(cell * i + cell / 2, height / 2f, radius)
            canvas.drawPath(star, paint)
        }
    }

    private fun buildStar(cx: Float, cy: Float, r: Float) {
        star.reset()
        for (k in 0 until 10) {
            val radius = if (k % 2 == 0) r else r * 0.45f
            val angle = Math.PI / 5 * k - Math.PI / 2
            val x = cx + (radius * cos(angle)).toFloat()
            val y = cy + (radius * sin(angle)).toFloat()
            if (k == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    private companion object {
        const val STARS = 5
    }
}
