/*
 * Converts the gameId and packageName navigation arguments to and from a Bundle, rejecting a
 * bundle that lacks either key while accepting null values.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class EditProfileFragmentArgs(
    val gameId: String?,
    val packageName: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Null fields are still written as keys, which is what lets fromBundle accept the bundle
        // this method builds.
        result.putString("gameId", this.gameId)
        result.putString("packageName", this.packageName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditProfileFragmentArgs {
            bundle.classLoader = EditProfileFragmentArgs::class.java.classLoader
            val __gameId: String?
            if (bundle.containsKey("gameId")) {
                __gameId = bundle.getString("gameId")

            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            val __packageName: String?
            if (bundle.containsKey("packageName")) {
                __packageName = bundle.getString("packageName")

            } else {
                throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
            }
            return EditProfileFragmentArgs(__gameId, __packageName)
        }
    }
}
