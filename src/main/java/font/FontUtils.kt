package font

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontUtils {
    /** The font resource as a typeface, or null when it can't be loaded (the system font is used then). */
    fun getFont(context: Context, fontRes: Int): Typeface? =
        runCatching { ResourcesCompat.getFont(context, fontRes) }.getOrNull()
}
