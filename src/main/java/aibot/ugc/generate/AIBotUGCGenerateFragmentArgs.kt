/*
 * Wraps the single required "data" string argument for navigation. fromBundle checks that the key
 * exists and that its value is non-null before building the object, and toBundle writes the same
 * key back.
 */
package aibot.ugc.generate

import android.os.Bundle
import androidx.navigation.NavArgs

data class AIBotUGCGenerateFragmentArgs(
    val data: String
) : NavArgs {
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AIBotUGCGenerateFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = AIBotUGCGenerateFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("data")) {
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            // A key that is present but holds null fails the second check, not the first.
            val data = bundle.getString("data")
            if (data == null) {
                throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
            }
            return AIBotUGCGenerateFragmentArgs(data)
        }
    }

    fun toBundle(): Bundle {
        return Bundle().apply {
            putString("data", data)
        }
    }
}
