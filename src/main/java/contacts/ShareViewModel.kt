package contacts

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the contact list when it is opened to share something with a friend:
 * the content to share ("title", JSON), the request key the result goes back under ("url"), and
 * where to return afterwards: the avatar editor, or the game ("message" is its id).
 */
data class ShareViewModel(
    val title: String?,
    val url: String?,
    val isEditorMode: Boolean = false,
    val hasMessage: Boolean = false,
    val message: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("shareContent", title)
        result.putString("shareRequestKey", url)
        result.putBoolean("needBackRole", isEditorMode)
        result.putBoolean("needBackGame", hasMessage)
        result.putString("fromGameId", message)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ShareViewModel {
            bundle.classLoader = ShareViewModel::class.java.classLoader
            return ShareViewModel(
                bundle.getString("shareContent"),
                bundle.getString("shareRequestKey"),
                bundle.getBoolean("needBackRole", false),
                bundle.getBoolean("needBackGame", false),
                bundle.getString("fromGameId"),
            )
        }
    }
}
