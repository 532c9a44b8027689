/*
 * Reads, clears and writes the system clipboard from coroutines, running each ClipboardManager
 * call on the main dispatcher. A null context, a missing service or any thrown error ends quietly:
 * the read returns an empty string and the writes do nothing.
 */
package app.util2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ClipBoardUtil {

    suspend fun getClipBoardContent(context: Context?): String {
        if (context == null) return ""
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return ""
            if (withContext(Dispatchers.Main) { clipboard.hasPrimaryClip() }) {
                val clip = withContext(Dispatchers.Main) { clipboard.primaryClip }
                if (clip != null && clip.itemCount > 0) {
                    // Only the first item counts; an item without text, such as a URI-only one,
                    // yields an empty string.
                    clip.getItemAt(0).text?.toString() ?: ""
                } else ""
            } else ""
        } catch (e: Throwable) {
            ""
        }
    }


    suspend fun clearClipBoard(context: Context?) {
        if (context == null) return
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
            if (withContext(Dispatchers.Main) { clipboard.hasPrimaryClip() }) {
                withContext(Dispatchers.Main) {
                    // Clearing replaces the clip with a plain-text one whose label and text are
                    // null, so a later read returns an empty string.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, null))
                }
            }
        } catch (e: Throwable) {
            // Clipboard failures are ignored.
        }
    }


    suspend fun setClipBoardContent(content: String?, context: Context, label: String = "Label") {
        try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A null content still makes a clip, and it reads back as an empty string.
            val clip = ClipData.newPlainText(label, content)
            withContext(Dispatchers.Main) {
                clipboard.setPrimaryClip(clip)
            }
        } catch (e: Throwable) {
            // Clipboard failures are ignored.
        }
    }
}
