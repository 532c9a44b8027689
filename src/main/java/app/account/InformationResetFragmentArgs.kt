/*
 * Carries the single oldInformation argument and converts it to and from a Bundle under the key
 * "oldInformation".
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class InformationResetFragmentArgs(
    val oldInformation: String?
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        // The key is written even when the value is null, and fromBundle accepts that as null.
        result.putString("oldInformation", this.oldInformation)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InformationResetFragmentArgs {
            bundle.classLoader = InformationResetFragmentArgs::class.java.classLoader
            val __oldInformation : String?
            if (bundle.containsKey("oldInformation")) {
                __oldInformation = bundle.getString("oldInformation")
            } else {
                // A Bundle without the key throws instead of yielding null, so callers must always
                // pass the argument, even if only as null.
                throw IllegalArgumentException("Required argument \"oldInformation\" is missing and does not have an android:defaultValue")
            }
            return InformationResetFragmentArgs(__oldInformation)
        }
    }
}
