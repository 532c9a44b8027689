/*
 * Holds the four navigation arguments of the create-editor screen and converts them to and from a
 * Bundle, where any missing key falls back to the constructor's default.
 */
package app.editor.create

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditorCreateV2FragmentArgs(
    val initTab: Int = -1,
    val categoryId: Int = -1,
    val fromBottomTab: Boolean = false,
    val source: String? = "null",
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("initTab", initTab)
        result.putInt("categoryId", categoryId)
        result.putBoolean("fromBottomTab", fromBottomTab)
        result.putString("source", source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditorCreateV2FragmentArgs {
            bundle.classLoader = EditorCreateV2FragmentArgs::class.java.classLoader
            // A key that is absent takes its default. For source, that default is the four-letter
            // text "null", not a null reference, while a stored null string stays null.
            return EditorCreateV2FragmentArgs(
                if (bundle.containsKey("initTab")) bundle.getInt("initTab") else -1,
                if (bundle.containsKey("categoryId")) bundle.getInt("categoryId") else -1,
                if (bundle.containsKey("fromBottomTab")) bundle.getBoolean("fromBottomTab") else false,
                if (bundle.containsKey("source")) bundle.getString("source") else "null",
            )
        }
    }
}
