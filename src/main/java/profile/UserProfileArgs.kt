package profile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of another user's profile (read as HeProfileFragmentArgs: "uuid", "from"):
 * answers a friend request, and extra report parameters.
 */
data class UserProfileArgs(
    val source: String?,
    val uuid: String?,
    val isFriendRequest: Boolean = false,
    val fromFriendList: Boolean = false,
    val extraParams: String? = null,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("from", source)
        result.putString("uuid", uuid)
        result.putBoolean("isFriendRequest", isFriendRequest)
        result.putBoolean("fromFriendList", fromFriendList)
        result.putString("extraParams", extraParams)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserProfileArgs {
            bundle.classLoader = UserProfileArgs::class.java.classLoader
            return UserProfileArgs(
                bundle.getString("from"),
                bundle.getString("uuid"),
                bundle.getBoolean("isFriendRequest", false),
                bundle.getBoolean("fromFriendList", false),
                bundle.getString("extraParams"),
            )
        }
    }
}
