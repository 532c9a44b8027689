/*
 * Carries the single source navigation argument to and from a Bundle under the key "source".
 * fromBundle throws IllegalArgumentException only when the key is absent; a key present with a
 * null value is accepted.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class SignUpFragmentArgs(
  val source: String?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpFragmentArgs {
            bundle.setClassLoader(SignUpFragmentArgs::class.java.getClassLoader())
            // A null value is kept as null; only the key's presence is checked.
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            return SignUpFragmentArgs(__source)
        }
    }
}
