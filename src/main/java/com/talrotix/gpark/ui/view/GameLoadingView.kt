package com.talrotix.gpark.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Covers a game icon while the game downloads: a dark veil that clears from the bottom up as
 * progress (0 to 100) grows.
 */
class GameLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#99000000") }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val covered = height * (100 - progress) / 100f
        canvas.drawRect(0f, 0f, width.toFloat(), covered, paint)
    }
}
