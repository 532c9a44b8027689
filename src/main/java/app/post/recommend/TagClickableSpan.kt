/*
 * A clickable text span that passes its tag to the supplied listener when tapped, and draws its
 * text in a fixed color with no underline.
 */
package app.post.recommend

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.talrotix.gpark.data.model.post.PostTag
import app.resources.R

class TagClickableSpan(val context: Context, val tag: PostTag, val listener: (PostTag) -> Unit) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        listener.invoke(tag)
    }

    /**
     * Replaces ClickableSpan's default link styling, so neither the underline nor the paint's link
     * color is applied.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(context, R.color.color_007AFF)
    }
}
