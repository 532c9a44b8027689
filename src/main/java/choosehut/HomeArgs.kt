package choosehut

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments of the choose-main-home page: whether the user already has a home and the
 * neighbour value its events carry.
 */
data class HomeArgs(
    val home: Boolean,
    val neighbor: String,
) : NavArgs {

    fun hasHome(): Boolean = home

    fun neighbor(): String = neighbor

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("home", home)
        result.putString("neighbor", neighbor)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HomeArgs {
            bundle.classLoader = HomeArgs::class.java.classLoader
            return HomeArgs(bundle.getBoolean("home"), bundle.getString("neighbor").orEmpty())
        }
    }
}
