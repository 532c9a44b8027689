package app.lifecycle2

import android.widget.TextView
import androidx.core.text.HtmlCompat

/** Shows [html] (simple HTML markup) as styled text. */
fun TextView.setHtmlText(html: String?) {
    text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}
