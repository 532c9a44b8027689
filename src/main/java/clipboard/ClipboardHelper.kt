package clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

/** Puts a text on the system clipboard. */
object ClipboardHelper {

    fun copy(text: String?, context: Context) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text.orEmpty()))
    }
}
