/*
 * Carries the two navigation arguments, source and gameId, to and from a Bundle under those same
 * keys. toBundle writes both values even when null, and fromBundle turns each back into a field.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class AccountAndPasswordBindFragmentArgs(
  val source: String?,
  val gameId: String?,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("source", this.source)
        result.putString("gameId", this.gameId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountAndPasswordBindFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(AccountAndPasswordBindFragmentArgs::class.java.getClassLoader())
            // Each key must be present but may map to null; only an absent key throws, so a bundle
            // from toBundle always passes.
            val __source : String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")
            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __gameId : String?
            if (bundle.containsKey("gameId")) {
                __gameId = bundle.getString("gameId")
            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            return AccountAndPasswordBindFragmentArgs(__source, __gameId)
        }
    }
}
