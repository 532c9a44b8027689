/*
 * Makes clickable spans in a TextView respond to taps: the constructor installs a touch listener
 * that sends events into the overridden onTouchEvent, which maps the touch point to a character
 * offset. On press it selects the first span found there; on release it calls that span's onClick.
 */
package app.widget

import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class ClickableLinkMovementMethod(view: TextView) : LinkMovementMethod() {
    init {
        // Route touches on the text view through this movement method's span handling
        view.setOnTouchListener { v, event ->
            (view.text is Spannable) && onTouchEvent(view, view.text as Spannable, event)
        }
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            // Converts screen-relative touch coordinates into layout coordinates, e.g. x 120 with
            // left padding 20 and scrollX 0 gives 100.
            var x = event.x.toInt()
            var y = event.y.toInt()
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop
            x += widget.scrollX
            y += widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)
            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget)
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(
                        buffer,
                        buffer.getSpanStart(link[0]),
                        buffer.getSpanEnd(link[0])
                    )
                }
                // Both down and up over a span are consumed; touches outside spans clear any
                // selection and fall through as unhandled.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        return false
    }
}
