package app.editor.create

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the (first) creation page: whether it is shown as a bottom tab, and
 * where it was opened from.
 */
data class EditorCreateFragmentArgs(
    val isFromTab: Boolean = false,
    val source: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isFromTab", isFromTab)
        result.putString("source", source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorCreateFragmentArgs {
            bundle.classLoader = EditorCreateFragmentArgs::class.java.classLoader
            return EditorCreateFragmentArgs(bundle.getBoolean("isFromTab", false), bundle.getString("source"))
        }
    }
}
