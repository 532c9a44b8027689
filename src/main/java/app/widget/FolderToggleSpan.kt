/*
 * Clickable span that toggles its FolderTextView's expanded state on tap and draws in that view's
 * current text color.
 */
package app.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.talrotix.gpark.ui.view.FolderTextView

class FolderToggleSpan(private val textView: FolderTextView) : ClickableSpan() {
    override fun onClick(widget: View) {
        textView.setExpanded(!textView.isExpanded())
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = textView.currentTextColor
    }
}
