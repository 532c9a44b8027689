/*
 * Clickable span that runs a given lambda on tap and draws in a fixed color, with underline on or
 * off.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class TextLinkSpan(private val color: Int, private val underlined: Boolean, private val onClick: () -> Unit) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = underlined
        ds.color = color
    }
}
