/*
 * Carries one nullable string argument, "data", into and out of a navigation Bundle: toBundle
 * writes it under that key and fromBundle reads it back.
 */
package aibot.ugc.createresult

import android.os.Bundle
import androidx.navigation.NavArgs

data class AIBotUGCCreateResultFragmentArgs(
    val data: String?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("data", this.data)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AIBotUGCCreateResultFragmentArgs {
            bundle.classLoader = AIBotUGCCreateResultFragmentArgs::class.java.classLoader
            // Only the key's presence is checked, not its value, so a bundle holding "data" as
            // null passes and yields null.
            val hasRequiredKey = bundle.containsKey("data")
            if (!hasRequiredKey) {
                throw IllegalArgumentException(
                    "Required argument \"data\" is missing and does not have an android:defaultValue"
                )
            }
            return AIBotUGCCreateResultFragmentArgs(bundle.getString("data"))
        }
    }
}
