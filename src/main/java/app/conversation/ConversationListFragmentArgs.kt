/*
 * Carries the single isFromBottom navigation argument to and from a Bundle under the key
 * "isFromBottom": toBundle writes it, and fromBundle reads it back into a new instance.
 */
package app.conversation

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConversationListFragmentArgs(
    val isFromBottom: Boolean = false,
) : NavArgs {
    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putBoolean("isFromBottom", isFromBottom)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConversationListFragmentArgs {
            bundle.classLoader = ConversationListFragmentArgs::class.java.classLoader
            val __isFromBottom: Boolean
            // A bundle without the key yields false, which matches the constructor default.
            if (bundle.containsKey("isFromBottom")) {
                __isFromBottom = bundle.getBoolean("isFromBottom")
            } else {
                __isFromBottom = false
            }
            return ConversationListFragmentArgs(isFromBottom = __isFromBottom)
        }
    }

}
