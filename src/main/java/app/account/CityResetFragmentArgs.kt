/*
 * Carries the optional old city name between navigation destinations as a Bundle and reads it
 * back, requiring the key to exist even when its value is null.
 */
package app.account

import android.os.Bundle
import androidx.navigation.NavArgs

data class CityResetFragmentArgs(
    val oldCityName: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("oldCityName", this.oldCityName)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CityResetFragmentArgs {
            bundle.classLoader = CityResetFragmentArgs::class.java.classLoader
            val __oldCityName: String?
            if (bundle.containsKey("oldCityName")) {
                __oldCityName = bundle.getString("oldCityName")

            } else {
                throw IllegalArgumentException("Required argument \"oldCityName\" is missing and does not have an android:defaultValue")
            }
            return CityResetFragmentArgs(__oldCityName)
        }
    }

}
