/*
 * Carries the four navigation arguments of the camera permission dialog and converts them to and
 * from an Android Bundle under fixed string keys. toBundle writes every field, nulls included, and
 * fromBundle requires every key to be present, so a Bundle built by toBundle always reads back
 * into an equal instance.
 */
package camera

import android.os.Bundle
import androidx.navigation.NavArgs

data class CameraPermissionDialogArgs(
        val goSettings: Boolean,
        val scanResultKey: String,
        val packageName: String?,
        val gameId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("goSettings", this.goSettings)
        result.putString("scanResultKey", this.scanResultKey)
        result.putString("packageName", this.packageName)
        result.putString("gameId", this.gameId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CameraPermissionDialogArgs {
            bundle.setClassLoader(CameraPermissionDialogArgs::class.java.getClassLoader())
            val __goSettings : Boolean
            // The containsKey check is needed because getBoolean returns false for a missing key,
            // which would hide an absent argument behind a valid-looking value.
            if (bundle.containsKey("goSettings")) {
                __goSettings = bundle.getBoolean("goSettings")
            } else {
                throw IllegalArgumentException("Required argument \"goSettings\" is missing and does not have an android:defaultValue")
            }
            val __scanResultKey : String
            if (bundle.containsKey("scanResultKey")) {
                // scanResultKey must be both present and non-null, so a key that exists but holds
                // null also throws.
                __scanResultKey = bundle.getString("scanResultKey") ?: throw IllegalArgumentException("Argument \"scanResultKey\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"scanResultKey\" is missing and does not have an android:defaultValue")
            }
            // packageName may hold null, but its key must still exist; a Bundle without the key
            // throws instead of yielding null.
            val `__packageName` : String?
            if (bundle.containsKey("packageName")) {
                `__packageName` = bundle.getString("packageName")
            } else {
                throw IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue")
            }
            // gameId follows the same rule as packageName: a null value is accepted, a missing key
            // is not.
            val `__gameId` : String?
            if (bundle.containsKey("gameId")) {
                `__gameId` = bundle.getString("gameId")
            } else {
                throw IllegalArgumentException("Required argument \"gameId\" is missing and does not have an android:defaultValue")
            }
            return CameraPermissionDialogArgs(__goSettings, __scanResultKey, `__packageName`, `__gameId`)
        }
    }
}
