/*
 * Packs the source and gameId navigation arguments into a Bundle and rebuilds them from one; both
 * keys must be present, though either value may be null.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class ConnectedAccountsFragmentArgs(
    val source: String?,
    val gameId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        // putString stores a null value as an entry, so a round trip through fromBundle keeps null
        // fields instead of throwing.
        val result = Bundle()
        result.putString("source", this.source)
        result.putString("gameId", this.gameId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConnectedAccountsFragmentArgs {
            bundle.classLoader = ConnectedAccountsFragmentArgs::class.java.classLoader
            val __source: String?
            if (bundle.containsKey("source")) {
                __source = bundle.getString("source")

            } else {
                throw IllegalArgumentException("Required argument \"source\" is missing and does not have an android:defaultValue")
            }
            val __gameId: String?
            if (bundle.containsKey("gameId")) {
                __gameId = bundle.getString("gameId")

            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            return ConnectedAccountsFragmentArgs(__source, __gameId)
        }
    }
}
