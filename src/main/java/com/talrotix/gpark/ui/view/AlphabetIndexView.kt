package com.talrotix.gpark.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.DimenUtils

/**
 * The A-Z (and #) strip beside a sorted list: touching a letter scrolls the list to the first item
 * under that letter.
 */
class AlphabetIndexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val letters = ('A'..'Z').toList() + '#'
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = DimenUtils.sp(11f).toFloat()
        textAlign = Paint.Align.CENTER
        color = Color.GRAY
    }
    private var list: RecyclerView? = null
    private var adapter: RecyclerView.Adapter<*>? = null
    private var letterOf: ((Int) -> Char)? = null

    /** Ties the strip to a list whose item at a position falls under letterOf(position). */
    fun bindList(recyclerView: RecyclerView, adapter: RecyclerView.Adapter<*>, letterOf: (Int) -> Char) {
        list = recyclerView
        this.adapter = adapter
        this.letterOf = letterOf
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cell = height / letters.size.toFloat()
        letters.forEachIndexed { i, c ->
            canvas.drawText(c.toString(), width / 2f, cell * i + cell / 2 + paint.textSize / 3, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val index = (event.y / height * letters.size).toInt().coerceIn(0, letters.size - 1)
        scrollTo(letters[index])
        return true
    }

    private fun scrollTo(letter: Char) {
        val count = adapter?.itemCount ?: return
        val of = letterOf ?: return
        val position = (0 until count).firstOrNull { of(it) == letter } ?: return
        (list?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(position, 0)
            ?: list?.scrollToPosition(position)
    }
}
