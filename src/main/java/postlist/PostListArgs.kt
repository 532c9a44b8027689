package postlist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of a game's post list (its circle): the game, its name, icon and banner.
 */
data class PostListArgs(
    val gameId: String,
    val gameName: String? = null,
    val icon: String? = null,
    val bgUrl: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("gameId", gameId)
        result.putString("gameName", gameName)
        result.putString("icon", icon)
        result.putString("bgUrl", bgUrl)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PostListArgs {
            bundle.classLoader = PostListArgs::class.java.classLoader
            return PostListArgs(
                bundle.getString("gameId") ?: throw IllegalArgumentException("Required argument \"gameId\" is missing"),
                bundle.getString("gameName"),
                bundle.getString("icon"),
                bundle.getString("bgUrl"),
            )
        }
    }
}
