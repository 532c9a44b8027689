package addfriend

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the add-friend dialog: the user it shows and whether its send button
 * shows at all.
 */
data class AddFriendArgs(
    val uid: String,
    val showButton: Boolean = true,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("uid", uid)
        result.putBoolean("showButton", showButton)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFriendArgs {
            bundle.classLoader = AddFriendArgs::class.java.classLoader
            val uid = bundle.getString("uid")
                ?: throw IllegalArgumentException("Required argument \"uid\" is missing or null")
            return AddFriendArgs(uid, bundle.getBoolean("showButton", true))
        }
    }
}
