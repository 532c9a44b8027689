package postdetail

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of a post in a game's circle: the post ("uid"), its game, and what to open
 * with it: a comment to show ("commentId"), a reply text to prefill ("text"), or the keyboard.
 */
data class PostDetailFragmentArgs(
    val uid: String,
    val gameId: String,
    val gameName: String? = null,
    val text: String? = null,
    val commentId: String? = null,
    val showKeyboard: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uid", uid)
        result.putString("gameId", gameId)
        result.putString("gameName", gameName)
        result.putString("text", text)
        result.putString("commentId", commentId)
        result.putBoolean("showKeyboard", showKeyboard)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostDetailFragmentArgs {
            bundle.classLoader = PostDetailFragmentArgs::class.java.classLoader
            return PostDetailFragmentArgs(
                bundle.getString("uid") ?: throw IllegalArgumentException("Required argument \"uid\" is missing"),
                bundle.getString("gameId") ?: throw IllegalArgumentException("Required argument \"gameId\" is missing"),
                bundle.getString("gameName"),
                bundle.getString("text"),
                bundle.getString("commentId"),
                bundle.getBoolean("showKeyboard", false),
            )
        }
    }
}
