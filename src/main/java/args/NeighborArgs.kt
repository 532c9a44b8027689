package args

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the delete-neighbour dialog: the neighbour's name and uuid, whether the
 * user has a home and the neighbour value its events carry.
 */
data class NeighborArgs(
    val name: String?,
    val uuid: String?,
    val isHome: Boolean,
    val neighbor: String,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("name", name)
        result.putString("uuid", uuid)
        result.putBoolean("isHome", isHome)
        result.putString("neighbor", neighbor)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NeighborArgs {
            bundle.classLoader = NeighborArgs::class.java.classLoader
            return NeighborArgs(
                bundle.getString("name"),
                bundle.getString("uuid"),
                bundle.getBoolean("isHome"),
                bundle.getString("neighbor").orEmpty()
            )
        }
    }
}
