/*
 * Holds the settings screen's two navigation arguments and converts them to and from a Bundle
 * under the keys "source" and "gameId". Both keys must be present when reading, but either value
 * may be null.
 */
package app.mine

import android.os.Bundle
import androidx.navigation.NavArgs

data class SettingFragmentArgs(
    val source: String?,
    val gameId: String?,
) : NavArgs {

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("source", source)
            putString("gameId", gameId)
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SettingFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = SettingFragmentArgs::class.java.classLoader
            return SettingFragmentArgs(
                source = if (bundle.containsKey("source")) {
                    bundle.getString("source")
                } else {
                    throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
                },
                gameId = if (bundle.containsKey("gameId")) {
                    bundle.getString("gameId")
                } else {
                    throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }
}
