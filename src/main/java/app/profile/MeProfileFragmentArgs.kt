/*
 * Converts the arguments for the user's own profile screen to and from a Bundle. Every argument is
 * optional: a missing entry becomes -1, a missing from becomes an empty string, and a missing
 * isFromBottom becomes false. Only from can fail, and fromBundle throws IllegalArgumentException
 * when its key is present but holds null.
 */
package app.profile

import android.os.Bundle
import androidx.navigation.NavArgs

data class MeProfileFragmentArgs(
    val entry: Int = -1,
    val from: String = "",
    val isFromBottom: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("entry", entry)
        result.putString("from", from)
        result.putBoolean("isFromBottom", isFromBottom)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MeProfileFragmentArgs {
            bundle.classLoader = MeProfileFragmentArgs::class.java.classLoader
            val __entry : Int
            // The presence check matters here because getInt returns 0 for a missing key, not the
            // -1 default.
            if (bundle.containsKey("entry")) {
                __entry = bundle.getInt("entry")
            } else {
                __entry = -1
            }
            val __from : String?
            if (bundle.containsKey("from")) {
                // Unlike the other fields, from is only optional when its key is absent. An
                // explicit null is rejected rather than replaced by "".
                __from = bundle.getString("from")
                if (__from == null) {
                    throw IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.")
                }
            } else {
                __from = ""
            }
            val __isFromBottom : Boolean
            if (bundle.containsKey("isFromBottom")) {
                __isFromBottom = bundle.getBoolean("isFromBottom")
            } else {
                __isFromBottom = false
            }
            return MeProfileFragmentArgs(__entry, __from, __isFromBottom)
        }
    }
}
